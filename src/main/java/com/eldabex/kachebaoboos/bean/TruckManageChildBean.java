/*
 * Holds one truck's management record: identifiers, links to a driver and a trailer, insurance
 * dates with their status codes, fee, loan and waybill states, three kinds of labels, and a nested
 * block of base details. Every member is a plain field with a getter and setter pair, with no
 * validation, conversion or derived values, so whatever is set is returned unchanged. Codes are
 * int in the outer class but Integer in the nested TruckStatesBaseRes, so an outer code that was
 * never set reads as 0 while a nested one stays null. Lists and the nested object are held by
 * reference and shared with any caller that gets or sets them.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

public class TruckManageChildBean extends BaseBean {

    /**
     * busInsuranceDate (string): 商业险日期 ,
     * busInsuranceState (integer): 商业险状态0.过期，1正常 ,
     * crashInsuranceDate (string): 交强险日期 ,
     * depositMoney (string): 保证金额 ,
     * driverId (integer): 驾驶员id ,
     * driverName (string): 驾驶员一般信息 ,
     * driverPhoneNumber (string): 驾驶员手机号 ,
     * employerInsuranceDate (string): 雇主险日期 ,
     * feeState (integer): 应收费用未缴 1缴费 0未缴 ,
     * fileFlag (integer): 挂靠状态 -1未设置 0没有 1有 ,
     * fileNumber (string): 主文件编号 ,
     * frameNumber (string): 车架号 ,
     * goodsInsuranceDate (string): 货损险日期 ,
     * label (array): 标签 ,
     * labels (Array[string]): 车辆信息标识 ,
     * loanState (integer): 分期未还款 1未还款0已经还 ,
     * loss3YearSum (integer): 商险出险记录(今年的记录) ,
     * money (string): 申请额度 ,
     * operationDate (string): 经营详细地址 ,
     * operationDates (string): 经营开始时间 ,
     * operationState (integer): 经营路线  1正常(进出) 0不正常(不进不出) ,
     * overdueOrderMoney (string): 逾期未签收运单金额 ,
     * overpayInsuranceDate (string): 超额险日期 ,
     * plateNumber (string): 车牌号 ,
     * quotationState (integer): 是否存在在途运单 1存在 0 不存在 ,
     * signDate (string): 日期签章 ,
     * strongInsuranceDate (string): 车身险日期 ,
     * strongInsuranceState (integer): 车身险状态0.过期，1正常 ,
     * trailerFrameNumber (string): 挂车车架号 ,
     * trailerId (integer): 挂车车牌 ,
     * trailerPlateNumber (string): 挂车车牌号 ,
     * travelDate (string): 行驶证有效期 ,
     * travelDates (string): 行驶证过期时间 ,
     * travelState (integer): 运营证是否即将过期 ,
     * ***truckId (integer): 车辆id ,
     * truckIntact (string): 车辆完整度 ,
     * ***truckNumber (string): 车辆编号 ,
     * truckStatesBaseRes (TruckStatesBaseRes): 车辆基本详细信息 ,
     * uncollectedOrderMoney (string): 未签收运单金额 ,
     * vehicleState (integer)  车辆状态0.在库，1在途: ,
     * vehicleType (integer): 运力类型 ,
     * ====Data
     */

    //车辆状态0.在库，1在途:
    private int vehicleState;
    //运力类型
    private int vehicleType;
    //车牌号
    private String plateNumber;
    //车辆id
    private int truckId;
    //车架号
    private String frameNumber;

    //车辆编号
    private String truckNumber;
    //车辆完整度
    private String truckIntact;
    //车辆基本详细信息
    private TruckStatesBaseRes truckStatesBaseRes;
    //商业险日期
    private String busInsuranceDate;
    //商业险状态0.过期，1正常
    private int busInsuranceState;
    //交强险日期
    private String crashInsuranceDate;
    //保证金额
    private String depositMoney;
    //驾驶员id
    private int driverId;
    //驾驶员一般信息
    private String driverName;
    //驾驶员手机号
    private String driverPhoneNumber;
    //雇主险日期
    private String employerInsuranceDate;
    //应收费用未缴 1缴费 0未缴
    private int feeState;
    //挂靠状态 -1未设置 0没有 1有
    private int fileFlag;
    //主文件编号
    private String fileNumber;
    //货损险日期
    private String goodsInsuranceDate;
    //标签
    private ArrayList<String> label;
    /**
     * Typed labels: each LabelBean pairs label text with a type code stored as a string, unlike
     * label and labels, which hold bare strings.
     */
    private ArrayList<LabelBean> labelType;

    /**
     * A second list of bare label strings, kept apart from label and filled only by its own
     * setter; nothing here merges or compares the two lists.
     */
    private ArrayList<String> labels;
    //分期未还款 1未还款0已经还
    private int loanState;
    //商险出险记录(今年的记录)
    private int loss3YearSum;

    /**
     * This amount is text, as are depositMoney, overdueOrderMoney and uncollectedOrderMoney, so
     * nothing here checks that it is numeric. Parse these values before comparing or adding them:
     * as strings, "900" sorts after "1000" because '9' is greater than '1'.
     */
    private String money;
    //经营详细地址
    private String operationDate;
    //经营开始时间
    private String operationDates;
    //经营路线  1正常(进出) 0不正常(不进不出)
    private int operationState;
    //逾期未签收运单金额
    private String overdueOrderMoney;
    //超额险日期
    private String overpayInsuranceDate;
    //是否存在在途运单 1存在 0 不存在
    private int quotationState;
    //日期
    private String signDate;
    //车身险日期
    private String strongInsuranceDate;
    //车身险状态0.过期，1正常
    private int strongInsuranceState;
    //挂车车架号
    private String trailerFrameNumber;
    //挂车车牌
    private int trailerId;
    //挂车车牌号
    private String trailerPlateNumber;
    //行驶证有效期
    private String travelDate;
    //行驶证过期时间
    private String travelDates;
    //运营证是否即将过期
    private int travelState;
    //未签收运单金额
    private String uncollectedOrderMoney;


    /**
     * Getters return the stored values directly with no defaulting, so String, list and object
     * fields come back null when never set, and int fields come back 0.
     */
    public String getBusInsuranceDate() {
        return busInsuranceDate;
    }

    /**
     * A bean whose state was never set returns 0, the same code as expired, so a caller cannot
     * tell an expired policy from one that was never filled in.
     */
    public int getBusInsuranceState() {
        return busInsuranceState;
    }

    public String getCrashInsuranceDate() {
        return crashInsuranceDate;
    }

    public String getDepositMoney() {
        return depositMoney;
    }

    /**
     * An int id, so a driver that was never set reads as 0; nothing in this class decides whether
     * 0 can be a real id.
     */
    public int getDriverId() {
        return driverId;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverPhoneNumber() {
        return driverPhoneNumber;
    }

    public String getEmployerInsuranceDate() {
        return employerInsuranceDate;
    }

    /**
     * Reads 0 when never set, which the codes give as unpaid.
     */
    public int getFeeState() {
        return feeState;
    }

    /**
     * The codes include -1 for "not set", but an int field starts at 0, so -1 appears only when
     * something stores it explicitly; a fresh bean reports 0, meaning none.
     */
    public int getFileFlag() {
        return fileFlag;
    }

    public String getFileNumber() {
        return fileNumber;
    }

    public String getFrameNumber() {
        return frameNumber;
    }

    public String getGoodsInsuranceDate() {
        return goodsInsuranceDate;
    }

    /**
     * Returns the live list, so adding or removing items through the result also changes this
     * bean's labels.
     */
    public ArrayList<String> getLabel() {
        return label;
    }

    /**
     * Same live-list rule as getLabel: changing a LabelBean taken from this list changes the one
     * this bean holds.
     */
    public ArrayList<LabelBean> getLabelType() {
        return labelType;
    }

    public ArrayList<String> getLabels() {
        return labels;
    }

    /**
     * Reads 0 when never set, which the codes give as repaid rather than outstanding.
     */
    public int getLoanState() {
        return loanState;
    }

    public int getLoss3YearSum() {
        return loss3YearSum;
    }

    public String getMoney() {
        return money;
    }

    public String getOperationDate() {
        return operationDate;
    }

    public String getOperationDates() {
        return operationDates;
    }

    /**
     * Reads 0 when never set, which is the abnormal route code, not the normal 1.
     */
    public int getOperationState() {
        return operationState;
    }

    public String getOverdueOrderMoney() {
        return overdueOrderMoney;
    }

    public String getOverpayInsuranceDate() {
        return overpayInsuranceDate;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    /**
     * Reads 0 when never set, which the codes give as no waybill in transit.
     */
    public int getQuotationState() {
        return quotationState;
    }

    public String getSignDate() {
        return signDate;
    }

    public String getStrongInsuranceDate() {
        return strongInsuranceDate;
    }

    /**
     * Uses the same 0/1 codes as busInsuranceState and has the same default: 0, expired, when
     * never set.
     */
    public int getStrongInsuranceState() {
        return strongInsuranceState;
    }

    public String getTrailerFrameNumber() {
        return trailerFrameNumber;
    }

    /**
     * An int, so a bean with no trailer set reports 0 here, while trailerPlateNumber and
     * trailerFrameNumber report null.
     */
    public int getTrailerId() {
        return trailerId;
    }

    public String getTrailerPlateNumber() {
        return trailerPlateNumber;
    }

    /**
     * Date fields such as this one are stored as given, with no parsing, so any expiry test must
     * parse them in a format that this class neither defines nor checks.
     */
    public String getTravelDate() {
        return travelDate;
    }

    public String getTravelDates() {
        return travelDates;
    }

    /**
     * Like the other int states, it returns 0 when never set.
     */
    public int getTravelState() {
        return travelState;
    }

    /**
     * truckId and the nested TruckStatesBaseRes truckId are separate fields; setting one leaves
     * the other unchanged, so the two can differ.
     */
    public int getTruckId() {
        return truckId;
    }

    public String getTruckIntact() {
        return truckIntact;
    }

    public String getTruckNumber() {
        return truckNumber;
    }

    /**
     * Returns the nested object itself, or null when none was set, so callers must check for null
     * before reading its fields.
     */
    public TruckStatesBaseRes getTruckStatesBaseRes() {
        return truckStatesBaseRes;
    }

    public String getUncollectedOrderMoney() {
        return uncollectedOrderMoney;
    }

    /**
     * Reads 0 when never set, which the codes give as in stock, never 1, in transit.
     */
    public int getVehicleState() {
        return vehicleState;
    }

    public int getVehicleType() {
        return vehicleType;
    }


    /**
     * Setters store the given value or reference as is, with no range checks, so they accept any
     * int, including codes outside those listed, and null for any object.
     */
    public void setBusInsuranceDate(String busInsuranceDate) {
        this.busInsuranceDate = busInsuranceDate;
    }

    public void setBusInsuranceState(int busInsuranceState) {
        this.busInsuranceState = busInsuranceState;
    }

    public void setCrashInsuranceDate(String crashInsuranceDate) {
        this.crashInsuranceDate = crashInsuranceDate;
    }

    public void setDepositMoney(String depositMoney) {
        this.depositMoney = depositMoney;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setDriverPhoneNumber(String driverPhoneNumber) {
        this.driverPhoneNumber = driverPhoneNumber;
    }

    public void setEmployerInsuranceDate(String employerInsuranceDate) {
        this.employerInsuranceDate = employerInsuranceDate;
    }

    public void setFeeState(int feeState) {
        this.feeState = feeState;
    }

    public void setFileFlag(int fileFlag) {
        this.fileFlag = fileFlag;
    }

    public void setFileNumber(String fileNumber) {
        this.fileNumber = fileNumber;
    }

    public void setFrameNumber(String frameNumber) {
        this.frameNumber = frameNumber;
    }

    public void setGoodsInsuranceDate(String goodsInsuranceDate) {
        this.goodsInsuranceDate = goodsInsuranceDate;
    }

    /**
     * Keeps the caller's list rather than a copy, so later changes the caller makes to that list
     * show up in this bean.
     */
    public void setLabel(ArrayList<String> label) {
        this.label = label;
    }

    public void setLabelType(ArrayList<LabelBean> labelType) {
        this.labelType = labelType;
    }

    public void setLabels(ArrayList<String> labels) {
        this.labels = labels;
    }

    public void setLoanState(int loanState) {
        this.loanState = loanState;
    }

    public void setLoss3YearSum(int loss3YearSum) {
        this.loss3YearSum = loss3YearSum;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setOperationDate(String operationDate) {
        this.operationDate = operationDate;
    }

    public void setOperationDates(String operationDates) {
        this.operationDates = operationDates;
    }

    public void setOperationState(int operationState) {
        this.operationState = operationState;
    }

    public void setOverdueOrderMoney(String overdueOrderMoney) {
        this.overdueOrderMoney = overdueOrderMoney;
    }

    public void setOverpayInsuranceDate(String overpayInsuranceDate) {
        this.overpayInsuranceDate = overpayInsuranceDate;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setQuotationState(int quotationState) {
        this.quotationState = quotationState;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }

    public void setStrongInsuranceDate(String strongInsuranceDate) {
        this.strongInsuranceDate = strongInsuranceDate;
    }

    public void setStrongInsuranceState(int strongInsuranceState) {
        this.strongInsuranceState = strongInsuranceState;
    }

    public void setTrailerFrameNumber(String trailerFrameNumber) {
        this.trailerFrameNumber = trailerFrameNumber;
    }

    public void setTrailerId(int trailerId) {
        this.trailerId = trailerId;
    }

    public void setTrailerPlateNumber(String trailerPlateNumber) {
        this.trailerPlateNumber = trailerPlateNumber;
    }

    public void setTravelDate(String travelDate) {
        this.travelDate = travelDate;
    }

    public void setTravelDates(String travelDates) {
        this.travelDates = travelDates;
    }

    public void setTravelState(int travelState) {
        this.travelState = travelState;
    }

    public void setTruckId(int truckId) {
        this.truckId = truckId;
    }

    public void setTruckIntact(String truckIntact) {
        this.truckIntact = truckIntact;
    }

    public void setTruckNumber(String truckNumber) {
        this.truckNumber = truckNumber;
    }

    /**
     * Stores the nested object by reference, so one TruckStatesBaseRes can be shared by several
     * beans, and a change made through one shows in all of them.
     */
    public void setTruckStatesBaseRes(TruckStatesBaseRes truckStatesBaseRes) {
        this.truckStatesBaseRes = truckStatesBaseRes;
    }

    public void setUncollectedOrderMoney(String uncollectedOrderMoney) {
        this.uncollectedOrderMoney = uncollectedOrderMoney;
    }

    public void setVehicleState(int vehicleState) {
        this.vehicleState = vehicleState;
    }

    public void setVehicleType(int vehicleType) {
        this.vehicleType = vehicleType;
    }

    /**
     * A static nested type, so a LabelBean needs no outer TruckManageChildBean and can be built on
     * its own.
     */
    public static class LabelBean {

        /**
         * label (string): 标签 ,
         * type (string): 标签 1为正常标签 0 为视频验车  3 投诉记录
         */

        private String label;
        /**
         * The code is a string, so checks must use string equality, for example
         * "3".equals(getType()) for a complaint record; comparing with the int 3 will not compile,
         * and == compares references, not text.
         */
        private String type;

        public String getLabel() {
            return label;
        }

        public String getType() {
            return type;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Base details nested in the outer bean. Its codes and ids are Integer rather than int, so a
     * field that was never set stays null instead of 0, which lets a caller tell a missing value
     * from zero.
     */
    public static class TruckStatesBaseRes {

        /**
         * busInsuranceDate (string): 商业险日期 ,
         * businessFlag (integer): 经营状态 ,
         * crashFlag (integer): 出险状态 ,
         * crashInsuranceDate (string): 交强险日期 ,
         * driveRegisterDate (string): 行使证注册日期 ,
         * driverId (integer): 驾驶员编号 ,
         * employerFlag (integer): 雇主险状态 ,
         * employerInsuranceDate(string): 雇主险日期 ,
         * faceImage (string): 正面照 ,
         * frameNumber (string): 车架号 ,
         * goodsFlag (integer): 货损险状态 ,
         * goodsInsuranceDate (string): 货损险日期 ,
         * leftImage (string): 左照片照 ,
         * limitPassenger (string): 乘坐人数 ,
         * maintenanceTime (string): 维护时间 ,
         * operationDate (string): 经营期限始 ,
         * operationDateEnd (string): 经营期限止 ,
         * overpayFlag (integer): 超额险状态 ,
         * overpayInsuranceDate (string): 超额险日期 ,
         * plateNumber (string): 车牌号 ,
         * strongInsuranceDate (string): 车身险日期 ,
         * rightImage (string): 右照片照 ,
         * tailImage (string): 后照片照 ,
         * vehicleState (integer): 车辆状态 ,
         * tractionMass (string): 牵引质量 ,
         * truckMoney (string): 车辆总资金 ,
         * travelDate (string): 行驶证过期时间 ,
         * truckId (integer): 车辆Id ,
         * vehicleType (integer): 运力类型 ,
         * vehicleTonnage (string): 载重 ,
         * plateColour (string): 车牌颜色
         */


        private String busInsuranceDate;
        /**
         * These fields are boxed: unboxing a null, as in int f = getBusinessFlag(), throws
         * NullPointerException, so check for null first.
         */
        private Integer businessFlag;
        private Integer crashFlag;
        private String crashInsuranceDate;
        private String driveRegisterDate;
        private Integer driverId;
        private Integer employerFlag;
        private String employerInsuranceDate;
        /**
         * Image fields hold whatever string was set; nothing here loads or checks them.
         */
        private String faceImage;
        /**
         * Several outer fields appear again here, such as frameNumber, plateNumber and the
         * insurance dates, as independent copies; nothing keeps them in step with the outer bean.
         */
        private String frameNumber;
        private Integer goodsFlag;
        private String goodsInsuranceDate;
        private String leftImage;
        /**
         * Passenger count, tonnage, traction mass and truckMoney are all text, so they must be
         * parsed before any arithmetic.
         */
        private String limitPassenger;
        private String maintenanceTime;
        private String operationDate;
        private String operationDateEnd;
        private Integer overpayFlag;
        private String overpayInsuranceDate;
        private String plateNumber;
        private String strongInsuranceDate;
        private String rightImage;
        private String tailImage;
        /**
         * Integer here but int on the outer bean, so an unset outer getVehicleState() gives 0
         * while this one gives null.
         */
        private Integer vehicleState;
        private String tractionMass;
        private String truckMoney;
        private String travelDate;
        private Integer truckId;
        private Integer vehicleType;
        private String vehicleTonnage;
        private String plateColour;
        /**
         * A text field kept alongside the Integer vehicleType; the two are set separately, and
         * nothing here derives one from the other.
         */
        private String vehicleTypeSubd;


        public String getBusInsuranceDate() {
            return busInsuranceDate;
        }

        public Integer getBusinessFlag() {
            return businessFlag;
        }

        public Integer getCrashFlag() {
            return crashFlag;
        }

        public String getCrashInsuranceDate() {
            return crashInsuranceDate;
        }

        public String getDriveRegisterDate() {
            return driveRegisterDate;
        }

        /**
         * Returns null, not 0, when never set, unlike the outer getDriverId().
         */
        public Integer getDriverId() {
            return driverId;
        }

        public Integer getEmployerFlag() {
            return employerFlag;
        }

        public String getEmployerInsuranceDate() {
            return employerInsuranceDate;
        }

        public String getFaceImage() {
            return faceImage;
        }

        public String getFrameNumber() {
            return frameNumber;
        }

        public Integer getGoodsFlag() {
            return goodsFlag;
        }

        public String getGoodsInsuranceDate() {
            return goodsInsuranceDate;
        }

        public String getLeftImage() {
            return leftImage;
        }

        public String getLimitPassenger() {
            return limitPassenger;
        }

        public String getMaintenanceTime() {
            return maintenanceTime;
        }

        public String getOperationDate() {
            return operationDate;
        }

        public String getOperationDateEnd() {
            return operationDateEnd;
        }

        public Integer getOverpayFlag() {
            return overpayFlag;
        }

        public String getOverpayInsuranceDate() {
            return overpayInsuranceDate;
        }

        public String getPlateColour() {
            return plateColour;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public String getRightImage() {
            return rightImage;
        }

        public String getStrongInsuranceDate() {
            return strongInsuranceDate;
        }

        public String getTailImage() {
            return tailImage;
        }

        public String getTractionMass() {
            return tractionMass;
        }

        public String getTravelDate() {
            return travelDate;
        }

        public Integer getTruckId() {
            return truckId;
        }

        public String getTruckMoney() {
            return truckMoney;
        }

        public Integer getVehicleState() {
            return vehicleState;
        }

        public String getVehicleTonnage() {
            return vehicleTonnage;
        }

        public Integer getVehicleType() {
            return vehicleType;
        }
        public String getVehicleTypeSubd() {
            return vehicleTypeSubd;
        }

        public void setBusInsuranceDate(String busInsuranceDate) {
            this.busInsuranceDate = busInsuranceDate;
        }

        public void setBusinessFlag(Integer businessFlag) {
            this.businessFlag = businessFlag;
        }

        public void setCrashFlag(Integer crashFlag) {
            this.crashFlag = crashFlag;
        }

        public void setCrashInsuranceDate(String crashInsuranceDate) {
            this.crashInsuranceDate = crashInsuranceDate;
        }

        public void setDriveRegisterDate(String driveRegisterDate) {
            this.driveRegisterDate = driveRegisterDate;
        }

        public void setDriverId(Integer driverId) {
            this.driverId = driverId;
        }

        public void setEmployerFlag(Integer employerFlag) {
            this.employerFlag = employerFlag;
        }

        public void setEmployerInsuranceDate(String employerInsuranceDate) {
            this.employerInsuranceDate = employerInsuranceDate;
        }

        public void setFaceImage(String faceImage) {
            this.faceImage = faceImage;
        }

        public void setFrameNumber(String frameNumber) {
            this.frameNumber = frameNumber;
        }

        public void setGoodsFlag(Integer goodsFlag) {
            this.goodsFlag = goodsFlag;
        }

        public void setGoodsInsuranceDate(String goodsInsuranceDate) {
            this.goodsInsuranceDate = goodsInsuranceDate;
        }

        public void setLeftImage(String leftImage) {
            this.leftImage = leftImage;
        }

        public void setLimitPassenger(String limitPassenger) {
            this.limitPassenger = limitPassenger;
        }

        public void setMaintenanceTime(String maintenanceTime) {
            this.maintenanceTime = maintenanceTime;
        }

        public void setOperationDate(String operationDate) {
            this.operationDate = operationDate;
        }

        public void setOperationDateEnd(String operationDateEnd) {
            this.operationDateEnd = operationDateEnd;
        }

        public void setOverpayFlag(Integer overpayFlag) {
            this.overpayFlag = overpayFlag;
        }

        public void setOverpayInsuranceDate(String overpayInsuranceDate) {
            this.overpayInsuranceDate = overpayInsuranceDate;
        }

        public void setPlateColour(String plateColour) {
            this.plateColour = plateColour;
        }

        public void setPlateNumber(String plateNumber) {
            this.plateNumber = plateNumber;
        }

        public void setRightImage(String rightImage) {
            this.rightImage = rightImage;
        }

        public void setStrongInsuranceDate(String strongInsuranceDate) {
            this.strongInsuranceDate = strongInsuranceDate;
        }

        public void setTailImage(String tailImage) {
            this.tailImage = tailImage;
        }

        public void setTractionMass(String tractionMass) {
            this.tractionMass = tractionMass;
        }

        public void setTravelDate(String travelDate) {
            this.travelDate = travelDate;
        }

        public void setTruckId(Integer truckId) {
            this.truckId = truckId;
        }

        public void setTruckMoney(String truckMoney) {
            this.truckMoney = truckMoney;
        }

        public void setVehicleState(Integer vehicleState) {
            this.vehicleState = vehicleState;
        }

        public void setVehicleTonnage(String vehicleTonnage) {
            this.vehicleTonnage = vehicleTonnage;
        }

        public void setVehicleType(Integer vehicleType) {
            this.vehicleType = vehicleType;
        }

        public void setVehicleTypeSubd(String vehicleTypeSubd) {
            this.vehicleTypeSubd = vehicleTypeSubd;
        }
    }
}
