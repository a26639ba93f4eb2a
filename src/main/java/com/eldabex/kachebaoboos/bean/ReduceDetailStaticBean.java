/*
 * Holds the driver, the truck and its trailer, and a set of order amounts for one truck, each kept
 * as the string given. Every accessor reads or writes one field, and nothing is computed here. The
 * amounts run from money through terminationMoney. The class keeps no rule tying them together, so
 * any screen that shows or adds them must parse each one itself.
 */
package com.eldabex.kachebaoboos.bean;

/**
 * Money summary of one truck and its trailer.
 */
public class ReduceDetailStaticBean extends BaseBean {

    /**
     * driverName and driverPhoneNumber are text as given; the phone is not checked for format.
     */
    private String driverName;
    private String driverPhoneNumber;
    private String truckNumber;
    private String plateNumber;
    private String frameNumber;
    /**
     * trailerId is the only int. When it was never set it reads 0, while the trailer plate and
     * frame read null.
     */
    private int trailerId;
    private String trailerPlateNumber;
    private String trailerFrameNumber;
    /**
     * money and the amounts after it are strings. Comparing them as text puts "100" before "20",
     * because '1' sorts below '2', so parse them before comparing.
     */
    private String money;
    private String realIncomeOrderMoney;
    private String uncollectedOrderMoney;
    /**
     * totalDerateMoney is stored on its own; this class does not subtract it from money or any
     * other amount.
     */
    private String totalDerateMoney;
    private String overdueOrderMoney;
    private String noappearOrderMoney;
    private String appearOrderMoney;
    /**
     * uncollectedSumOrderMoney and uncollectedOrderMoney are two separate fields, and neither is
     * derived from the other here.
     */
    private String uncollectedSumOrderMoney;
    /**
     * terminationMoney, like the other amounts, reads null until set, so callers that parse it
     * must handle null first.
     */
    private String terminationMoney;

    public String getDriverName() {
        return driverName;
    }

    public String getDriverPhoneNumber() {
        return driverPhoneNumber;
    }

    public String getTruckNumber() {
        return truckNumber;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getFrameNumber() {
        return frameNumber;
    }

    public int getTrailerId() {
        return trailerId;
    }

    public String getTrailerPlateNumber() {
        return trailerPlateNumber;
    }

    public String getTrailerFrameNumber() {
        return trailerFrameNumber;
    }

    public String getMoney() {
        return money;
    }

    public String getRealIncomeOrderMoney() {
        return realIncomeOrderMoney;
    }

    public String getUncollectedOrderMoney() {
        return uncollectedOrderMoney;
    }

    public String getTotalDerateMoney() {
        return totalDerateMoney;
    }

    public String getOverdueOrderMoney() {
        return overdueOrderMoney;
    }

    public String getNoappearOrderMoney() {
        return noappearOrderMoney;
    }

    public String getAppearOrderMoney() {
        return appearOrderMoney;
    }

    public String getUncollectedSumOrderMoney() {
        return uncollectedSumOrderMoney;
    }

    public String getTerminationMoney() {
        return terminationMoney;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setDriverPhoneNumber(String driverPhoneNumber) {
        this.driverPhoneNumber = driverPhoneNumber;
    }

    public void setTruckNumber(String truckNumber) {
        this.truckNumber = truckNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setFrameNumber(String frameNumber) {
        this.frameNumber = frameNumber;
    }

    public void setTrailerId(int trailerId) {
        this.trailerId = trailerId;
    }

    public void setTrailerPlateNumber(String trailerPlateNumber) {
        this.trailerPlateNumber = trailerPlateNumber;
    }

    public void setTrailerFrameNumber(String trailerFrameNumber) {
        this.trailerFrameNumber = trailerFrameNumber;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setRealIncomeOrderMoney(String realIncomeOrderMoney) {
        this.realIncomeOrderMoney = realIncomeOrderMoney;
    }

    public void setUncollectedOrderMoney(String uncollectedOrderMoney) {
        this.uncollectedOrderMoney = uncollectedOrderMoney;
    }

    public void setTotalDerateMoney(String totalDerateMoney) {
        this.totalDerateMoney = totalDerateMoney;
    }

    public void setOverdueOrderMoney(String overdueOrderMoney) {
        this.overdueOrderMoney = overdueOrderMoney;
    }

    public void setNoappearOrderMoney(String noappearOrderMoney) {
        this.noappearOrderMoney = noappearOrderMoney;
    }

    public void setAppearOrderMoney(String appearOrderMoney) {
        this.appearOrderMoney = appearOrderMoney;
    }

    public void setUncollectedSumOrderMoney(String uncollectedSumOrderMoney) {
        this.uncollectedSumOrderMoney = uncollectedSumOrderMoney;
    }

    public void setTerminationMoney(String terminationMoney) {
        this.terminationMoney = terminationMoney;
    }
}
