package com.milavia.ad.sdk.internal.api.config;

import java.util.ArrayList;
import java.util.List;

/**
 * One ad platform of the settings: its module type ("am", "max", "is"), its app id or key with
 * that vendor, and its ad units.
 */
public class Ssp {

    public String type;

    public String sspId;

    public final List<Pid> pids = new ArrayList<>();

    /**
     * One ad unit: the vendor's unit id and the loader type its module creates for it.
     */
    public static class Pid {

        public String pid;

        public String type;

        public Ssp ssp;
    }
}
