package com.velsanix.library.network.params.result;

/**
 * The envelope of the log-upload endpoint: success flag, payload in result, message in errorMsg.
 */
public class LogUploadResult<T> {

    public boolean success;
    public T result;
    public String errorMsg;

    public boolean isSuccess() {
        return success;
    }
}
