/*
 * Wraps a list of MsgNoticeBean entries and returns the stored list itself, which is null until
 * set.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

public class MsgNoticeParentBean {
    private ArrayList<MsgNoticeBean> messages;

    public ArrayList<MsgNoticeBean> getMessages() {
        return messages;
    }

    public void setMessages(ArrayList<MsgNoticeBean> messages) {
        this.messages = messages;
    }
}
