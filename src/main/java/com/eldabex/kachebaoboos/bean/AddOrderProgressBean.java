/*
 * Mutable value holder for one record: nine String fields, two String lists and two nested value
 * objects, all behind plain getters and setters with no logic. The nested types
 * MailInformationBean and PickInformationBaseBean are static and hold three Strings each. They can
 * be built on their own with new and then attached through setMailInformation and
 * setPickInformationBase. Nothing here links the parts: mailStatus and mailInformation are set
 * independently, and either may be null while the other is filled.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.List;

public class AddOrderProgressBean {

    private String orderNumber;
    /**
     * conductPeopleId is a String, so its value is kept exactly as set, including leading zeros or
     * an empty string, and an unset one reads null rather than 0.
     */
    private String conductPeopleId;
    private String conductPeopleName;
    private String conductName;
    private String conductPeoplePhone;
    private String conductTime;
    private String conductInstructions;
    /**
     * Holds a reference, and getMailInformation returns that same object, so setting its fields
     * after attaching it changes what this bean carries.
     */
    private MailInformationBean mailInformation;
    private PickInformationBaseBean pickInformationBase;
    private String mailStatus;
    private String agencyStatus;
    /**
     * photo and photos are separate fields with no link between them; setting one leaves the other
     * unchanged, and both lists are stored by reference without copying.
     */
    private List<String> photo;
    private List<String> photos;

    public String getAgencyStatus() {
        return agencyStatus;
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

    public MailInformationBean getMailInformation() {
        return mailInformation;
    }

    public String getMailStatus() {
        return mailStatus;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public List<String> getPhoto() {
        return photo;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public PickInformationBaseBean getPickInformationBase() {
        return pickInformationBase;
    }

    public void setAgencyStatus(String agencyStatus) {
        this.agencyStatus = agencyStatus;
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

    public void setMailInformation(MailInformationBean mailInformation) {
        this.mailInformation = mailInformation;
    }

    public void setMailStatus(String mailStatus) {
        this.mailStatus = mailStatus;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setPhoto(List<String> photo) {
        this.photo = photo;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public void setPickInformationBase(PickInformationBaseBean pickInformationBase) {
        this.pickInformationBase = pickInformationBase;
    }

    /**
     * Its three Strings have no checks, and postageTime is not parsed, so any text or null is
     * accepted.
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
     * Like MailInformationBean, a plain holder whose pickingTime is an unparsed String; an object
     * whose setters were never called keeps all three fields null.
     */
    public static class PickInformationBaseBean {

        private String picker;
        private String pickingTime;
        private String drawingInstructions;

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
