package com.eldabex.kachebaoboos.bean;

/**
 * One named cost (deposit or loan part). It is a CostBean, as the plan screens read the chosen costs as such.
 */
public class CautionMoneyBean extends CostBean {

    private int index;
    private String name;

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setName(String name) {
        this.name = name;
    }
}
