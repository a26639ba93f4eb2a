/*
 * Only some fields have setters: name, portrait, sex, ID card, family address, backup phone and
 * the emergency contact fields. The token, IDs, phone, email, address, role, status,
 * authentication flag, company fields and menus are read-only through this class, so they change
 * only when the whole object is replaced.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

/**
 * The logged-in user as login, register and company change return it: the token, the user's
 * own fields, the current company and the menus that company grants. Kept in DiskCache and
 * the preferences.
 */
public class UserBean extends BaseBean {

    /**
     * Token with no setter, so a new token means a new UserBean.
     */
    private String utoken;
    private int userId;
    private String realname;
    private String portrait;
    private String phone;
    /**
     * Sex as an int code; its values are not defined here, and 0 is also the value when it was
     * never given.
     */
    private int sex;
    private String idCard;
    private String familyAddress;
    private String backupPhone;
    private String emergencyContact;
    private String emergencyContactPhone;
    private String email;
    private String address;
    private String roleName;
    private int status;
    /**
     * An int rather than a boolean, so callers compare it with a numeric code.
     */
    private int isAuthenticate;
    /**
     * Switching company changes companyId, companyName, companyPortrait and menus together, so
     * those fields come from the same returned bean.
     */
    private int companyId;
    private String companyName;
    private String companyPortrait;
    /**
     * The returned list itself, null until filled, so callers should not assume it is empty.
     */
    private ArrayList<WorkbenchBean> menus;

    public String getUtoken() {
        return utoken;
    }

    public int getUserId() {
        return userId;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getPhone() {
        return phone;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getFamilyAddress() {
        return familyAddress;
    }

    public void setFamilyAddress(String familyAddress) {
        this.familyAddress = familyAddress;
    }

    public String getBackupPhone() {
        return backupPhone;
    }

    public void setBackupPhone(String backupPhone) {
        this.backupPhone = backupPhone;
    }

    public String getEmergencyContact() {
        return emergencyContact;
    }

    public void setEmergencyContact(String emergencyContact) {
        this.emergencyContact = emergencyContact;
    }

    public String getEmergencyContactPhone() {
        return emergencyContactPhone;
    }

    public void setEmergencyContactPhone(String emergencyContactPhone) {
        this.emergencyContactPhone = emergencyContactPhone;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }

    public String getRoleName() {
        return roleName;
    }

    public int getStatus() {
        return status;
    }

    public int getIsAuthenticate() {
        return isAuthenticate;
    }

    public int getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyPortrait() {
        return companyPortrait;
    }

    public ArrayList<WorkbenchBean> getMenus() {
        return menus;
    }
}
