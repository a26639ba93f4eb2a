/*
 * Pairs one TruckManageChildBean with one WorkbenchBean as a single object; the constructor sets
 * both, the setters can replace either later, and nothing checks for null.
 */
package com.eldabex.kachebaoboos.bean;

public class TruckManageDetailParentBean {

    private TruckManageChildBean data;
    private WorkbenchBean bean;

    public TruckManageDetailParentBean(TruckManageChildBean data, WorkbenchBean bean) {
        this.data = data;
        this.bean = bean;
    }

    public WorkbenchBean getBean() {
        return bean;
    }

    public TruckManageChildBean getData() {
        return data;
    }

    public void setBean(WorkbenchBean bean) {
        this.bean = bean;
    }

    public void setData(TruckManageChildBean data) {
        this.data = data;
    }
}
