/*
 * Reads and writes strings in the "hjq" preference file.
 */
package com.hjq.util

/**
 * The app's key-value store ("hjq" preferences, through Blankj's SPUtils).
 */
object SPUtils {

    /**
     * This is a getter, so getInstance("hjq") runs again on every access rather than being cached
     * here.
     */
    private val store get() = com.blankj.utilcode.util.SPUtils.getInstance("hjq")

    fun decodeString(key: String, default: String): String = store.getString(key, default)

    fun encode(key: String, value: String) = store.put(key, value)
}
