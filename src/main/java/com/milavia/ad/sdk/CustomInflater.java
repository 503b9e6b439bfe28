/*
 * Lets the host supply the layout that a native ad is filled into.
 */
package com.milavia.ad.sdk;

import android.view.ViewGroup;

/**
 * Inflates the host's own native-ad layout, which the channel fills with the ad's assets.
 */
public interface CustomInflater {

    ViewGroup inflate();
}
