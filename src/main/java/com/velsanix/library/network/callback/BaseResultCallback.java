/*
 * Parses the body as BaseResult<T> and returns its data; every other outcome throws ApiException
 * or HttpException. A static TokenInvalidListener, shared across instances, is told whenever the
 * outgoing request carried an x_token header. Outcomes that look unauthorized send the tracking
 * event "action_unauthorized": a 401 code in the body, certain login or token messages, or an HTTP
 * 401. Failure paths log the request URL and status through logError, except a success with null
 * data, which throws without logging.
 */
package com.velsanix.library.network.callback;

import app.error.ApiException;

import com.velsanix.library.network.params.result.BaseResult;

import http.HttpException;
import http.HttpResponse;

import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.apache.log4j.Logger;

import types.ParameterizedTypeImpl;

import util.EventTracker;
import app.util.StringUtils;

public class BaseResultCallback<T> extends BaseCallback<T> {

    /**
     * Static and overwritten by each setOnAllCallbackListener call; it is separate from
     * AppUpdateCallback's listener.
     */
    private static TokenInvalidListener allCallbackListener;
    @Override
    public Type getTransType() {
        return new ParameterizedTypeImpl(BaseResult.class, new Type[]{super.getTransType()});
    }

    @Override
    public T onHandleResponse(HttpResponse<ResponseBody> response) throws ApiException {
        // The request's headers are checked, not the response's, before any status or body checks.
        if(response.raw().request().headers().toMultimap().containsKey("x_token"))
        {
            if(allCallbackListener!=null){
                allCallbackListener.onTokenInvalid();
            }
        }
        if (isHttpResponseOk(response)) {
            // Parsed with BaseResult<T> as the type; a null result means the body could not be
            // mapped.
            BaseResult<T> result = transform(response, getTransType());
            if (result == null) {
                logError(response);
                throw new ApiException(1);
            }

            if (result.isSuccess()) {
                if (result.data == null) {
                    // Code 6: the server reported success but sent no data.
                    throw new ApiException(6);
                }
                return result.data;
            }

            logError(response);
            if (result.code == 401) {
                    // This check and the message check below are independent, so a body with code
                    // 401 and message 未登录 sends the event twice.
                    EventTracker.send("action_unauthorized");
            }
            // Matches Chinese messages meaning the user does not exist, not logged in, token
            // expired or account disabled; an empty or null message skips this check.
            if(!StringUtils.isEmpty(result.msg)&&(result.msg.contains("用户信息不存在")||result.msg.contains("未登录")||result.msg.contains("token已过期")||result.msg.contains("账号已停用") )){
                    EventTracker.send("action_unauthorized");
            }

            // Only for GET requests, a message containing 未知错误 is replaced by the loading text
            // 努力加载中！, and the server code is kept.
            if(("GET".equals(response.raw().request().method()))&&!StringUtils.isEmpty(result.msg)&&result.msg.contains("未知错误")){
                throw new ApiException(result.code,"努力加载中！");
            }
            throw new ApiException(result.code, result.msg);
        } else {
            // On the HTTP failure path, only a 401 status sends the event; other statuses just log
            // and throw.
            if(response.code()==401){
                EventTracker.send("action_unauthorized");
            }
            logError(response);
            throw new HttpException(response);
        }
    }

    /**
     * Any exception while building the message is caught and printed, so the caller still throws
     * its own exception afterwards.
     */
    private void logError(HttpResponse<ResponseBody> response) {
        try {
            String message = response.raw().request().url().toString() + "  code: " + response.raw().code() + "\n";
            Logger.getLogger(BaseResultCallback.class).error(message);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public interface TokenInvalidListener{
        void onTokenInvalid();
    }
    public static void setOnAllCallbackListener(TokenInvalidListener lis){
        allCallbackListener = lis;
    }
}
