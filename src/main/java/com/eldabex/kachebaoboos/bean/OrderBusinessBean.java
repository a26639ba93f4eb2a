/*
 * Wraps a single list of DetailBean rows. Each row holds a business name and state, order and
 * person identifiers, a responsible person's name, creation and end dates and flag strings. The
 * outer class extends BaseBean and only stores and returns the list. The nested DetailBean is
 * static, so rows can be created without an outer instance.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

public class OrderBusinessBean extends BaseBean {

    /**
     * Stays null until set, and the getter returns the stored reference itself rather than a copy.
     */
    private ArrayList<DetailBean> businessOrderProcessingPageListData;

    public ArrayList<DetailBean> getBusinessOrderProcessingPageListData() {
        return businessOrderProcessingPageListData;
    }

    public void setBusinessOrderProcessingPageListData(ArrayList<DetailBean> businessOrderProcessingPageListData) {
        this.businessOrderProcessingPageListData = businessOrderProcessingPageListData;
    }

    /**
     * This DetailBean is a different class from OrderBusinessDetailBean.DetailBean despite the
     * shared simple name, so code that uses both must refer to them with qualified names.
     */
    public static class DetailBean{
        private String businessName;
        private int businessOrderId;
        private String businessState;
        /**
         * conductPeopleId and nameId are boxed Integers and can hold null, whereas id and
         * businessOrderId are ints that default to 0. Unboxing a null Integer into an int throws
         * NullPointerException.
         */
        private Integer conductPeopleId;
        private String conductPeopleName;
        private String createTime;
        /**
         * endDate and endDateSate are separate strings with independent setters, and nothing keeps
         * them consistent.
         */
        private String endDate;
        private String endDateSate;
        private int id;
        /**
         * isCd is a String rather than a boolean, so callers must compare it as text.
         */
        private String isCd;
        private Integer nameId;

        public String getBusinessName() {
            return businessName;
        }

        public int getBusinessOrderId() {
            return businessOrderId;
        }

        public String getBusinessState() {
            return businessState;
        }

        public Integer getConductPeopleId() {
            return conductPeopleId;
        }

        public String getConductPeopleName() {
            return conductPeopleName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getEndDateSate() {
            return endDateSate;
        }

        public int getId() {
            return id;
        }

        public String getIsCd() {
            return isCd;
        }

        public Integer getNameId() {
            return nameId;
        }

        public void setBusinessName(String businessName) {
            this.businessName = businessName;
        }

        public void setBusinessOrderId(int businessOrderId) {
            this.businessOrderId = businessOrderId;
        }

        public void setBusinessState(String businessState) {
            this.businessState = businessState;
        }

        public void setConductPeopleId(Integer conductPeopleId) {
            this.conductPeopleId = conductPeopleId;
        }

        public void setConductPeopleName(String conductPeopleName) {
            this.conductPeopleName = conductPeopleName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setEndDateSate(String endDateSate) {
            this.endDateSate = endDateSate;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsCd(String isCd) {
            this.isCd = isCd;
        }

        public void setNameId(Integer nameId) {
            this.nameId = nameId;
        }
    }


}
