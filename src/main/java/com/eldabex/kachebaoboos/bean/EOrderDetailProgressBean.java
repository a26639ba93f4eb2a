/*
 * Models a list of processing records for an order, with optional courier and self-pickup details
 * nested inside each record. The outer class holds only the record list. Each ProgressDetailBean
 * carries status text, people, times, photos and fee lines typed from AddQuotationBean, plus one
 * MailInformationBean and one pickInformationBean reference. Reading goes from the outer list to a
 * record and then to its nested beans. Any of these links may be null, since nothing here fills
 * them by default. None of the four types validates, converts or derives values: setters store
 * what they receive and getters return it.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;
import java.util.List;

public class EOrderDetailProgressBean extends BaseBean {

    /**
     * Null until setBusinessOrderProcessingRecordPageListData runs, so iterating it needs a null
     * check; an empty list and a null list are distinct states.
     */
    private ArrayList<ProgressDetailBean> businessOrderProcessingRecordPageListData;

    /**
     * Returns the stored list itself, so sorting or removing entries through it alters this bean.
     */
    public ArrayList<ProgressDetailBean> getBusinessOrderProcessingRecordPageListData() {
        return businessOrderProcessingRecordPageListData;
    }

    /**
     * Stores the given ArrayList without copying it; a caller that keeps using that list
     * afterwards shares it with this bean.
     */
    public void setBusinessOrderProcessingRecordPageListData(ArrayList<ProgressDetailBean> businessOrderProcessingRecordPageListData) {
        this.businessOrderProcessingRecordPageListData = businessOrderProcessingRecordPageListData;
    }

    /**
     * One processing record; being a static nested class, it can be created without an outer
     * instance and holds no link back to the list that contains it.
     */
    public static class ProgressDetailBean {

        private String agencyStatus;
        /**
         * Fee lines reuse AddQuotationBean's nested InsuranceDetailsBean type, so a change to that
         * type changes what this field holds; it is declared as List while photos uses ArrayList.
         */
        private List<AddQuotationBean.InsuranceDetailsBean> businessFeeDetailes;
        private int businessProcessingId;
        private int companyId;
        private String conductInstructions;
        private String conductName;
        /**
         * Unlike operatorId, salesmanId and userId, this person id is a String, so comparing it
         * with those int ids needs a conversion.
         */
        private String conductPeopleId;
        private String conductPeopleName;
        private String conductPeoplePhone;
        private String conductTime;
        /**
         * expressInformation and selfTakingInformation are independent references, and this class
         * ties neither to mailStatus; either, both or neither may be null, so readers should check
         * each one before use.
         */
        private MailInformationBean expressInformation;
        /**
         * id, companyId, operatorId, salesmanId, userId and businessProcessingId all read 0 until
         * set, the int default.
         */
        private int id;
        private String mailStatus;
        private int operatorId;
        private String operatorName;
        private String orderNumber;
        /**
         * Null until setPhotos runs; getPhotos returns this same list, not a copy.
         */
        private ArrayList<String> photos;
        private int salesmanId;
        private String salesmanName;
        private pickInformationBean selfTakingInformation;
        private int userId;

        public String getAgencyStatus() {
            return agencyStatus;
        }

        public List<AddQuotationBean.InsuranceDetailsBean> getBusinessFeeDetailes() {
            return businessFeeDetailes;
        }

        public int getBusinessProcessingId() {
            return businessProcessingId;
        }

        public int getCompanyId() {
            return companyId;
        }

        public String getConductInstructions() {
            return conductInstructions;
        }

        public String getConductName() {
            return conductName;
        }

        public String getConductPeopleId() {
            return conductPeopleId;
        }

        public String getConductPeopleName() {
            return conductPeopleName;
        }

        public String getConductPeoplePhone() {
            return conductPeoplePhone;
        }

        public String getConductTime() {
            return conductTime;
        }

        public MailInformationBean getExpressInformation() {
            return expressInformation;
        }

        public int getId() {
            return id;
        }

        public String getMailStatus() {
            return mailStatus;
        }

        public int getOperatorId() {
            return operatorId;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public ArrayList<String> getPhotos() {
            return photos;
        }

        public int getSalesmanId() {
            return salesmanId;
        }

        public String getSalesmanName() {
            return salesmanName;
        }

        /**
         * Returns the stored pickInformationBean reference, so edits made through it change this
         * record's pickup details.
         */
        public pickInformationBean getSelfTakingInformation() {
            return selfTakingInformation;
        }

        public int getUserId() {
            return userId;
        }

        public void setAgencyStatus(String agencyStatus) {
            this.agencyStatus = agencyStatus;
        }

        public void setBusinessFeeDetailes(List<AddQuotationBean.InsuranceDetailsBean> businessFeeDetailes) {
            this.businessFeeDetailes = businessFeeDetailes;
        }

        public void setBusinessProcessingId(int businessProcessingId) {
            this.businessProcessingId = businessProcessingId;
        }

        public void setCompanyId(int companyId) {
            this.companyId = companyId;
        }

        public void setConductInstructions(String conductInstructions) {
            this.conductInstructions = conductInstructions;
        }

        public void setConductName(String conductName) {
            this.conductName = conductName;
        }

        public void setConductPeopleId(String conductPeopleId) {
            this.conductPeopleId = conductPeopleId;
        }

        public void setConductPeopleName(String conductPeopleName) {
            this.conductPeopleName = conductPeopleName;
        }

        public void setConductPeoplePhone(String conductPeoplePhone) {
            this.conductPeoplePhone = conductPeoplePhone;
        }

        public void setConductTime(String conductTime) {
            this.conductTime = conductTime;
        }

        public void setExpressInformation(MailInformationBean expressInformation) {
            this.expressInformation = expressInformation;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMailStatus(String mailStatus) {
            this.mailStatus = mailStatus;
        }

        public void setOperatorId(int operatorId) {
            this.operatorId = operatorId;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public void setPhotos(ArrayList<String> photos) {
            this.photos = photos;
        }

        public void setSalesmanId(int salesmanId) {
            this.salesmanId = salesmanId;
        }

        public void setSalesmanName(String salesmanName) {
            this.salesmanName = salesmanName;
        }

        public void setSelfTakingInformation(pickInformationBean selfTakingInformation) {
            this.selfTakingInformation = selfTakingInformation;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }

    /**
     * Courier details for a record: company, tracking number and posting time, all plain Strings
     * with no time format enforced.
     */
    public static class MailInformationBean {

        private String courierCompany;
        private String mailOrderNumber;
        private String postageTime;

        public String getCourierCompany() {
            return courierCompany;
        }

        public String getMailOrderNumber() {
            return mailOrderNumber;
        }

        public String getPostageTime() {
            return postageTime;
        }

        public void setCourierCompany(String courierCompany) {
            this.courierCompany = courierCompany;
        }

        public void setMailOrderNumber(String mailOrderNumber) {
            this.mailOrderNumber = mailOrderNumber;
        }

        public void setPostageTime(String postageTime) {
            this.postageTime = postageTime;
        }
    }

    /**
     * Self-pickup details for a record, held as three Strings; pickingTime is text, so any date
     * handling falls to the caller.
     */
    public static class pickInformationBean {

        private String drawingInstructions;
        private String picker;
        private String pickingTime;

        public String getDrawingInstructions() {
            return drawingInstructions;
        }

        public String getPicker() {
            return picker;
        }

        public String getPickingTime() {
            return pickingTime;
        }

        public void setDrawingInstructions(String drawingInstructions) {
            this.drawingInstructions = drawingInstructions;
        }

        public void setPicker(String picker) {
            this.picker = picker;
        }

        public void setPickingTime(String pickingTime) {
            this.pickingTime = pickingTime;
        }
    }
}
