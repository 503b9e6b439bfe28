/*
 * Keeps the SDK's state in static fields: the last config, one loader creator per platform type,
 * and a cache of loaders by slot id. A loader is made the first time its sid is used and reused
 * after that, so every call for a sid reaches the same loader until the next init clears the
 * cache.
 */
package com.milavia.ad.sdk;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.milavia.ad.sdk.channel.am.AmModule;
import com.milavia.ad.sdk.channel.is.IsModule;
import com.milavia.ad.sdk.channel.max.MaxModule;
import com.milavia.ad.sdk.internal.api.Module;
import com.milavia.ad.sdk.internal.api.PidLoader;
import com.milavia.ad.sdk.internal.api.PidLoaderCreator;
import com.milavia.ad.sdk.internal.api.config.Ssp;
import com.milavia.ad.sdk.internal.api.utils.LogPrinter;

import java.util.HashMap;
import java.util.Map;

/**
 * Entry point of the ad SDK. init starts the module of each configured platform; loads, shows and
 * native ads then go by slot id (sid) to the loader of the ad unit configured for it.
 */
public class FunAdSdk {

    private static FunAdConfig config;
    private static String appUuid;
    private static FunAdRevenueCallback revenueCallback;
    /**
     * Maps each platform type to the creator its module returned from init.
     */
    private static final Map<String, PidLoaderCreator> creators = new HashMap<>();
    /**
     * Maps each slot id to its loader, filled lazily by getLoader.
     */
    private static final Map<String, PidLoader> loaders = new HashMap<>();

    /**
     * onInitComplete (may be null) runs once every module that inits asynchronously has finished.
     */
    public static void init(FunAdConfig adConfig, Runnable onInitComplete) {
        config = adConfig;
        // An id set before init is applied here, because setAppUuid could only store it while
        // config was null.
        if (appUuid != null) {
            adConfig.userId = appUuid;
        }
        // A second init starts from empty maps, so loaders from the previous config are no longer
        // returned.
        creators.clear();
        loaders.clear();
        for (Ssp ssp : adConfig.ssps) {
            Module module = createModule(ssp.type);
            if (module == null) {
                LogPrinter.e("unknown ssp type %s", ssp.type);
                // An unknown type is skipped, so every sid of that platform later fails to load
                // with "no ad unit for sid".
                continue;
            }
            // If two platforms share a type, the later creator is kept.
            creators.put(ssp.type, module.init(adConfig, ssp.sspId));
        }
        // This runs after every module's init, so any registration a module made during init is
        // counted; if none is pending, onInitComplete runs at once.
        adConfig.moduleInitManager.setOnComplete(onInitComplete);
    }

    private static Module createModule(String type) {
        switch (type) {
            case "am":
                return new AmModule();
            case "max":
                return new MaxModule();
            case "is":
                return new IsModule();
            default:
                return null;
        }
    }

    /**
     * Receives the revenue of every paid impression, from any init on.
     */
    public static void setRevenueCallback(FunAdRevenueCallback callback) {
        revenueCallback = callback;
    }

    public static FunAdRevenueCallback getRevenueCallback() {
        return revenueCallback;
    }

    public static FunAdConfig getFunAdConfig() {
        return config;
    }

    public static Context getAppContext() {
        // Throws NullPointerException before the first init, because config is still null.
        return config.appContext;
    }

    public static boolean isLogEnabled() {
        return config != null && config.logEnabled;
    }

    public static boolean isSdkInitializeComplete() {
        return config != null && config.moduleInitManager.isComplete();
    }

    /**
     * The host's user id, given to the platforms and to server-side reward data from the next
     * init on.
     */
    public static void setAppUuid(int uuid) {
        // The id is stored as text, so 42 becomes "42".
        appUuid = String.valueOf(uuid);
        if (config != null) {
            config.userId = appUuid;
        }
    }

    private static PidLoader getLoader(String sid) {
        PidLoader loader = loaders.get(sid);
        // Failed lookups are not cached, so an unknown sid is looked up again on every call.
        if (loader == null && config != null) {
            Ssp.Pid pid = config.slots.get(sid);
            // The result is null when the sid has no pid or its platform has no creator, and the
            // creator itself returns null for a pid type it does not serve.
            PidLoaderCreator creator = pid == null ? null : creators.get(pid.ssp.type);
            loader = creator == null ? null : creator.create(pid);
            if (loader != null) {
                loaders.put(sid, loader);
            }
        }
        return loader;
    }

    public static void loadAd(Context context, FunAdSlot slot, FunAdLoadListener listener) {
        PidLoader loader = getLoader(slot.getSid());
        if (loader == null) {
            // The failure goes to the listener with code -1 rather than being thrown.
            listener.onError(slot.getSid(), -1, "no ad unit for sid");
            return;
        }
        loader.load(context, slot, listener);
    }

    public static boolean isAdReady(String sid) {
        PidLoader loader = getLoader(sid);
        return loader != null && loader.isReady();
    }

    public static boolean showAd(Activity activity, ViewGroup container, String sid, FunAdInteractionListener listener) {
        PidLoader loader = getLoader(sid);
        return loader != null && loader.show(activity, container, sid, listener);
    }

    public static FunNativeAd2 getNativeAd2(Context context, String sid) {
        PidLoader loader = getLoader(sid);
        return loader == null ? null : loader.getNativeAd2(context, sid);
    }

    public static void destroyAd(String sid) {
        // Only a loader that already exists is destroyed, and it stays in the cache, so the next
        // call for this sid gets the same loader.
        PidLoader loader = loaders.get(sid);
        if (loader != null) {
            loader.destroy();
        }
    }
}
