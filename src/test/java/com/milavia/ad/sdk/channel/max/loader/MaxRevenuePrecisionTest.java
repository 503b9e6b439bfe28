/*
 * Checks that the MAX interstitial loader turns MAX revenue-precision strings into report pcs
 * codes: "exact" gives 3, "publisher_defined" gives 2, "estimated" gives 1, and "undefined" or any
 * other string gives 0.
 */
package com.milavia.ad.sdk.channel.max.loader;

import static org.junit.Assert.assertEquals;

import com.milavia.ad.sdk.internal.api.config.Ssp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MaxRevenuePrecisionTest {

    @Test
    public void maxPrecisionsMapToTheReportCodes() {
        // Null arguments and an empty Pid are enough here, because only the mapping method is
        // called.
        MaxInterstitialPidLoader loader = new MaxInterstitialPidLoader(null, null, new Ssp.Pid(), null);
        assertEquals(3, loader.getRevenuePcsType("exact"));
        assertEquals(2, loader.getRevenuePcsType("publisher_defined"));
        assertEquals(1, loader.getRevenuePcsType("estimated"));
        assertEquals(0, loader.getRevenuePcsType("undefined"));
        assertEquals(0, loader.getRevenuePcsType("other"));
    }
}
