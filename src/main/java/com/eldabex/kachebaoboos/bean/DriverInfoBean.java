/*
 * Groups one driver's photo data, a DriverinforBean and a list of DriverTruckBean entries, passing
 * each through setters and getters unchanged.
 */
package com.eldabex.kachebaoboos.bean;

public class DriverInfoBean {

    /**
     * driverPhotoDto : {}
     * driverinforBaseRes : {}
     * list : []
     */

    private DriverPhotoBean driverPhotoDto;
    private DriverinforBean driverinforBaseRes;
    /**
     * Null until setList runs and returned as the same instance, so callers must null-check it
     * before iterating, and any edit they make changes this bean.
     */
    private java.util.ArrayList<DriverTruckBean> list;

    public DriverPhotoBean getDriverPhotoDto() {
        return driverPhotoDto;
    }

    public void setDriverPhotoDto(DriverPhotoBean driverPhotoDto) {
        this.driverPhotoDto = driverPhotoDto;
    }

    public DriverinforBean getDriverinforBaseRes() {
        return driverinforBaseRes;
    }

    public void setDriverinforBaseRes(DriverinforBean driverinforBaseRes) {
        this.driverinforBaseRes = driverinforBaseRes;
    }

    public java.util.ArrayList<DriverTruckBean> getList() {
        return list;
    }

    public void setList(java.util.ArrayList<DriverTruckBean> list) {
        this.list = list;
    }
}
