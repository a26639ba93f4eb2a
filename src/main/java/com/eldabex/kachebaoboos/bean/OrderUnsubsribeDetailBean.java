package com.eldabex.kachebaoboos.bean;

/**
 * The paid items of an order that is to be unsubscribed: the same record as a received unsubscription.
 */
public class OrderUnsubsribeDetailBean extends ReceivedBean {

}
