package com.hjq.http.bean;

/**
 * The result of moving an old user's account to a market.
 */
public class LoginMoveBean {
}
