/*
 * Holds a frame number, a motor number, a numeric id and ccdfeegeFlag, extending BaseBean, with
 * plain accessors.
 */
package com.eldabex.kachebaoboos.bean;

public class TruckFrameBean extends BaseBean {

    /**
     * ccdfeegeFlag : false
     * frameNumber : bdc6272
     * id : 275843
     * motorNumber : 66e9438
     */

    private String ccdfeegeFlag;
    /**
     * ccdfeegeFlag is a String even though the sample value is false, so it must be compared as
     * text such as "false", not read as a boolean.
     */
    private String frameNumber;
    private int id;
    private String motorNumber;

    public String getCcdfeegeFlag() {
        return ccdfeegeFlag;
    }

    public String getFrameNumber() {
        return frameNumber;
    }

    public int getId() {
        return id;
    }

    public String getMotorNumber() {
        return motorNumber;
    }

    public void setCcdfeegeFlag(String ccdfeegeFlag) {
        this.ccdfeegeFlag = ccdfeegeFlag;
    }

    public void setFrameNumber(String frameNumber) {
        this.frameNumber = frameNumber;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMotorNumber(String motorNumber) {
        this.motorNumber = motorNumber;
    }
}
