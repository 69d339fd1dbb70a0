/*
 * Turns a parameter map into a signed string that is Base64 and URL encoded. sign changes the
 * caller's map: it fills or hashes credential fields and adds the SYSCOD entry. It then joins
 * everything into a query string, appends an MD5 of that string plus SIGN_KEY as sign, and encodes
 * the whole.
 */
package com.evnerel.sj.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Map.Entry;

public class ParamsSigner {
    public static String SIGN_KEY =  "0123456789ABCDEF"; 

    /**
     * Base64.DEFAULT wraps lines at 76 characters; this drops every \n and \r so the result is a
     * single line. Base64 text is ASCII, so the byte round trip leaves it unchanged.
     */
    private static String stripLineBreaks(String src) throws UnsupportedEncodingException {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < src.length(); i++) {
            char chr = src.charAt(i);
            if (chr != '\n' && chr != '\r') {
                sb.append(src.subSequence(i, i + 1));
            }
        }
        return new String(sb.toString().getBytes(), "UTF-8");
    }

    // 签名后 Base64 编码，再做 URL 编码
    public static String sign(Map<String, Object> paramsMap) {
      boolean isAutoLogin = PrefsHelper.getInstance().get("LoginKeys_login_flag", false);
      if (isAutoLogin) {
          // When the auto-login flag is set, a map missing any of un, pw or loginType gets all
          // three from preferences, replacing any already present; the stored pw is used as saved
          // and is not hashed here.
          if (!(paramsMap.containsKey("un") && paramsMap.containsKey("pw")
                  && paramsMap.containsKey("loginType"))) {
              paramsMap.put("un", PrefsHelper.getInstance().get("LoginKeys_user_account", ""));
              paramsMap.put("pw", PrefsHelper.getInstance().get("LoginKeys_login_pwd", ""));
              paramsMap.put("loginType", PrefsHelper.getInstance().get("LoginKeys_loginType", ""));
          }
        }else{
            // Without auto-login, a supplied pw is replaced by its MD5. paypw, ptce and plw below
            // are hashed in either case.
            if(paramsMap.containsKey("pw")){
                paramsMap.put("pw",Md5Utils.md5(paramsMap.get("pw").toString()));
            }
        }

        if(paramsMap.containsKey("paypw")){
          paramsMap.put("paypw",Md5Utils.md5(paramsMap.get("paypw").toString()));
        }

        if(paramsMap.containsKey("ptce")){
            paramsMap.put("ptce",Md5Utils.md5(paramsMap.get("ptce").toString()));
        }

        if(paramsMap.containsKey("plw")){
            paramsMap.put("plw",Md5Utils.md5(paramsMap.get("plw").toString()));
        }


        // The signature is computed over exactly this string in the map's iteration order, and the
        // same string is what gets encoded, so signature and payload always agree on order.
        String queryString = buildQuery(paramsMap);
        String sign = Md5Utils.md5(queryString + SIGN_KEY);

        StringBuilder sb = new StringBuilder(queryString);
        sb.append("&");
        sb.append("sign");
        sb.append('=');
        sb.append(sign);
        // For example, "a=1&sign=…" becomes its Base64 text, line breaks are stripped, and then
        // '+', '/' and '=' are turned into %2B, %2F and %3D.
        String base64 = Base64.encodeToString(sb.toString().getBytes(), Base64.DEFAULT);
        try {
            base64 = stripLineBreaks(base64);
            return URLEncoder.encode(base64, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached when UTF-8 is reported unsupported; it returns the Base64 text without URL
        // encoding.
        return base64;
    }

    private static String buildQuery(Map<String, Object> params) {
        params.put("SYSCOD", "2204");
        StringBuilder sb = new StringBuilder();
        if (params.isEmpty())
            return null;
        // Values are appended through toString, and each pair is prefixed with '&'. The first '&'
        // is removed below, so {a=1, b=2} gives "a=1&b=2", with the SYSCOD pair wherever the map
        // places it.
        for (Entry<String, Object> entry : params.entrySet()) {
            sb.append('&');
            sb.append(entry.getKey());
            sb.append('=');
            sb.append(entry.getValue());
        }
        String str = sb.toString();
        return str.replaceFirst("&", "");
    }
}
