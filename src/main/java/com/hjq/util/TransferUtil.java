/*
 * Returns the currency code held by MainFun's shared instance for the current user.
 */
package com.hjq.util;

import com.hjq.http.mainfun.MainFun;

public class TransferUtil {

    /**
     * The currency of the logged-in user's market, "" before login.
     */
    public static String getMonetaryUnit() {
        return MainFun.getInstance().getCurrencyCode();
    }
}
