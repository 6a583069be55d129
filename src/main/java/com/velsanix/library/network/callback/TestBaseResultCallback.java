/*
 * Unwraps a TestBaseResult<T> envelope and returns its data. Code 1 means the body parsed to null,
 * and code 6 means success with no data. Other failures carry the server's code and msg. A 401
 * HTTP status sends the unauthorized event before HttpException is thrown. There is no token
 * listener, logging or message rewriting.
 */
package com.velsanix.library.network.callback;

import app.error.ApiException;

import com.velsanix.library.network.params.result.TestBaseResult;

import http.HttpException;
import http.HttpResponse;

import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import types.ParameterizedTypeImpl;

import util.EventTracker;

public class TestBaseResultCallback<T> extends BaseCallback<T> {
    @Override
    public Type getTransType() {
        // For new TestBaseResultCallback<Foo>(){} the parse type becomes TestBaseResult<Foo>.
        return new ParameterizedTypeImpl(TestBaseResult.class, new Type[]{super.getTransType()});
    }

    @Override
    public T onHandleResponse(HttpResponse<ResponseBody> response) throws ApiException {
        if(isHttpResponseOk(response)) {
            TestBaseResult<T> result = transform(response,getTransType());
            if(result == null){
                throw new ApiException(1);
            }

            if(result.isSuccess()) {
                if(result.data == null) {
                    throw new ApiException(6);
                }
                return result.data;
            }


            throw new ApiException(result.code,result.msg);
        }

        // This runs only when the status check fails.
        if(response.code()==401){
            EventTracker.send("action_unauthorized");
        }
        throw new HttpException(response);
    }

}
