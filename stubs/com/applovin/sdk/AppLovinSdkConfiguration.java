/*
 * STAND-IN for AppLovin MAX (not served by the registries here): the configuration handed to the init
 * listener.
 */
package com.applovin.sdk;

/**
 * Empty here, unlike AppLovin's configuration, which has getters.
 */
public class AppLovinSdkConfiguration {
}
