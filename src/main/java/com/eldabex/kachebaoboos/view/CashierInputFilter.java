/*
 * Checks each edit to a money field by building the text the field would hold after it. It rejects
 * the edit by returning "" when that text breaks a rule, and accepts it unchanged by returning
 * null.
 */
package com.eldabex.kachebaoboos.view;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Money input: digits and one point, at most two decimals, no leading zeros before other
 * digits, and at most 999999999.99.
 */
public class CashierInputFilter implements InputFilter {

    private static final double MAX_VALUE = 999999999.99;
    private static final int POINT_LENGTH = 2;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The would-be text is the kept head of dest, the inserted span, then dest's kept tail;
        // deleting "5" from "1.5" gives "1.".
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) return null;
        if (!result.matches("\\d*(\\.\\d*)?")) return "";
        // "." alone becomes "0."
        if (result.equals(".")) return "0.";
        int point = result.indexOf('.');
        if (point >= 0 && result.length() - point - 1 > POINT_LENGTH) return "";
        String integer = point >= 0 ? result.substring(0, point) : result;
        // "05" is refused, but "0" and "0.5" pass.
        if (integer.length() > 1 && integer.startsWith("0")) return "";
        try {
            if (Double.parseDouble(result) > MAX_VALUE) return "";
        } catch (NumberFormatException e) {
            return "";
        }
        return null;
    }
}
