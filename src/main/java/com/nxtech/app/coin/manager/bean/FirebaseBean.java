/*
 * Gson-mapped shape of the remote config. The ad section comes from the "AdSetting" key and the
 * links from the field's own name, "groupLink". Link fields missing from the JSON keep their
 * initial values, and a missing section leaves its getter returning null.
 */
package com.nxtech.app.coin.manager.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The remote config: ad settings and the market group links.
 */
public class FirebaseBean {

    @SerializedName("AdSetting")
    private AdSetting adSetting;
    private GroupLink groupLink;

    public static class AdSetting {

        /**
         * How many ads the merged reward dialog may show.
         */
        @SerializedName("AdShowCount")
        private int dialogShowNum;

        /**
         * Read from the "AdShowCount" key; it stays 0 when that key is absent.
         */
        public int getDialogShowNum() {
            return dialogShowNum;
        }
    }

    public static class GroupLink {

        private String ID = "";
        private String UAE = "";
        private String uaeGuide = "";
        private String idGuide = "";

        public String getID() {
            return ID;
        }

        public String getUAE() {
            return UAE;
        }

        public String getUaeGuide() {
            return uaeGuide;
        }

        public String getIdGuide() {
            return idGuide;
        }
    }

    public AdSetting getAdSetting() {
        return adSetting;
    }

    public GroupLink getGroupLink() {
        return groupLink;
    }
}
