package com.hjq.http.bean;

/**
 * The result of moving an old user's account to a market: the account it now stands in, as a
 * login gives it.
 */
public class LoginMoveBean extends UserDetailBean {
}
