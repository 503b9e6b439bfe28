/*
 * STAND-IN for the Poseidon SDK (not served by the registries here): it keeps the config it is
 * started with, once, and sends nothing; its Actor is where the real SDK hands events to the
 * host. Only the calls the app makes.
 */
package com.twelve.olympians.poseidon;

import android.app.Application;

import com.twelve.olympians.poseidon.action.Actor;

public class Poseidon {

    private static Config config;

    public static boolean isInit() {
        return config != null;
    }

    public static void init(Application application, Config startConfig) {
        config = startConfig;
    }

    public static class Config {

        public final boolean debug;
        public final String signKey;
        public final String uid;
        public final Actor actor;

        private Config(Builder builder) {
            debug = builder.debug;
            signKey = builder.signKey;
            uid = builder.uid;
            actor = builder.actor;
        }

        public static class Builder {

            private boolean debug;
            private String signKey;
            private String uid;
            private Actor actor;

            public Builder setDebug(boolean debug) {
                this.debug = debug;
                return this;
            }

            public Builder setSignKey(String signKey) {
                this.signKey = signKey;
                return this;
            }

            public Builder setUid(String uid) {
                this.uid = uid;
                return this;
            }

            public Builder setActor(Actor actor) {
                this.actor = actor;
                return this;
            }

            public Config build() {
                return new Config(this);
            }
        }
    }
}
