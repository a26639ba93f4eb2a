/*
 * Describes one to-do or approval entry: int id, title, time string and an int status code.
 */
package com.eldabex.kachebaoboos.bean;

/**
 * One to-do or approval entry.
 */
public class UpComingBean {

    private int id;
    private String title;
    private String createTime;
    /**
     * 0: pending, 1: approved, 2: rejected, 3: expired.
     */
    private int status;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
