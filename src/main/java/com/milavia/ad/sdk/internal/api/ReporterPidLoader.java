/*
 * Base class that channel loaders extend. load stores the host's listener and a new session, then
 * hands off to the subclass's loadInternal. The subclass calls back through onLoadStart,
 * onAdLoaded or onError, and a success parks the ad in loadedAd. show or getNativeAd2 then moves
 * that ad to shownAd and binds the show's sid and listener. Every later show-side hook (show,
 * click, close, reward, paid, error) is reported with that sid and sent to that listener. load
 * must come before any load hook, because those hooks read the session.
 */
package com.milavia.ad.sdk.internal.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.milavia.ad.sdk.FunAdInteractionListener;
import com.milavia.ad.sdk.FunAdLoadListener;
import com.milavia.ad.sdk.FunAdRevenueCallback;
import com.milavia.ad.sdk.FunAdSdk;
import com.milavia.ad.sdk.FunAdSlot;
import com.milavia.ad.sdk.FunAdType;
import com.milavia.ad.sdk.FunNativeAd2;
import com.milavia.ad.sdk.internal.api.config.Ssp;
import com.milavia.ad.sdk.internal.api.utils.AdReporter;
import com.milavia.ad.sdk.internal.api.utils.LogPrinter;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Base of the channel loaders. It keeps the ad of the last load until it is shown, and turns the
 * channel's hooks into reports (AdReporter), host listener calls and the revenue callback.
 * Show and click reach the host listener only when they are not duplicates.
 */
public abstract class ReporterPidLoader<A> implements PidLoader {

    protected final FunAdType mAdType;
    protected final Ssp.Pid mPid;

    /**
     * Built on the first report rather than in the constructor, so a subclass's createAdReporter
     * override runs with its own fields already set.
     */
    private AdReporter<A> reporter;
    /**
     * Replaced on every load. onError and onAdLoaded dereference it, so calling them before the
     * first load throws NullPointerException.
     */
    private PidLoaderSession<A> session;
    private FunAdLoadListener loadListener;
    /**
     * Holds only the latest ad loaded and not yet handed out. A newer successful load overwrites
     * it.
     */
    private A loadedAd;
    /**
     * The ad last handed out by show or getNativeAd2, kept so destroy can release it.
     */
    private A shownAd;
    /**
     * showSid and showListener come from the most recent show and apply to every show-side hook
     * until the next show.
     */
    private String showSid;
    private FunAdInteractionListener showListener;

    protected ReporterPidLoader(FunAdType adType, Ssp.Pid pid) {
        this(adType, pid, false);
    }

    protected ReporterPidLoader(FunAdType adType, Ssp.Pid pid, boolean supportBidding) {
        mAdType = adType;
        mPid = pid;
    }

    @Override
    public final void load(Context context, FunAdSlot slot, FunAdLoadListener listener) {
        // The listener and session are set before loadInternal, so hooks the subclass fires
        // synchronously inside it already reach them.
        loadListener = listener;
        session = new PidLoaderSession<>(slot.getSid());
        loadInternal(context, slot);
    }

    @Override
    public boolean isReady() {
        // Ready means an ad is parked and the subclass still accepts it. With the default
        // isAdAvailable, any parked ad counts as ready.
        return loadedAd != null && isAdAvailable(loadedAd);
    }

    @Override
    public boolean show(Activity activity, ViewGroup container, String sid, FunAdInteractionListener listener) {
        // The ad is taken and loadedAd cleared before showInternal, so one loaded ad is shown at
        // most once. A second show without a new load returns false.
        A ad = loadedAd;
        if (ad == null) {
            return false;
        }
        loadedAd = null;
        shownAd = ad;
        // Bound before showInternal, so show hooks fired during that call go to this sid and
        // listener.
        bindShow(sid, listener);
        return showInternal(activity, container, sid, ad);
    }

    /**
     * Overwrites the sid and listener of any earlier show.
     */
    void bindShow(String sid, FunAdInteractionListener listener) {
        showSid = sid;
        showListener = listener;
    }

    @Override
    public FunNativeAd2 getNativeAd2(Context context, String sid) {
        A ad = loadedAd;
        if (ad == null) {
            return null;
        }
        loadedAd = null;
        shownAd = ad;
        // The native path binds no listener, so its show events are reported but the host is not
        // called back.
        bindShow(sid, null);
        return getNativeAdInternal2(context, sid, ad);
    }

    @Override
    public void destroy() {
        // Releases both the handed-out ad and any still-parked one, then forgets both.
        if (shownAd != null) {
            destroyInternal(shownAd);
        }
        if (loadedAd != null) {
            destroyInternal(loadedAd);
        }
        shownAd = null;
        loadedAd = null;
    }

    protected abstract void loadInternal(Context context, FunAdSlot adSlot);

    protected abstract boolean showInternal(Activity activity, ViewGroup container, String sid, A ad);

    protected abstract void destroyInternal(A ad);

    /**
     * Subclasses override this to mark a parked ad unusable, which makes isReady false.
     */
    protected boolean isAdAvailable(A ad) {
        return true;
    }

    /**
     * A null result means this loader has no native form. getNativeAd2 still consumes the parked
     * ad in that case.
     */
    protected FunNativeAd2 getNativeAdInternal2(Context context, String sid, A ad) {
        return null;
    }

    /**
     * Events are keyed by unit id, unit type and platform type. A subclass can return an
     * AdReporter that adds channel fields through onReport.
     */
    protected AdReporter<A> createAdReporter() {
        return new AdReporter<>(mPid.pid, mPid.type, mPid.ssp.type);
    }

    private void report(A ad, String event, Map<String, ?> extra) {
        if (reporter == null) {
            reporter = createAdReporter();
        }
        reporter.report(ad, event, extra);
    }

    private static Map<String, Object> errorExtra(int code, String message) {
        Map<String, Object> extra = new HashMap<>();
        extra.put("code", code);
        extra.put("msg", message);
        return extra;
    }

    /**
     * The channel's extras go in first and "dup" is put last, so "dup" overrides an extra of the
     * same name. For example, ext {tid=a} with isDup false gives {tid=a, dup=false}.
     */
    private static Map<String, Object> showExtra(boolean isDup, Map<String, String> ext) {
        Map<String, Object> extra = new HashMap<>();
        if (ext != null) {
            extra.putAll(ext);
        }
        extra.put("dup", isDup);
        return extra;
    }

    /**
     * Only the first tid is kept. No tid gives null, and showExtra then adds only "dup".
     */
    private static Map<String, String> tidExtra(String... tid) {
        if (tid == null || tid.length == 0) {
            return null;
        }
        Map<String, String> ext = new HashMap<>();
        ext.put("tid", tid[0]);
        return ext;
    }

    protected void onLoadStart(FunAdSlot adSlot) {
        report(null, "ld_start", null);
    }

    /**
     * The load failed.
     */
    protected void onError(int code, String message) {
        LogPrinter.d("load error %s: %d %s", mPid.pid, code, message);
        report(null, "ld_err", errorExtra(code, message));
        if (loadListener != null) {
            // The failure is reported to the host under the sid of the current session.
            loadListener.onError(session.getLoadSidSessionMeta().sid, code, message);
        }
    }

    protected void onError(String message) {
        onError(-1, message);
    }

    protected void onAdLoaded(A ad) {
        onLoaded(ad, session);
    }

    /**
     * The session is passed in explicitly, so the sid sent to the host is the one of the given
     * session. onAdLoaded passes the current one.
     */
    protected void onLoaded(A ad, PidLoaderSession<A> session) {
        loadedAd = ad;
        report(ad, "ld_succeed", null);
        if (loadListener != null) {
            loadListener.onAdLoaded(session.getLoadSidSessionMeta().sid);
        }
    }

    protected void onShowStart(A ad) {
        report(ad, "sh_start", null);
    }

    /**
     * A duplicate show is still reported with dup=true, but only a first show reaches the host
     * listener. Clicks follow the same rule.
     */
    protected void onAdShow(A ad, boolean isDup, Map<String, String> extendParams) {
        report(ad, "sh", showExtra(isDup, extendParams));
        if (!isDup && showListener != null) {
            showListener.onAdShow(showSid, extendParams);
        }
    }

    protected void onAdShow(A ad, boolean isDup, String... tid) {
        onAdShow(ad, isDup, tidExtra(tid));
    }

    protected void onAdClicked(A ad, boolean isDup, Map<String, String> extendParams) {
        report(ad, "clk", showExtra(isDup, extendParams));
        if (!isDup && showListener != null) {
            showListener.onAdClicked(showSid, extendParams);
        }
    }

    protected void onAdClicked(A ad, boolean isDup, String... tid) {
        onAdClicked(ad, isDup, tidExtra(tid));
    }

    /**
     * Close, reward and show errors have no duplicate filter and always reach a bound listener.
     */
    protected void onAdClose(A ad) {
        report(ad, "close", null);
        if (showListener != null) {
            showListener.onAdClose(showSid);
        }
    }

    /**
     * The show failed.
     */
    protected void onAdError(A ad, int code, String message) {
        report(ad, "sh_err", errorExtra(code, message));
        if (showListener != null) {
            showListener.onAdError(showSid, code, message);
        }
    }

    protected void onAdError(A ad, String message) {
        onAdError(ad, -1, message);
    }

    /**
     * value is in currency units; pcs is the precision code: 0 unknown, 1 estimated, 2 publisher
     * provided, 3 precise.
     */
    protected void onPaidEvent(A ad, double value, String currency, int pcs) {
        Map<String, Object> extra = new HashMap<>();
        extra.put("rvn", value);
        extra.put("cry", currency);
        extra.put("pcs", pcs);
        report(ad, "paid", extra);
        FunAdRevenueCallback callback = FunAdSdk.getRevenueCallback();
        if (callback != null) {
            // The revenue callback gets only the ad type's name and the value. Currency and
            // precision go only into the report.
            callback.onRevenueCallback(mAdType.adType.name(), value);
        }
    }

    protected void onRewardedVideo(A ad, Map<String, String> extendParams) {
        report(ad, "reward", extendParams);
        if (showListener != null) {
            showListener.onRewardedVideo(showSid, extendParams);
        }
    }

    /**
     * The context as an Activity; otherwise the load fails and null is returned.
     */
    protected static Activity checkOrLoadErr(ReporterPidLoader<?> loader, Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        // Reported as a load error with code -1, which also notifies the load listener.
        loader.onError("NotActivity");
        return null;
    }

    /**
     * A show id made of the show's time and a random part.
     */
    protected String getTid(String ts) {
        // The ts string followed by the first 8 characters of a random UUID. For example, ts "123"
        // gives "123" plus 8 hex characters.
        return ts + UUID.randomUUID().toString().substring(0, 8);
    }

    /**
     * The server-side data of one show: tid, p_ts, the user id, the unit and the channel's
     * extras, as JSON.
     */
    protected String buildOsExtra(String tid, String ts, Map<String, Object> extra) {
        // tid, p_ts, uid and pid are put after the channel's extras, so they override extras with
        // the same keys.
        Map<String, Object> data = new HashMap<>();
        if (extra != null) {
            data.putAll(extra);
        }
        data.put("tid", tid);
        data.put("p_ts", ts);
        data.put("uid", FunAdSdk.getFunAdConfig().userId);
        data.put("pid", mPid.pid);
        return new JSONObject(data).toString();
    }
}
