/*
 * Holds shared lookup data: a map from position to title filled from a string-array resource, a
 * static flag, and a fixed list of ethnic group names used to test a display name. initTitleMap
 * must run before getTitleByMap can return real titles; until then every lookup returns the
 * fallback text. isContainerMinZu works on the list that getItemList builds again on each call.
 */
package com.eldabex.kachebaoboos.util;

import android.content.Context;
import android.text.TextUtils;

import com.eldabex.kachebaoboos.R;
import com.eldabex.kachebaoboos.bean.TabItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataUtil {

    /**
     * Keys are 1-based positions in the resource array. The map is static and shared by all
     * callers, and only initTitleMap fills it.
     */
    public static HashMap<Integer, String> titleMap = new HashMap<Integer, String>();
    /**
     * 静态变量，查询参数是否为空
     */
    public static boolean isCheckParamsNone = true;

    /**
     * Any key that was not loaded, including 0 and keys past the array length, returns the
     * fallback string.
     */
    public static String getTitleByMap(int key) {
        if (titleMap.containsKey(key)) {
            return titleMap.get(key);
        }
        return "未知Key";
    }

    public static void initTitleMap(Context context) {
        String[] files = context.getResources().getStringArray(R.array.app_add_card_all_title);
        for (int i = 0; i < files.length; i++) {
            // Storing under i + 1 puts the first array entry at key 1. Calling this again
            // overwrites the same keys.
            titleMap.put(i + 1, files[i]);
        }
    }

    public static boolean isContainerMinZu(String showName) {
        if (TextUtils.isEmpty(showName)) return false;
        // Stripping the suffix lets a bare name such as 蒙古 match 蒙古族. An input of just 族 becomes
        // empty, and since every name contains the empty string, it matches the first entry.
        String temp = showName.replace("族", "");
        List<TabItem> itemList = DataUtil.getItemList();

        for (TabItem item : itemList) {
            // The match is a substring test against each entry, so a fragment such as 吾尔 also
            // returns true.
            if (item.getName().contains(temp)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a new list of 56 fixed names on every call, so a caller's changes to it do not reach
     * other callers.
     */
    public static List<TabItem> getItemList() {
        List<TabItem> itemList = new ArrayList<>();
        itemList.add(new TabItem("汉族"));
        itemList.add(new TabItem("满族"));
        itemList.add(new TabItem("蒙古族"));
        itemList.add(new TabItem("回族"));
        itemList.add(new TabItem("藏族"));
        itemList.add(new TabItem("维吾尔族"));
        itemList.add(new TabItem("苗族"));
        itemList.add(new TabItem("彝族"));
        itemList.add(new TabItem("壮族"));
        itemList.add(new TabItem("布依族"));
        itemList.add(new TabItem("侗族"));
        itemList.add(new TabItem("瑶族"));
        itemList.add(new TabItem("白族"));
        itemList.add(new TabItem("土家族"));
        itemList.add(new TabItem("哈尼族"));
        itemList.add(new TabItem("哈萨克族"));
        itemList.add(new TabItem("傣族"));
        itemList.add(new TabItem("黎族"));
        itemList.add(new TabItem("傈僳族"));
        itemList.add(new TabItem("佤族"));
        itemList.add(new TabItem("畲族"));
        itemList.add(new TabItem("高山族"));
        itemList.add(new TabItem("拉祜族"));
        itemList.add(new TabItem("水族"));
        itemList.add(new TabItem("东乡族"));
        itemList.add(new TabItem("纳西族"));
        itemList.add(new TabItem("景颇族"));
        itemList.add(new TabItem("柯尔克孜族"));
        itemList.add(new TabItem("土族"));
        itemList.add(new TabItem("达斡尔族"));
        itemList.add(new TabItem("仫佬族"));
        itemList.add(new TabItem("羌族"));
        itemList.add(new TabItem("布朗族"));
        itemList.add(new TabItem("撒拉族"));
        itemList.add(new TabItem("毛南族"));
        itemList.add(new TabItem("仡佬族"));
        itemList.add(new TabItem("锡伯族"));
        itemList.add(new TabItem("阿昌族"));
        itemList.add(new TabItem("普米族"));
        itemList.add(new TabItem("朝鲜族"));
        itemList.add(new TabItem("塔吉克族"));
        itemList.add(new TabItem("怒族"));
        itemList.add(new TabItem("乌孜别克族"));
        itemList.add(new TabItem("俄罗斯族"));
        itemList.add(new TabItem("鄂温克族"));
        itemList.add(new TabItem("德昂族"));
        itemList.add(new TabItem("保安族"));
        itemList.add(new TabItem("裕固族"));
        itemList.add(new TabItem("京族"));
        itemList.add(new TabItem("塔塔尔族"));
        itemList.add(new TabItem("独龙族"));
        itemList.add(new TabItem("鄂伦春族"));
        itemList.add(new TabItem("赫哲族"));
        itemList.add(new TabItem("门巴族"));
        itemList.add(new TabItem("珞巴族"));
        itemList.add(new TabItem("基诺族"));

        return itemList;
    }
}
