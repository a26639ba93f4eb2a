/*
 * Holds one message as plain fields with getters and setters: its user, company and business
 * identifiers, its read flag and its text fields. The codes in businessType and messageType are
 * kept as ints and never checked against the values listed in their comments, so any int can be
 * stored.
 */
package com.eldabex.kachebaoboos.bean;

public class MessageBean {

    private int userId;
    /**
     * Primitive, so a missing value reads as 0 rather than null.
     */
    private int upcomingId;
    private int businessType;//1-需提交贷款申请  2-需提交贷款确认  3-需提交贷款装车  4-需提交提车申请
    /**
     * Exposed through isRead and setRead; starts false.
     */
    private boolean isRead;
    private String createTime;
    /**
     * A long, unlike the other ids, which are ints that start at 0.
     */
    private long messageId;
    private String sendTime;
    private String title;
    private String content; //业务详情本地生成
    private int messageType;//1-待办通知  2-消息提醒
    private int companyId;

    private String alert; //极光推送规则
    /**
     * Stored as a raw string; nothing in this class parses it.
     */
    private String json;

    public String getAlert() {
        return alert;
    }

    public int getBusinessType() {
        return businessType;
    }

    public int getCompanyId() {
        return companyId;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getJson() {
        return json;
    }

    public long getMessageId() {
        return messageId;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getTitle() {
        return title;
    }

    public int getUpcomingId() {
        return upcomingId;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpcomingId(int upcomingId) {
        this.upcomingId = upcomingId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
