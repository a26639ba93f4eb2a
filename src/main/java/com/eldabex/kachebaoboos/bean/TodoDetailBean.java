/*
 * Parses and holds the detail of a to-do item: a status (success, code, message), a HeadBean
 * summary, display rows as DetailBean, and review steps as ReviewsBean. Each of these classes
 * offers a static objectFromData that parses a JSON text with org.json, takes the string stored
 * under a given key, and hands it to Gson to build the object. The key therefore picks which part
 * of a larger response is read. Gson fills fields by name, so the field names here must match the
 * JSON keys.
 */
package com.eldabex.kachebaoboos.bean;

import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//待办详情
public class TodoDetailBean {
    private String code;

    /**
     * detail and reviews are left null, not empty, when the JSON lacks those keys.
     */
    private List<DetailBean> detail;
    private HeadBean head;
    private String message;
    private List<ReviewsBean> reviews;
    private boolean success;

    public static TodoDetailBean objectFromData(String str, String key) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            return new Gson().fromJson(jsonObject.getString(key), TodoDetailBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
    }
    }

    public String getCode() {
        return this.code;
    }

    public List<DetailBean> getDetail() {
        return this.detail;
    }

    public HeadBean getHead() {
        return this.head;
    }

    public String getMessage() {
        return this.message;
    }

    public List<ReviewsBean> getReviews() {
        return this.reviews;
    }

    public boolean isSuccess() {
        return this.success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDetail(List<DetailBean> detail) {
        this.detail = detail;
    }

    public void setHead(HeadBean head) {
        this.head = head;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReviews(List<ReviewsBean> reviews) {
        this.reviews = reviews;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Summary of the to-do: an application name, a business id, status and type codes with a type
     * label, and a time. The int fields read as 0 when their keys are absent from the JSON.
     */
    public static class HeadBean {
        private String applicationName;
        private int businessId;
        private int status;
        private String time;
        private int type;
        private String typeName;

        public static HeadBean objectFromData(String str, String key) {
            try {
                JSONObject jsonObject = new JSONObject(str);
                return new Gson().fromJson(jsonObject.getString(key), HeadBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }

        public String getApplicationName() {
            return this.applicationName;
        }

        public int getBusinessId() {
            return this.businessId;
        }

        public int getStatus() {
            return this.status;
        }

        public String getTime() {
            return this.time;
        }

        public int getType() {
            return this.type;
        }

        public String getTypeName() {
            return this.typeName;
        }

        public void setApplicationName(String applicationName) {
            this.applicationName = applicationName;
        }

        public void setBusinessId(int businessId) {
            this.businessId = businessId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }

    /**
     * One display row. The sample pairs a row number with font, fontSize, rowType and length
     * codes, and a data string that holds a label and its value together as one piece of text.
     */
    public static class DetailBean {

        /**
         * number : 1
         * font : 14
         * fontSize : 2
         * rowType : 1
         * length : 10
         * data : 订单编号：2346463745635
         */

        private int number;
        private int font;
        private int fontSize;
        private int rowType;
        private int length;
        private String data;

        /**
         * Follows the same parse path, producing a DetailBean and returning null on JSONException.
         */
        public static DetailBean objectFromData(String str, String key) {
            try {
                JSONObject jsonObject = new JSONObject(str);
                return new Gson().fromJson(jsonObject.getString(key), DetailBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public int getFont() {
            return font;
        }

        public void setFont(int font) {
            this.font = font;
        }

        public int getFontSize() {
            return fontSize;
        }

        public void setFontSize(int fontSize) {
            this.fontSize = fontSize;
        }

        public int getRowType() {
            return rowType;
        }

        public void setRowType(int rowType) {
            this.rowType = rowType;
        }

        public int getLength() {
            return length;
        }

        public void setLength(int length) {
            this.length = length;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }

    /**
     * One review step, shaped like TimelineBean.ApprovalBean but with businessType and status as
     * ints, so a value Gson cannot read as an int makes the whole parse fail.
     */
    public static class ReviewsBean {
        private String businessName;
        private int businessType;
        private String name;
        private String remark;
        private int status;
        private String statusName;
        private String time;

        /**
         * Follows the same parse path, producing a ReviewsBean and returning null on
         * JSONException.
         */
        public static ReviewsBean objectFromData(String str, String key) {
            try {
                JSONObject jsonObject = new JSONObject(str);
                return new Gson().fromJson(jsonObject.getString(key), ReviewsBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }

        public String getBusinessName() {
            return this.businessName;

        }

        public int getBusinessType() {
            return this.businessType;
        }

        public String getName() {
            return this.name;
        }

        public String getRemark() {
            return this.remark;
        }

        public int getStatus() {
            return this.status;
        }

        public String getStatusName() {
            return this.statusName;
        }

        public String getTime() {
            return this.time;
        }

        public void setBusinessName(String businessName) {
            this.businessName = businessName;
        }

        public void setBusinessType(int businessType) {
            this.businessType = businessType;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
