/*
 * Holds an account summary as three nested levels. At the top are a moneySum and a list of
 * AccoutBean entries. Each entry carries its own moneySum, an incomeBank and a list of
 * AccountDetailBean rows. Field names match the keys in the sample JSON above, so the nesting in
 * the data maps one to one onto these classes. Values are held as given: no getter sums, parses or
 * checks anything, and lists are stored and returned by reference.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

public class TruckAccountBean extends BaseBean {


    /**
     * moneySum : 加米
     * listBaseRes : [{"moneySum":"2000","incomeBank":"中国工商行总行","listBaseRes":[{"id":0,"receivedDate":"2008-08-09","receiptId":0,"accountAmount":"93","availableMoney":"2000"}]}]
     */

    private String moneySum;
    /**
     * Null until set; setListBaseRes keeps the caller's list object itself, so later changes to
     * that list show through getListBaseRes.
     */
    private ArrayList<AccoutBean> listBaseRes;

    public ArrayList<AccoutBean> getListBaseRes() {
        return listBaseRes;
    }

    public String getMoneySum() {
        return moneySum;
    }

    public void setListBaseRes(ArrayList<AccoutBean> listBaseRes) {
        this.listBaseRes = listBaseRes;
    }

    public void setMoneySum(String moneySum) {
        this.moneySum = moneySum;
    }

    public static class AccoutBean {
        /**
         * moneySum : 2000
         * incomeBank : 中国工商行总行
         * listBaseRes : [{"id":0,"receivedDate":"2008-08-09","receiptId":0,"accountAmount":"93","availableMoney":"2000"}]
         */

        private String moneySum;
        private String incomeBank;
        /**
         * The name listBaseRes is reused at each level with a different element type; at this
         * level it holds AccountDetailBean rows, not AccoutBean entries.
         */
        private ArrayList<AccountDetailBean> listBaseRes;

        public String getIncomeBank() {
            return incomeBank;
        }

        public ArrayList<AccountDetailBean> getListBaseRes() {
            return listBaseRes;
        }

        public String getMoneySum() {
            return moneySum;
        }

        public void setIncomeBank(String incomeBank) {
            this.incomeBank = incomeBank;
        }

        public void setListBaseRes(ArrayList<AccountDetailBean> listBaseRes) {
            this.listBaseRes = listBaseRes;
        }

        public void setMoneySum(String moneySum) {
            this.moneySum = moneySum;
        }
    }

    public static class AccountDetailBean {
        /**
         * id : 0
         * receivedDate : 2008-08-09
         * receiptId : 0
         * accountAmount : 93
         * availableMoney : 2000
         */

        private int id;
        private String receivedDate;
        private int receiptId;
        /**
         * Amounts stay as text, such as accountAmount "93" and availableMoney "2000" in the
         * sample, so callers must parse them before any arithmetic.
         */
        private String accountAmount;
        private String availableMoney;

        public String getAccountAmount() {
            return accountAmount;
        }

        public String getAvailableMoney() {
            return availableMoney;
        }

        public int getId() {
            return id;
        }

        public int getReceiptId() {
            return receiptId;
        }

        public String getReceivedDate() {
            return receivedDate;
        }

        public void setAccountAmount(String accountAmount) {
            this.accountAmount = accountAmount;
        }

        public void setAvailableMoney(String availableMoney) {
            this.availableMoney = availableMoney;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setReceiptId(int receiptId) {
            this.receiptId = receiptId;
        }

        public void setReceivedDate(String receivedDate) {
            this.receivedDate = receivedDate;
        }
    }
}
