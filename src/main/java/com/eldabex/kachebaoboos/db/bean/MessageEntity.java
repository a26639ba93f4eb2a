/*
 * Plain data holder for one stored message row, read and written only through the generated
 * MessageEntityDao in DaoMessage. DaoMessage fills userId on insert and filters every per-user
 * query by it. Its queries also select rows by messageType, companyId, businessType, isRead or
 * content, and sort by createTime newest first.
 */
package com.eldabex.kachebaoboos.db.bean;

public class MessageEntity {
    /**
     * Boxed Long so it can be null. DaoMessage passes the entity back to the DAO for update and
     * delete, so the row is matched by this key.
     */
    private Long id;
    /**
     * Stored as given; no shown query reads or filters on it.
     */
    private String alert;
    private int companyId;
    private int messageType;
    private String title;
    private int upcomingId;
    private String content;
    /**
     * Sort key: every ordered query in DaoMessage uses it descending, so the "latest" lookups and
     * page 1 get the largest value.
     */
    private long createTime;
    /**
     * Read flag; DaoMessage filters on it and flips it through updateMessageIsRead, which rewrites
     * the whole row.
     */
    private boolean isRead;
    /**
     * Lookup key for queryByMessageId, which uses unique(). At most one row per messageId and user
     * may exist, or that lookup fails.
     */
    private long messageId;
    /**
     * Selects rows in DaoMessage.queryByBusinessType, independently of messageType.
     */
    private int businessType; //消息的业务类型
    /**
     * Owner of the row. DaoMessage.add overwrites it with the current user id, so a value set
     * before insert is replaced.
     */
    private int userId;
    private String json;

    /**
     * Sets all thirteen fields in declaration order; callers must keep the argument order, since
     * several adjacent parameters share a type and a swap still compiles.
     */
    public MessageEntity(Long id, String alert, int companyId, int messageType, String title, int upcomingId,
            String content, long createTime, boolean isRead, long messageId, int businessType, int userId,
            String json) {
        this.id = id;
        this.alert = alert;
        this.companyId = companyId;
        this.messageType = messageType;
        this.title = title;
        this.upcomingId = upcomingId;
        this.content = content;
        this.createTime = createTime;
        this.isRead = isRead;
        this.messageId = messageId;
        this.businessType = businessType;
        this.userId = userId;
        this.json = json;
    }

    /**
     * Leaves every field at its default: null for id and the strings, 0 for the numbers, false for
     * isRead.
     */
    public MessageEntity() {
    }

    public String getAlert() {
        return this.alert;
    }
    public void setAlert(String alert) {
        this.alert = alert;
    }
    public int getBusinessType() {
        return this.businessType;
    }
    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }
    public int getCompanyId() {
        return this.companyId;
    }
    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }
    public String getContent() {
        return this.content;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public long getCreateTime() {
        return this.createTime;
    }
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public boolean getIsRead() {
        return this.isRead;
    }
    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }
    public String getJson() {
        return this.json;
    }
    public void setJson(String json) {
        this.json = json;
    }
    public long getMessageId() {
        return this.messageId;
    }
    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }
    public int getMessageType() {
        return this.messageType;
    }
    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }
    public String getTitle() {
        return this.title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public int getUpcomingId() {
        return this.upcomingId;
    }
    public void setUpcomingId(int upcomingId) {
        this.upcomingId = upcomingId;
    }
    public int getUserId() {
        return this.userId;
    }
    public void setUserId(int userId) {
        this.userId = userId;
    }


}
