/*
 * Orders strings by their upper-cased first character: empty strings first, then non-letters, then
 * the letters A to Z.
 */
package com.eldabex.kachebaoboos.util;

import java.util.Comparator;

public class ContactComparator implements Comparator<String> {

    /**
     * 按照首字母进行排序
     *
     * @param a 需要做排序的首字母或汉字
     * @param b 需要做排序的首字母或汉字
     * @return 比较结果
     */
    @Override
    public int compare(String a, String b) {
        if (a.isEmpty()) return b.isEmpty() ? 0 : -1;
        if (b.isEmpty()) return 1;
        // The hash of a one-character string equals that character's code, so "b" becomes "B" and
        // gives 66.
        int ra = (a.charAt(0) + "").toUpperCase().hashCode();//实现对字符串a的预处理
        int rb = (b.charAt(0) + "").toUpperCase().hashCode();//实现对字符串b的预处理
        Boolean le = (ra >= 65 && ra <= 90);//判断a是否是字母
        Boolean ri = (rb >= 65 && rb <= 90);//判断b是否是字母
        if (le && (!ri))//如果a是字母b不是字母
        {
            return 1;
        } else if ((!le) && ri)//如果a不是字母b是字母
        {
            return -1;
        } else {
            // For example, "a" against "C" gives 65 - 67 = -2.
            return ra - rb;
        }
    }
}
