/*
 * Serializable container of a driver's document images. Single entries are held as String and
 * multi-entry kinds as ArrayList<String>. Fields are only stored and returned; no method checks,
 * copies or combines them.
 */
package com.eldabex.kachebaoboos.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implementing Serializable lets the whole bean travel through Java serialization. Every field is
 * a String or an ArrayList of String, and both are serializable, so no field blocks it.
 */
public class DriverPhotoBean implements Serializable {


    /**
     * Multi-entry kinds like this one keep their entries in list order. null means the field was
     * never set, which is not the same as an empty list.
     */
    private ArrayList<String> assetProof;
    private ArrayList<String> creditReport;
    /**
     * Single-entry fields like this one hold one string each, and their setter replaces it
     * wholesale.
     */
    private String derverAppendixImage;
    private String derverHomepageImage;
    private String faceImage;
    private ArrayList<String> goodCertificate;
    private String idcredOtherPhoto;
    private String idcredPositivePhoto;
    private String marriageCertificate;
    private ArrayList<String> propertyOwnershipCertificate;
    private String qualificationCertificate;
    private ArrayList<String> relevantInformation;
    private ArrayList<String> residenceBooklet;
    private String wholeBodyImage;

    /**
     * Returns the live list, not a copy, so adding to it changes this bean and anything serialized
     * from it afterwards.
     */
    public ArrayList<String> getAssetProof() {
        return assetProof;
    }

    public ArrayList<String> getCreditReport() {
        return creditReport;
    }

    public String getDerverAppendixImage() {
        return derverAppendixImage;
    }

    public String getDerverHomepageImage() {
        return derverHomepageImage;
    }

    public String getFaceImage() {
        return faceImage;
    }

    public ArrayList<String> getGoodCertificate() {
        return goodCertificate;
    }

    public String getIdcredOtherPhoto() {
        return idcredOtherPhoto;
    }

    public String getIdcredPositivePhoto() {
        return idcredPositivePhoto;
    }

    public String getMarriageCertificate() {
        return marriageCertificate;
    }

    public ArrayList<String> getPropertyOwnershipCertificate() {
        return propertyOwnershipCertificate;
    }

    public String getQualificationCertificate() {
        return qualificationCertificate;
    }

    public ArrayList<String> getRelevantInformation() {
        return relevantInformation;
    }

    public ArrayList<String> getResidenceBooklet() {
        return residenceBooklet;
    }

    public String getWholeBodyImage() {
        return wholeBodyImage;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show
     * through getAssetProof and the other list getters behave the same way.
     */
    public void setAssetProof(ArrayList<String> assetProof) {
        this.assetProof = assetProof;
    }

    public void setCreditReport(ArrayList<String> creditReport) {
        this.creditReport = creditReport;
    }

    public void setDerverAppendixImage(String derverAppendixImage) {
        this.derverAppendixImage = derverAppendixImage;
    }

    public void setDerverHomepageImage(String derverHomepageImage) {
        this.derverHomepageImage = derverHomepageImage;
    }

    public void setFaceImage(String faceImage) {
        this.faceImage = faceImage;
    }

    public void setGoodCertificate(ArrayList<String> goodCertificate) {
        this.goodCertificate = goodCertificate;
    }

    public void setIdcredOtherPhoto(String idcredOtherPhoto) {
        this.idcredOtherPhoto = idcredOtherPhoto;
    }

    public void setIdcredPositivePhoto(String idcredPositivePhoto) {
        this.idcredPositivePhoto = idcredPositivePhoto;
    }

    public void setMarriageCertificate(String marriageCertificate) {
        this.marriageCertificate = marriageCertificate;
    }

    public void setPropertyOwnershipCertificate(ArrayList<String> propertyOwnershipCertificate) {
        this.propertyOwnershipCertificate = propertyOwnershipCertificate;
    }

    public void setQualificationCertificate(String qualificationCertificate) {
        this.qualificationCertificate = qualificationCertificate;
    }

    public void setRelevantInformation(ArrayList<String> relevantInformation) {
        this.relevantInformation = relevantInformation;
    }

    public void setResidenceBooklet(ArrayList<String> residenceBooklet) {
        this.residenceBooklet = residenceBooklet;
    }

    public void setWholeBodyImage(String wholeBodyImage) {
        this.wholeBodyImage = wholeBodyImage;
    }
}
