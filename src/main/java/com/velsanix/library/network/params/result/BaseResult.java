package com.velsanix.library.network.params.result;

/**
 * The server's reply envelope: code 1 is success, msg the message, data the payload.
 */
public class BaseResult<T> {

    public int code;
    public String msg;
    public T data;

    public boolean isSuccess() {
        return code == 1;
    }
}
