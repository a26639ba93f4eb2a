/*
 * Holds one list dialog row: its label, and whether it is chosen, which is false until set.
 */
package com.eldabex.kachebaoboos.util.listdialog;

/**
 * One row of a list dialog.
 */
public class ListDialogBean {

    private String name;
    private boolean isChoose;

    public String getName() {
        return name;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setChoose(boolean isChoose) {
        this.isChoose = isChoose;
    }
}
