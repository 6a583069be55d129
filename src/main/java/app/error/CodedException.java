/*
 * Checked exception that carries a numeric code and a message string in public fields, separate
 * from Throwable's own message and cause, with getters and setters for both.
 */
package app.error;

/**
 * 带code的基类异常
 */
public class CodedException extends Exception {
    public int mCode;
    public String mMsg;

    public CodedException(Throwable throwable) {
        super(throwable);
    }

    public int getCode() {
        return mCode;
    }

    public String getMsg() {
        return mMsg;
    }

    public void setCode(final int code) {
        mCode = code;
    }

    public void setError(int mCode, String mMsg) {
        this.mCode = mCode;
        this.mMsg = mMsg;
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }

    /**
     * The code-only and code-with-message constructors set no cause, and constructors that do not
     * set mMsg leave it null.
     */
    public CodedException(int code) {
        mCode = code;
    }

    public CodedException(int code, String msg) {
        mCode = code;
        mMsg=msg;
    }

    public CodedException(Throwable throwable, int code, String msg) {
        super(throwable);
        mCode = code;
        mMsg=msg;
    }
}
