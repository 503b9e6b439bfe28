/*
 * Holds one mutable int count with no logic of its own.
 */
package com.milavia.report.sdk;

/**
 * 上报计数
 */
public class ReportCounter {

    public int count;
}
