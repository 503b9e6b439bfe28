/*
 * Adds MAX fields to the generic reporter's events. For each event on a non-null ad, it reports
 * the serving network name as subPlat and the network placement as subAid.
 */
package com.milavia.ad.sdk.channel.max.loader;

import android.util.Pair;

import com.applovin.mediation.MaxAd;
import com.milavia.ad.sdk.channel.max.model.MyMaxAd;
import com.milavia.ad.sdk.internal.api.utils.AdReporter;

import java.util.ArrayList;
import java.util.List;

public class MaxAdReporter<A extends MyMaxAd> extends AdReporter<A> {

    public MaxAdReporter(String pid, String pidType, String ssp) {
        super(pid, pidType, ssp);
    }

    @Override
    protected List<Pair<String, Object>> onReport(A ad, String event) {
        // A null ad gives null, not an empty list.
        if (ad == null) {
            return null;
        }
        MaxAd maxAd = ad.getMaxAd();
        List<Pair<String, Object>> reportDatas = new ArrayList<>();
        reportDatas.add(Pair.create("subPlat", maxAd.getNetworkName()));
        reportDatas.add(Pair.create("subAid", maxAd.getNetworkPlacement()));
        return reportDatas;
    }
}
