package https;

import java.util.Arrays;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;

/**
 * Connection security of the app's HTTP clients: lines may be https (modern TLS) or plain http.
 */
public class HttpsHelper {

    public static OkHttpClient.Builder apply(OkHttpClient.Builder builder) {
        return builder.connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT));
    }
}
