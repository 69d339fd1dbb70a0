/*
 * Computes lowercase hex MD5 digests; md5(str) uses the class's salt and the UTF-8 charset.
 */
package com.evnerel.sj.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    private static String salt ="";
    private static String charset = "utf-8";

    /**
     * * 获取文本MD5值
     *
     * @param str str
     * @return String
     */
    public static String md5(String str) {
        return md5(str, salt, charset);
    }

    public static String md5(String data, String key, String charset) {
        try {
            MessageDigest mDigest = MessageDigest.getInstance("MD5");
            mDigest.update(data.getBytes(charset));
            // The key bytes are fed after the data, so the digest covers the data followed by the
            // key.
            byte[] digest = mDigest.digest(key.getBytes(charset));
            String resultStr = "";
            // & binds before |, so a byte 0x0A becomes 0xFFFFFF0A, that is "ffffff0a", whose last
            // two characters "0a" keep the leading zero; 16 bytes give 32 characters.
            for (byte b : digest)
                resultStr += Integer.toHexString(0xFF & b | 0xFFFFFF00)
                        .substring(6);
            return resultStr;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure, such as a null data string or an unknown charset name, returns null.
        return null;
    }
}
