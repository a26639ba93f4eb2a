/*
 * Holds the Baidu OCR credentials and the service addresses as shared string constants, so callers
 * fetch a token first and then call one of the three recognition endpoints with it.
 */
package com.eldabex.kachebaoboos.config;

/**
 * 常量配置类
 */
public class ConstantValue {

    public static final String   BAIDU_AK = "YOUR_BAIDU_AK";// 百度识别的 AK
    public static final String   BAIDU_SK = "YOUR_BAIDU_SK";// 百度识别的 SK
    /**
     * The token address is built from the key and secret constants above, which it carries as
     * query parameters, so changing either one changes this string too.
     */
    public static final String   BAIDU_TOKEN_URL = "https://aip.baidubce.com/oauth/2.0/token?grant_type=client_credentials&client_id="+BAIDU_AK+"&client_secret="+BAIDU_SK;//获取 TOKEN 的地址
    public static final String   BAIDU_INTER_URL = "https://aip.baidubce.com/rest/2.0/ocr/v1/general_basic"; //识别通用地址
    public static final String   BAIDU_VEHICLE_CERTIFICATE = "https://aip.baidubce.com/rest/2.0/ocr/v1/vehicle_certificate";// 车辆合格证 的识别地址
    public static final String   BAIDU_FORM = "https://aip.baidubce.com/rest/2.0/ocr/v1/form";// 表格 的识别通用地址
}
