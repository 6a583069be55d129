/*
 * Runs every request through one shared OkHttp client on an RxJava io thread and reports back on
 * the main thread. Builder.init stores the context, base url, retry flag, cache mode and client in
 * static fields. get, request, execute and post all call send, which checks connectivity, builds
 * the Request, lets the callback parse the response and reports success or failure, each followed
 * by onCompleted. Every callback method is called twice, plain and with the tag. A request sent
 * before init gets a client without the cache interceptor, proxy or timeouts, an empty base url
 * and no connectivity check.
 */
package app.http;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.velsanix.library.network.callback.BaseCallback;
import com.velsanix.library.network.params.JsonParam;
import com.velsanix.library.network.params.ParamUtil;
import com.velsanix.play.utils.GsonProvider;

import java.net.Proxy;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.cache.CacheConfig;
import app.error.ApiException;
import app.error.ErrorHandler;
import app.error.RetryFunction;
import app.httpcache.CacheInterceptor;
import com.velsanix.play.utils.NetworkUtils;
import http.HttpResponse;
import https.HttpsHelper;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import lifecycle.RequestTag;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends the app's requests. A relative url is joined to the base url given to {@link #builder};
 * the parameter object's fields become headers, path values and parameters (ParamUtil).
 * {@link #get} sends GET with a query string; {@link #request}, {@link #execute} and {@link #post}
 * send POST with a form body (JSON for a JsonParam, multipart when a field is a file).
 * The callback turns the response into its result off the main thread and hears of it on the
 * main thread; a request tied to a lifecycle tag ends with it. With no network, only
 * onNetError is called.
 */
public class HttpRequests {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static Context context;
    private static String baseUrl = "";
    private static boolean retry;
    private static OkHttpClient client;

    public static Builder builder(Context context, String baseUrl, boolean retry, CacheConfig.CacheMode cacheMode) {
        return new Builder(context, baseUrl, retry, cacheMode);
    }

    public static class Builder {
        private final Context context;
        private final String baseUrl;
        private final boolean retry;
        private final CacheConfig.CacheMode cacheMode;
        private Proxy proxy;

        Builder(Context context, String baseUrl, boolean retry, CacheConfig.CacheMode cacheMode) {
            // Keeps the application context when there is one, so the static field set in init
            // does not hold the activity passed in.
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            this.baseUrl = baseUrl;
            this.retry = retry;
            this.cacheMode = cacheMode;
        }

        public Builder proxy(Proxy proxy) {
            this.proxy = proxy;
            return this;
        }

        /**
         * Each call replaces the shared client and every static setting for requests sent
         * afterwards.
         */
        public void init() {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .addInterceptor(new CacheInterceptor(context))
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS);
            if (proxy != null) {
                builder.proxy(proxy);
            }
            HttpsHelper.apply(builder);
            HttpConfig.setCacheConfig(new CacheConfig(cacheMode));
            HttpRequests.context = context;
            HttpRequests.baseUrl = baseUrl;
            HttpRequests.retry = retry;
            client = builder.build();
        }
    }

    public static <T> void get(String url, Object param, Object tag, BaseCallback<T> callback) {
        send(true, url, param, tag, callback);
    }

    /**
     * request, execute and post send the same form or JSON POST; only get differs.
     */
    public static <T> void request(String url, Object param, Object tag, BaseCallback<T> callback) {
        send(false, url, param, tag, callback);
    }

    public static <T> void execute(String url, Object param, Object tag, BaseCallback<T> callback) {
        send(false, url, param, tag, callback);
    }

    public static <T> void post(String url, Object param, Object tag, BaseCallback<T> callback) {
        send(false, url, param, tag, callback);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T> void send(boolean get, String url, Object param, final Object tag, final BaseCallback<T> callback) {
        callback.setTag(tag);
        callback.onStart();
        callback.onStart(tag);
        // A null context, before init, skips this check; without a connection only the two
        // onNetError calls run, with no onFail or onCompleted.
        if (context != null && !NetworkUtils.isConnected(context)) {
            ApiException e = new ApiException(3, "网络连接失败");
            callback.onNetError(e);
            callback.onNetError(tag, e);
            return;
        }
        final Request request = build(get, url, param);
        // fromCallable defers the call to subscription on the io thread; the one-element array
        // lets a null from onHandleResponse reach onSuccess, since RxJava 2 emits no null items.
        Observable<Object[]> call = Observable.fromCallable(() -> {
            Response response = client().newCall(request).execute();
            try {
                return new Object[]{callback.onHandleResponse(new HttpResponse<>(response, response.body()))};
            } finally {
                // Closed after onHandleResponse has read the body, also when it throws.
                response.close();
            }
        });
        if (retry) {
            // retryWhen resubscribes, which executes the callable again with the same Request when
            // RetryFunction signals a retry.
            call = call.retryWhen(new RetryFunction());
        }
        call = call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // A tag that is a LifecycleProvider is bound this way even if it is also a RequestTag; if
        // bindToLifecycle ends the stream before a result, no callback method runs, since only
        // item and error are subscribed.
        if (tag instanceof LifecycleProvider) {
            call = call.compose(((LifecycleProvider) tag).bindToLifecycle());
        } else if (tag instanceof RequestTag) {
            call = call.compose(((RequestTag) tag).bindUntilDestroy());
        }
        call.subscribe(result -> {
            T t = (T) result[0];
            callback.onSuccess(t);
            callback.onSuccess(tag, t);
            // Both success and failure end with the two onCompleted calls.
            callback.onCompleted();
            callback.onCompleted(tag);
        }, error -> {
            // Every error, including exceptions thrown by onHandleResponse, becomes an
            // ApiException through ErrorHandler.
            ApiException e = ErrorHandler.toApiException(error);
            callback.onFail(e);
            callback.onFail(tag, e);
            callback.onCompleted();
            callback.onCompleted(tag);
        });
    }

    private static Request build(boolean get, String url, Object param) {
        ParamUtil params = new ParamUtil(param);
        if (!url.startsWith("http")) {
            url = baseUrl + url;
        }
        url = params.genReqURL(url);
        Request.Builder builder = new Request.Builder();
        // Shared headers go first and parameter headers after; header() replaces a same-named
        // value, so the parameter's header wins.
        for (Map.Entry<String, String> header : HttpConfig.getHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        for (Map.Entry<String, String> header : params.getHeaderMap().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        if (get) {
            // GET adds the query string from the parameter fields; no body is sent.
            return builder.url(url + params.getReqURL()).get().build();
        }
        // A multipart body, from a file field, takes precedence; JSON is used only for a JsonParam
        // without files, otherwise a form body.
        RequestBody body = params.getMultipartBody();
        if (body == null && param instanceof JsonParam) {
            body = RequestBody.create(JSON, GsonProvider.getGson().toJson(params.getReqMap()));
        } else if (body == null) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> entry : params.getReqMap().entrySet()) {
                // String.valueOf turns a null value into the text "null".
                form.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
            body = form.build();
        }
        return builder.url(url).post(body).build();
    }

    /**
     * Synchronized so concurrent first requests build one fallback client; after init the client
     * set there is returned.
     */
    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = HttpsHelper.apply(new OkHttpClient.Builder()).build();
        }
        return client;
    }
}
