/*
 * Wraps a list of financing-change entries, each a nested DetailBean with an id, name, amount,
 * status and creation time. The outer class only holds the list. An unset list stays null rather
 * than empty, so readers must check it before iterating.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

/**
 * 融资变动
 */

public class LoanChangeBean extends BaseBean {


    private ArrayList<DetailBean> feeLoanChangePageDataList;

    public ArrayList<DetailBean> getFeeLoanChangePageDataList() {
        return feeLoanChangePageDataList;
    }

    public void setFeeLoanChangePageDataList(ArrayList<DetailBean> feeLoanChangePageDataList) {
        this.feeLoanChangePageDataList = feeLoanChangePageDataList;
    }

    /**
     * The nested DetailBean is static, so entries can be built without an outer instance; its
     * fields match the keys in the sample comment below.
     */
    public static class DetailBean {
        /**
         * createTime : 2017-11-01 09:00:00
         * id : 1
         * loanMoney : 10000
         * loanName : 贷款A
         * status : 1
         */

        private String createTime;
        private int id;
        /**
         * loanMoney and status are strings, not numbers, so any sum or comparison has to parse
         * them first.
         */
        private String loanMoney;
        private String loanName;
        private String status;

        public String getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public String getLoanMoney() {
            return loanMoney;
        }

        public String getLoanName() {
            return loanName;
        }

        public String getStatus() {
            return status;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLoanMoney(String loanMoney) {
            this.loanMoney = loanMoney;
        }

        public void setLoanName(String loanName) {
            this.loanName = loanName;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
