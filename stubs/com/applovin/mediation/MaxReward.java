/*
 * STAND-IN for AppLovin MAX (not served by the registries here): the reward granted.
 */
package com.applovin.mediation;

/**
 * MAX gives a reward's getLabel and getAmount; this has neither.
 */
public class MaxReward {
}
