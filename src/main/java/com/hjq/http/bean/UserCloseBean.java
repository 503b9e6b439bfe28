package com.hjq.http.bean;

/**
 * The result of closing the old account after a move.
 */
public class UserCloseBean {
}
