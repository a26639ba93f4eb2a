/*
 * Mutable value holder of two int ids, four Strings and a list of Strings, each exposed only by a
 * plain getter and setter with no checks. Unset ints read 0 and the other fields read null.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

public class AddInsuranceRecordBean {

    private int trialId;
    private String remark;
    private int lossId;
    /**
     * time is free text, and its format is never checked.
     */
    private String time;
    private String mailingNember;
    private String mailingConpany;
    /**
     * setImage keeps the caller's ArrayList reference and getImage hands back that same list, so
     * edits on either side are shared.
     */
    private ArrayList<String> image;

    public ArrayList<String> getImage() {
        return image;
    }

    public int getLossId() {
        return lossId;
    }

    public String getMailingConpany() {
        return mailingConpany;
    }

    public String getMailingNember() {
        return mailingNember;
    }

    public String getRemark() {
        return remark;
    }

    public String getTime() {
        return time;
    }

    public int getTrialId() {
        return trialId;
    }

    public void setImage(ArrayList<String> image) {
        this.image = image;
    }

    public void setLossId(int lossId) {
        this.lossId = lossId;
    }

    public void setMailingConpany(String mailingConpany) {
        this.mailingConpany = mailingConpany;
    }

    public void setMailingNember(String mailingNember) {
        this.mailingNember = mailingNember;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTrialId(int trialId) {
        this.trialId = trialId;
    }
}
