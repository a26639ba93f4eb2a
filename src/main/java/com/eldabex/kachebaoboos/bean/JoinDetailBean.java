/*
 * Carries the details of one request to join a fleet as strings and a status code with plain
 * accessors; it extends BaseBean and adds no behaviour of its own.
 */
package com.eldabex.kachebaoboos.bean;

/**
 * 加入车队详情
 */

public class JoinDetailBean extends BaseBean {

    private String applicationRemark;
    private String companyName;
    /**
     * companyPortrait is held exactly as received; loading or showing it is left to callers.
     */
    private String companyPortrait;
    private String createTime;
    private String reviewRemark;
    /**
     * status is an int code with no meanings declared here, and it reads as 0 until set.
     */
    private int status;

    public String getApplicationRemark() {
        return applicationRemark;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyPortrait() {
        return companyPortrait;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getReviewRemark() {
        return reviewRemark;
    }

    public int getStatus() {
        return status;
    }

    public void setApplicationRemark(String applicationRemark) {
        this.applicationRemark = applicationRemark;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyPortrait(String companyPortrait) {
        this.companyPortrait = companyPortrait;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setReviewRemark(String reviewRemark) {
        this.reviewRemark = reviewRemark;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
