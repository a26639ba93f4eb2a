/*
 * Stand-in for the parkingwang vehicle keyboard (com.parkingwang.keyboard.engine), written for this
 * project; it covers only what the app calls, setHideOKKey, and the keys the keyboard offers for each cell
 * of a plate number: the province abbreviation first, then the city letter, then letters and digits, with
 * the special endings (学, 警, 港, 澳, 挂) at the seventh cell.
 */
package com.parkingwang.keyboard.engine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class KeyboardEngine {

    public static final String KEY_DELETE = "删除";
    public static final String KEY_OK = "确定";

    private static final List<String> PROVINCES = Arrays.asList(
            "京", "津", "晋", "冀", "蒙", "辽", "吉", "黑", "沪", "苏",
            "浙", "皖", "闽", "赣", "鲁", "豫", "鄂", "湘", "粤", "桂",
            "琼", "渝", "川", "贵", "云", "藏", "陕", "甘", "青", "宁", "新");
    private static final String DIGITS = "0123456789";
    /** Plates use no I and no O, which read like 1 and 0. */
    private static final String LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ";
    private static final List<String> ENDINGS = Arrays.asList("学", "警", "港", "澳", "挂");

    private boolean hideOKKey;

    public void setHideOKKey(boolean hide) {
        hideOKKey = hide;
    }

    /** The keys for the cell at index (0-based), ending with the delete key and, unless hidden, OK. */
    public List<String> keysAt(int index) {
        List<String> keys = new ArrayList<>();
        if (index <= 0) {
            keys.addAll(PROVINCES);
        } else {
            if (index >= 2) {
                addChars(keys, DIGITS);
            }
            addChars(keys, LETTERS);
            if (index == 6) {
                keys.addAll(ENDINGS);
            }
        }
        keys.add(KEY_DELETE);
        if (!hideOKKey) {
            keys.add(KEY_OK);
        }
        return keys;
    }

    private static void addChars(List<String> keys, String chars) {
        for (int i = 0; i < chars.length(); i++) {
            keys.add(String.valueOf(chars.charAt(i)));
        }
    }
}
