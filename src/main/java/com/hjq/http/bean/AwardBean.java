/*
 * A read-only award reply; MainFun.getAward copies totalCoin and totalCash into its own cached
 * totals before passing the reply on.
 */
package com.hjq.http.bean;

/**
 * The coins and cash one watched ad earned, and the user's totals after it.
 */
public class AwardBean {

    private double goldCoinAward;
    private double currencyReward;
    private double totalCoin;
    private double totalCash;

    public double getGoldCoinAward() {
        return goldCoinAward;
    }

    public double getCurrencyReward() {
        return currencyReward;
    }

    public double getTotalCoin() {
        return totalCoin;
    }

    public double getTotalCash() {
        return totalCash;
    }
}
