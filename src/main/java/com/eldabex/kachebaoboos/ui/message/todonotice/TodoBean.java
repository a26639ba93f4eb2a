/*
 * Holds one to-do message as a plain mutable record, each private field read and replaced through
 * its getter and setter with no checks or logic; fields not set stay null, 0 or false.
 */
package com.eldabex.kachebaoboos.ui.message.todonotice;

public class TodoBean {

    private String addnTime;
    private int businessType; //类型
    private String content; //消息
    private String createTime;
    /**
     * Kept apart from readStatus below: nothing here ties the boolean to the int, so calling the
     * setter of one leaves the other as it was.
     */
    private boolean isRead;   //是否已读
    /**
     * A single string, so any structure inside it is built and parsed by the callers, not by this
     * class.
     */
    private String parame;   //参数
    private int readStatus; //已读状态
    private String title; //标题
    private String todoName; //待办事项名称
    /**
     * A long, wider than the int upcomingId, so ids past the int range fit here.
     */
    private long messageId;
    private int upcomingId;


    public String getAddnTime() {
        return addnTime;
    }

    public int getBusinessType() {
        return businessType;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getMessageId() {
        return messageId;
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

    public String getTodoName() {
        return todoName;
    }

    public int getUpcomingId() {
        return upcomingId;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setAddnTime(String addnTime) {
        this.addnTime = addnTime;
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

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public void setParame(String parame) {
        this.parame = parame;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTodoName(String todoName) {
        this.todoName = todoName;
    }

    public void setUpcomingId(int upcomingId) {
        this.upcomingId = upcomingId;
    }
}
