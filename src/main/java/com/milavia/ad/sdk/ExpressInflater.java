/*
 * Lets the host supply the container for a native ad's own view.
 */
package com.milavia.ad.sdk;

import android.view.ViewGroup;

/**
 * Puts the native ad's ready-made view into the host's container.
 */
public interface ExpressInflater {

    ViewGroup inflate();
}
