package com.hjq.model;

import app.config.AppConfig;
import app.config.LinkConstants;

import com.nxtech.app.coin.manager.bean.FirebaseBean;

/**
 * Per-market FAQ pages and group links: the UAE (Ar) and Indonesia (ID) ones come from the remote
 * config's group links, India's is the app's WhatsApp group.
 */
public class RemoteManager {

    private static final RemoteManager INSTANCE = new RemoteManager();

    public static RemoteManager getInstance() {
        return INSTANCE;
    }

    public ConfigInfo getConfigInfo() {
        return new ConfigInfo(AppConfig.getInstance());
    }

    public static class ConfigInfo {

        private final AppConfig config;

        ConfigInfo(AppConfig config) {
            this.config = config;
        }

        public String getArFaq() {
            return config.getUaeGuideUrl();
        }

        public String getIdFaq() {
            FirebaseBean.GroupLink groupLink = config.getFirebaseBean().getGroupLink();
            return groupLink == null ? "" : groupLink.getIdGuide();
        }

        public String getArGroupLink() {
            return config.getUaeGroupId();
        }

        public String getIdGroupLink() {
            return config.getGroupId();
        }

        public String getIndGroupLink() {
            return LinkConstants.whatsappGroupUrl;
        }
    }
}
