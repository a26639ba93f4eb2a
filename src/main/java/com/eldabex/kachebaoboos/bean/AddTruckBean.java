/*
 * Holds, as plain mutable fields with no logic, one set of vehicle data: six vehicle records, six
 * photo sets, a driver id, a truck type, a loan value and a list of AddAssociateBean entries, plus
 * three nested static classes for the vehicle and photo shapes. Every method only reads or writes
 * one field, so nothing is checked, derived or copied between fields, and filling one slot never
 * fills a sibling slot of the same type. No call order is needed: a getter run before its setter
 * returns null for object fields and 0 for int fields. Setters keep the references they are given,
 * so those objects stay shared with the caller.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

public class AddTruckBean {

    /**
     * All three trailer photo slots (this one, trailerPhotoReq and trailerPhotoRes) are typed
     * TruckPhotoDtoBean, not the nested TrailerPhotoDtoBean, so they take the same four image
     * strings as the truck photo slots.
     */
    private TruckPhotoDtoBean trailerPhotoDto;
    /**
     * One of six independent CompanyVehicleinforAddDtoBean slots; this class never copies between
     * them, so a caller that fills companyVehicleinforAddDto and later reads truckUpdateReq gets
     * null unless it set both.
     */
    private CompanyVehicleinforAddDtoBean truckUpdateReq;
    /**
     * Primitive int, so an instance never given a driver reads 0; nothing here tells 0 apart from
     * a real id.
     */
    private int driverId;
    private CompanyVehicleinforAddDtoBean truckRes;
    /**
     * Any int is accepted; the class defines no allowed values and starts at 0.
     */
    private int truckType;
    private CompanyVehicleinforAddDtoBean trailerUpdateReq;
    /**
     * Same type as the other vehicle slots, so it also starts with ccdfeegeFlag at "0" once an
     * instance is created and assigned.
     */
    private CompanyVehicleinforAddDtoBean companyVehicleinforAddDto;
    /**
     * Typed as the full CompanyVehicleinforAddDtoBean, not TrailerAddDtoBean, so a trailer record
     * here carries every field a truck record does.
     */
    private CompanyVehicleinforAddDtoBean trailerAddDto;
    /**
     * Held as int rather than boolean, so values other than 0 and 1 pass through unchanged; it
     * reads 0 until setIsLoan is called.
     */
    private int isLoan;
    /**
     * Starts null, not empty; code looping over getGuaranteeAddDtoList must handle null when
     * setGuaranteeAddDtoList was never called.
     */
    private ArrayList<AddAssociateBean> guaranteeAddDtoList;

    private TruckPhotoDtoBean truckPhotoReq;
    private CompanyVehicleinforAddDtoBean trailerRes;
    private TruckPhotoDtoBean truckPhotoRes;
    /**
     * Lives alongside truckPhotoReq and truckPhotoRes as a separate reference; setting one leaves
     * the other two as they were.
     */
    private TruckPhotoDtoBean truckPhotoDto;
    private TruckPhotoDtoBean trailerPhotoReq;
    private TruckPhotoDtoBean trailerPhotoRes;

    public CompanyVehicleinforAddDtoBean getCompanyVehicleinforAddDto() {
        return companyVehicleinforAddDto;
    }

    public int getDriverId() {
        return driverId;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * this object's list.
     */
    public ArrayList<AddAssociateBean> getGuaranteeAddDtoList() {
        return guaranteeAddDtoList;
    }

    /**
     * Returns the raw int as stored, with no mapping to a flag.
     */
    public int getIsLoan() {
        return isLoan;
    }

    public CompanyVehicleinforAddDtoBean getTrailerAddDto() {
        return trailerAddDto;
    }

    public TruckPhotoDtoBean getTrailerPhotoDto() {
        return trailerPhotoDto;
    }

    public TruckPhotoDtoBean getTrailerPhotoReq() {
        return trailerPhotoReq;
    }

    public TruckPhotoDtoBean getTrailerPhotoRes() {
        return trailerPhotoRes;
    }

    public CompanyVehicleinforAddDtoBean getTrailerRes() {
        return trailerRes;
    }

    public CompanyVehicleinforAddDtoBean getTrailerUpdateReq() {
        return trailerUpdateReq;
    }

    public TruckPhotoDtoBean getTruckPhotoDto() {
        return truckPhotoDto;
    }

    public TruckPhotoDtoBean getTruckPhotoReq() {
        return truckPhotoReq;
    }

    public TruckPhotoDtoBean getTruckPhotoRes() {
        return truckPhotoRes;
    }

    public CompanyVehicleinforAddDtoBean getTruckRes() {
        return truckRes;
    }

    public int getTruckType() {
        return truckType;
    }

    public CompanyVehicleinforAddDtoBean getTruckUpdateReq() {
        return truckUpdateReq;
    }

    public void setCompanyVehicleinforAddDto(CompanyVehicleinforAddDtoBean companyVehicleinforAddDto) {
        this.companyVehicleinforAddDto = companyVehicleinforAddDto;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through
     * getGuaranteeAddDtoList; passing null returns the field to its unset state.
     */
    public void setGuaranteeAddDtoList(ArrayList<AddAssociateBean> guaranteeAddDtoList) {
        this.guaranteeAddDtoList = guaranteeAddDtoList;
    }

    public void setIsLoan(int isLoan) {
        this.isLoan = isLoan;
    }

    /**
     * Stores the reference only; edits made to the passed object afterwards are seen by anyone
     * reading getTrailerAddDto.
     */
    public void setTrailerAddDto(CompanyVehicleinforAddDtoBean trailerAddDto) {
        this.trailerAddDto = trailerAddDto;
    }

    public void setTrailerPhotoDto(TruckPhotoDtoBean trailerPhotoDto) {
        this.trailerPhotoDto = trailerPhotoDto;
    }

    public void setTrailerPhotoReq(TruckPhotoDtoBean trailerPhotoReq) {
        this.trailerPhotoReq = trailerPhotoReq;
    }

    public void setTrailerPhotoRes(TruckPhotoDtoBean trailerPhotoRes) {
        this.trailerPhotoRes = trailerPhotoRes;
    }

    public void setTrailerRes(CompanyVehicleinforAddDtoBean trailerRes) {
        this.trailerRes = trailerRes;
    }

    public void setTrailerUpdateReq(CompanyVehicleinforAddDtoBean trailerUpdateReq) {
        this.trailerUpdateReq = trailerUpdateReq;
    }

    public void setTruckPhotoDto(TruckPhotoDtoBean truckPhotoDto) {
        this.truckPhotoDto = truckPhotoDto;
    }

    public void setTruckPhotoReq(TruckPhotoDtoBean truckPhotoReq) {
        this.truckPhotoReq = truckPhotoReq;
    }

    public void setTruckPhotoRes(TruckPhotoDtoBean truckPhotoRes) {
        this.truckPhotoRes = truckPhotoRes;
    }

    /**
     * Replaces only truckRes; truckUpdateReq and companyVehicleinforAddDto keep whatever they
     * held.
     */
    public void setTruckRes(CompanyVehicleinforAddDtoBean truckRes) {
        this.truckRes = truckRes;
    }

    public void setTruckType(int truckType) {
        this.truckType = truckType;
    }

    public void setTruckUpdateReq(CompanyVehicleinforAddDtoBean truckUpdateReq) {
        this.truckUpdateReq = truckUpdateReq;
    }

    /**
     * Same four String fields as TruckPhotoDtoBean but a separate type, so an instance of one
     * cannot be assigned to a field of the other; the outer class's photo fields all use
     * TruckPhotoDtoBean.
     */
    public static class TrailerPhotoDtoBean {
        /**
         * Each image field is a plain String with no format check and reads null until set.
         */
        private String faceImage;
        private String leftImage;
        private String rightImage;
        private String tailImage;

        public String getFaceImage() {
            return faceImage;
        }

        public String getLeftImage() {
            return leftImage;
        }

        public String getRightImage() {
            return rightImage;
        }

        public String getTailImage() {
            return tailImage;
        }

        /**
         * Overwrites only faceImage; the other three images keep their values.
         */
        public void setFaceImage(String faceImage) {
            this.faceImage = faceImage;
        }

        public void setLeftImage(String leftImage) {
            this.leftImage = leftImage;
        }

        public void setRightImage(String rightImage) {
            this.rightImage = rightImage;
        }

        public void setTailImage(String tailImage) {
            this.tailImage = tailImage;
        }
    }

    /**
     * Shorter vehicle record with no superclass: each of its 24 fields appears with the same name
     * and type in CompanyVehicleinforAddDtoBean, which adds more, so moving data between the two
     * means copying the shared fields one by one.
     */
    public static class TrailerAddDtoBean {
        private String brandModel;
        private String carColor;
        /**
         * A single string; unlike CompanyVehicleinforAddDtoBean there are no separate High, Long
         * and Width parts.
         */
        private String containerSize;
        /**
         * Dates here are Strings with no parsing or format check, so any text is stored as given.
         */
        private String createLicenseDate;
        /**
         * Weights and sizes are Strings too; a value like "12.5" or "" is stored unchanged and any
         * numeric conversion falls to the reader.
         */
        private String curbWeight;
        private String factoryModel;
        private String fileNumber;
        private String frameNumber;
        /**
         * The one primitive field, so it reads 0 until setId is called while every other field
         * here reads null.
         */
        private int id;
        private String outlineSize;
        private String plateColour;
        private String plateNumber;
        private String remarks;
        private String signDate;
        private String totalMass;
        private String tractionMass;
        private String vehicleAxles;
        private String vehicleCategoryType;
        private String vehicleDrivetype;
        private String vehicleImage;
        private String vehicleState;
        private String vehicleTonnage;
        private String vehicleType;
        private String vehicleTypeSubd;

        public String getBrandModel() {
            return brandModel;
        }

        public String getCarColor() {
            return carColor;
        }

        public String getContainerSize() {
            return containerSize;
        }

        public String getCreateLicenseDate() {
            return createLicenseDate;
        }

        public String getCurbWeight() {
            return curbWeight;
        }

        public String getFactoryModel() {
            return factoryModel;
        }

        public String getFileNumber() {
            return fileNumber;
        }

        public String getFrameNumber() {
            return frameNumber;
        }

        public int getId() {
            return id;
        }

        public String getOutlineSize() {
            return outlineSize;
        }

        public String getPlateColour() {
            return plateColour;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getSignDate() {
            return signDate;
        }

        public String getTotalMass() {
            return totalMass;
        }

        public String getTractionMass() {
            return tractionMass;
        }

        public String getVehicleAxles() {
            return vehicleAxles;
        }

        public String getVehicleCategoryType() {
            return vehicleCategoryType;
        }

        public String getVehicleDrivetype() {
            return vehicleDrivetype;
        }

        public String getVehicleImage() {
            return vehicleImage;
        }

        public String getVehicleState() {
            return vehicleState;
        }

        public String getVehicleTonnage() {
            return vehicleTonnage;
        }

        public String getVehicleType() {
            return vehicleType;
        }

        public String getVehicleTypeSubd() {
            return vehicleTypeSubd;
        }

        public void setBrandModel(String brandModel) {
            this.brandModel = brandModel;
        }

        public void setCarColor(String carColor) {
            this.carColor = carColor;
        }

        public void setContainerSize(String containerSize) {
            this.containerSize = containerSize;
        }

        public void setCreateLicenseDate(String createLicenseDate) {
            this.createLicenseDate = createLicenseDate;
        }

        public void setCurbWeight(String curbWeight) {
            this.curbWeight = curbWeight;
        }

        public void setFactoryModel(String factoryModel) {
            this.factoryModel = factoryModel;
        }

        public void setFileNumber(String fileNumber) {
            this.fileNumber = fileNumber;
        }

        public void setFrameNumber(String frameNumber) {
            this.frameNumber = frameNumber;
        }

        /**
         * No range check; 0 or a negative id is stored as given.
         */
        public void setId(int id) {
            this.id = id;
        }

        public void setOutlineSize(String outlineSize) {
            this.outlineSize = outlineSize;
        }

        public void setPlateColour(String plateColour) {
            this.plateColour = plateColour;
        }

        public void setPlateNumber(String plateNumber) {
            this.plateNumber = plateNumber;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setSignDate(String signDate) {
            this.signDate = signDate;
        }

        /**
         * Stores the text as given; nothing compares it with curbWeight or tractionMass.
         */
        public void setTotalMass(String totalMass) {
            this.totalMass = totalMass;
        }

        public void setTractionMass(String tractionMass) {
            this.tractionMass = tractionMass;
        }

        public void setVehicleAxles(String vehicleAxles) {
            this.vehicleAxles = vehicleAxles;
        }

        public void setVehicleCategoryType(String vehicleCategoryType) {
            this.vehicleCategoryType = vehicleCategoryType;
        }

        public void setVehicleDrivetype(String vehicleDrivetype) {
            this.vehicleDrivetype = vehicleDrivetype;
        }

        public void setVehicleImage(String vehicleImage) {
            this.vehicleImage = vehicleImage;
        }

        public void setVehicleState(String vehicleState) {
            this.vehicleState = vehicleState;
        }

        public void setVehicleTonnage(String vehicleTonnage) {
            this.vehicleTonnage = vehicleTonnage;
        }

        public void setVehicleType(String vehicleType) {
            this.vehicleType = vehicleType;
        }

        public void setVehicleTypeSubd(String vehicleTypeSubd) {
            this.vehicleTypeSubd = vehicleTypeSubd;
        }
    }

    /**
     * Type of all six vehicle slots in the outer class; it extends BaseBean and declares 47 fields
     * of its own, all Strings except id.
     */
    public static class CompanyVehicleinforAddDtoBean extends BaseBean {
        private int id;
        private String brandModel;
        /**
         * Kept beside separate containerSizeHigh, containerSizeLong and containerSizeWidth fields;
         * the class never builds one from the others, so a caller setting only the parts leaves
         * containerSize null.
         */
        private String containerSize;
        private String containerSizeHigh;
        private String containerSizeLong;
        private String containerSizeWidth;
        private String plateColour;
        private String approvedPassengersCapacity;
        private String carColor;
        private String certificateImage;
        private String plateNumber;
        private String certificateNumber;
        private String createLicenseDate;
        private String curbWeight;
        private String displacement;
        private String displacementStandard;
        private String factoryModel;
        private String fileNumber;
        private String frameNumber;
        private String fuelType;
        private String limitPassenger;
        private String manufacturingCompanyName;
        private String manufacturingDate;
        private String motorNumber;
        private String motorType;
        /**
         * Same split as containerSize: outlineSizeHigh, outlineSizeLong and outlineSizeWidth are
         * independent of this whole-size string.
         */
        private String outlineSize;
        private String outlineSizeHigh;
        private String outlineSizeLong;
        private String outlineSizeWidth;
        private String power;
        private String remarks;
        private String semiTrailerMaximum;
        private String signDate;
        private String totalMass;
        /**
         * Money amounts are Strings, so no rounding, currency or arithmetic happens here.
         */
        private String transferFee;
        private String truckMoney;
        private String tractionMass;
        private String vehicleAxles;
        private String vehicleCategoryType;
        private String vehicleDrivetype;
        private String vehicleImage;
        private String vehicleTypeSubd;
        private String wheelbase;
        private String vehicleState;
        private String vehicleType;
        private String vehicleTonnage;
        /**
         * The only field with an initializer: a new instance reads "0" here while every other
         * String field reads null, and setCcdfeegeFlag(null) replaces it with null rather than
         * restoring "0".
         */
        private String ccdfeegeFlag = "0";

        public String getApprovedPassengersCapacity() {
            return approvedPassengersCapacity;
        }

        public String getBrandModel() {
            return brandModel;
        }

        public String getCarColor() {
            return carColor;
        }

        public String getCcdfeegeFlag() {
            return ccdfeegeFlag;
        }

        public String getCertificateImage() {
            return certificateImage;
        }

        public String getCertificateNumber() {
            return certificateNumber;
        }

        public String getContainerSize() {
            return containerSize;
        }

        public String getContainerSizeHigh() {
            return containerSizeHigh;
        }

        public String getContainerSizeLong() {
            return containerSizeLong;
        }

        public String getContainerSizeWidth() {
            return containerSizeWidth;
        }

        public String getCreateLicenseDate() {
            return createLicenseDate;
        }

        public String getCurbWeight() {
            return curbWeight;
        }

        public String getDisplacement() {
            return displacement;
        }

        public String getDisplacementStandard() {
            return displacementStandard;
        }

        public String getFactoryModel() {
            return factoryModel;
        }

        public String getFileNumber() {
            return fileNumber;
        }

        public String getFrameNumber() {
            return frameNumber;
        }

        public String getFuelType() {
            return fuelType;
        }

        /**
         * Returns 0 for an instance whose id was never set.
         */
        public int getId() {
            return id;
        }

        public String getLimitPassenger() {
            return limitPassenger;
        }

        public String getManufacturingCompanyName() {
            return manufacturingCompanyName;
        }

        public String getManufacturingDate() {
            return manufacturingDate;
        }

        public String getMotorNumber() {
            return motorNumber;
        }

        public String getMotorType() {
            return motorType;
        }

        public String getOutlineSize() {
            return outlineSize;
        }

        public String getOutlineSizeHigh() {
            return outlineSizeHigh;
        }

        public String getOutlineSizeLong() {
            return outlineSizeLong;
        }

        public String getOutlineSizeWidth() {
            return outlineSizeWidth;
        }

        public String getPlateColour() {
            return plateColour;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public String getPower() {
            return power;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getSemiTrailerMaximum() {
            return semiTrailerMaximum;
        }

        public String getSignDate() {
            return signDate;
        }

        public String getTotalMass() {
            return totalMass;
        }

        public String getTractionMass() {
            return tractionMass;
        }

        public String getTransferFee() {
            return transferFee;
        }

        public String getTruckMoney() {
            return truckMoney;
        }

        public String getVehicleAxles() {
            return vehicleAxles;
        }

        public String getVehicleCategoryType() {
            return vehicleCategoryType;
        }

        public String getVehicleDrivetype() {
            return vehicleDrivetype;
        }

        public String getVehicleImage() {
            return vehicleImage;
        }

        public String getVehicleState() {
            return vehicleState;
        }

        public String getVehicleTonnage() {
            return vehicleTonnage;
        }

        public String getVehicleType() {
            return vehicleType;
        }

        public String getVehicleTypeSubd() {
            return vehicleTypeSubd;
        }

        public String getWheelbase() {
            return wheelbase;
        }

        public void setApprovedPassengersCapacity(String approvedPassengersCapacity) {
            this.approvedPassengersCapacity = approvedPassengersCapacity;
        }

        public void setBrandModel(String brandModel) {
            this.brandModel = brandModel;
        }

        public void setCarColor(String carColor) {
            this.carColor = carColor;
        }

        /**
         * Any string is accepted; the class does not limit the value to "0" or any other set.
         */
        public void setCcdfeegeFlag(String ccdfeegeFlag) {
            this.ccdfeegeFlag = ccdfeegeFlag;
        }

        public void setCertificateImage(String certificateImage) {
            this.certificateImage = certificateImage;
        }

        public void setCertificateNumber(String certificateNumber) {
            this.certificateNumber = certificateNumber;
        }

        public void setContainerSize(String containerSize) {
            this.containerSize = containerSize;
        }

        public void setContainerSizeHigh(String containerSizeHigh) {
            this.containerSizeHigh = containerSizeHigh;
        }

        public void setContainerSizeLong(String containerSizeLong) {
            this.containerSizeLong = containerSizeLong;
        }

        /**
         * Changes only the width part; containerSize keeps its old text.
         */
        public void setContainerSizeWidth(String containerSizeWidth) {
            this.containerSizeWidth = containerSizeWidth;
        }

        public void setCreateLicenseDate(String createLicenseDate) {
            this.createLicenseDate = createLicenseDate;
        }

        public void setCurbWeight(String curbWeight) {
            this.curbWeight = curbWeight;
        }

        public void setDisplacement(String displacement) {
            this.displacement = displacement;
        }

        public void setDisplacementStandard(String displacementStandard) {
            this.displacementStandard = displacementStandard;
        }

        public void setFactoryModel(String factoryModel) {
            this.factoryModel = factoryModel;
        }

        public void setFileNumber(String fileNumber) {
            this.fileNumber = fileNumber;
        }

        public void setFrameNumber(String frameNumber) {
            this.frameNumber = frameNumber;
        }

        public void setFuelType(String fuelType) {
            this.fuelType = fuelType;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLimitPassenger(String limitPassenger) {
            this.limitPassenger = limitPassenger;
        }

        public void setManufacturingCompanyName(String manufacturingCompanyName) {
            this.manufacturingCompanyName = manufacturingCompanyName;
        }

        public void setManufacturingDate(String manufacturingDate) {
            this.manufacturingDate = manufacturingDate;
        }

        public void setMotorNumber(String motorNumber) {
            this.motorNumber = motorNumber;
        }

        public void setMotorType(String motorType) {
            this.motorType = motorType;
        }

        public void setOutlineSize(String outlineSize) {
            this.outlineSize = outlineSize;
        }

        public void setOutlineSizeHigh(String outlineSizeHigh) {
            this.outlineSizeHigh = outlineSizeHigh;
        }

        public void setOutlineSizeLong(String outlineSizeLong) {
            this.outlineSizeLong = outlineSizeLong;
        }

        /**
         * Changes only the width part; outlineSize keeps its old text.
         */
        public void setOutlineSizeWidth(String outlineSizeWidth) {
            this.outlineSizeWidth = outlineSizeWidth;
        }

        public void setPlateColour(String plateColour) {
            this.plateColour = plateColour;
        }

        /**
         * No trimming or case change, so " ab12" and "AB12" stay distinct values.
         */
        public void setPlateNumber(String plateNumber) {
            this.plateNumber = plateNumber;
        }

        public void setPower(String power) {
            this.power = power;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setSemiTrailerMaximum(String semiTrailerMaximum) {
            this.semiTrailerMaximum = semiTrailerMaximum;
        }

        public void setSignDate(String signDate) {
            this.signDate = signDate;
        }

        public void setTotalMass(String totalMass) {
            this.totalMass = totalMass;
        }

        public void setTractionMass(String tractionMass) {
            this.tractionMass = tractionMass;
        }

        public void setTransferFee(String transferFee) {
            this.transferFee = transferFee;
        }

        /**
         * Stored as text; nothing checks it against transferFee or parses it as a number.
         */
        public void setTruckMoney(String truckMoney) {
            this.truckMoney = truckMoney;
        }

        public void setVehicleAxles(String vehicleAxles) {
            this.vehicleAxles = vehicleAxles;
        }

        public void setVehicleCategoryType(String vehicleCategoryType) {
            this.vehicleCategoryType = vehicleCategoryType;
        }

        public void setVehicleDrivetype(String vehicleDrivetype) {
            this.vehicleDrivetype = vehicleDrivetype;
        }

        public void setVehicleImage(String vehicleImage) {
            this.vehicleImage = vehicleImage;
        }

        public void setVehicleState(String vehicleState) {
            this.vehicleState = vehicleState;
        }

        public void setVehicleTonnage(String vehicleTonnage) {
            this.vehicleTonnage = vehicleTonnage;
        }

        public void setVehicleType(String vehicleType) {
            this.vehicleType = vehicleType;
        }

        public void setVehicleTypeSubd(String vehicleTypeSubd) {
            this.vehicleTypeSubd = vehicleTypeSubd;
        }

        public void setWheelbase(String wheelbase) {
            this.wheelbase = wheelbase;
        }
    }

    /**
     * Type of all six photo slots in the outer class, trailer ones included, so truck and trailer
     * photo sets share this shape.
     */
    public static class TruckPhotoDtoBean {
        private String faceImage;
        private String leftImage;
        private String rightImage;
        private String tailImage;

        public String getFaceImage() {
            return faceImage;
        }

        public String getLeftImage() {
            return leftImage;
        }

        public String getRightImage() {
            return rightImage;
        }

        public String getTailImage() {
            return tailImage;
        }

        public void setFaceImage(String faceImage) {
            this.faceImage = faceImage;
        }

        public void setLeftImage(String leftImage) {
            this.leftImage = leftImage;
        }

        public void setRightImage(String rightImage) {
            this.rightImage = rightImage;
        }

        /**
         * Setting one image leaves the other three unchanged; there is no method that clears them
         * together.
         */
        public void setTailImage(String tailImage) {
            this.tailImage = tailImage;
        }
    }
}
