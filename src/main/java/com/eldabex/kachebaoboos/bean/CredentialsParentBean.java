/*
 * Adds an operation flag and a list of CredentialsBean to whatever BaseBean holds. The list stays
 * null until setTruckLicenceListBaseList is called, and the getter returns the stored list itself,
 * so changes made through it alter this bean's list.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

public class CredentialsParentBean extends BaseBean {

    private int operationFlag;
    private ArrayList<CredentialsBean> truckLicenceListBaseList;

    public int getOperationFlag() {
        return operationFlag;
    }

    public ArrayList<CredentialsBean> getTruckLicenceListBaseList() {
        return truckLicenceListBaseList;
    }

    public void setOperationFlag(int operationFlag) {
        this.operationFlag = operationFlag;
    }

    public void setTruckLicenceListBaseList(ArrayList<CredentialsBean> truckLicenceListBaseList) {
        this.truckLicenceListBaseList = truckLicenceListBaseList;
    }
}
