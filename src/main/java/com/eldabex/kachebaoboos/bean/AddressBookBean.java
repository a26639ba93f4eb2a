/*
 * Holds one contact entry's profile fields as plain mutable data and fits into BaseIndexPinyinBean
 * by overriding getTarget to return userName. Every other method only reads or writes its own
 * field, and the class is marked Serializable for Java serialization.
 */
package com.eldabex.kachebaoboos.bean;

import com.eldabex.kachebaoboos.view.indexbar.IndexBar.bean.BaseIndexPinyinBean;

import java.io.Serializable;

public class AddressBookBean extends BaseIndexPinyinBean implements Serializable {
    private String departmentName;
    private String email;
    private String emergencyContact;
    private String emergencyContactPhone;
    private String phone;
    /**
     * Stored only as set; this class never derives it from userName, so the two can disagree.
     */
    private String pinyin;
    private String portrait;
    private String positionName;
    private String roleName;
    /**
     * Plain int with no defined range here; reads 0 until setSex is called.
     */
    private int sex;
    /**
     * Primitive, so an entry never given an id reads 0.
     */
    private int userId;
    private String userName;

    public String getDepartmentName() {
        return departmentName;
    }

    public String getEmail() {
        return email;
    }

    public String getEmergencyContact() {
        return emergencyContact;
    }

    public String getEmergencyContactPhone() {
        return emergencyContactPhone;
    }

    public String getPhone() {
        return phone;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getPositionName() {
        return positionName;
    }

    public String getRoleName() {
        return roleName;
    }

    public int getSex() {
        return sex;
    }

    /**
     * Returns userName, so the value the base class asks for follows every setUserName call and is
     * null when no name was set.
     */
    @Override
    public String getTarget() {
        return userName;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmergencyContact(String emergencyContact) {
        this.emergencyContact = emergencyContact;
    }

    public void setEmergencyContactPhone(String emergencyContactPhone) {
        this.emergencyContactPhone = emergencyContactPhone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
