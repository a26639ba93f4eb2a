/*
 * Holds one approval entry: who, a status code with its display name, a business type, a time and
 * a remark, all as strings kept as given.
 */
package com.eldabex.kachebaoboos.bean;

/**
 * One approval step.
 */
public class QuotationApprovalBean {

    private String name;
    /**
     * "0": submitted, "1": approved, "2": rejected.
     */
    private String status;
    /**
     * statusName is set separately from status, so nothing here keeps the two in step. A status of
     * "1" can carry any statusName.
     */
    private String statusName;
    private String businessType;
    /**
     * time is text and is not parsed here.
     */
    private String time;
    private String remark;

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getTime() {
        return time;
    }

    public String getRemark() {
        return remark;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
