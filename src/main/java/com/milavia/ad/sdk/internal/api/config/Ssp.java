/*
 * Settings data: an ad platform with its type and id, and ad units that point back to their
 * platform through Pid.ssp.
 */
package com.milavia.ad.sdk.internal.api.config;

/**
 * One ad platform of the settings: its module type ("am", "max", "is") and its app id or key with
 * that vendor.
 */
public class Ssp {

    public String type;

    public String sspId;

    /**
     * One ad unit: the vendor's unit id and the loader type its module creates for it.
     */
    public static class Pid {

        public String pid;

        public String type;

        public Ssp ssp;
    }
}
