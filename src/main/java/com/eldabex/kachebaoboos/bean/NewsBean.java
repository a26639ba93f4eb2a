/*
 * Holds one news article and tells a multi-type list adapter which row layout to use, based on how
 * many picture addresses the article has. Apart from getItemType, every member is a plain field
 * with a getter and a setter.
 */
package com.eldabex.kachebaoboos.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class NewsBean implements MultiItemEntity {

    public static final int PIC1 = 0;//一张图
    public static final int PIC3 = 1;//三张图
    private String  author;
    private String   code;
    private String   createTime;
    private int   id;
    private String message;
    private String newsContent;
    private String newsTitle;
    private String newsType;
    private boolean success;
    private String updateTime;

    public String getAuthor() {
        return author;
    }

    public String getCode() {
        return code;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    @Override
    public int getItemType() {
        // A null picture list gives PIC1, a list of more than two gives PIC3, and any other list
        // gives PIC1. For example, 3 addresses give PIC3 (1), while 2, 1 or an empty list give
        // PIC1 (0).
        return getNewsPictureAddress()==null?PIC1:(getNewsPictureAddress().size()>2?PIC3:PIC1);
    }

    public String getMessage() {
        return message;
    }

    public String getNewsContent() {
        return newsContent;
    }

    public List<String> getNewsPictureAddress() {
        return newsPictureAddress;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public String getNewsType() {
        return newsType;
    }

    /**
     * Returns the flag as stored; it starts false until setSuccess is called.
     */
    public boolean getSuccess() {
        return success;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNewsContent(String newsContent) {
        this.newsContent = newsContent;
    }

    public void setNewsPictureAddress(List<String> newsPictureAddress) {
        this.newsPictureAddress = newsPictureAddress;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Declared after the methods but still read by getItemType; it is null until
     * setNewsPictureAddress is called, and null gives PIC1.
     */
    private List<String> newsPictureAddress;

}
