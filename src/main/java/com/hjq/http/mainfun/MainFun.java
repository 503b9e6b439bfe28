/*
 * A single shared instance caches the account from the latest login or move reply, together with
 * the coin and cash totals, which award replies also update. Until a login succeeds, the getters
 * return "0", "" or false. Requests go through EasyHttp.post with JSON bodies built by json. The
 * caching wrappers update the fields before they call the caller's listener, so that listener
 * already sees the new values through the getters. Nothing is saved to disk, so each new process
 * starts empty until the next login.
 */
package com.hjq.http.mainfun;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LifecycleOwner;

import app.common.DeviceUtils;

import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.R;
import com.hjq.http.bean.AwardBean;
import com.hjq.http.bean.LoginMoveBean;
import com.hjq.http.bean.UserCloseBean;
import com.hjq.http.bean.UserDetailBean;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.model2.HttpData;
import com.hjq.util.UID;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's account on the app server: login, awards, account moves, and the user's market and
 * totals as the last reply gave them.
 */
public class MainFun {

    private static final MainFun INSTANCE = new MainFun();

    /**
     * Null until a login or move succeeds; the getters below check for that.
     */
    private UserDetailBean user;
    /**
     * Kept apart from user because award replies change the totals without sending a new user
     * object.
     */
    private double totalCoin;
    private double totalCash;

    public static MainFun getInstance() {
        return INSTANCE;
    }

    /**
     * Takes keys and values in alternation: json("code", "A1", "link", "") gives an object with
     * those two keys. An odd count throws ArrayIndexOutOfBoundsException at the last key, and a
     * key that is not a String throws ClassCastException.
     */
    private static String json(Object... keyValues) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i < keyValues.length; i += 2) {
                json.put((String) keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException e) {
            // put throws JSONException for values such as a NaN or infinite double.
            throw new IllegalArgumentException(e);
        }
        return json.toString();
    }

    /**
     * Logs the device's user in (code: an invite or campaign code, may be ""; the intent's link
     * goes along). A user outside the program fails with the message "Not IBU".
     */
    public void getUserData(LifecycleOwner owner, Activity activity, String code, Intent intent, OnHttpListener<HttpData<UserDetailBean>> listener) {
        // A null intent, or one without a data URI, sends link as "".
        String link = intent == null || intent.getDataString() == null ? "" : intent.getDataString();
        EasyHttp.post(owner, "user/login", json("code", code, "link", link), UserDetailBean.class, keepUser(listener));
    }

    /**
     * Keeps the account that a login or a move reply carries, then hands the reply on.
     */
    private <T extends UserDetailBean> OnHttpListener<HttpData<T>> keepUser(OnHttpListener<HttpData<T>> listener) {
        return new OnHttpListener<HttpData<T>>() {
            @Override
            public void onSucceed(HttpData<T> result) {
                // The user is stored before the listener is called, so the listener already sees
                // the new market through getCountryCode.
                user = result.getData();
                totalCoin = user.getTotalCoin();
                totalCash = user.getTotalCash();
                listener.onSucceed(result);
            }

            @Override
            public void onFail(Exception e) {
                listener.onFail(e);
            }
        };
    }

    /**
     * Sends the record of a watched ad (RewardBean JSON); the totals are updated before the
     * listener hears of the award.
     */
    public void getAward(LifecycleOwner owner, String rewardJson, OnHttpListener<HttpData<AwardBean>> listener) {
        EasyHttp.post(owner, "user/award", rewardJson, AwardBean.class, new OnHttpListener<HttpData<AwardBean>>() {
            @Override
            public void onSucceed(HttpData<AwardBean> result) {
                // Awards change only the totals; the cached user and its market stay as the last
                // login left them.
                totalCoin = result.getData().getTotalCoin();
                totalCash = result.getData().getTotalCash();
                listener.onSucceed(result);
            }

            @Override
            public void onFail(Exception e) {
                listener.onFail(e);
            }
        });
    }

    /**
     * Moves an old user's account (uid, country cc) to the market of type ("510" Indonesia,
     * "424" the UAE); the account it now stands in is kept as a login keeps it.
     */
    public void LoginMove(LifecycleOwner owner, String type, String uid, String cc, OnHttpListener<HttpData<LoginMoveBean>> listener) {
        // keepUser accepts this listener because LoginMoveBean extends UserDetailBean, which meets
        // the bound T extends UserDetailBean.
        EasyHttp.post(owner, "user/move", json("type", type, "uid", uid, "cc", cc), LoginMoveBean.class, keepUser(listener));
    }

    /**
     * Closes the old account after a move.
     */
    public void UserClose(LifecycleOwner owner, OnHttpListener<HttpData<UserCloseBean>> listener) {
        // Not wrapped by keepUser, so closing the account changes neither the cached user nor the
        // totals.
        EasyHttp.post(owner, "user/close", "{}", UserCloseBean.class, listener);
    }

    public double getTotalCoin() {
        return totalCoin;
    }

    public double getTotalCash() {
        return totalCash;
    }

    public String getUid() {
        // Before a login this returns "0"; once a user with uid 12345 is held, it returns "12345".
        return user == null ? "0" : String.valueOf(user.getUid());
    }

    /**
     * This install's own id, the analytics user id.
     */
    public String getUuid() {
        // Takes the application from EasyConfig, so EasyConfig.with must already have run.
        return UID.getUID(EasyConfig.getInstance().getApplication());
    }

    public String getTK(Context context) {
        // Gives the same value as DeviceUtils.getToken, which uses the context only to read the
        // Android id.
        return DeviceUtils.getToken(context);
    }

    public String getCountryCode() {
        return user == null ? "" : user.getCountryCode();
    }

    public String getCurrencyCode() {
        return user == null ? "" : user.getCurrencyCode();
    }

    public boolean isAr() {
        // The country code is compared exactly, so a lower-case "ae" would not match.
        return "AE".equals(getCountryCode());
    }

    public boolean isID() {
        return "ID".equals(getCountryCode());
    }

    public boolean isIN() {
        return "IN".equals(getCountryCode());
    }

    public boolean isPvLimit() {
        // False when no user is held.
        return user != null && user.isPvLimit();
    }

    /**
     * Shows the tip on how coins work.
     */
    public void KindTipsShow(Activity activity) {
        new AlertDialog.Builder(activity).setMessage(R.string.coin_tips).setPositiveButton(android.R.string.ok, null).show();
    }

    /**
     * Up to two decimals. plain: digits and '.' only, as Double.parseDouble reads them; otherwise
     * with thousands separators for display.
     */
    public String getMoneyByFormat(double value, boolean plain) {
        // Locale.ENGLISH fixes the '.' and ',' whatever the device language. For example, 1234.5
        // gives "1234.5" when plain and "1,234.5" otherwise, and 2.0 gives "2" either way.
        // Rounding is half-even, so 0.125 gives "0.12".
        return new DecimalFormat(plain ? "0.##" : "#,##0.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(value);
    }
}
