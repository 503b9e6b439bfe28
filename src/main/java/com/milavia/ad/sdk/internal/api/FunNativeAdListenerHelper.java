package com.milavia.ad.sdk.internal.api;

import com.milavia.ad.sdk.FunAdInteractionListener;
import com.milavia.ad.sdk.internal.api.config.Ssp;

import java.util.HashMap;
import java.util.Map;

/**
 * Show, click and destroy of native ads. Per ad it keeps whether it was shown or clicked before,
 * so repeats are reported as duplicates; the host listener of a show is handed to the loader.
 */
public class FunNativeAdListenerHelper<A, L> {

    /**
     * Per-ad flags, reset whenever a show of that ad starts.
     */
    private static class Show {
        boolean shown;
        boolean clicked;
    }

    private final ReporterPidLoader<A> loader;
    /**
     * Keyed by the ad object, so the stored state follows A's equals and hashCode.
     */
    private final Map<A, Show> shows = new HashMap<>();

    public FunNativeAdListenerHelper(ReporterPidLoader<A> loader) {
        this.loader = loader;
    }

    /**
     * A null listener keeps the one the loader's own show was given.
     */
    public void startShow(A ad, String sid, Ssp.Pid pid, L vendorListener, FunAdInteractionListener listener) {
        // Replacing any earlier entry means a second show of the same ad reports its first
        // impression as new again.
        shows.put(ad, new Show());
        if (listener != null) {
            loader.bindShow(sid, listener);
        }
        loader.onShowStart(ad);
    }

    /**
     * Dropped for an ad whose show has not started.
     */
    public void onAdShow(A ad) {
        Show show = shows.get(ad);
        if (show != null) {
            // The flag is read before it is set: the first onAdShow passes false, and every later
            // one passes true.
            loader.onAdShow(ad, show.shown, (Map<String, String>) null);
            show.shown = true;
        }
    }

    public void onAdClick(A ad) {
        Show show = shows.get(ad);
        if (show != null) {
            loader.onAdClicked(ad, show.clicked, (Map<String, String>) null);
            show.clicked = true;
        }
    }

    /**
     * After this, show and click events for the ad are ignored until startShow is called again.
     */
    public void destroy(A ad) {
        shows.remove(ad);
    }
}
