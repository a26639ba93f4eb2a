/*
 * Holds the company QR code as a single string, null until set, with no parsing.
 */
package com.eldabex.kachebaoboos.bean;

/**
 * The company's QR code.
 */
public class QrCodeBean extends BaseBean {

    private String qrCode;

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }
}
