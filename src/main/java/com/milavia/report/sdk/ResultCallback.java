package com.milavia.report.sdk;

/**
 * Generic result callback interface
 */
public interface ResultCallback<T> {
    /**
     * Callback method to obtain the result object.
     *
     * @param result The result object. Value may be null.
     */
    void onResult(final T result);
}
