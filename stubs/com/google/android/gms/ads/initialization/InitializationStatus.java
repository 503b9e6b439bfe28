/*
 * STAND-IN for Google Mobile Ads (not served here): the status handed to the init listener.
 */
package com.google.android.gms.ads.initialization;

/**
 * Empty here, unlike Google Mobile Ads' status, which maps each adapter to its state.
 */
public class InitializationStatus {
}
