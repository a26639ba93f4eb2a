/*
 * Wraps a list of to-do message entries; it stays null until setMessages is called.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

public class MsgDaiBanParentBean{

    private ArrayList<MsgDaiBanBean> messages;

    public ArrayList<MsgDaiBanBean> getMessages() {
        return messages;
    }

    public void setMessages(ArrayList<MsgDaiBanBean> messages) {
        this.messages = messages;
    }
}
