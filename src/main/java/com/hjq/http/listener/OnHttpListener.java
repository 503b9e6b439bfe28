/*
 * EasyHttp passes network, HTTP status, parse and server-result errors to onFail.
 */
package com.hjq.http.listener;

/**
 * The result of one request, on the main thread.
 */
public interface OnHttpListener<T> {

    void onSucceed(T result);

    void onFail(Exception e);
}
