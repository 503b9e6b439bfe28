/*
 * Callbacks for one shown ad, each naming its slot id; close carries no ext, and error carries a
 * code and a message.
 */
package com.milavia.ad.sdk;

import java.util.Map;

/**
 * The host's listener of one shown ad. ext carries the show's "tid" and "p_ts" where the channel
 * has them.
 */
public interface FunAdInteractionListener {

    void onAdShow(String sid, Map<String, String> ext);

    void onAdClicked(String sid, Map<String, String> ext);

    void onAdClose(String sid);

    void onAdError(String sid, int code, String message);

    void onRewardedVideo(String sid, Map<String, String> ext);
}
