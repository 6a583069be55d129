package http;

/**
 * A response whose HTTP status is not a success.
 */
public class HttpException extends RuntimeException {

    private final int code;

    public HttpException(HttpResponse<?> response) {
        super("HTTP " + response.code() + " " + response.raw().message());
        code = response.code();
    }

    public int code() {
        return code;
    }
}
