/*
 * Turns an HTTP response into the T held in LogUploadResult's result field. The checks run in a
 * fixed order: HTTP status, then null parse (code 1), then success flag, then a missing result
 * (code 6). A non-OK status sends the 401 tracking event when it applies, then throws
 * HttpException.
 */
package com.velsanix.library.network.callback;

import app.error.ApiException;

import com.velsanix.library.network.params.result.LogUploadResult;

import http.HttpException;
import http.HttpResponse;

import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import types.ParameterizedTypeImpl;

import util.EventTracker;

/**
 * Same flow as BaseResultCallback for the LogUploadResult envelope, with the payload in result and
 * the message in errorMsg. It has no token listener and no logging.
 */
public class LogUploadCallback<T> extends BaseCallback<T> {
    @Override
    public Type getTransType() {
        // For new LogUploadCallback<Ack>(){} the parse type becomes LogUploadResult<Ack>.
        return new ParameterizedTypeImpl(LogUploadResult.class, new Type[]{super.getTransType()});
    }
    public LogUploadCallback() {
    }

    public LogUploadCallback(Object tag) {
        super(tag);
    }

    @Override
    public T onHandleResponse(HttpResponse<ResponseBody> response) throws ApiException {
        if(isHttpResponseOk(response)) {
            LogUploadResult<T> result = transform(response,getTransType());
            if(result == null){
                throw new ApiException(1);
            }

            if(result.isSuccess()) {
                if(result.result == null) {
                    throw new ApiException(6);
                }
                return result.result;
            }

            // The exception code comes from the boolean success field, not from a server code:
            // false gives 0 and true gives 1.
            int code = result.success ? 1 : 0;
            throw new ApiException(code,result.errorMsg);
        }

        // Only a 401 HTTP status is tracked; a body-level failure never sends the event here.
        if(response.code()==401){
            EventTracker.send("action_unauthorized");
        }
        throw new HttpException(response);
    }
}
