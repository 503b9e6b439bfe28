/*
 * Checks that the IronSource interstitial loader turns IronSource revenue-precision strings into
 * report pcs codes: "BID" gives 3, "RATE" gives 2, "CPM" gives 1, and anything else gives 0.
 */
package com.milavia.ad.sdk.channel.is.loader;

import static org.junit.Assert.assertEquals;

import com.milavia.ad.sdk.internal.api.config.Ssp;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IsRevenuePrecisionTest {

    @Test
    public void ironSourcePrecisionsMapToTheReportCodes() {
        // An empty Pid with a null third argument is enough here, because only the mapping method
        // is called.
        IsInterstitialLoader loader = new IsInterstitialLoader(new Ssp.Pid(), new AtomicBoolean(), null);
        assertEquals(3, loader.getRevenuePcsType("BID"));
        assertEquals(2, loader.getRevenuePcsType("RATE"));
        assertEquals(1, loader.getRevenuePcsType("CPM"));
        assertEquals(0, loader.getRevenuePcsType("undefined"));
    }
}
