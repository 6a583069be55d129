package http;

import okhttp3.Response;

/**
 * A finished HTTP exchange: the OkHttp response and its body.
 */
public class HttpResponse<T> {

    private final Response raw;
    private final T body;

    public HttpResponse(Response raw, T body) {
        this.raw = raw;
        this.body = body;
    }

    public Response raw() {
        return raw;
    }

    public int code() {
        return raw.code();
    }

    public boolean isSuccessful() {
        return raw.isSuccessful();
    }

    public T body() {
        return body;
    }
}
