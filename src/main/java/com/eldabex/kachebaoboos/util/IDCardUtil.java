package com.eldabex.kachebaoboos.util;

/**
 * Reads the birth date and sex out of a mainland ID card number (18 digits, or the old 15).
 */
public class IDCardUtil {

    private static String birth(String idCard) {
        if (idCard == null) return null;
        String id = idCard.trim();
        if (id.length() == 18) return id.substring(6, 14);
        if (id.length() == 15) return "19" + id.substring(6, 12);
        return null;
    }

    /**
     * The birth date as year, month and day, each followed by its separator, e.g.
     * {"-", "-", ""} gives "1990-05-12"; null when the number has no birth date.
     */
    public static String getBirthday(String idCard, String[] separators) {
        String birth = birth(idCard);
        if (birth == null) return null;
        return birth.substring(0, 4) + separators[0] + birth.substring(4, 6) + separators[1]
                + birth.substring(6, 8) + separators[2];
    }

    /** "男" for an odd sequence digit, "女" for an even one, "" for a malformed number. */
    public static String getSex(String idCard) {
        if (idCard == null) return "";
        String id = idCard.trim();
        char digit;
        if (id.length() == 18) {
            digit = id.charAt(16);
        } else if (id.length() == 15) {
            digit = id.charAt(14);
        } else {
            return "";
        }
        if (!Character.isDigit(digit)) return "";
        return (digit - '0') % 2 == 1 ? "男" : "女";
    }
}
