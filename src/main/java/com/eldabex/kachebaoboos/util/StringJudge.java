/*
 * Static helpers that test and format strings, mostly numeric amounts, with no state shared
 * between calls. isMoney chains the others: it rejects empty text, then uses isNullEmptyZero to
 * parse the value and reject near-zero or unparsable input, which also raises a toast through
 * ToastUtil. Finally it requires the text to match the integer or decimal pattern.
 */
package com.eldabex.kachebaoboos.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Pattern;

public class StringJudge {

    /**
     * 金额格式为nn.nn
     */
    public static String doubleToString(double value) {
        // Rounds to exactly two decimals, e.g. 3.456 gives "3.46" and 5 gives "5.00"; the decimal
        // separator is always a dot.
        DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        // DecimalFormat rounds half-even by default, so 2.125 gives "2.12", not "2.13".
        return df.format(value);
    }

    // 每个字符都在 \u4e00 到 \u9fa5（不含）之间时为中文
    public static boolean isChinese(String str) {
        // Empty input skips the loop and returns true.
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c < '\u4e00' || c >= '\u9fa5') {
                return false;
            }
        }
        return true;
    }

    public static boolean isInteger(String str) {
        if (null == str || "".equals(str)) {
            return false;
        }
        // At least one digit is required, so a lone "-" or "+" does not match.
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]+$");
        return pattern.matcher(str).matches();
    }

    public static boolean isDoubleOrFloat(String str) {
        if (null == str || str.isEmpty()) {
            return false;
        }
        // At most one dot and at least one digit, so "1.2.3", "." or "-" do not match.
        Pattern pattern = Pattern.compile("^[-\\+]?(\\d+\\.?\\d*|\\.\\d+)$");
        return pattern.matcher(str).matches();
    }

    public static boolean isNullEmpty(String s) {
        if (s == null || s.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * 判断金额是否合法
     */
    public static boolean isMoney(String s) {
        if (s == null || s.isEmpty()) {
            return false;
        }
        if (isNullEmptyZero(s)) {
            return false;
        }
        // These patterns reject forms that parseDouble accepts, so "1e5" fails here, while "-3"
        // and "5." pass, so negative amounts are accepted.
        if (isInteger(s) || isDoubleOrFloat(s)) {
            return true;
        }
        return false;
    }

    public static boolean isNullEmptyZero(String s) {
        if (s == null || s.isEmpty()) {
            return true;
        }
        Double aDouble = 0d;
        try {
            aDouble = Double.parseDouble(s);
        } catch (Exception e) {
            ToastUtil.show("金额格式不对");
            return true;
        }
        // Values strictly inside (-0.000001, 0.000001) count as zero: "0.0000005" returns true,
        // "0.000001" returns false.
        Double value = 0.000001;
        if (aDouble < value && aDouble > value*(-1)) {
            return true;
        }
        return false;
    }

    public static boolean isZero(String s) {
        if (s == null || s.isEmpty()) {
            return true;
        }
        // Unlike isNullEmptyZero, a parse failure here is not caught, so the NumberFormatException
        // reaches the caller.
        Double aDouble = Double.parseDouble(s);
        Double value = 0.000001;
        if (aDouble < value && aDouble > value*(-1)) {
            return true;
        }
        return false;
    }

    // 去掉 '\"' 符号
    public static String stringReplace(String s) {
        // Null gives ""; text without a quote comes back unchanged.
        if (s == null || s.isEmpty()) {
            return "";
        }
        String mod = s.replace("\"", "");
        return mod;
    }

    public static boolean isNumeric(String str) {
        // Character.isDigit accepts any Unicode digit, not only 0-9; an empty string returns true,
        // and a sign or dot returns false.
        int i = str.length();
        while (--i >= 0) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }


}
