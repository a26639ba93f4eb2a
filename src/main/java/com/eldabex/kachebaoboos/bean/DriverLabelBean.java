/*
 * Extends BaseBean with a list of label strings, held by reference and null until set.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

/**
 * Labels set on a driver.
 */
public class DriverLabelBean extends BaseBean {

    private ArrayList<String> label;

    public ArrayList<String> getLabel() {
        return label;
    }

    public void setLabel(ArrayList<String> label) {
        this.label = label;
    }
}
