/*
 * Holds one message notice as a plain mutable record: each private field has a getter and a setter
 * that read or replace it, with no checks, copying or other logic. No field has an initializer, so
 * until a setter runs the strings and the list are null, the ints and the long are 0, and the flag
 * is false.
 */
package com.eldabex.kachebaoboos.ui.message.messagenotice;

import java.util.ArrayList;

public class NoticeBean {

    private String orderNumber;
    private String content;
    private String head;
    private String createTime;
    private int truckId;
    private int id;
    /**
     * The only id kept as a long; the int ids around it cannot go past 2147483647, while this one
     * can.
     */
    private long messageId;
    /**
     * Exposed through isRead() and setRead(), so bean-style tools see a property named read, not
     * isRead.
     */
    private boolean isRead;

    private String title;

    /**
     * The list object itself is stored and handed out: setData keeps the caller's reference and
     * getData returns that same reference, so changes made through either one are seen by the
     * other.
     */
    private ArrayList<String> data;
    private String json;
    private String routingType;
    private int vehicleType;
    private int trailerId;
    private int driverId;


    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public ArrayList<String> getData() {
        return data;
    }

    public int getDriverId() {
        return driverId;
    }

    public String getHead() {
        return head;
    }

    public int getId() {
        return id;
    }

    public String getJson() {
        return json;
    }

    public long getMessageId() {
        return messageId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getRoutingType() {
        return routingType;
    }

    public String getTitle() {
        return title;
    }

    public int getTrailerId() {
        return trailerId;
    }

    public int getTruckId() {
        return truckId;
    }

    public int getVehicleType() {
        return vehicleType;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setData(ArrayList<String> data) {
        this.data = data;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public void setRoutingType(String routingType) {
        this.routingType = routingType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrailerId(int trailerId) {
        this.trailerId = trailerId;
    }

    public void setTruckId(int truckId) {
        this.truckId = truckId;
    }

    public void setVehicleType(int vehicleType) {
        this.vehicleType = vehicleType;
    }
}
