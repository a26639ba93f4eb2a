/*
 * Carries either a raw push string or a MessageEntity; the constructor used decides which public
 * field is set, and the other stays null.
 */
package com.eldabex.kachebaoboos.event;

import com.eldabex.kachebaoboos.db.bean.MessageEntity;

public class PushMessageEvent {

    public String pushStr;
    public MessageEntity infoBean;

    public PushMessageEvent(String pushStr) {
        this.pushStr = pushStr;
    }

    public PushMessageEvent(MessageEntity infoBean) {
        this.infoBean = infoBean;
    }

}
