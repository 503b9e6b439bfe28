/*
 * Builds the ad SDK's settings from one JSON object and holds what FunAdSdk reads: each platform
 * as an Ssp, and each slot id mapped to its ad unit with a link back to that Ssp. The host fills
 * logEnabled, userId and moduleConfigMap after construction.
 */
package com.milavia.ad.sdk;

import android.content.Context;

import com.milavia.ad.sdk.internal.api.config.Ssp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Settings of the ad SDK: the platforms with their ad units, the slot (sid) each unit serves, and
 * the host's module configs, log switch and user id.
 */
public class FunAdConfig {

    /**
     * Holds the application context, so the config never keeps an Activity alive.
     */
    public final Context appContext;

    public boolean logEnabled;

    /**
     * FunAdSdk.init and setAppUuid overwrite this once the host has set an id.
     */
    public String userId;

    public final FunModuleInitManager moduleInitManager = new FunModuleInitManager();

    public final Map<String, ModuleAdConfig> moduleConfigMap = new HashMap<>();

    public final List<Ssp> ssps = new ArrayList<>();

    /**
     * sid to the ad unit that serves it.
     */
    public final Map<String, Ssp.Pid> slots = new HashMap<>();

    /**
     * Reads {"ssps":[{"type":"max","sspId":"...","pids":[{"pid":"...","type":"maxReward",
     * "sid":"reward"}]}]}.
     */
    public FunAdConfig(Context context, JSONObject settings) throws JSONException {
        appContext = context.getApplicationContext();
        // getJSONArray and getString throw JSONException when a key is missing; only sspId falls
        // back to "" through optString.
        JSONArray sspArray = settings.getJSONArray("ssps");
        for (int i = 0; i < sspArray.length(); i++) {
            JSONObject sspJson = sspArray.getJSONObject(i);
            Ssp ssp = new Ssp();
            ssp.type = sspJson.getString("type");
            ssp.sspId = sspJson.optString("sspId");
            JSONArray pidArray = sspJson.getJSONArray("pids");
            for (int j = 0; j < pidArray.length(); j++) {
                JSONObject pidJson = pidArray.getJSONObject(j);
                Ssp.Pid pid = new Ssp.Pid();
                pid.pid = pidJson.getString("pid");
                pid.type = pidJson.getString("type");
                // This back link lets FunAdSdk find the creator registered under the pid's ssp
                // type.
                pid.ssp = ssp;
                // If a sid is listed twice, the later pid replaces the earlier one.
                slots.put(pidJson.getString("sid"), pid);
            }
            ssps.add(ssp);
        }
    }
}
