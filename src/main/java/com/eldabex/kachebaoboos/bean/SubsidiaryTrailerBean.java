package com.eldabex.kachebaoboos.bean;

/**
 * A trailer of a vehicle: the same record as a truck's trailerRes.
 */
public class SubsidiaryTrailerBean extends AddTruckBean.CompanyVehicleinforAddDtoBean {

}
