/*
 * Counts the module inits still outstanding and runs the host's callback once the last one
 * reports.
 */
package com.milavia.ad.sdk;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the modules that announced an asynchronous init and have not reported its end yet.
 */
public class FunModuleInitManager {

    /**
     * This is a set, so a module registered twice is waited for only once.
     */
    private final Set<String> pending = new HashSet<>();

    private Runnable onComplete;

    public synchronized void registerModule(String module) {
        pending.add(module);
    }

    public void notifyModuleInitResult(String module) {
        Runnable done = null;
        synchronized (this) {
            // The callback runs only when this call removed a pending module and left none. With
            // pending {a, b}, reporting a leaves {b}, and reporting b empties it and runs
            // onComplete; an unknown or repeated name changes nothing.
            if (pending.remove(module) && pending.isEmpty()) {
                done = onComplete;
            }
        }
        // The callback runs outside the lock, so host code never runs while this monitor is held.
        if (done != null) {
            done.run();
        }
    }

    public synchronized boolean isComplete() {
        return pending.isEmpty();
    }

    /**
     * Runs once the last registered module has reported, or at once if none is waited for.
     */
    public void setOnComplete(Runnable onComplete) {
        boolean now;
        synchronized (this) {
            this.onComplete = onComplete;
            now = pending.isEmpty();
        }
        if (now && onComplete != null) {
            onComplete.run();
        }
    }
}
