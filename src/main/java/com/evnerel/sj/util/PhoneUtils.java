/*
 * Checks that a string is an 11-digit number whose leading digits match one of the listed
 * prefixes; matches() needs the whole string to match, so "13" followed by nine digits passes and
 * any extra character fails.
 */
package com.evnerel.sj.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneUtils {
    public static boolean isPhoneNumber(String num){
        String regExp = "^13[0-9]{9}|14[1567][0-9]{8}|17[0345678][0-9]{8}|18[0-9]{9}|19[89][0-9]{8}|16[6][0-9]{8}|15[012356789][0-9]{8}$"; // 定义验证手机号正则表达式
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(num);
        return m.matches();
    }
}
