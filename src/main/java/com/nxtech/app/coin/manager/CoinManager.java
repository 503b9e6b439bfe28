/*
 * A lazy singleton parses the bundled coin config once and answers the switches in its "coin"
 * section. It also holds the game's listener for other code to fetch, forwards events to
 * analytics, starts the ad SDK from the "ads" section with both channel modules, and plays the
 * coin sound. The config is parsed in the private constructor, so a malformed file makes the first
 * getInstance call fail with IllegalStateException.
 */
package com.nxtech.app.coin.manager;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.config.AssetConfigReader;
import app.config.EventReporter;

import com.blankj.utilcode.util.Utils;
import com.hjq.http.R;
import com.milavia.ad.sdk.FunAdConfig;
import com.milavia.ad.sdk.FunAdSdk;
import com.milavia.ad.sdk.channel.is.ModuleConfigIs;
import com.milavia.ad.sdk.channel.max.ModuleConfigMax;
import com.nxtech.app.ads.adsmodule.ads.AdShowUtils;
import com.nxtech.app.ads.adsmodule.listener.AbstractSDKListener;
import com.nxtech.app.ads.adsmodule.listener.ImpFunAdSdkModuleMaxAd;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's coin side of the game bridge: the game's listener, the ads start, and the switches of
 * the "coin" part of the app's settings (reward dialog, coin tip dialog, debug log).
 */
public class CoinManager {

    /**
     * Created on the first getInstance call and guarded by the class lock of that synchronized
     * method.
     */
    private static CoinManager instance;

    private final JSONObject settings;
    private OnGameListener onGameListener;

    private CoinManager() {
        try {
            // The config is read through the application context from Utils.getApp(), so no
            // Activity is needed to build the manager.
            settings = new JSONObject(AssetConfigReader.readGameCoinConfig(Utils.getApp()));
        } catch (JSONException e) {
            throw new IllegalStateException("game_coin_config.json", e);
        }
    }

    public static synchronized CoinManager getInstance() {
        if (instance == null) {
            instance = new CoinManager();
        }
        return instance;
    }

    /**
     * The game hands in the listener that hears the bridge's results.
     */
    public void setOnGameListener(OnGameListener listener) {
        onGameListener = listener;
    }

    public OnGameListener getOnGameListener() {
        return onGameListener;
    }

    public boolean isUseRewardDialog() {
        // optBoolean returns false when the key is missing or not a boolean, so a switch left out
        // of the config reads as off.
        return settings.optJSONObject("coin").optBoolean("useRewardDialog");
    }

    public boolean isShowCoinTipDialog() {
        return settings.optJSONObject("coin").optBoolean("showCoinTipDialog");
    }

    public boolean getPrintLog() {
        return settings.optJSONObject("coin").optBoolean("printLog");
    }

    public void ReportSend(String event, HashMap<String, Object> params) {
        EventReporter.logEventMap(event, params);
    }

    /**
     * Starts the ad SDK with the three modules of the "ads" settings once per application; the
     * listener hears when it is ready (unless the owner is gone by then).
     */
    public void initControlAds(AbstractSDKListener listener, LifecycleOwner owner) {
        // The hook checks the owner's state when it runs, not when it is created. A screen
        // destroyed while the SDK is starting never hears of it; a null owner always hears.
        Runnable done = () -> {
            if (owner == null || owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                listener.OnMaxInitSuccess();
            }
        };
        FunAdConfig config = FunAdSdk.getFunAdConfig();
        // If the SDK is already configured for this same application object (an identity check),
        // only the new completion hook is registered. No second init happens.
        if (config != null && config.appContext == Utils.getApp()) {
            config.moduleInitManager.setOnComplete(done);
            return;
        }
        try {
            // Otherwise a fresh config is built from the "ads" object. A missing "ads" key fails
            // here with IllegalStateException.
            config = new FunAdConfig(Utils.getApp(), settings.getJSONObject("ads"));
        } catch (JSONException e) {
            throw new IllegalStateException("game_coin_config.json ads", e);
        }
        config.logEnabled = getPrintLog();
        // Both channel modules report to the same shared listener, so its per-unit map holds units
        // from either channel.
        config.moduleConfigMap.put("max", new ModuleConfigMax.Builder().setAdListener(ImpFunAdSdkModuleMaxAd.getInstance()).build());
        config.moduleConfigMap.put("is", new ModuleConfigIs.Builder().setAdListener(ImpFunAdSdkModuleMaxAd.getInstance()).build());
        FunAdSdk.init(config, done);
    }

    /**
     * Plays the coin sound, unless an ad is playing.
     */
    public void playAudio(int type) {
        // This check comes first, so no sound pool is built when the sound would be skipped.
        if (AdShowUtils.isPlayStopped()) {
            return;
        }
        Context context = Utils.getApp();
        SoundPool pool = new SoundPool.Builder().setMaxStreams(1)
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build()).build();
        // Loading is asynchronous, so playback starts from the load-complete callback at full
        // volume on both sides, once, at normal rate. Calling play right after load could run
        // before the sample is ready.
        pool.setOnLoadCompleteListener((soundPool, soundId, status) -> soundPool.play(soundId, 1, 1, 1, 0, 1));
        pool.load(context, R.raw.coin, 1);
    }
}
