/*
 * Holds the purchase cost breakdown for one quotation: the quotation id, a response status of
 * code, message and success, and a list of per-item cost rows of the nested
 * CommodityCostDetailsBean type. The outer bean and each row are plain holders whose setters store
 * arguments without checks. The list getter hands back the stored list itself, so edits through it
 * change the bean. Fields that no setter has touched read as 0, false or null.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

public class QuotationPurchaseBean {

    private int quotationId;
    private String code;
    private String message;
    private boolean success;
    /**
     * Null until setCommodityCostDetails is called, so callers iterating it need a null check
     * first.
     */
    private ArrayList<CommodityCostDetailsBean> commodityCostDetails;

    public String getCode() {
        return code;
    }

    public ArrayList<CommodityCostDetailsBean> getCommodityCostDetails() {
        return commodityCostDetails;
    }

    public String getMessage() {
        return message;
    }

    public int getQuotationId() {
        return quotationId;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCommodityCostDetails(ArrayList<CommodityCostDetailsBean> commodityCostDetails) {
        this.commodityCostDetails = commodityCostDetails;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setQuotationId(int quotationId) {
        this.quotationId = quotationId;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Static nested row type, one per commodity, with no reference to an outer
     * QuotationPurchaseBean.
     */
    public static class CommodityCostDetailsBean {
        /**
         * This code is a separate field from the outer bean's code, so setting one never changes
         * the other.
         */
        private String code;
        private String commoditySources;
        private String commodityName;
        /**
         * Price, purchase cost and number are all Strings, and nothing here parses or formats
         * them. Any arithmetic on them must be done by the caller after converting, and an empty
         * or null string will fail a parse such as Integer.parseInt.
         */
        private String commodityPrice;
        private String commodityPurchaseCost;
        private String commodityPurchasePeople;
        /**
         * Stored as free text, with no format check applied.
         */
        private String commodityPurchasePhone;
        private String commodityPurchaseRemarks;
        private String commodityPurchaseShop;
        /**
         * commodityType and commoditySources are plain strings, and this class enforces no set of
         * allowed values.
         */
        private String commodityType;
        private String number;

        public String getCode() {
            return code;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public String getCommodityPrice() {
            return commodityPrice;
        }

        public String getCommodityPurchaseCost() {
            return commodityPurchaseCost;
        }

        public String getCommodityPurchasePeople() {
            return commodityPurchasePeople;
        }

        public String getCommodityPurchasePhone() {
            return commodityPurchasePhone;
        }

        public String getCommodityPurchaseRemarks() {
            return commodityPurchaseRemarks;
        }

        public String getCommodityPurchaseShop() {
            return commodityPurchaseShop;
        }

        public String getCommoditySources() {
            return commoditySources;
        }

        public String getCommodityType() {
            return commodityType;
        }

        public String getNumber() {
            return number;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setCommodityName(String commodityName) {
            this.commodityName = commodityName;
        }

        public void setCommodityPrice(String commodityPrice) {
            this.commodityPrice = commodityPrice;
        }

        public void setCommodityPurchaseCost(String commodityPurchaseCost) {
            this.commodityPurchaseCost = commodityPurchaseCost;
        }

        public void setCommodityPurchasePeople(String commodityPurchasePeople) {
            this.commodityPurchasePeople = commodityPurchasePeople;
        }

        public void setCommodityPurchasePhone(String commodityPurchasePhone) {
            this.commodityPurchasePhone = commodityPurchasePhone;
        }

        public void setCommodityPurchaseRemarks(String commodityPurchaseRemarks) {
            this.commodityPurchaseRemarks = commodityPurchaseRemarks;
        }

        public void setCommodityPurchaseShop(String commodityPurchaseShop) {
            this.commodityPurchaseShop = commodityPurchaseShop;
        }

        public void setCommoditySources(String commoditySources) {
            this.commoditySources = commoditySources;
        }

        public void setCommodityType(String commodityType) {
            this.commodityType = commodityType;
        }

        public void setNumber(String number) {
            this.number = number;
        }
    }
}
