/*
 * Turns a response into T read straight from the body. A non-OK HTTP status throws HttpException
 * before any parsing, and a body that transforms to null throws ApiException(1).
 */
package com.velsanix.library.network.callback;

import app.error.ApiException;

import http.HttpException;
import http.HttpResponse;

import okhttp3.ResponseBody;

/**
 * Reads the whole body as T, with no envelope.
 */
public class ResultCallback<T> extends BaseCallback<T> {

    @Override
    public T onHandleResponse(HttpResponse<ResponseBody> response) throws ApiException {
        if (!isHttpResponseOk(response)) {
            throw new HttpException(response);
        }
        T result = transform(response, getTransType());
        if (result == null) {
            throw new ApiException(1);
        }
        return result;
    }
}
