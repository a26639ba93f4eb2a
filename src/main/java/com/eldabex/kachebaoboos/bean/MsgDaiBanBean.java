/*
 * Holds one to-do message entry as plain fields with getters and setters; nothing is computed or
 * validated.
 */
package com.eldabex.kachebaoboos.bean;

public class MsgDaiBanBean {

    private int businessType;
    private String content;
    private String createTime;
    private int id;
    /**
     * Kept as a raw string; nothing here parses or splits it.
     */
    private String parame;
    /**
     * An int rather than a boolean, so the code imposes no fixed set of values; it starts at 0.
     */
    private int readStatus;
    private String title;
    /**
     * Kept beside id as a second identifier; both are primitive ints that start at 0 when unset.
     */
    private int upcomingId;

    public int getBusinessType() {
        return businessType;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public String getParame() {
        return parame;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public String getTitle() {
        return title;
    }

    public int getUpcomingId() {
        return upcomingId;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setParame(String parame) {
        this.parame = parame;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpcomingId(int upcomingId) {
        this.upcomingId = upcomingId;
    }
}
