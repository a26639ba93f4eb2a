/*
 * Carries a set of truck tallies as fourteen int fields with plain getters and setters, extending
 * BaseBean. Each counter reads 0 until it is set, so an unset value and a real zero look the same
 * to callers. Nothing here ties the counters together. For example, truckAndTrailerSum is not
 * computed from truckSum and trailerSum, and typeSum1 to typeSum5 need not add up to any other
 * field.
 */
package com.eldabex.kachebaoboos.bean;

public class TruckCountBean extends BaseBean {

    /**
     * inTruckSum : 0
     * insuranceTruckSum : 0
     * overdueTruckSum : 0
     * problemTruckSum : 0
     * trailerSum : 0
     * travelTruckSum : 0
     * truckAndTrailerSum : 0
     * truckSum : 0
     * typeSum1 : 0
     * typeSum2 : 0
     * typeSum3 : 0
     * typeSum4 : 0
     * typeSum5 : 0
     * unfiledTruckSum : 0
     */

    private int inTruckSum;
    private int insuranceTruckSum;
    private int overdueTruckSum;
    private int problemTruckSum;
    private int trailerSum;
    private int travelTruckSum;
    private int truckAndTrailerSum;
    private int truckSum;
    /**
     * typeSum1 through typeSum5 are numbered buckets; this class attaches no label or meaning to
     * the numbers.
     */
    private int typeSum1;
    private int typeSum2;
    private int typeSum3;
    private int typeSum4;
    private int typeSum5;
    private int unfiledTruckSum;

    /**
     * Getters return the stored value with no recomputation, so reads have no side effects and can
     * happen in any order.
     */
    public int getInTruckSum() {
        return inTruckSum;
    }

    public int getInsuranceTruckSum() {
        return insuranceTruckSum;
    }

    public int getOverdueTruckSum() {
        return overdueTruckSum;
    }

    public int getProblemTruckSum() {
        return problemTruckSum;
    }

    public int getTrailerSum() {
        return trailerSum;
    }

    public int getTravelTruckSum() {
        return travelTruckSum;
    }

    public int getTruckAndTrailerSum() {
        return truckAndTrailerSum;
    }

    public int getTruckSum() {
        return truckSum;
    }

    public int getTypeSum1() {
        return typeSum1;
    }

    public int getTypeSum2() {
        return typeSum2;
    }

    public int getTypeSum3() {
        return typeSum3;
    }

    public int getTypeSum4() {
        return typeSum4;
    }

    public int getTypeSum5() {
        return typeSum5;
    }

    public int getUnfiledTruckSum() {
        return unfiledTruckSum;
    }

    /**
     * Setters accept any int, including negatives; no range check is made on any counter.
     */
    public void setInTruckSum(int inTruckSum) {
        this.inTruckSum = inTruckSum;
    }

    public void setInsuranceTruckSum(int insuranceTruckSum) {
        this.insuranceTruckSum = insuranceTruckSum;
    }

    public void setOverdueTruckSum(int overdueTruckSum) {
        this.overdueTruckSum = overdueTruckSum;
    }

    public void setProblemTruckSum(int problemTruckSum) {
        this.problemTruckSum = problemTruckSum;
    }

    public void setTrailerSum(int trailerSum) {
        this.trailerSum = trailerSum;
    }

    public void setTravelTruckSum(int travelTruckSum) {
        this.travelTruckSum = travelTruckSum;
    }

    public void setTruckAndTrailerSum(int truckAndTrailerSum) {
        this.truckAndTrailerSum = truckAndTrailerSum;
    }

    public void setTruckSum(int truckSum) {
        this.truckSum = truckSum;
    }

    public void setTypeSum1(int typeSum1) {
        this.typeSum1 = typeSum1;
    }

    public void setTypeSum2(int typeSum2) {
        this.typeSum2 = typeSum2;
    }

    public void setTypeSum3(int typeSum3) {
        this.typeSum3 = typeSum3;
    }

    public void setTypeSum4(int typeSum4) {
        this.typeSum4 = typeSum4;
    }

    public void setTypeSum5(int typeSum5) {
        this.typeSum5 = typeSum5;
    }

    public void setUnfiledTruckSum(int unfiledTruckSum) {
        this.unfiledTruckSum = unfiledTruckSum;
    }
}
