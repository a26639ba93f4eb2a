package com.eldabex.kachebaoboos.bean;

/**
 * Answer to asking for a verification code: the user the code was sent to.
 */
public class CodeBean extends BaseBean {

    private int userId;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
