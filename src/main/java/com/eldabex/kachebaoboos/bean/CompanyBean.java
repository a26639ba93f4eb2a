/*
 * Serializable record of one of the user's companies: an id, a name, a portrait string, a realname
 * string, two int counters and a hasMessage flag, each stored and returned as given.
 */
package com.eldabex.kachebaoboos.bean;

import java.io.Serializable;

/**
 * A company the user belongs to, with its unread message and to-do counts.
 */
public class CompanyBean implements Serializable {

    private int companyId;
    private String companyName;
    /**
     * Kept as a string; nothing here loads or checks it.
     */
    private String companyPortrait;
    private String realname;
    /**
     * unreadCount and countTotal are separate ints, both 0 until set; neither is derived from the
     * other or from hasMessage.
     */
    private int unreadCount;
    private int countTotal;
    private boolean hasMessage;

    /**
     * getHasMessage and isHasMessage both return the same field, so either accessor name reaches
     * it.
     */
    public boolean getHasMessage() {
        return hasMessage;
    }

    public int getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyPortrait() {
        return companyPortrait;
    }

    public String getRealname() {
        return realname;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public int getCountTotal() {
        return countTotal;
    }

    public boolean isHasMessage() {
        return hasMessage;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyPortrait(String companyPortrait) {
        this.companyPortrait = companyPortrait;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setCountTotal(int countTotal) {
        this.countTotal = countTotal;
    }

    public void setHasMessage(boolean hasMessage) {
        this.hasMessage = hasMessage;
    }
}
