package com.hjq.ui.dialog;

public interface RewardDialogCallBack {

    /**
     * The user asked for one more ad.
     */
    void onClickReward();

    /**
     * The dialog closed; isClickAds tells whether the user asked for an ad in it.
     */
    void onDialogDismiss(boolean isClickAds);

    /**
     * The dialog closed while an asked-for ad had not played yet.
     */
    void onAdsCancel();
}
