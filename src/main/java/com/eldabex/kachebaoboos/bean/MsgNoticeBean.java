package com.eldabex.kachebaoboos.bean;

/**
 * A notice message: the same record as any other message.
 */
public class MsgNoticeBean extends MessageBean {

}
