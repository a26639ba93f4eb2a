/*
 * Bundles a DriverPhotoBean, five separate AssociateDetailBean fields, several int ids and a
 * guarantee label, each with a plain getter and setter. The getters return the stored objects
 * themselves, so changes made through them show up in this bean. Several fields that the sample in
 * the class comment gives as null are ints here, so they can only hold numbers and read 0 when
 * unset.
 */
package com.eldabex.kachebaoboos.bean;

public class AddAssociateBean {

    /**
     * driverId : null
     * driverPhotoDto : {"populationName":null,"deadline":null,"type":null,"statue":null,"filepathOne":null,"createTime":null,"sex":null,"id":null,"idcardNo":null,"isFromOrder":null,"nation":null,"inforLable":null,"driverRegisterPhone":null,"nationality":null,"inforId":null,"address":null,"userId":null}
     * driverinforAddReq : {"overdueNumber":null,"certificateNo":null,"bizLicenseName":null,"outerEndTime":null,"bizApplyImageName":null,"certAddress":null,"guaranteeId":0,"leftNumber":null,"guaranteeLable":null,"bizEffectiveNo":null,"distributeType":null,"checkMoneyActual":null,"typeWaybillAuth":null,"fuelName":null,"insuranceSum":null,"insuranceType":null,"overdueSum":null,"startTime":null,"idcard":null,"isSuppy":null,"qualificationFileDBIDStr":null,"insuredValue":null,"overdueDescribe":null,"youkaNo":null,"drivername":null,"applyInsuranceName":null,"endTime":null,"checkMoneyDesc":null,"log":null,"nativePlace":null,"startRegisterDate":null,"distributeTypes":null,"rtNo":null,"fuel":null,"memo":null,"driverId":0,"driverargumentyc":null,"typeCargoAuth":null,"allNumber":null,"guaranteeAddBase":null,"typeDate":null,"id":0,"loadNumber":null,"guaranteeStatue":null,"autoName":null,"typeTask":null,"guaranteeLabel":"一般贷款","latitudeAddress":null,"driverPhone":null,"typeCheckMoneyAuth":null,"policynum":null,"surplusSum":null,"isNotQualification":null,"avgFuelExpend":null,"autoType":null,"typeDriverId":null,"applyInsuranceType":null,"companyName":null,"customerId":null,"guaranteename":null,"fuelTankType":null,"guaranteeId":0,"checkMoney":null,"truckId":0,"bizEquipProportion":null,"total":0,"guaranteeUpdateBase":null}
     * guaranteeId : 0
     * id : 0
     * truckId : 0
     */

    private int driverId;
    /**
     * Null until setDriverPhotoDto is called, and the getter returns that same object.
     */
    private DriverPhotoBean driverPhotoDto;
    /**
     * This field and the four AssociateDetailBean fields below are independent slots of one type;
     * setting one leaves the others unchanged.
     */
    private AssociateDetailBean driverinforAddReq;
    /**
     * Defaults to 0, so a value of 0 cannot be told apart from one that was never set.
     */
    private int guaranteeId;
    private String guaranteeLabel;
    private AssociateDetailBean guaranteeUpdateBase;
    private AssociateDetailBean guaranteeAddBase;
    private AssociateDetailBean driverinforRes;
    private AssociateDetailBean driverinforUpdateReq;
    /**
     * id and truckId follow the same default-0 rule as guaranteeId.
     */
    private int id;
    private int truckId;

    public int getDriverId() {
        return driverId;
    }

    public DriverPhotoBean getDriverPhotoDto() {
        return driverPhotoDto;
    }


    public int getGuaranteeId() {
        return guaranteeId;
    }

    public String getGuaranteeLabel() {
        return guaranteeLabel;
    }

    public int getId() {
        return id;
    }

    public int getTruckId() {
        return truckId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public void setDriverPhotoDto(DriverPhotoBean driverPhotoDto) {
        this.driverPhotoDto = driverPhotoDto;
    }


    public void setGuaranteeId(int guaranteeId) {
        this.guaranteeId = guaranteeId;
    }

    public void setGuaranteeLabel(String guaranteeLabel) {
        this.guaranteeLabel = guaranteeLabel;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTruckId(int truckId) {
        this.truckId = truckId;
    }

    /**
     * Returns the stored object rather than a copy, so edits made through it change this bean's
     * data.
     */
    public AssociateDetailBean getDriverinforAddReq() {
        return driverinforAddReq;
    }

    public void setDriverinforAddReq(AssociateDetailBean driverinforAddReq) {
        this.driverinforAddReq = driverinforAddReq;
    }

    public AssociateDetailBean getGuaranteeUpdateBase() {
        return guaranteeUpdateBase;
    }

    public void setGuaranteeUpdateBase(AssociateDetailBean guaranteeUpdateBase) {
        this.guaranteeUpdateBase = guaranteeUpdateBase;
    }

    public AssociateDetailBean getGuaranteeAddBase() {
        return guaranteeAddBase;
    }

    public void setGuaranteeAddBase(AssociateDetailBean guaranteeAddBase) {
        this.guaranteeAddBase = guaranteeAddBase;
    }

    public AssociateDetailBean getDriverinforRes() {
        return driverinforRes;
    }

    public void setDriverinforRes(AssociateDetailBean driverinforRes) {
        this.driverinforRes = driverinforRes;
    }

    public AssociateDetailBean getDriverinforUpdateReq() {
        return driverinforUpdateReq;
    }

    public void setDriverinforUpdateReq(AssociateDetailBean driverinforUpdateReq) {
        this.driverinforUpdateReq = driverinforUpdateReq;
    }

}
