/*
 * Static helpers for the login password rule and for masking a phone number.
 */
package com.evnerel.sj.util;

import java.util.regex.Pattern;

public class PasswordValidator {
    /** 6-18位，字母+数字组成 */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{6,18}$");

    public static boolean isValid(String password) {
        // The lookaheads require at least one digit and one letter: abc123 passes; abcdef,
        // 12345678, abc-123 and any length outside 6 to 18 fail. Null also fails.
        return password != null && PASSWORD.matcher(password).matches();
    }

    /** 11位手机号中间四位显示为 ****，如 138****5678 */
    public static String maskPhone(String phone) {
        // Null or any length other than 11 is returned unchanged.
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
