/*
 * Binds AbstractCallback to HttpResponse<ResponseBody>. A response counts as OK only when it is
 * non-null and reports success. The target type is found by reflection on the subclass's generic
 * superclass, and parsing goes through HttpConfig's cache config. onHandleResponse stays abstract
 * so that each envelope subclass can unwrap its own format.
 */
package com.velsanix.library.network.callback;

import app.http.HttpConfig;

import app.error.ApiException;

import http.HttpResponse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

public abstract class BaseCallback<T> extends AbstractCallback<T, HttpResponse<ResponseBody>> {

    public BaseCallback() {
    }

    public BaseCallback(Object tag) {
        super(tag);
    }

    @Override
    public boolean isHttpResponseOk(HttpResponse<ResponseBody> response) {
        //1xx (Informational - 请求收到，服务器继续处理中)
        //2xx (Success - 操作成功收到，分析、接受)
        //3xx (Redirection - 完成此请求必须进一步处理)
        //4xx (Client Error - 请求包含错误语法或不能完成)
        //5xx (Server Error - 服务器执行一个完全有效请求失败)
        return response != null && response.isSuccessful();
    }

    @Override
    public Type getTransType() {
        // getClass() is the runtime class, so its generic superclass carries the type argument
        // only when a subclass fixes it, as in an anonymous new X<Foo>(){}.
        Type type = getClass().getGenericSuperclass();

        //这种时候说明是实现式的写法, 可能是CallBack<T>, CallBack<BaseResult<T>>
        if(type instanceof ParameterizedType) {
            Type[] transTypes = ((ParameterizedType)type).getActualTypeArguments();
            // Only the first type argument is used; for new BaseResultCallback<User>(){} this is
            // User, but a direct new BaseResultCallback<User>() yields the type variable T.
            return transTypes[0];
        }

        // A non-generic superclass is returned as it is.
        return type;
    }

    @Override
    public <T> T transform(HttpResponse<ResponseBody> response, Type type) {
        // The type passed in decides the parsed class, which is why subclasses hand in their
        // wrapped envelope type.
        return HttpConfig.getCacheConfig().parse(response, type);
    }

    @Override
    public abstract T onHandleResponse(HttpResponse<ResponseBody> response) throws ApiException;


}
