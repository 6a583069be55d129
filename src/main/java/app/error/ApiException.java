/*
 * Subclass of CodedException and the error type that ErrorHandler.toApiException returns; every
 * constructor forwards its arguments unchanged to the matching CodedException constructor.
 */
package app.error;

public class ApiException extends CodedException {


    public ApiException(Throwable throwable) {
        super(throwable);
    }

    public ApiException(int code) {
        super(code);
    }

    public ApiException(int code, String msg) {

        super(code,msg);
    }

    public ApiException(Throwable throwable, int code, String msg) {
        super(throwable, code, msg);
    }

}
