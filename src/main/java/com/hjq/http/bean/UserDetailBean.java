/*
 * A parsed login reply. MainFun keeps the whole object and answers market questions from it, but
 * copies the totals out, and later award replies overwrite those copies.
 */
package com.hjq.http.bean;

/**
 * The logged-in user: id, market (country and currency), totals, and whether the page-view (ad)
 * limit is reached.
 */
public class UserDetailBean {

    private long uid;
    private String countryCode = "";
    private String currencyCode = "";
    private double totalCoin;
    private double totalCash;
    /**
     * Read through MainFun.isPvLimit, which gives false while no user is held.
     */
    private boolean pvLimit;

    public long getUid() {
        return uid;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public double getTotalCoin() {
        return totalCoin;
    }

    public double getTotalCash() {
        return totalCash;
    }

    public boolean isPvLimit() {
        return pvLimit;
    }
}
