/*
 * STAND-IN for IronSource LevelPlay (not served by the registries here): a placement by name.
 */
package com.ironsource.mediationsdk.model;

/**
 * No getters, unlike LevelPlay's Placement, which exposes its name and reward.
 */
public class Placement {

    private final String name;

    public Placement(String name) {
        this.name = name;
    }
}
