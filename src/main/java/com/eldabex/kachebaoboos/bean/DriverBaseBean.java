/*
 * Holds a flat set of a driver's base fields, including birth date, phone, address and photo
 * fields, on top of whatever BaseBean supplies. Each field has a matching getter and setter that
 * store and return the value unchanged. No validation, formatting or defaulting happens, so
 * Strings stay null and ints stay 0 until set.
 */
package com.eldabex.kachebaoboos.bean;

public class DriverBaseBean extends BaseBean {

    private String antion;
    private String driverAlias;
    /**
     * driverBirthDate is a String and is not parsed as a date here, so its format is whatever the
     * setter was given.
     */
    private String driverBirthDate;
    private String driverIdcred;
    private String driverName;
    private String driverPhoneNumber;
    /**
     * driverSex is an int code defaulting to 0, and no code here maps its values to meanings.
     */
    private int driverSex;
    /**
     * driverSparePhone and driverSparePhones are two independent fields. Setting one leaves the
     * other untouched, so code that reads only one can miss a value stored in the other.
     */
    private String driverSparePhone;
    private String driverSparePhones;
    /**
     * grade, guaranteeType and id are ints, and their default of 0 cannot be told apart from an
     * explicitly set 0.
     */
    private int grade;
    private int guaranteeType;
    private String homeAddress;
    private int id;
    private String idcardIssuingOrgan;
    /**
     * idcardValidityPeriod is kept as a String, so no range or date check applies to it.
     */
    private String idcardValidityPeriod;
    /**
     * The two photo fields hold Strings only; this class does not load or check whatever they
     * refer to.
     */
    private String idcredOtherPhoto;
    private String idcredPositivePhoto;
    /**
     * label is one String here, unlike the ArrayList<String> label in DriverAllInfoBean, so
     * copying between the two needs the caller to split or join values.
     */
    private String label;
    private String receivAddress;

    public String getAntion() {
        return antion;
    }

    public void setAntion(String antion) {
        this.antion = antion;
    }

    public String getDriverAlias() {
        return driverAlias;
    }

    public void setDriverAlias(String driverAlias) {
        this.driverAlias = driverAlias;
    }

    public String getDriverBirthDate() {
        return driverBirthDate;
    }

    public void setDriverBirthDate(String driverBirthDate) {
        this.driverBirthDate = driverBirthDate;
    }

    public String getDriverIdcred() {
        return driverIdcred;
    }

    public void setDriverIdcred(String driverIdcred) {
        this.driverIdcred = driverIdcred;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverPhoneNumber() {
        return driverPhoneNumber;
    }

    public void setDriverPhoneNumber(String driverPhoneNumber) {
        this.driverPhoneNumber = driverPhoneNumber;
    }

    public int getDriverSex() {
        return driverSex;
    }

    public void setDriverSex(int driverSex) {
        this.driverSex = driverSex;
    }

    public String getDriverSparePhone() {
        return driverSparePhone;
    }

    public void setDriverSparePhone(String driverSparePhone) {
        this.driverSparePhone = driverSparePhone;
    }

    public String getDriverSparePhones() {
        return driverSparePhones;
    }

    public void setDriverSparePhones(String driverSparePhones) {
        this.driverSparePhones = driverSparePhones;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getGuaranteeType() {
        return guaranteeType;
    }

    public void setGuaranteeType(int guaranteeType) {
        this.guaranteeType = guaranteeType;
    }

    public String getHomeAddress() {
        return homeAddress;
    }

    public void setHomeAddress(String homeAddress) {
        this.homeAddress = homeAddress;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIdcardIssuingOrgan() {
        return idcardIssuingOrgan;
    }

    public void setIdcardIssuingOrgan(String idcardIssuingOrgan) {
        this.idcardIssuingOrgan = idcardIssuingOrgan;
    }

    public String getIdcardValidityPeriod() {
        return idcardValidityPeriod;
    }

    public void setIdcardValidityPeriod(String idcardValidityPeriod) {
        this.idcardValidityPeriod = idcardValidityPeriod;
    }

    public String getIdcredOtherPhoto() {
        return idcredOtherPhoto;
    }

    public void setIdcredOtherPhoto(String idcredOtherPhoto) {
        this.idcredOtherPhoto = idcredOtherPhoto;
    }

    public String getIdcredPositivePhoto() {
        return idcredPositivePhoto;
    }

    public void setIdcredPositivePhoto(String idcredPositivePhoto) {
        this.idcredPositivePhoto = idcredPositivePhoto;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getReceivAddress() {
        return receivAddress;
    }

    public void setReceivAddress(String receivAddress) {
        this.receivAddress = receivAddress;
    }

}
