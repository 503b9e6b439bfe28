/*
 * Adds ironSource-specific fields to ad event reports. For an ad that wraps an AdInfo, the report
 * carries the serving sub-network under "subPlat" and its instance id under "subAid". With no ad
 * or no AdInfo it returns null instead of a list.
 */
package com.milavia.ad.sdk.channel.is.loader;

import android.util.Pair;

import com.milavia.ad.sdk.channel.is.model.MyIsAd;
import com.milavia.ad.sdk.internal.api.utils.AdReporter;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

import java.util.ArrayList;
import java.util.List;

public class IsAdReporter<A extends MyIsAd> extends AdReporter<A> {

    public IsAdReporter(String aid, String adType, String sspId) {
        super(aid, adType, sspId);
    }

    @Override
    protected List<Pair<String, Object>> onReport(A ad, String event) {
        if (ad == null) {
            return null;
        }

        final AdInfo isAd = ad.getIsAd();
        if (isAd == null) {
            return null;
        }

        List<Pair<String, Object>> list = new ArrayList<>();

        list.add(Pair.create("subPlat", isAd.getAdNetwork())); // 子平台
        list.add(Pair.create("subAid", isAd.getInstanceId())); // 子平台ID


        return list;
    }
}
