package com.milavia.ad.sdk;

/**
 * Host settings of one channel module, kept in FunAdConfig.moduleConfigMap under its ssp type.
 */
public abstract class ModuleAdConfig {
}
