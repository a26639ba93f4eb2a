/*
 * Insurer names as plain strings, with no IDs, so a choice is identified by its text.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

/**
 * The insurance companies to choose from.
 */
public class TruckBaoXianBean extends BaseBean {

    private ArrayList<String> list;

    public ArrayList<String> getList() {
        return list;
    }

    public void setList(ArrayList<String> list) {
        this.list = list;
    }
}
