/*
 * Holds one response made of a code, a message, a success flag, a header record (HeadBean), a list
 * of detail rows (DetailBean) and a list of QuotationApprovalBean entries. Every member is a plain
 * getter or setter with no validation or logic. Unset fields stay at Java defaults: null for
 * objects, false for success and 0 for the int fields in the nested classes. The getters return
 * the stored list references themselves rather than copies, so changing a returned list changes
 * what this object holds.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

public class UpcomingDetailBean {

    /**
     * code, message and success are separate fields, and nothing here keeps them consistent with
     * each other, so a caller has to read each one it depends on.
     */
    private String code;
    private HeadBean head;
    private String message;
    private boolean success;
    /**
     * Null until setDetail runs; the setter keeps the caller's list object, so later edits to that
     * list show through getDetail.
     */
    private ArrayList<DetailBean> detail;
    /**
     * Stored by reference like detail and null until set; an empty list and a null list are
     * different states here.
     */
    private ArrayList<QuotationApprovalBean> reviews;

    public String getCode() {
        return code;
    }

    public HeadBean getHead() {
        return head;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public ArrayList<DetailBean> getDetail() {
        return detail;
    }

    public ArrayList<QuotationApprovalBean> getReviews() {
        return reviews;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setHead(HeadBean head) {
        this.head = head;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setDetail(ArrayList<DetailBean> detail) {
        this.detail = detail;
    }

    public void setReviews(ArrayList<QuotationApprovalBean> reviews) {
        this.reviews = reviews;
    }

    /**
     * Static nested class, so it can be created without an enclosing UpcomingDetailBean instance.
     */
    public static class HeadBean {

        /**
         * Int fields read as 0 when never set, so a 0 here cannot be told apart from a missing
         * value.
         */
        private int businessId;
        private int type;
        private String typeName;
        private String reviewer;
        private String reviewerName;
        private String applicationName;
        private int status;
        /**
         * Kept as raw text; no parsing or format check happens in this class.
         */
        private String time;

        public int getBusinessId() {
            return businessId;
        }

        public int getType() {
            return type;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getReviewer() {
            return reviewer;
        }

        public String getReviewerName() {
            return reviewerName;
        }

        public String getApplicationName() {
            return applicationName;
        }

        public int getStatus() {
            return status;
        }

        public String getTime() {
            return time;
        }

        public void setBusinessId(int businessId) {
            this.businessId = businessId;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public void setReviewer(String reviewer) {
            this.reviewer = reviewer;
        }

        public void setReviewerName(String reviewerName) {
            this.reviewerName = reviewerName;
        }

        public void setApplicationName(String applicationName) {
            this.applicationName = applicationName;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    /**
     * One entry of the detail list. Nothing here ties rowType to which of the other fields are
     * filled, so any combination can be stored.
     */
    public static class DetailBean {

        private int length;
        private int rowType;
        private String data;
        private int icon;
        private int font;
        private int fontSize;
        private String parameter;
        private int number;
        private String link;
        /**
         * Null until setImgs runs and stored by reference, so the caller and this object share the
         * same list.
         */
        private ArrayList<String> imgs;

        public int getLength() {
            return length;
        }

        public int getRowType() {
            return rowType;
        }

        public String getData() {
            return data;
        }

        public int getIcon() {
            return icon;
        }

        public int getFont() {
            return font;
        }

        public int getFontSize() {
            return fontSize;
        }

        public String getParameter() {
            return parameter;
        }

        public int getNumber() {
            return number;
        }

        public String getLink() {
            return link;
        }

        public ArrayList<String> getImgs() {
            return imgs;
        }

        public void setLength(int length) {
            this.length = length;
        }

        public void setRowType(int rowType) {
            this.rowType = rowType;
        }

        public void setData(String data) {
            this.data = data;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }

        public void setFont(int font) {
            this.font = font;
        }

        public void setFontSize(int fontSize) {
            this.fontSize = fontSize;
        }

        public void setParameter(String parameter) {
            this.parameter = parameter;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setImgs(ArrayList<String> imgs) {
            this.imgs = imgs;
        }
    }
}
