/*
 * Holds two remote-configuration documents as JSON strings in static fields: an ad and group-link
 * settings document and a recommendation list. Both are persisted in SPUtils preferences. The
 * first construction in a process swaps the built-in defaults for any stored copy, and each
 * construction then parses both strings with Gson into beans. getInstance builds the shared object
 * lazily. The setters store a new string and rebuild the shared object, so callers should fetch it
 * again through getInstance after an update. The getters fall back to an empty string, an empty
 * list or -1 when a parsed part is absent.
 */
package app.config;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.hjq.bean.RecommendBean;
import com.hjq.bean.RecommendData;
import com.nxtech.app.coin.manager.bean.FirebaseBean;

import java.util.ArrayList;
import java.util.List;

public class AppConfig {

    /**
     * Filled lazily by getInstance and replaced outright by both setters.
     */
    public static AppConfig instance;
    // Defaults, replaced by the stored copies on first construction
    public static String recommendJson = "{\"url\":\"\",\"data\":[]}";
    public static String firebaseJson = "{\"AdSetting\":{\"vpnAds\":[\"admob\",\"facebook\"],\"adOnlyType\":false,\"VPNAdShowCount\":30,\"AdShowCount\":30},\"clickStrategy\":[{\"adType\":4,\"adSetting\":[{\"adProvider\":\"pangle\",\"probability\":15,\"limit\":100}]}],\"groupLink\":{\"ID\":\"\",\"UAE\":\"\",\"uaeGuide\":\"https://www.appsite.example/doc/payby/index.html\",\"idGuide\":\"\"}}";
    /**
     * Set once preferences have been checked or a setter has run, so later constructions reuse the
     * static string and skip the preferences read.
     */
    public static boolean recommendLoaded;
    public static boolean firebaseLoaded;
    public FirebaseBean firebaseBean;
    public RecommendData recommendData;


    public AppConfig() {
        if (!firebaseLoaded) {
            String data = SPUtils.getInstance().getString("firebase_data", "");
            // An empty result means nothing was stored, so the built-in default stays in place.
            if (!data.equals("")) {
                firebaseJson = data;
            }
            firebaseLoaded = true;
        }

        if (!recommendLoaded) {
            String data = SPUtils.getInstance().getString("recommend_data", "");
            if (!data.equals("")) {
                recommendJson = data;
            }
            recommendLoaded = true;
        }

        // Gson throws on malformed JSON; the setters parse a string before they keep it.
        firebaseBean = new Gson().fromJson(firebaseJson, FirebaseBean.class);
        recommendData = new Gson().fromJson(recommendJson, RecommendData.class);
        // Each icon address is the base url joined directly to the package name plus ".png", with
        // no separator added: base "icons/" and package "com.demo" give "icons/com.demo.png". With
        // the default document the list is empty and nothing runs.
        for (RecommendBean recommendBean : recommendData.getData()) {
            recommendBean.setIcon(recommendData.getUrl() + recommendBean.getPackageName() + ".png");
        }
    }

    public static AppConfig getInstance() {
        if (instance == null) {
            // The second null check inside the lock lets only the first of several racing callers
            // construct the object.
            synchronized (AppConfig.class) {
                if (instance == null) {
                    instance = new AppConfig();
                }
            }
        }
        return instance;
    }

    /**
     * These three getters return "" only when the bean or its group link is missing; otherwise
     * they return the parsed field as it stands, which is empty in the defaults.
     */
    public String getGroupId() {
        if (firebaseBean != null) {
            if (firebaseBean.getGroupLink() != null) {
                return firebaseBean.getGroupLink().getID();
            }
        }
        return "";
    }

    public String getUaeGroupId() {
        if (firebaseBean != null) {
            if (firebaseBean.getGroupLink() != null) {
                return firebaseBean.getGroupLink().getUAE();
            }
        }
        return "";
    }

    public String getUaeGuideUrl() {
        if (firebaseBean != null) {
            if (firebaseBean.getGroupLink() != null) {
                return firebaseBean.getGroupLink().getUaeGuide();
            }
        }
        return "";
    }

    public List<RecommendBean> getRecommendBeans() {
        if (recommendData == null) {
            return new ArrayList<>();
        }
        return recommendData.getData();
    }

    /**
     * Gives the same result as getRecommendBeans: the parsed list, or a new empty list when
     * nothing was parsed.
     */
    public List<RecommendBean> getRecommendItems() {
        if (recommendData != null) {
            return recommendData.getData();
        }
        return new ArrayList<>();
    }

    /**
     * Parses the string first, so a malformed one throws before it replaces or is stored over the
     * current copy. Then stores it and replaces the singleton. Objects taken from an earlier
     * getInstance() keep the old data.
     */
    public void setRecommendJson(String code) {
        new Gson().fromJson(code, RecommendData.class);
        recommendLoaded = true;
        recommendJson = code;
        SPUtils.getInstance().put("recommend_data", code);
        instance = new AppConfig();
    }

    /**
     * Follows the same order as setRecommendJson, under the "firebase_data" key, so a malformed
     * string throws before any state changes.
     */
    public void setFirebaseJson(String code) {
        new Gson().fromJson(code, FirebaseBean.class);
        firebaseLoaded = true;
        firebaseJson = code;
        SPUtils.getInstance().put("firebase_data", firebaseJson);
        instance = new AppConfig();
    }

    public FirebaseBean getFirebaseBean() {
        // An empty bean is created on demand and kept on this instance, so callers never receive
        // null here.
        if (firebaseBean == null) {
            firebaseBean = new FirebaseBean();
        }
        return firebaseBean;
    }

    public int getDialogShowNum() {
        if (firebaseBean != null) {
            if (firebaseBean.getAdSetting() != null) {
                return firebaseBean.getAdSetting().getDialogShowNum();
            }
        }
        // -1 marks that no ad settings were parsed.
        return -1;
    }
}
