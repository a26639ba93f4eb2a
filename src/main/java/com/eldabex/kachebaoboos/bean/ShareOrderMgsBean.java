/*
 * Extends BaseBean with a phone number and the content of a short message, both stored as plain
 * text with no format check on the phone value.
 */
package com.eldabex.kachebaoboos.bean;

public class ShareOrderMgsBean extends BaseBean {

    private String phone;
    private String shortMessageContent;

    public String getPhone() {
        return phone;
    }

    public String getShortMessageContent() {
        return shortMessageContent;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setShortMessageContent(String shortMessageContent) {
        this.shortMessageContent = shortMessageContent;
    }
}
