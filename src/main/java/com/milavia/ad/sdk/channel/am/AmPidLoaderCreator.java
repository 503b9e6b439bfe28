/*
 * Maps a placement config to a loader for the "am" channel by its type string: only "amSplash" is
 * handled, producing a splash-typed AmSplashLoader, and every other type yields null.
 */
package com.milavia.ad.sdk.channel.am;

import com.milavia.ad.sdk.FunAdType;
import com.milavia.ad.sdk.channel.am.loader.AmSplashLoader;
import com.milavia.ad.sdk.internal.api.PidLoader;
import com.milavia.ad.sdk.internal.api.PidLoaderCreator;
import com.milavia.ad.sdk.internal.api.config.Ssp;

public class AmPidLoaderCreator implements PidLoaderCreator {

    @Override
    public PidLoader create(Ssp.Pid pid) {
        final String type = pid.type;
        // A null type throws NullPointerException here, because a switch on a String dereferences
        // it.
        switch (type) {

            case "amSplash":
                return new AmSplashLoader(FunAdType.obtainType(pid, FunAdType.AdType.SPLASH), pid);
        }

        return null;
    }


}
