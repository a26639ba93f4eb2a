/*
 * Holds a list of VehicleBean together with six int counts. The counts are stored on their own:
 * nothing here computes them from the list, so they can differ from list.size(). Unlike
 * VehicleBean, this class does not implement Serializable.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

public class VehicleParentBean {
    /**
     * Each count defaults to 0 when unset and accepts any int, including negative values.
     */
    private int inTruckSum;
    /**
     * Stored by reference and null until setList runs; callers share the same list object.
     */
    private ArrayList<VehicleBean> list;
    private int logoutTruckSum;
    private int trailerSum;
    private int truckAndTrailerSum;
    private int truckSum;
    private int unfiledTruckSum;

    public int getInTruckSum() {
        return inTruckSum;
    }

    public ArrayList<VehicleBean> getList() {
        return list;
    }

    public int getLogoutTruckSum() {
        return logoutTruckSum;
    }

    public int getTrailerSum() {
        return trailerSum;
    }

    public int getTruckAndTrailerSum() {
        return truckAndTrailerSum;
    }

    public int getTruckSum() {
        return truckSum;
    }

    public int getUnfiledTruckSum() {
        return unfiledTruckSum;
    }

    public void setInTruckSum(int inTruckSum) {
        this.inTruckSum = inTruckSum;
    }

    public void setList(ArrayList<VehicleBean> list) {
        this.list = list;
    }

    public void setLogoutTruckSum(int logoutTruckSum) {
        this.logoutTruckSum = logoutTruckSum;
    }

    public void setTrailerSum(int trailerSum) {
        this.trailerSum = trailerSum;
    }

    public void setTruckAndTrailerSum(int truckAndTrailerSum) {
        this.truckAndTrailerSum = truckAndTrailerSum;
    }

    public void setTruckSum(int truckSum) {
        this.truckSum = truckSum;
    }

    public void setUnfiledTruckSum(int unfiledTruckSum) {
        this.unfiledTruckSum = unfiledTruckSum;
    }
}
