/*
 * Describes one financing-change request as two sets of loan terms, feeLoanDetailQian and
 * feeLoanDetailHou, plus a list of QuotationApprovalBean approval entries. Both term fields use
 * the same nested DetailBean, so the two sets carry the same fields and can be compared field by
 * field. In the sample, firstTime and loanCategory differ between them while loanMoney and
 * loanPeriod match. Nothing here works out the differences; callers read both sets and compare
 * them.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

/**
 * 融资变动详情
 */

public class LoanChangeDetailBean extends BaseBean {


    /**
     * createTime : 2017-11-02 11:05:30
     * feeLoanDetailHou : {"createTime":"2017-11-02 11:05:30","firstTime":"2017-11-03","frequency":"D1","id":1,"loanCategory":"固定","loanMoney":"10000","loanPeriod":"2017-12-01","remarks":"融资变动申请-添加第一期"}
     * feeLoanDetailQian : {"createTime":"2017-11-02 11:05:30","firstTime":"2017-11-01","frequency":"D1","id":1,"loanCategory":"分期","loanMoney":"10000","loanPeriod":"2017-12-01","remarks":"融资申请-添加第一期"}
     * id : 1
     * loanApprovalInformations : [{"approvalState":1,"remarks":""}]
     * remarks : 融资变动申请-变动原因
     * salesmanName : 淘宝客
     * status : 1
     */


    private String createTime;
    /**
     * Both term fields are null until set, and each is set on its own, so code reading one must
     * not assume the other is present.
     */
    private DetailBean feeLoanDetailHou;
    private DetailBean feeLoanDetailQian;
    private int id;
    private String remarks;
    private String salesmanName;
    /**
     * status is a string here, so comparing it with a numeric code needs a string comparison or a
     * parse.
     */
    private String status;

    public String getCreateTime() {
        return createTime;
    }

    public DetailBean getFeeLoanDetailHou() {
        return feeLoanDetailHou;
    }

    public DetailBean getFeeLoanDetailQian() {
        return feeLoanDetailQian;
    }

    public int getId() {
        return id;
    }

    /**
     * This list field sits among the accessors but acts like the other fields: it is null until
     * set, and its getter returns the stored list itself, so edits made through that list change
     * this bean.
     */
    private ArrayList<QuotationApprovalBean> loanApprovalInformations;

    public ArrayList<QuotationApprovalBean> getLoanApprovalInformations() {
        return loanApprovalInformations;
    }

    public void setLoanApprovalInformations(ArrayList<QuotationApprovalBean> loanApprovalInformations) {
        this.loanApprovalInformations = loanApprovalInformations;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getSalesmanName() {
        return salesmanName;
    }

    public String getStatus() {
        return status;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFeeLoanDetailHou(DetailBean feeLoanDetailHou) {
        this.feeLoanDetailHou = feeLoanDetailHou;
    }

    public void setFeeLoanDetailQian(DetailBean feeLoanDetailQian) {
        this.feeLoanDetailQian = feeLoanDetailQian;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSalesmanName(String salesmanName) {
        this.salesmanName = salesmanName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * This static nested DetailBean serves as the type of both term fields above, so adding a
     * field here adds it to both sets at once.
     */
    public static class DetailBean {

        /**
         * createTime : 2017-11-02 11:05:30
         * firstTime : 2017-11-03
         * frequency : D1
         * id : 1
         * loanCategory : 固定
         * loanMoney : 10000
         * loanPeriod : 2017-12-01
         * remarks : 融资变动申请-添加第一期
         */

        private String createTime;
        private String firstTime;
        /**
         * frequency, loanCategory and loanPeriod are free strings; this class defines no allowed
         * set of values for them.
         */
        private String frequency;
        private int id;
        private String loanCategory;
        /**
         * loanMoney is text, as with "10000" in the sample, so arithmetic needs a parse, which can
         * fail on non-numeric input.
         */
        private String loanMoney;
        private String loanPeriod;
        private String remarks;

        public String getCreateTime() {
            return createTime;
        }

        public String getFirstTime() {
            return firstTime;
        }

        public String getFrequency() {
            return frequency;
        }

        public int getId() {
            return id;
        }

        public String getLoanCategory() {
            return loanCategory;
        }

        public String getLoanMoney() {
            return loanMoney;
        }

        public String getLoanPeriod() {
            return loanPeriod;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setFirstTime(String firstTime) {
            this.firstTime = firstTime;
        }

        public void setFrequency(String frequency) {
            this.frequency = frequency;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLoanCategory(String loanCategory) {
            this.loanCategory = loanCategory;
        }

        public void setLoanMoney(String loanMoney) {
            this.loanMoney = loanMoney;
        }

        public void setLoanPeriod(String loanPeriod) {
            this.loanPeriod = loanPeriod;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }
    }
}
