package app.cache;

import com.velsanix.play.utils.GsonProvider;

import java.io.IOException;
import java.lang.reflect.Type;

import http.HttpResponse;
import okhttp3.ResponseBody;

/**
 * How responses are cached, and how a response body is read into the type a callback asks for.
 */
public class CacheConfig {

    public enum CacheMode {
        /** Every request goes to the network; nothing is kept. */
        CACHE_NONE
    }

    private final CacheMode mode;

    public CacheConfig(CacheMode mode) {
        this.mode = mode;
    }

    public CacheMode getMode() {
        return mode;
    }

    /**
     * Parses the JSON body into type; an empty body gives null.
     */
    public <T> T parse(HttpResponse<ResponseBody> response, Type type) {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        try {
            return GsonProvider.getGson().fromJson(body.string(), type);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
