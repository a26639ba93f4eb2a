/*
 * Holds four vehicle image values, one each for front, left, right and tail, as plain Strings with
 * no format check. It is Serializable, and VehicleAddBean uses it for both its truck photos and
 * its trailer photos.
 */
package com.eldabex.kachebaoboos.bean;

import java.io.Serializable;

public class VehicleImageBean implements Serializable {
    /**
     * Each field stays null until its setter runs.
     */
    private String  faceImage;
    private String  leftImage;
    private String  rightImage;
    private String   tailImage;

    public String getFaceImage() {
        return faceImage;
    }

    public String getLeftImage() {
        return leftImage;
    }

    public String getRightImage() {
        return rightImage;
    }

    public String getTailImage() {
        return tailImage;
    }

    public void setFaceImage(String faceImage) {
        this.faceImage = faceImage;
    }

    public void setLeftImage(String leftImage) {
        this.leftImage = leftImage;
    }

    public void setRightImage(String rightImage) {
        this.rightImage = rightImage;
    }

    public void setTailImage(String tailImage) {
        this.tailImage = tailImage;
    }

}
