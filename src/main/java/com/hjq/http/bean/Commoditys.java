/*
 * A read-only withdraw item parsed from a reply; its strings start as "", so a missing key reads
 * as empty.
 */
package com.hjq.http.bean;

/**
 * A withdraw item: its cash value and currency, its price in coins, its payout channel (with the
 * channel's colour, hex without '#'), and whether it is for new users.
 */
public class Commoditys {

    private double cash;
    private double goldCoin;
    private boolean newbie;
    private String currencyCode = "";
    private String channelName = "";
    /**
     * Prefix '#' before using this with Color.parseColor: "07B14B" becomes "#07B14B".
     */
    private String channelColor = "";

    public double getCash() {
        return cash;
    }

    public double getGoldCoin() {
        return goldCoin;
    }

    public boolean isNewbie() {
        return newbie;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelColor() {
        return channelColor;
    }
}
