/*
 * Parses the HTTP body as AppUpdateResult<T> and returns its data, or throws ApiException or
 * HttpException. Before the body is read, a static listener shared by every instance is told when
 * the request carried an x_token header. That listener is installed once through
 * setOnAllCallbackListener.
 */
package com.velsanix.library.network.callback;

import app.error.ApiException;

import com.velsanix.library.network.params.result.AppUpdateResult;

import http.HttpException;
import http.HttpResponse;

import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.apache.log4j.Logger;

import types.ParameterizedTypeImpl;

/**
 * Unwraps an AppUpdateResult envelope and logs on every failure path. Its static listener is
 * separate from BaseResultCallback's.
 */
public class AppUpdateCallback<T> extends BaseCallback<T> {

    /**
     * Static, so the listener set last applies to every AppUpdateCallback; null means nobody is
     * told.
     */
    private static AppUpdateTokenListener allCallbackListener;
    @Override
    public Type getTransType() {
        // Wraps the type argument found by BaseCallback; for new AppUpdateCallback<Info>(){} this
        // yields AppUpdateResult<Info>.
        return new ParameterizedTypeImpl(AppUpdateResult.class, new Type[]{super.getTransType()});
    }

    @Override
    public T onHandleResponse(HttpResponse<ResponseBody> response) throws ApiException {
        // This checks the headers of the outgoing request, not the response, and it runs whatever
        // the status turns out to be.
        if(response.raw().request().headers().toMultimap().containsKey("x_token"))
        {
            if(allCallbackListener!=null){
                allCallbackListener.onTokenInvalid();
            }
        }
        if (isHttpResponseOk(response)) {
            // The result is parsed only after the status check passes.
            AppUpdateResult<T> result = transform(response, getTransType());
            if (result == null) {
                Logger.getLogger(AppUpdateCallback.class).error(response.raw().code() + "\n");
                // Code 1 means the body parsed to null; code 6 below means success with no data.
                throw new ApiException(1);
            } if (result.isSuccess()) {
                if (result.data == null) {
                    throw new ApiException(6);
                }
                return result.data;
            } else {
                Logger.getLogger(AppUpdateCallback.class).error(response.raw().code() + "\n");
                // The server's own code and message are carried into the exception.
                throw new ApiException(result.code, result.msg);
            }
        } else {
            Logger.getLogger(AppUpdateCallback.class).error(response.raw().code() + "\n");
            throw new HttpException(response);
        }
    }
    public interface AppUpdateTokenListener{
        void onTokenInvalid();
    }
    /**
     * Replaces any earlier listener; passing null turns the notification off.
     */
    public static void setOnAllCallbackListener(AppUpdateTokenListener lis){
        allCallbackListener = lis;
    }
}
