/*
 * Holds one customer as plain fields with getters and setters and no logic. It extends BaseBean,
 * which is already Serializable, and every field here is a String or an int, so the whole bean can
 * be serialized and passed between screens in an intent. The envelope fields inherited from
 * BaseBean have no setters, so a ClientBean filled through setters keeps success false and message
 * and code null. Setters accept null without checks.
 */
package com.eldabex.kachebaoboos.bean;

import java.io.Serializable;

/**
 * One customer, as stored, sent on add and update, and passed between screens.
 */
public class ClientBean extends BaseBean implements Serializable {

    /**
     * id is an int and reads 0 until set, so a customer built locally without calling setId
     * carries 0.
     */
    private int id;
    private String name;
    private String realName;
    private String sex;
    /**
     * The three phone fields are stored separately, and this class requires none of them.
     */
    private String phone;
    private String sparePhone;
    private String sparePhoneTwo;
    private String address;
    private String identityNumber;
    private String idCardAddress;
    private String birthday;
    private String nation;
    private String effectiveTime;
    private String signing;
    /**
     * The two identityCard fields start as empty strings rather than null, so their getters return
     * non-null text on a fresh bean; calling setIdentityCardPositive(null) or
     * setIdentityCardBack(null) still stores null.
     */
    private String identityCardPositive = "";
    private String identityCardBack = "";
    private String remarks;
    private String createTime;
    /**
     * "1": intended customer, "0": not.
     */
    private String intentionState;
    /**
     * remindState is free text to this class and is null until set.
     */
    private String remindState;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRealName() {
        return realName;
    }

    public String getSex() {
        return sex;
    }

    public String getPhone() {
        return phone;
    }

    public String getSparePhone() {
        return sparePhone;
    }

    public String getSparePhoneTwo() {
        return sparePhoneTwo;
    }

    public String getAddress() {
        return address;
    }

    public String getIdentityNumber() {
        return identityNumber;
    }

    public String getIdCardAddress() {
        return idCardAddress;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getNation() {
        return nation;
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public String getSigning() {
        return signing;
    }

    public String getIdentityCardPositive() {
        return identityCardPositive;
    }

    public String getIdentityCardBack() {
        return identityCardBack;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Compare with equals: "1".equals(getIntentionState()) is true only for intended customers,
     * and a null state makes that check false.
     */
    public String getIntentionState() {
        return intentionState;
    }

    public String getRemindState() {
        return remindState;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSparePhone(String sparePhone) {
        this.sparePhone = sparePhone;
    }

    public void setSparePhoneTwo(String sparePhoneTwo) {
        this.sparePhoneTwo = sparePhoneTwo;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setIdentityNumber(String identityNumber) {
        this.identityNumber = identityNumber;
    }

    public void setIdCardAddress(String idCardAddress) {
        this.idCardAddress = idCardAddress;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setEffectiveTime(String effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public void setSigning(String signing) {
        this.signing = signing;
    }

    public void setIdentityCardPositive(String identityCardPositive) {
        this.identityCardPositive = identityCardPositive;
    }

    public void setIdentityCardBack(String identityCardBack) {
        this.identityCardBack = identityCardBack;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setIntentionState(String intentionState) {
        this.intentionState = intentionState;
    }

    public void setRemindState(String remindState) {
        this.remindState = remindState;
    }
}
