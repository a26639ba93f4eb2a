package com.eldabex.kachebaoboos.util;

/**
 * Password rule of the register and reset screens (their length is checked there).
 */
public class PwdCheckUtil {

    /** True when the password holds only English letters, digits or ASCII symbols. */
    public static boolean validatePassword(String password) {
        return password != null && password.matches("[\\x21-\\x7E]+");
    }
}
