/*
 * Holds what is needed to route one reminder: an id, a numeric type, a routing type string, a
 * title, head text and a list of strings. Every accessor reads or writes one field.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

/**
 * Routing data of a local reminder notification, stored as the message's json.
 */
public class JpushBean {

    /**
     * id is a string while type is an int, so an unset id reads null but an unset type reads 0.
     */
    private String id;
    private int type;
    private String routingType;
    private String title;
    private String head;
    private ArrayList<String> data;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getRoutingType() {
        return routingType;
    }

    public String getTitle() {
        return title;
    }

    public String getHead() {
        return head;
    }

    public ArrayList<String> getData() {
        return data;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setRoutingType(String routingType) {
        this.routingType = routingType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setData(ArrayList<String> data) {
        this.data = data;
    }
}
