/*
 * The outcome of a withdraw attempt, with no result data.
 */
package com.hjq.http.listener;

public interface OnWithdrawItemListener {

    void withdrawSuccess();

    void withdrawFail();
}
