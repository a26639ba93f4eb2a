package com.eldabex.kachebaoboos.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serializable, so it can be written out whole. This means every field type must stay
 * serializable: ArrayList and String are, and adding a field of a non-serializable type would make
 * serialization fail.
 */
public class AssociatedPersonBean implements Serializable{

    private String addressArea;
    private String addressCity;
    private String addressProvince;
    private int deleteFlag;
    private String driverAlias;
    private String driverBirthDate;
    private int driverId;
    private String driverIdcred;
    private String driverName;
    private String driverPhoneNumber;
    private int driverSex;
    private String driverSparePhone;
    private String employmentUnit;
    private String grade;
    private String guaranteeLabel;
    /**
     * guaranteeType is a String in this class.
     */
    private String guaranteeType;
    private String homeAddress;
    private int id;
    private String idcardIssuingOrgan;
    private String idcardValidityPeriod;
    /**
     * label is a list of strings here, while AssociateDetailBean keeps label as a single String.
     */
    private ArrayList<String> label;
    private String monthlyExpenditure;
    private String monthlyIncome;
    private String monthlyIncomeStatement;
    private String receivAddress;
    private int truckId;


    /***************************解析出联系人详情****************************/
    public static AssociatedPersonBean objectFromData(String str,String type) {

        // Reads the value under key type as a string and hands that string to Gson to build the
        // bean. The value must therefore itself be JSON text or a JSON object, and str must be a
        // JSON object containing that key.
        try {
            JSONObject jsonObject = new JSONObject(str);
            // JSONObject.getString throws JSONException when the key is absent. A JSON null value
            // is returned as text and parsed by Gson.
            return new Gson().fromJson(jsonObject.getString(type), AssociatedPersonBean.class);
        } catch (JSONException e) {
            // A malformed str or a missing key ends here with a printed stack trace, and the
            // method returns null. Callers must check for null. A Gson parse error is not caught
            // and propagates to the caller.
            e.printStackTrace();
        }
        return null;
    }
    /***************************解析出联系人详情****************************/



    public String getAddressArea() {
        return addressArea;
    }

    public String getAddressCity() {
        return addressCity;
    }

    public String getAddressProvince() {
        return addressProvince;
    }

    public int getDeleteFlag() {
        return deleteFlag;
    }

    public String getDriverAlias() {
        return driverAlias;
    }

    public String getDriverBirthDate() {
        return driverBirthDate;
    }

    public int getDriverId() {
        return driverId;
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

    public int getDriverSex() {
        return driverSex;
    }

    public String getDriverSparePhone() {
        return driverSparePhone;
    }

    public String getEmploymentUnit() {
        return employmentUnit;
    }

    public String getGrade() {
        return grade;
    }

    public String getGuaranteeLabel() {
        return guaranteeLabel;
    }

    public String getGuaranteeType() {
        return guaranteeType;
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

    public ArrayList<String> getLabel() {
        return label;
    }

    public String getMonthlyExpenditure() {
        return monthlyExpenditure;
    }

    public String getMonthlyIncome() {
        return monthlyIncome;
    }

    public String getMonthlyIncomeStatement() {
        return monthlyIncomeStatement;
    }

    public String getReceivAddress() {
        return receivAddress;
    }

    public int getTruckId() {
        return truckId;
    }

    public void setAddressArea(String addressArea) {
        this.addressArea = addressArea;
    }

    public void setAddressCity(String addressCity) {
        this.addressCity = addressCity;
    }

    public void setAddressProvince(String addressProvince) {
        this.addressProvince = addressProvince;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public void setDriverAlias(String driverAlias) {
        this.driverAlias = driverAlias;
    }

    public void setDriverBirthDate(String driverBirthDate) {
        this.driverBirthDate = driverBirthDate;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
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

    public void setEmploymentUnit(String employmentUnit) {
        this.employmentUnit = employmentUnit;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setGuaranteeLabel(String guaranteeLabel) {
        this.guaranteeLabel = guaranteeLabel;
    }

    public void setGuaranteeType(String guaranteeType) {
        this.guaranteeType = guaranteeType;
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

    /**
     * Keeps the caller's list itself, so edits to that list show up in this bean.
     */
    public void setLabel(ArrayList<String> label) {
        this.label = label;
    }

    public void setMonthlyExpenditure(String monthlyExpenditure) {
        this.monthlyExpenditure = monthlyExpenditure;
    }

    public void setMonthlyIncome(String monthlyIncome) {
        this.monthlyIncome = monthlyIncome;
    }

    public void setMonthlyIncomeStatement(String monthlyIncomeStatement) {
        this.monthlyIncomeStatement = monthlyIncomeStatement;
    }

    public void setReceivAddress(String receivAddress) {
        this.receivAddress = receivAddress;
    }

    public void setTruckId(int truckId) {
        this.truckId = truckId;
    }
}
