/*
 * Connects a host game to a reward-ad and cash-withdrawal backend, keeping all of its state in
 * static fields. init2 stores the activity and lifecycle owner and calls loginUser, which either
 * fetches user data or migrates a cached legacy user; both paths end in initSdk, which loads
 * orders, ad controls and the first withdraw commodity. showRewardAd plays an ad, fills rewardInfo
 * from the show and close callbacks, and posts it to getAward. The result goes to the game
 * listener, and in dialog mode it is also added to the RewardDialog total, which dispatchReward
 * sends on dismiss. Most methods dereference activity without a check, so init2 must run first.
 */
package app.config;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.aurotech.devin.DeviceInfo;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.milavia.ad.sdk.FunAdSdk;
import com.google.gson.Gson;
import com.hjq.bean.RewardBean;
import com.hjq.http.bean.AwardBean;
import com.hjq.http.bean.Commoditys;
import com.hjq.http.bean.LoginMoveBean;
import com.hjq.http.bean.UserCloseBean;
import com.hjq.http.bean.UserDetailBean;
import com.hjq.http.exception.ResultException;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.OnWithdrawItemListener;
import com.hjq.http.mainfun.MainFun;
import com.hjq.http.model2.HttpData;
import com.hjq.model.OrderManager;
import com.hjq.model.WithdrawModel;
import com.hjq.ui.activity.RewardActivity;
import com.hjq.ui.activity.TestActivity;
import com.hjq.ui.dialog.RecommendDialog;
import com.hjq.ui.dialog.RewardDialog;
import com.hjq.ui.dialog.RewardDialogCallBack;
import com.hjq.ui.dialog.TransFailDialog;
import com.hjq.ui.listener.OnDownListener;
import com.hjq.ui.widget.loadingdialog.MProgressDialog;
import com.hjq.util.SharedPreferencesUtil;
import com.hjq.util.TransferUtil;
import com.nxtech.app.ads.adsmodule.ads.AdShowUtils;
import com.nxtech.app.ads.adsmodule.ads.DialogNativeAdContainerView;
import com.nxtech.app.ads.adsmodule.bean.AdInfos;
import com.nxtech.app.ads.adsmodule.listener.AbstractSDKListener;
import com.nxtech.app.ads.adsmodule.listener.ImpFunAdSdkModuleMaxAd;
import com.nxtech.app.ads.adsmodule.listener.RewardShowCallback;
import com.nxtech.app.coin.manager.CoinManager;
import com.nxtech.app.coin.manager.bean.OldUserBean;
import com.twelve.olympians.poseidon.Poseidon;
import com.twelve.olympians.poseidon.action.Actor;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;

public class RewardHelper {
    /**
     * Set only by init2; every method that starts activities, shows ads, vibrates or posts to the
     * UI thread dereferences it.
     */
    public static Activity activity;
    public static LifecycleOwner lifecycleOwner;
    /**
     * initDone is set false only by a failed user-data fetch, so retryInit can repeat loginUser;
     * adAvailable blocks overlapping showRewardAd requests until a callback or the delayed reset
     * restores it.
     */
    public static boolean initDone = true, adAvailable = true;
    /**
     * pendingReward sums the cash from each addReward until dispatchReward forwards it and sets it
     * back to 0; cashThreshold stays at Long.MAX_VALUE until initSdk sets it to the first withdraw
     * commodity's cash.
     */
    public static double pendingReward = 0, cashThreshold = Long.MAX_VALUE;
    /**
     * needRefresh records that handleRefresh ran before the withdraw items loaded; pendingRefresh
     * records that they have loaded, so handleRefresh can refresh at once.
     */
    public static boolean needRefresh = false, pendingRefresh = false;
    public static RewardDialog rewardDialog;
    /**
     * A non-empty tipText makes updateBalance call showTXTip; notifyTxCompleted clears it.
     */
    public static String notifyMessage = "", tipText = "";
    //1表示消息待发送，2表示已就绪未收到消息，3表示已发送
    public static int informState = 0;
    /**
     * Replaced by a new RewardBean on every isReady ad show, filled in onAdShow and onAdClose,
     * then serialized for getAward.
     */
    public static RewardBean rewardInfo = new RewardBean();
    //广告播放完成时间
    public static long playEndTime = 0;
    //广告开始播放时间
    public static long showTimestamp = 0;
    /**
     * Overwritten by updateBalance with the first commodity's channel; the icon download callback
     * reads it again when it completes.
     */
    public static String channelName = "";

    public static String getChannelName() {
        return channelName;
    }

    public static RewardDialog getRewardDialog() {
        return rewardDialog;
    }

    public static void setRewardDialog(RewardDialog rewardDialog) {
        RewardHelper.rewardDialog = rewardDialog;
    }

    public static LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public static void setInitDone(boolean initDone) {
        RewardHelper.initDone = initDone;
    }

    public static RewardBean getRewardInfo() {
        return rewardInfo;
    }

    public static void setRewardInfo(RewardBean rewardInfo) {
        RewardHelper.rewardInfo = rewardInfo;
    }

    public static void setPlayEndTime(long playEndTime) {
        RewardHelper.playEndTime = playEndTime;
    }

    public static void setNeedRefresh(boolean needRefresh) {
        RewardHelper.needRefresh = needRefresh;
    }

    public static void setPendingRefresh(boolean pendingRefresh) {
        RewardHelper.pendingRefresh = pendingRefresh;
    }

    /**
     * If handleRefresh has already set state 2, the message goes out now and the state becomes 3;
     * otherwise state 1 makes the next handleRefresh send it.
     */
    public static void setNotifyMessage(String message) {
        notifyMessage = message;
        if (informState == 2) {
            CoinManager.getInstance().getOnGameListener().notifyInform(notifyMessage);
            informState = 3;
        } else {
            informState = 1;
        }
    }

    public static long getPlayEndTime() {
        return playEndTime;
    }

    public static void setAdAvailable(boolean adAvailable) {
        RewardHelper.adAvailable = adAvailable;
    }

    public static String getDefaultType() {
        return "1";
    }

    public static void setCashThreshold(double cashThreshold) {
        RewardHelper.cashThreshold = cashThreshold;
    }

    public static long getShowTimestamp() {
        return showTimestamp;
    }

    public static void setShowTimestamp(long showTimestamp) {
        RewardHelper.showTimestamp = showTimestamp;
    }


    /**
     * Called from the firstInit path of initSdk, from onUserDataFailed, and from loginUser when no
     * transfer type applies, so the game gets a login callback whether or not the user fetch
     * succeeds.
     */
    public static void notifyLogin() {
        //ibu回调
        LogUtils.d("TAG_easy", "initIbu: ");
        CoinManager.getInstance().getOnGameListener().loginCallback(TransferUtil.getMonetaryUnit());

    }

    public static void onUserDataFailed() {
        notifyLogin();
    }

    public static void finishActivity() {
        activity.finish();
    }

    public static void launchCash() {
        LogUtils.d("TAG_easy", "launchCash", "启动提现页");
        activity.startActivity(new Intent(activity, TestActivity.class));
    }

    public static void setTipText(String tipText) {
        RewardHelper.tipText = tipText;
    }

    public static boolean isNeedRefresh() {
        return needRefresh;
    }

    /**
     * Does nothing unless a previous fetch failed with a non-ResultException error and set
     * initDone to false.
     */
    public static void retryInit() {
        if (!initDone) {
            loginUser();
        }
    }

    /**
     * A positive coin is formatted by getMoneyByFormat; zero or a negative status is passed as the
     * raw double text, so notifyReward(-1, -2) sends "-1.0" with ecpm -2.0.
     */
    public static void notifyReward(double coin, double ecpm) {
        LogUtils.e("TAG_easy", "onReward", "激励回调", coin, ecpm);
        String info = String.valueOf(coin);
        if (coin > 0) {
            info = MainFun.getInstance().getMoneyByFormat(coin, true);
        }
        LogUtils.e("TAG_easy", "onReward", "激励回调 after", coin, ecpm);

        CoinManager.getInstance().getOnGameListener().onReward(info, ecpm);

    }

    public static void reportAdImpression(AdInfos info) {
        trackAdInfo(info);
    }

    /**
     * A null info sends nothing. The network type fills both ad_platform and ad_source, and the
     * currency is fixed to USD with revenue as the value.
     */
    public static void trackAdInfo(AdInfos info) {
        if (info != null) {
            Bundle bundle = new Bundle();
            bundle.putString("ad_platform", info.getNetworkType());
            bundle.putString("ad_source", info.getNetworkType());
            bundle.putString("ad_format", info.getAdType());
            bundle.putString("ad_unit_name", info.getAid());
            bundle.putString("currency", "USD");
            bundle.putDouble("value", info.getRevenue());
            EventReporter.logEvent("ad_impression", bundle);
        }
    }

    public static void showBanner() {
        LogUtils.d("TAG_easy", "showBanner", "展示banner广告");
        EventReporter.logEventMap("showBanner", null);
        AdShowUtils.getInstance().showBanner(activity, 50);
    }

    public static void dismissBanner() {
        LogUtils.d("TAG_easy", "destroyBanner", "关闭banner广告");
        EventReporter.logEventMap("destroyBanner", null);
        AdShowUtils.getInstance().destroyBanner(activity);
    }

    public static void notifyTxCompleted(boolean haveTX) {
        RewardHelper.setTipText("");
        CoinManager.getInstance().getOnGameListener().haveCompletedTX(String.valueOf(haveTX));
    }

    /**
     * Besides reporting the currency unit, it destroys the banner, so a shown banner does not
     * survive a coin change.
     */
    public static void notifyCoinChanged() {
        CoinManager.getInstance().getOnGameListener().changeIbuCallback(TransferUtil.getMonetaryUnit());
        dismissBanner();
    }

    public static void showNative(int cardPosition) {
        LogUtils.d("TAG_easy", "showNative", "展示卡片广告", cardPosition);
        AdShowUtils.getInstance().showNative(cardPosition, activity);
    }

    public static void dismissNative() {
        LogUtils.d("TAG_easy", "destroyNative", "关闭卡片广告");
        AdShowUtils.getInstance().destroyNative(activity);
    }

    /**
     * The string is parsed as whole milliseconds; text such as "50ms" throws NumberFormatException
     * before the vibrator is used.
     */
    public static void vibrate(String time) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
        int t = Integer.parseInt(time);
        vibrator.vibrate(t);
    }


    /**
     * Returns the status at call time. When the SDK is not initialized, it starts initControlAds,
     * whose success callback precaches ads on the top activity, but this call still returns false.
     */
    public static boolean isRewardAdReady() {
        boolean isMaxInit = FunAdSdk.isSdkInitializeComplete();
        LogUtils.d("TAG_easy", "isRewardAdReady", "max是否初始化", isMaxInit);
        if (!isMaxInit) {
            //未准备好重新触发初始化广告
            CoinManager.getInstance().initControlAds(new AbstractSDKListener() {
                @Override
                public void OnMaxInitSuccess() {
                    super.OnMaxInitSuccess();
                    AdShowUtils.getInstance().preCacheAD(ActivityUtils.getTopActivity());
                }
            }, lifecycleOwner);
        }
        return isMaxInit;
    }

    public static void stopPlayAds() {
        AdShowUtils.stopPlayAds(false);
    }

    /**
     * isReady marks a reward-earning play: only then is a RewardBean built and claimed from the
     * server. A plain play only reports status codes through notifyReward.
     */
    public static void showRewardAd(boolean isReady) {
        // When the PV limit is hit, no ad is shown; the progress dialog closes and hideLoading
        // resets adAvailable and hides the game's progress.
        if (MainFun.getInstance().isPvLimit()) {
            MProgressDialog.dismissProgress();
            hideLoading();
            return;
        }
        // A request while another is in flight is dropped. The flag is forced back to true after
        // 2000 ms so a stuck request cannot block later taps.
        if (!adAvailable) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    adAvailable = true;
                }
            }, 2000);
            return;
        }
        // Stays false until onAdShow, onAdError or the delayed reset above runs; onAdClose does
        // not restore it.
        adAvailable = false;
        //停止播放游戏内的音效
        AdShowUtils.stopPlayAds(true);
        AdShowUtils.getInstance().showAd(activity, new RewardShowCallback() {
            @Override
            public void onAdShow(String adName, String adSource, String adId, String adPlacementInfo, String adTimeStamp) {
                super.onAdShow(adName, adSource, adId, adPlacementInfo, adTimeStamp);
                if (CoinManager.getInstance().isUseRewardDialog()) {
                    if (rewardDialog.isShowing()) {
                        rewardDialog.adsPlaySuccess();
                    }
                }
                //区分视频广告回调
                adAvailable = true;
                // Starting from a fresh RewardBean keeps fields from the previous reward out of
                // this claim.
                if (isReady) {
                    setRewardInfo(new RewardBean());
                    //如果没有传入展示时间默认为当前时间
                    if (!StringUtils.isEmpty(adTimeStamp)) {
                        setShowTimestamp(Long.parseLong(adTimeStamp));
                    } else {
                        setShowTimestamp(System.currentTimeMillis());
                    }
                    getRewardInfo().setVsTs(String.valueOf(getShowTimestamp()));
                    getRewardInfo().setTid(adPlacementInfo);
                    getRewardInfo().setAdSource(adSource);
                    // When the cached info is found, the adType picks VIDEO or INSERT after
                    // lowercasing: "REWARDED" becomes "rewarded" and gives VIDEO, while "INTER"
                    // gives INSERT. The revenue becomes the ecpm string.
                    AdInfos info = ImpFunAdSdkModuleMaxAd.getInstance().getAdInfoByKey(adId);
                    if (info != null) {
                        CoinManager.getInstance().getOnGameListener().AdsInform(MainFun.getInstance().getTK(getActivity()), info.getNetworkType(), adId, adPlacementInfo);
                        reportAdImpression(info);
                        if (info.getAdType().toLowerCase().contains("reward")) {
                            getRewardInfo().setAdType("VIDEO");
                        } else {
                            getRewardInfo().setAdType("INSERT");
                        }
                        getRewardInfo().setEcpm(String.valueOf(info.getRevenue()));
                    } else {
                        // Without cached info, only an awardInfo event with the ids and map size
                        // is logged; ecpm and adType stay unset, so the later claim uses ecpm 0.
                        HashMap<String, Object> param = new HashMap<>();
                        param.put("ts", adTimeStamp);
                        param.put("tid", adPlacementInfo);
                        param.put("aid", adId);
                        param.put("mapSize", ImpFunAdSdkModuleMaxAd.getInstance().getInfoMapSize());
                        EventReporter.logEventMap("awardInfo", param);
                    }

                    getRewardInfo().setAdUnitId(adId);
                    //移除已经激励过的广告信息
                    ImpFunAdSdkModuleMaxAd.getInstance().removeAdInfo(adId);
                }

            }

            @Override
            public void onAdClose(String adName, String adSource, String adId) {
                super.onAdClose(adName, adSource, adId);
                if (isReady) {

                    // The duration is the close time minus the show time, e.g. shown at 1000000
                    // and closed at 1030000 gives vDur "30000".
                    setPlayEndTime(System.currentTimeMillis());
                    getRewardInfo().setVfTs(String.valueOf(getPlayEndTime()));
                    getRewardInfo().setvDur(String.valueOf(getPlayEndTime() - getShowTimestamp()));
                    MainFun.getInstance().getAward(getLifecycleOwner(), getRewardInfo().getJson(), new OnHttpListener<HttpData<AwardBean>>() {
                        @Override
                        public void onSucceed(HttpData<AwardBean> result) {
                            try {
                                // An empty or unparsable ecpm string leaves ecpm at 0 instead of
                                // failing the reward.
                                String ecpmText = getRewardInfo().getEcpm();
                                double ecpm = 0;
                                if (!StringUtils.isEmpty(ecpmText)) {
                                    try {
                                        ecpm = Double.parseDouble(ecpmText);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                                // The balance callback runs before the reward callback; in dialog
                                // mode the server's cash and coin are then merged into the dialog.
                                updateBalance();
                                notifyReward(result.getData().getGoldCoinAward(), ecpm);
                                if (CoinManager.getInstance().isUseRewardDialog()) {
                                    addReward(result.getData().getCurrencyReward(), result.getData().getGoldCoinAward(), ecpm);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onFail(Exception e) {
                            // The failure is reported as Ads_info with the exception class and
                            // message, and the game gets status (-1, -2).
                            HashMap<String, Object> param = new HashMap<>();
                            param.put("error_code", e.getClass().getName());
                            param.put("error_msg", e.getMessage());
                            CoinManager.getInstance().ReportSend("Ads_info", param);
                            notifyReward(-1, -2);
                            if (CoinManager.getInstance().isUseRewardDialog()) {
                                if (rewardDialog.isShowing()) {
                                    rewardDialog.adsPlayFail();
                                }
                            }

                        }
                    });
                } else {
                    // A non-reward play reports (-2, 0) on close without contacting the server.
                    notifyReward(-2, 0);
                }
            }

            @Override
            public void onAdError(String errorMsg) {
                super.onAdError(errorMsg);
                // Errors report (-1, -1) for reward plays and (-2, -1) otherwise, and they
                // re-enable showRewardAd.
                adAvailable = true;
                if (isReady) {
                    notifyReward(-1, -1);
                } else {
                    notifyReward(-2, -1);
                }
                if (CoinManager.getInstance().isUseRewardDialog()) {
                    if (rewardDialog.isShowing()) {
                        rewardDialog.adsPlayFail();
                    }
                }
            }
        });


    }

    /**
     * An empty user_cache means there is no legacy user, so user data is fetched; otherwise the
     * cached user is migrated with LoginMove.
     */
    public static void loginUser() {

        initPoseidon();

        String userCache = SPUtils.getInstance("CoinSDK").getString("user_cache", "");
        if (userCache.equals("")) {
            MainFun.getInstance().getUserData(lifecycleOwner, activity, "", activity.getIntent(), new OnHttpListener<HttpData<UserDetailBean>>() {
                @Override
                public void onSucceed(HttpData<UserDetailBean> result) {
                    onUserReady(true);
                }

                @Override
                public void onFail(Exception e) {
                    LogUtils.d("TAG_easy", "onFail: " + e.getMessage());
                    // The "Not IBU" message and ResultException leave initDone unchanged; any
                    // other failure sets it false so retryInit can try again. In every case
                    // onUserDataFailed still sends the login callback.
                    if (e.getMessage() != null && e.getMessage().equals("Not IBU")) {
                        LogUtils.d("TAG_easy", "onFail: 非ibu");
                    } else {
                        if (!(e instanceof ResultException)) {
                            setInitDone(false);
                        }
                    }
                    onUserDataFailed();

                }
            });
        } else {
            String type = "";

            // ibu_type 2 maps to "510" and 3 maps to "424"; any other value leaves type empty,
            // which skips migration and only sends notifyLogin.
            int ibuType = (int) SharedPreferencesUtil.getParam(activity, "ibu_type", 0);
            switch (ibuType) {
                case 2:
                    type = "510";
                    break;
                case 3:
                    type = "424";
                    break;
                default:
                    break;
            }

            if (type.equals("")) {
                LogUtils.d("TAG_easy", "非ibu");
                notifyLogin();
            } else {
                OldUserBean bean = new Gson().fromJson(userCache, OldUserBean.class);
                // type is reassigned in the switch, so it is not effectively final; this copy lets
                // the anonymous listener capture it.
                String transferType = type;
                MainFun.getInstance().LoginMove(lifecycleOwner, type, bean.getUid(), bean.getCc(), new OnHttpListener<HttpData<LoginMoveBean>>() {
                    @Override
                    public void onSucceed(HttpData<LoginMoveBean> result) {
                        onTransferSuccess();
                    }

                    @Override
                    public void onFail(Exception e) {
                        // On failure, the dialog gets the same type, uid and cc plus the cached
                        // token, and a successful ask in it completes the transfer the same way as
                        // onSucceed.
                        TransFailDialog dialog = new TransFailDialog(getActivity(), getLifecycleOwner(), transferType, bean.getUid(), bean.getCc(), bean.getToken());
                        dialog.show();
                        dialog.setOnAskListener(new TransFailDialog.OnAskListener() {
                            @Override
                            public void OnAskEvent(LoginMoveBean result) {
                                onTransferSuccess();
                            }
                        });
                    }
                });
            }
        }


    }

    /**
     * Runs the setup only once and only after init2 has set activity. The actor forwards each sent
     * event to EventReporter and ignores action strings.
     */
    public static void initPoseidon() {
        if (!Poseidon.isInit() && activity != null) {
            Poseidon.init(activity.getApplication(), new Poseidon.Config.Builder()
                    .setDebug(CoinManager.getInstance().getPrintLog())
                    .setSignKey("YOUR_POSEIDON_SIGN_KEY")
                    .setUid(SPStaticUtils.getString("user_pseudo_id"))
                    .setActor(new Actor() {
                        @Override
                        public void actor(String action) {
                        }

                        @Override
                        public void send(String event, Bundle params) {
                            EventReporter.logEvent(event, params);
                        }
                    })
                    .build());
        }
    }

    /**
     * A positive total is formatted and parsed back to a double; zero or a negative total is
     * returned unchanged.
     */
    public static double getUserCoin() {
        double coins = MainFun.getInstance().getTotalCoin();
        LogUtils.d("TAG_easy", "getUserCoin", "获取用户金币数", coins);
        if (coins > 0) {
            coins = Double.parseDouble(MainFun.getInstance().getMoneyByFormat(coins, true));
        }
        return coins;
    }


    /**
     * Returns "0" when the cash is zero or negative, otherwise the formatted amount.
     */
    public static String getUserCash() {
        double money = MainFun.getInstance().getTotalCash();
        LogUtils.d("getUserMoney", "获取用户本地币数", money);
        String moneyStr = "0";
        if (money > 0) {
            moneyStr = MainFun.getInstance().getMoneyByFormat(money, true);
        }
        return moneyStr;
    }

    /**
     * Posted to the UI thread: 0 opens the recommend dialog, 1 opens RewardActivity, and any other
     * value does nothing.
     */
    public static void openPage(int position) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (position) {
                    case 0:
                        //展示推荐弹窗
                        new RecommendDialog(getActivity()).show();
                        break;
                    case 1:
                        //打开奖励页
                        getActivity().startActivity(new Intent(getActivity(), RewardActivity.class));
                        break;
                    default:
                        break;
                }

            }
        });
    }

    public static void initOrders() {
        OrderManager.INSTANCE.initActivityLifecycle(activity);
        OrderManager.INSTANCE.getCacheOrderList(lifecycleOwner, true, orderBeans -> null);

    }

    public static void onUserReady(boolean firstInit) {
        initSdk(firstInit);
    }

    /**
     * firstInit is true after a fresh user fetch or transfer: it sends the login callback, sets
     * the ad UUID from the uid (which must parse as an int) and initializes ads. false, from
     * resetInit, only reports a coin change. Both paths then load withdraw items.
     */
    public static void initSdk(boolean firstInit) {
        initDone = true;
        initOrders();
        if (firstInit) {
            notifyLogin();
            FunAdSdk.setAppUuid(Integer.parseInt(MainFun.getInstance().getUid()));
            CoinManager.getInstance().initControlAds(new AbstractSDKListener() {
                @Override
                public void OnMaxInitSuccess() {
                    super.OnMaxInitSuccess();
                    AdShowUtils.getInstance().preCacheAD(ActivityUtils.getTopActivity());
                }
            }, lifecycleOwner);
        } else {
            notifyCoinChanged();
        }
        WithdrawModel.INSTANCE.getBaseWithdrawItem(lifecycleOwner, false, new OnWithdrawItemListener() {
            @Override
            public void withdrawSuccess() {
                // With no commodity, the threshold, tip and refresh flags stay unchanged.
                Commoditys commodity = WithdrawModel.INSTANCE.getFirstWithdrawCommodity();
                if (commodity == null) {
                    return;
                }
                setCashThreshold(commodity.getCash());
                if (commodity.isNewbie()) {
                    RewardHelper.setTipText(String.valueOf(commodity.getCash()));
                }
                // If handleRefresh ran before the items loaded, the deferred refresh happens now.
                // pendingRefresh then lets later handleRefresh calls refresh directly.
                if (RewardHelper.isNeedRefresh()) {
                    updateBalance();
                    RewardHelper.refreshMoney();
                    RewardHelper.setNeedRefresh(false);
                }
                RewardHelper.setPendingRefresh(true);
            }

            @Override
            public void withdrawFail() {
            }
        });

        if (CoinManager.getInstance().isShowCoinTipDialog()) {
            MainFun.getInstance().KindTipsShow(activity);
        }
    }

    public static void resetInit() {
        LogUtils.d("TAG_easy", "ChangIbu: ");
        initSdk(false);
    }

    /**
     * Plays audio 2 once the coins reach the first commodity's gold-coin target, e.g. 1200 / 1000
     * = 1.2 plays, 800 / 1000 = 0.8 does not.
     */
    public static void playCoinAudio() {
        Commoditys itemBean = WithdrawModel.INSTANCE.getFirstWithdrawCommodity();
        if (itemBean == null) {
            return;
        }

        double progress = getUserCoin() / itemBean.getGoldCoin();
        if (progress >= 1d) {
            CoinManager.getInstance().playAudio(2);
        }

    }

    public static void hideLoading() {
        adAvailable = true;
        CoinManager.getInstance().getOnGameListener().hideProgress();
    }

    /**
     * Clears pendingReward before a new dialog opens. Tapping the reward button plays a reward ad,
     * dismissing dispatches the merged total, and cancelling stops ads; a native ad view is added
     * to the container each time.
     */
    public static void showRewardDialog(int rewardType) {
        pendingReward = 0;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rewardDialog = new RewardDialog(getActivity(), getLifecycleOwner(), AppConfig.getInstance().getDialogShowNum(), new RewardDialogCallBack() {
                    @Override
                    public void onClickReward() {
                        showRewardAd(true);
                    }

                    @Override
                    public void onDialogDismiss(boolean isClickAds) {
                        dispatchReward();
                    }

                    @Override
                    public void onAdsCancel() {
                        stopPlayAds();
                    }
                });
                rewardDialog.show();
                ViewGroup adContainer = rewardDialog.getAdContainer();
                DialogNativeAdContainerView view = new DialogNativeAdContainerView(getActivity());
                adContainer.addView(view);
                view.loadAd(getActivity());
                view.setBackgroundStyle();

            }
        });


    }

    /**
     * Rewards merged in one dialog add up: cash 0.05 then 0.03 leaves pendingReward 0.08 for
     * dispatchReward. Each call also adds another native ad view to the container.
     */
    public static void addReward(double cash, double coin, double ecpm) {
        //合并激励
        LogUtils.d("addReward: ", "奖励增加", cash, coin, ecpm);
        pendingReward += cash;
        rewardDialog.setReward(coin, cash);
        ViewGroup adContainer = rewardDialog.getAdContainer();
        DialogNativeAdContainerView view = new DialogNativeAdContainerView(activity);
        adContainer.addView(view);
        view.loadAd(activity);
        view.setBackgroundStyle();
    }

    /**
     * A zero total is sent as "0.0". The second argument is the user's current cash string, not an
     * ecpm. The total is reset before coin audio is checked.
     */
    public static void dispatchReward() {
        LogUtils.e("onReward", "激励回调", pendingReward);
        String info = String.valueOf(pendingReward);
        if (pendingReward > 0) {
            info = MainFun.getInstance().getMoneyByFormat(pendingReward, true);
        }
        MProgressDialog.dismissProgress();
        CoinManager.getInstance().getOnGameListener().onReward(info, getUserCash());
        pendingReward = 0;
        playCoinAudio();
    }

    public static Activity getActivity() {
        return activity;
    }

    /**
     * Does nothing until a withdraw commodity has loaded.
     */
    public static void updateBalance() {

        Commoditys itemBean = WithdrawModel.INSTANCE.getFirstWithdrawCommodity();
        if (itemBean == null) {
            return;
        }
        double progress = getUserCoin();
        progress = progress / itemBean.getGoldCoin();
        LogUtils.d("TAG_COIN", "invoke: " + getUserCoin() + " - " + itemBean.getGoldCoin() + " - " + progress);
        double remaining;
        // The progress is rounded to four decimals in an en-US format so the dot separator parses
        // back. For example, 250 coins of 1000 gives 0.25, and with cash 10 that leaves 7.5; 1/3
        // becomes 0.3333.
        if (!(progress >= 1)) {
            DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(new Locale("en", "us"));
            decimalFormat.applyPattern("#.####");
            double rounded = Double.parseDouble(decimalFormat.format(progress));
            remaining = itemBean.getCash() * (1 - rounded);
            progress = rounded;
        } else {
            // Once the target is reached, progress is capped at 1 and remaining is set to the full
            // cash amount.
            remaining = itemBean.getCash();
            progress = 1;
        }

        LogUtils.e("TAG_COIN", "updateBalance", "金币变动回调", remaining + "," + itemBean.getCash() + "," + progress);
        // Both amounts are prefixed with the commodity's currency code before going to the game.
        CoinManager.getInstance().getOnGameListener().updateBalance(itemBean.getCurrencyCode() + MainFun.getInstance().getMoneyByFormat(remaining, false), itemBean.getCurrencyCode() + MainFun.getInstance().getMoneyByFormat(itemBean.getCash(), false), progress);

        LogUtils.e("TAG_COIN", "ChangeLogo", "channel类型对比", channelName + "-" + itemBean.getChannelName());
        channelName = itemBean.getChannelName();
        WithdrawModel.INSTANCE.downChannelIcon(channelName, new OnDownListener() {
            @Override
            public void complete(String type, String path) {
                LogUtils.e("TAG_COIN", "ChangeLogo", "图片回调", path, type, WithdrawModel.INSTANCE.getChannelColor(channelName));
                // The channel color gets a "#" prefix so the game receives a hex color string.
                CoinManager.getInstance().getOnGameListener().changeLogo(path, type, "#" + WithdrawModel.INSTANCE.getChannelColor(channelName));
            }
        });

        //展示提示
        if (!tipText.equals("")) {
            CoinManager.getInstance().getOnGameListener().showTXTip(tipText);
        }

    }

    /**
     * If the withdraw items have loaded, the balance refreshes now; otherwise needRefresh defers
     * it to the withdraw callback in initSdk. The informState handshake then sends a pending
     * message or marks the game as ready.
     */
    public static void handleRefresh() {
        if (pendingRefresh) {
            updateBalance();
            refreshMoney();
        } else {
            needRefresh = true;
        }

        if (informState == 1) {
            CoinManager.getInstance().getOnGameListener().notifyInform(notifyMessage);
            informState = 3;
        } else {
            informState = 2;
        }
    }

    public static void refreshMoney() {
        CoinManager.getInstance().getOnGameListener().freshMoneyTxt();
    }


    /**
     * Clearing user_cache makes the next loginUser take the fetch path instead of migrating again.
     * The UserClose result is ignored.
     */
    public static void transferSuccess() {
        LogUtils.d("TAG_easy", "transSuccess: ");
        //转币完成移除缓存
        SPUtils.getInstance("CoinSDK").put("user_cache", "");
        initSdk(true);
        MainFun.getInstance().UserClose(getLifecycleOwner(), new OnHttpListener<HttpData<UserCloseBean>>() {
            @Override
            public void onSucceed(HttpData<UserCloseBean> result) {

            }

            @Override
            public void onFail(Exception e) {

            }
        });
    }

    public static void onTransferSuccess() {
        transferSuccess();
    }

    /**
     * Entry point: stores the activity and lifecycle owner that every other method relies on,
     * initializes DeviceInfo with the app context and token, then starts loginUser.
     */
    public static void init2(LifecycleOwner lifecycleOwner, Activity activity) {
        LogUtils.d("TAG_easy", "run: init");
        RewardHelper.lifecycleOwner = lifecycleOwner;
        RewardHelper.activity = activity;
        DeviceInfo.getInstance(activity.getApplicationContext(), MainFun.getInstance().getTK(activity)).init();
        RewardHelper.loginUser();
    }
}
