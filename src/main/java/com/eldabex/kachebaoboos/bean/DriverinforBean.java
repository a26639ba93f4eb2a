/*
 * Carries one driver's full profile: address, contact, identity-card, income and service details,
 * plus an id and an update time. It extends BaseBean, so whatever that base class declares travels
 * with these fields. Every member is stored as given by a plain setter and returned by a plain
 * getter, with no validation, defaults or links between fields.
 */
package com.eldabex.kachebaoboos.bean;

public class DriverinforBean extends BaseBean{

    /**
     * The three address parts are independent strings; nothing combines them or checks them
     * against homeAddress or receivAddress.
     */
    private String addressArea;
    private String addressCity;
    private String addressProvince;
    private String antion;
    private String businessRoute;
    private String custServName;
    private String custServPhoneNumber;
    private String driverAlias;
    /**
     * Birth date is plain text; it is not parsed or compared with idcardValidityPeriod or the
     * current time.
     */
    private String driverBirthDate;
    private String driverIdcred;
    private String driverName;
    /**
     * driverPhoneNumber, driverSparePhone and driverSparePhones are three separate fields; setting
     * one never updates another.
     */
    private String driverPhoneNumber;
    /**
     * Sex is an int code with no values defined here; it stays 0 until set.
     */
    private int driverSex;
    private String driverSparePhone;
    private String driverSparePhones;
    private String employmentUnit;
    private String grade;
    private String homeAddress;
    /**
     * Numeric id, 0 until set. It is separate from driverIdcred, which is a string.
     */
    private int id;
    /**
     * The issuing organ and validity period are free text; the period is not split or parsed into
     * dates here.
     */
    private String idcardIssuingOrgan;
    private String idcardValidityPeriod;
    /**
     * References for the two sides of the id card, kept as single strings. They share names with
     * fields of DriverPhotoBean, but nothing here keeps the two classes in step.
     */
    private String idcredOtherPhoto;
    private String idcredPositivePhoto;
    private String invitationCode;
    private String label;
    /**
     * Income and expenditure amounts are strings, so no numeric parsing, currency handling or
     * rounding happens here. Each amount has its own statement field stored beside it.
     */
    private String monthlyExpenditure;
    private String monthlyExpenditureStatement;
    private String monthlyIncome;
    private String monthlyIncomeStatement;
    private String osName;
    private String otherSourcesIncome;
    private String receivAddress;
    private String sourceGoods;
    /**
     * updateTime is stored as text; this class does no date parsing or ordering.
     */
    private String updateTime;

    public String getAddressArea() {
        return addressArea;
    }

    public String getAddressCity() {
        return addressCity;
    }

    public String getAddressProvince() {
        return addressProvince;
    }

    public String getAntion() {
        return antion;
    }

    public String getBusinessRoute() {
        return businessRoute;
    }

    public String getCustServName() {
        return custServName;
    }

    public String getCustServPhoneNumber() {
        return custServPhoneNumber;
    }

    public String getDriverAlias() {
        return driverAlias;
    }

    public String getDriverBirthDate() {
        return driverBirthDate;
    }

    public String getDriverIdcred() {
        return driverIdcred;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverPhoneNumber() {
        return driverPhoneNumber;
    }

    /**
     * Returns the raw int code; turning it into display text is left to callers.
     */
    public int getDriverSex() {
        return driverSex;
    }

    public String getDriverSparePhone() {
        return driverSparePhone;
    }

    public String getDriverSparePhones() {
        return driverSparePhones;
    }

    public String getEmploymentUnit() {
        return employmentUnit;
    }

    public String getGrade() {
        return grade;
    }

    public String getHomeAddress() {
        return homeAddress;
    }

    public int getId() {
        return id;
    }

    public String getIdcardIssuingOrgan() {
        return idcardIssuingOrgan;
    }

    public String getIdcardValidityPeriod() {
        return idcardValidityPeriod;
    }

    public String getIdcredOtherPhoto() {
        return idcredOtherPhoto;
    }

    public String getIdcredPositivePhoto() {
        return idcredPositivePhoto;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public String getLabel() {
        return label;
    }

    public String getMonthlyExpenditure() {
        return monthlyExpenditure;
    }

    public String getMonthlyExpenditureStatement() {
        return monthlyExpenditureStatement;
    }

    public String getMonthlyIncome() {
        return monthlyIncome;
    }

    public String getMonthlyIncomeStatement() {
        return monthlyIncomeStatement;
    }

    public String getOsName() {
        return osName;
    }

    public String getOtherSourcesIncome() {
        return otherSourcesIncome;
    }

    public String getReceivAddress() {
        return receivAddress;
    }

    public String getSourceGoods() {
        return sourceGoods;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Setters like this accept any value, including null or empty text, and silently overwrite the
     * previous value.
     */
    public void setAddressArea(String addressArea) {
        this.addressArea = addressArea;
    }

    public void setAddressCity(String addressCity) {
        this.addressCity = addressCity;
    }

    public void setAddressProvince(String addressProvince) {
        this.addressProvince = addressProvince;
    }

    public void setAntion(String antion) {
        this.antion = antion;
    }

    public void setBusinessRoute(String businessRoute) {
        this.businessRoute = businessRoute;
    }

    public void setCustServName(String custServName) {
        this.custServName = custServName;
    }

    public void setCustServPhoneNumber(String custServPhoneNumber) {
        this.custServPhoneNumber = custServPhoneNumber;
    }

    public void setDriverAlias(String driverAlias) {
        this.driverAlias = driverAlias;
    }

    public void setDriverBirthDate(String driverBirthDate) {
        this.driverBirthDate = driverBirthDate;
    }

    public void setDriverIdcred(String driverIdcred) {
        this.driverIdcred = driverIdcred;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setDriverPhoneNumber(String driverPhoneNumber) {
        this.driverPhoneNumber = driverPhoneNumber;
    }

    public void setDriverSex(int driverSex) {
        this.driverSex = driverSex;
    }

    public void setDriverSparePhone(String driverSparePhone) {
        this.driverSparePhone = driverSparePhone;
    }

    public void setDriverSparePhones(String driverSparePhones) {
        this.driverSparePhones = driverSparePhones;
    }

    public void setEmploymentUnit(String employmentUnit) {
        this.employmentUnit = employmentUnit;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setHomeAddress(String homeAddress) {
        this.homeAddress = homeAddress;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdcardIssuingOrgan(String idcardIssuingOrgan) {
        this.idcardIssuingOrgan = idcardIssuingOrgan;
    }

    public void setIdcardValidityPeriod(String idcardValidityPeriod) {
        this.idcardValidityPeriod = idcardValidityPeriod;
    }

    public void setIdcredOtherPhoto(String idcredOtherPhoto) {
        this.idcredOtherPhoto = idcredOtherPhoto;
    }

    public void setIdcredPositivePhoto(String idcredPositivePhoto) {
        this.idcredPositivePhoto = idcredPositivePhoto;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMonthlyExpenditure(String monthlyExpenditure) {
        this.monthlyExpenditure = monthlyExpenditure;
    }

    public void setMonthlyExpenditureStatement(String monthlyExpenditureStatement) {
        this.monthlyExpenditureStatement = monthlyExpenditureStatement;
    }

    public void setMonthlyIncome(String monthlyIncome) {
        this.monthlyIncome = monthlyIncome;
    }

    public void setMonthlyIncomeStatement(String monthlyIncomeStatement) {
        this.monthlyIncomeStatement = monthlyIncomeStatement;
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }

    public void setOtherSourcesIncome(String otherSourcesIncome) {
        this.otherSourcesIncome = otherSourcesIncome;
    }

    public void setReceivAddress(String receivAddress) {
        this.receivAddress = receivAddress;
    }

    public void setSourceGoods(String sourceGoods) {
        this.sourceGoods = sourceGoods;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }


}
