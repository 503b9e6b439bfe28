/*
 * Maps an ad unit's configured type to the loader that serves that unit.
 */
package com.milavia.ad.sdk.internal.api;

import com.milavia.ad.sdk.internal.api.config.Ssp;

/**
 * Creates the loader for an ad unit by its type, or null for a type the channel does not have.
 */
public interface PidLoaderCreator {

    PidLoader create(Ssp.Pid pid);
}
