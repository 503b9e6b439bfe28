package com.hjq.ui.listener;

/**
 * A channel icon is ready: the channel and the local file path of its icon.
 */
public interface OnDownListener {

    void complete(String type, String path);
}
