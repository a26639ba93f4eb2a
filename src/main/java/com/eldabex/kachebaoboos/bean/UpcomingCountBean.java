/*
 * Holds summary counts for upcoming items and a per-company breakdown, with each count a plain int
 * with a getter and setter. The totals and the list are independent: nothing here sums the
 * per-company countTotal values or checks them against the top-level countTotal, so any agreement
 * between them depends on whoever fills the object.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

public class UpcomingCountBean extends BaseBean {

    /**
     * countTotal (integer): 三日内预约总数 ,
     * currentCountTotal (integer): 当前三日内预约总数 ,
     * currentFeeTotal (integer): 当前费用总数 ,
     * currentPayTotal (integer): 当前款项总数 ,
     * currentTransactionTotal (integer): 当前成交总数 ,
     * currentUpcomingTotal (integer): 当前订单总数 ,
     * upcomingCountCompanys (Array[upcomingCountCompanys]): 订单数量 ,
     * ====UpcomingCountData
     */

    private int countTotal;
    /**
     * All counts are int, so any count never set reads as 0, and no value above 2147483647 can be
     * stored.
     */
    private int currentCountTotal;
    private int currentFeeTotal;
    private int currentPayTotal;
    private int currentTransactionTotal;
    private int currentUpcomingTotal;
    /**
     * The list is stored and returned by reference and is null until set; entries may repeat a
     * companyId, since nothing here checks for duplicates.
     */
    private ArrayList<UpcomingCountCompanys> upcomingCountCompanys;

    public int getCountTotal() {
        return countTotal;
    }

    public int getCurrentCountTotal() {
        return currentCountTotal;
    }

    public int getCurrentFeeTotal() {
        return currentFeeTotal;
    }

    public int getCurrentPayTotal() {
        return currentPayTotal;
    }

    public int getCurrentTransactionTotal() {
        return currentTransactionTotal;
    }

    public int getCurrentUpcomingTotal() {
        return currentUpcomingTotal;
    }

    public ArrayList<UpcomingCountCompanys> getUpcomingCountCompanys() {
        return upcomingCountCompanys;
    }

    public void setCountTotal(int countTotal) {
        this.countTotal = countTotal;
    }

    public void setCurrentCountTotal(int currentCountTotal) {
        this.currentCountTotal = currentCountTotal;
    }

    public void setCurrentFeeTotal(int currentFeeTotal) {
        this.currentFeeTotal = currentFeeTotal;
    }

    public void setCurrentPayTotal(int currentPayTotal) {
        this.currentPayTotal = currentPayTotal;
    }

    public void setCurrentTransactionTotal(int currentTransactionTotal) {
        this.currentTransactionTotal = currentTransactionTotal;
    }

    public void setCurrentUpcomingTotal(int currentUpcomingTotal) {
        this.currentUpcomingTotal = currentUpcomingTotal;
    }

    public void setUpcomingCountCompanys(ArrayList<UpcomingCountCompanys> upcomingCountCompanys) {
        this.upcomingCountCompanys = upcomingCountCompanys;
    }

    /**
     * A static nested type, so entries are built without an outer UpcomingCountBean; each one
     * pairs a company id with that company's count.
     */
    public static class UpcomingCountCompanys {
        /**
         * companyId (integer): 公司ID ,
         * countTotal (integer): 预约总数 ,
         */


        private int companyId;
        /**
         * Shares its name with the outer countTotal but is a separate field: entries of 2 and 3,
         * for example, do not make the outer total 5.
         */
        private int countTotal;

        public int getCompanyId() {
            return companyId;
        }

        public int getCountTotal() {
            return countTotal;
        }

        public void setCompanyId(int companyId) {
            this.companyId = companyId;
        }

        public void setCountTotal(int countTotal) {
            this.countTotal = countTotal;
        }
    }
}
