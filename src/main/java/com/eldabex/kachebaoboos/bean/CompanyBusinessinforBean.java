/*
 * Plain holder for a company's business details: an int id and eleven strings, each read and
 * written unchanged. There is no validation, and unlike CompanyBean it has no Serializable
 * support.
 */
package com.eldabex.kachebaoboos.bean;

/**
 * Business section of a company record.
 */
public class CompanyBusinessinforBean {

    /**
     * The only numeric field; 0 until set.
     */
    private int id;
    private String iconUrl;
    private String corporName;
    private String abbreviation;
    /**
     * A string, so any type code or label passes unchecked.
     */
    private String corporType;
    /**
     * Date kept as text in whatever format it arrives; nothing parses or orders it.
     */
    private String corporEnterdate;
    /**
     * Capital amount as text, not a number, so sums or comparisons need parsing elsewhere.
     */
    private String registCapit;
    private String legalPersonName;
    /**
     * The legal person's name, id string and phone are three independent strings; no format check
     * ties them together.
     */
    private String legalPersonIdcred;
    private String legalPersonPhone;
    /**
     * Kept as a string, like iconUrl; nothing here fetches it.
     */
    private String businessLicense;
    /**
     * Validity term as text; expiry is not computed here.
     */
    private String termValidityLicense;

    public int getId() {
        return id;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getCorporName() {
        return corporName;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public String getCorporType() {
        return corporType;
    }

    public String getCorporEnterdate() {
        return corporEnterdate;
    }

    public String getRegistCapit() {
        return registCapit;
    }

    public String getLegalPersonName() {
        return legalPersonName;
    }

    public String getLegalPersonIdcred() {
        return legalPersonIdcred;
    }

    public String getLegalPersonPhone() {
        return legalPersonPhone;
    }

    public String getBusinessLicense() {
        return businessLicense;
    }

    public String getTermValidityLicense() {
        return termValidityLicense;
    }

    /**
     * Setters store what they get, including null.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setCorporName(String corporName) {
        this.corporName = corporName;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public void setCorporType(String corporType) {
        this.corporType = corporType;
    }

    public void setCorporEnterdate(String corporEnterdate) {
        this.corporEnterdate = corporEnterdate;
    }

    public void setRegistCapit(String registCapit) {
        this.registCapit = registCapit;
    }

    public void setLegalPersonName(String legalPersonName) {
        this.legalPersonName = legalPersonName;
    }

    public void setLegalPersonIdcred(String legalPersonIdcred) {
        this.legalPersonIdcred = legalPersonIdcred;
    }

    public void setLegalPersonPhone(String legalPersonPhone) {
        this.legalPersonPhone = legalPersonPhone;
    }

    public void setBusinessLicense(String businessLicense) {
        this.businessLicense = businessLicense;
    }

    public void setTermValidityLicense(String termValidityLicense) {
        this.termValidityLicense = termValidityLicense;
    }
}
