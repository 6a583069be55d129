/*
 * Base for request callbacks, where E is the raw response type and T is the value extracted from
 * it. A subclass implements onHandleResponse to turn an E into a T, usually through getTransType
 * and transform. Every lifecycle hook comes in a tagged and an untagged overload, and all of them
 * do nothing until a subclass overrides them. The tag is kept in one field, given at construction
 * or set later.
 */
package com.velsanix.library.network.callback;

import app.error.ApiException;

import java.lang.reflect.Type;

public abstract class AbstractCallback<T, E> {

    /**
     * Stays null when built with the no-argument constructor and setTag is never called.
     */
    protected Object mTag;

    public Object getTag() {
        return mTag;
    }

    public void setTag(Object tag) {
        mTag = tag;
    }

    public AbstractCallback() {
    }

    public AbstractCallback(Object tag) {
        mTag = tag;
    }

    public abstract T onHandleResponse(E response) throws ApiException;

    public void onStart(Object tag) {
    }

    public void onStart() {
    }

    public void onProgress(Object tag, int id, long speed, long totalSize, long progress) {
    }

    public void onProgress(Object tag, float progress, long networkSpeed, long totalSize) {
    }

    public void onReset() {
    }

    public void onCompleted(Object tag) {
    }

    public void onCompleted() {
    }

    public void onNetError(Object tag, ApiException exception) {
    }

    public void onNetError(ApiException exception) {
    }

    public void onFail(Object tag, ApiException exception) {
    }

    public void onFail(ApiException exception) {
    }

    public void onCancel(Object tag, Throwable e) {
    }

    public void onCancel(Throwable e) {
    }

    public void onSuccess(Object tag, T t) {
    }

    public void onSuccess(T t) {
    }

    /**
     * By default every response counts as OK, including null; subclasses narrow this.
     */
    public boolean isHttpResponseOk(E response) {
        return true;
    }

    //过渡类型
    public abstract Type getTransType();

    /**
     * 格式转换
     */
    public abstract <T> T transform(E response, Type type);

    /** 默认Callback */
    public static AbstractCallback CALLBACK_DEFAULT = new AbstractCallback() {

        @Override
        public Type getTransType() {
            return null;
        }

        @Override
        public Object transform(Object response, Type type) {
            return null;
        }

        @Override
        public Object onHandleResponse(Object response) {

            // The shared no-op callback returns an empty string here, while its transform and
            // getTransType return null.
            return "";
        }
    };
}
