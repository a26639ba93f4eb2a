/*
 * Describes one follow-up record for a customer: text fields for content, title and times,
 * reminder data, two lists of voice paths, three lists of QuotationInfoBean and a list of
 * TrackMessageBean messages. Each field has a plain getter and setter, and the list getters hand
 * back the stored reference. Of the two nested static classes, one pairs an id with a name. The
 * other is one message entry whose addData and hasTime fields start with set defaults rather than
 * null.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;
import java.util.List;

public class FollowUpRecordBean {

    private String content;
    private String createTime;
    private int customerId;
    private String customerName;
    private int id;
    private String pushId;
    /**
     * remindState is text, not a boolean or int, so comparisons must use string equality.
     */
    private String remindState;
    private String reminderTime;
    private String title;
    /**
     * voicePath and voicePaths are separate fields with their own accessors; setting one leaves
     * the other untouched.
     */
    private ArrayList<String> voicePath;
    private ArrayList<String> voicePaths;
    /**
     * Three lists hold the same QuotationInfoBean type; each is independent and stays null until
     * its own setter is called.
     */
    private List<QuotationInfoBean> customerPageQuotationDatas;
    private List<QuotationInfoBean> quotationInformations;
    private List<QuotationInfoBean> trackingRecordQuotationInformations;
    private List<TrackMessageBean> trackingRecordMessages;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public List<QuotationInfoBean> getCustomerPageQuotationDatas() {
        return customerPageQuotationDatas;
    }

    public int getId() {
        return id;
    }

    public String getPushId() {
        return pushId;
    }

    public List<QuotationInfoBean> getQuotationInformations() {
        return quotationInformations;
    }

    public String getRemindState() {
        return remindState;
    }

    public String getReminderTime() {
        return reminderTime;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the stored message list reference, so edits to it change this record.
     */
    public List<TrackMessageBean> getTrackingRecordMessages() {
        return trackingRecordMessages;
    }

    public List<QuotationInfoBean> getTrackingRecordQuotationInformations() {
        return trackingRecordQuotationInformations;
    }

    public ArrayList<String> getVoicePath() {
        return voicePath;
    }

    public ArrayList<String> getVoicePaths() {
        return voicePaths;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCustomerPageQuotationDatas(List<QuotationInfoBean> customerPageQuotationDatas) {
        this.customerPageQuotationDatas = customerPageQuotationDatas;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public void setQuotationInformations(List<QuotationInfoBean> quotationInformations) {
        this.quotationInformations = quotationInformations;
    }

    public void setRemindState(String remindState) {
        this.remindState = remindState;
    }

    public void setReminderTime(String reminderTime) {
        this.reminderTime = reminderTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrackingRecordMessages(List<TrackMessageBean> trackingRecordMessages) {
        this.trackingRecordMessages = trackingRecordMessages;
    }

    public void setTrackingRecordQuotationInformations(List<QuotationInfoBean> trackingRecordQuotationInformations) {
        this.trackingRecordQuotationInformations = trackingRecordQuotationInformations;
    }

    public void setVoicePath(ArrayList<String> voicePath) {
        this.voicePath = voicePath;
    }

    public void setVoicePaths(ArrayList<String> voicePaths) {
        this.voicePaths = voicePaths;
    }

    /**
     * Pairs an id with a name; its fields are package-private, so code in this package can read
     * them directly as well as through the accessors.
     */
    public static class QuotationInfoBean {

        int id;
        String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }


    }

    /**
     * One message in the record's message list; contentType is a String and nothing here restricts
     * its values.
     */
    public static class TrackMessageBean {

        /**
         * Starts false on each new instance, so a message only counts as added data after
         * setAddData(true).
         */
        private boolean addData = false;
        private String content;
        private String contentTime;
        private String contentType;
        /**
         * Defaults to the string "0" instead of null, so getHasTime returns null only after
         * setHasTime(null).
         */
        private String hasTime = "0";
        private int id;

        public String getContent() {
            return content;
        }

        public String getContentTime() {
            return contentTime;
        }

        public String getContentType() {
            return contentType;
        }

        public String getHasTime() {
            return hasTime;
        }

        public int getId() {
            return id;
        }

        public boolean isAddData() {
            return addData;
        }

        public void setAddData(boolean addData) {
            this.addData = addData;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setContentTime(String contentTime) {
            this.contentTime = contentTime;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public void setHasTime(String hasTime) {
            this.hasTime = hasTime;
        }

        public void setId(int id) {
            this.id = id;
        }
    }


}
