/*
 * STAND-IN for IronSource LevelPlay (not served by the registries here): the logger; it keeps its level.
 */
package com.ironsource.mediationsdk.logger;

public class IronSourceLoggerManager {

    private static final IronSourceLoggerManager logger = new IronSourceLoggerManager();

    private int debugLevel;

    public static IronSourceLoggerManager getLogger() {
        return logger;
    }

    public void setDebugLevel(int level) {
        // The level changes no output here.
        debugLevel = level;
    }
}
