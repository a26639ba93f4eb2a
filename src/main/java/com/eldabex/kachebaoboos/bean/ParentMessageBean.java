/*
 * Holds one page of messages and the total number of pages. The list reads null and totalPage
 * reads 0 until set, and the getter hands back the stored list itself.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

/**
 * A page of messages not yet fetched to this device.
 */
public class ParentMessageBean extends BaseBean {

    private ArrayList<MessageBean> messages;
    private int totalPage;

    public ArrayList<MessageBean> getMessages() {
        return messages;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setMessages(ArrayList<MessageBean> messages) {
        this.messages = messages;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
