// Stand-in for the zhangke WebSocket library's send error (com.zhangke.websocket.response.ErrorResponse).
package com.zhangke.websocket.response;

/** Data that could not be sent, and why. */
public class ErrorResponse {
    private Object requestData;
    private Throwable cause;

    public ErrorResponse(Object requestData, Throwable cause) {
        this.requestData = requestData;
        this.cause = cause;
    }

    /** Lets go of the data once the error has been handled. */
    public void release() {
        requestData = null;
    }

    @Override
    public String toString() {
        return "ErrorResponse{data=" + requestData + ", cause=" + cause + "}";
    }
}
