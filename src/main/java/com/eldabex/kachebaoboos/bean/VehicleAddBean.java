/*
 * Groups the inputs for adding a vehicle: a main VehicleBean, a trailer VehicleBean, truck and
 * trailer photos as VehicleImageBean, a driver id and a list of AssociatedPersonBean. Because the
 * class implements Serializable, each object it references must also be serializable for Java
 * serialization to succeed. The two vehicle beans and the two image beans shown here do implement
 * Serializable.
 */
package com.eldabex.kachebaoboos.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class VehicleAddBean implements Serializable {
    private VehicleBean companyVehicleinforAddDto;
    /**
     * Int default of 0 when unset; nothing links it to the driverId inside either VehicleBean.
     */
    private int driverId;
    /**
     * The setter keeps the caller's list, not a copy, and the field stays null until it is set.
     */
    private ArrayList<AssociatedPersonBean> guaranteeAddDtoList;
    private VehicleBean trailerAddDto;
    private VehicleImageBean trailerPhotoDto;
    private VehicleImageBean truckPhotoDto;

    public VehicleBean getCompanyVehicleinforAddDto() {
        return companyVehicleinforAddDto;
    }

    public int getDriverId() {
        return driverId;
    }

    public ArrayList<AssociatedPersonBean> getGuaranteeAddDtoList() {
        return guaranteeAddDtoList;
    }

    public VehicleBean getTrailerAddDto() {
        return trailerAddDto;
    }

    public VehicleImageBean getTrailerPhotoDto() {
        return trailerPhotoDto;
    }

    public VehicleImageBean getTruckPhotoDto() {
        return truckPhotoDto;
    }

    public void setCompanyVehicleinforAddDto(VehicleBean companyVehicleinforAddDto) {
        this.companyVehicleinforAddDto = companyVehicleinforAddDto;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public void setGuaranteeAddDtoList(ArrayList<AssociatedPersonBean> guaranteeAddDtoList) {
        this.guaranteeAddDtoList = guaranteeAddDtoList;
    }

    public void setTrailerAddDto(VehicleBean trailerAddDto) {
        this.trailerAddDto = trailerAddDto;
    }

    public void setTrailerPhotoDto(VehicleImageBean trailerPhotoDto) {
        this.trailerPhotoDto = trailerPhotoDto;
    }

    public void setTruckPhotoDto(VehicleImageBean truckPhotoDto) {
        this.truckPhotoDto = truckPhotoDto;
    }
}
