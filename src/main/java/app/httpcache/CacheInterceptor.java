/*
 * OkHttp interceptor that drives response caching for each request from a custom CacheTime header
 * given in seconds. Requests without that header pass through untouched. When online, the server
 * response is rewritten to public, max-age=CacheTime. When offline, the request is forced to
 * only-if-cached with that max-stale, so a stored copy up to that age answers instead of the
 * network.
 */
package app.httpcache;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import com.velsanix.play.utils.NetworkUtils;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CacheInterceptor implements Interceptor {

    Context context;

    public CacheInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();


        String headerValue = request.header("CacheTime");

        if (TextUtils.isEmpty(headerValue)) {
            return chain.proceed(request);//直接走网络
        }

        // An unparseable value falls back to 0 and a negative value is clamped: "60" gives 60,
        // while "abc" and "-5" both give 0.
        int tempCacheTime = 0;//单位为S
        try {
            tempCacheTime = Integer.parseInt(headerValue);
        } catch (NumberFormatException ignored) {
        }
        // 非正数按0处理
        final int cacheTime = tempCacheTime > 0 ? tempCacheTime : 0;

        if (NetworkUtils.isConnected(context)) {
            Response originalResponse = chain.proceed(request);
            return originalResponse.newBuilder()
                    .removeHeader("Pragma")
                    .removeHeader("Cache-Control")
                    .header("Cache-Control", "public, max-age=" + cacheTime)
                    .build();
        } else {
            // With only-if-cached, OkHttp answers with a 504 response instead of going to the
            // network when no fitting cached copy exists.
            CacheControl forceCacheControl = new CacheControl.Builder()
                    .onlyIfCached()
                    .maxStale(cacheTime, TimeUnit.SECONDS)
                    .build();

            request = request.newBuilder()
                    .cacheControl(forceCacheControl)
                    .build();


            Response originalResponse = chain.proceed(request);

            return originalResponse.newBuilder()
                    .removeHeader("Pragma")
                    .removeHeader("Cache-Control")
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + cacheTime)
                    .build();
        }
    }
}
