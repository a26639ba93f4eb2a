/*
 * One selectable chip: its label and whether it is selected.
 */
package com.eldabex.kachebaoboos.bean;

/**
 * One chip of a choice dialog.
 */
public class TabItem {

    private String name;
    private boolean isSelect;

    /**
     * Only the name is given, so every new chip starts unselected (isSelect is false).
     */
    public TabItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
