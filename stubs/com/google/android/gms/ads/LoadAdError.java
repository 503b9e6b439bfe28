/*
 * STAND-IN for Google Mobile Ads (not served here): a failed load.
 */
package com.google.android.gms.ads;

/**
 * Lacks the response info that Google Mobile Ads' LoadAdError carries.
 */
public class LoadAdError extends AdError {

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
