/*
 * Covers the login screen: a successful login and what it stores, a refused password, local input
 * checks, the password visibility box and clear button, and automatic login for a remembered
 * account. logIn from AppTestSupport reports whether a login succeeded. The tests read stored
 * values back through PrefsHelper under their LoginKeys_ keys.
 */
package com.evnerel.sj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import com.evnerel.sj.AppTestSupport;
import com.evnerel.sj.util.Md5Utils;
import com.evnerel.sj.util.PrefsHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

public class LoginActivityTest extends AppTestSupport {

    @Test
    public void pushClientIdLogsInAndSavesTheAccount() {
        server.addAccount(PHONE, PASSWORD, "张三", "张老板", "示例小店", "男", "1");
        // One order a second after midnight today, so the day's totals stored at login are exactly
        // this order: 12.50 received, 15.00 original, one order, no evaluations.
        server.addOrder(PHONE, "ORD1", LocalDate.now().atTime(0, 0, 1), "12.50", "15.00", "小王", "WX");
        assertTrue(logIn(PHONE, PASSWORD));
        PrefsHelper prefs = PrefsHelper.getInstance();
        assertEquals(PHONE, prefs.get("LoginKeys_user_account", ""));
        assertEquals("示例小店", prefs.get("LoginKeys_usrdoor_name", ""));
        // The receiving-code image address is built from the server's base URL and the phone.
        assertEquals(server.baseUrl() + "files/code_" + PHONE + ".png", prefs.get("LoginKeys_codeurl", ""));
        assertEquals("12.50", prefs.get("LoginKeys_tot_conamt", ""));
        assertEquals("15.00", prefs.get("LoginKeys_tot_original_amt", ""));
        assertEquals("1", prefs.get("LoginKeys_tot_num", ""));
        assertEquals("0", prefs.get("LoginKeys_tot_eval_num", ""));
        assertTrue(prefs.get("LoginKeys_login_flag", false));
        assertEquals(Md5Utils.md5(PASSWORD).toUpperCase(), prefs.get("LoginKeys_login_pwd", "")); // never the password itself
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        server.addAccount(PHONE, PASSWORD, "张三", "张老板", "示例小店", "男", "1");
        // A password one character off: the server's own message is shown, and the login flag
        // stays false so no session is remembered.
        assertFalse(logIn(PHONE, "abc124"));
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(PrefsHelper.getInstance().get("LoginKeys_login_flag", false));
    }

    @Test
    public void invalidInputIsRefusedBeforeAnyRequest() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // Each row holds phone, password and expected toast. The phone must be present and have 11
        // digits, and 12800138000 is refused even with 11 digits, so its leading digits are
        // checked too. The password must be 6 to 18 characters of letters and digits only, with
        // both kinds present. Letters only, digits only, five or nineteen characters, and a space
        // are each refused.
        String[][] cases = {
                {"", PASSWORD, "请输入手机号码"},
                {"1380013800", PASSWORD, "请输入正确的手机号码"},
                {"12800138000", PASSWORD, "请输入正确的手机号码"},
                {PHONE, "", "请输入密码"},
                {PHONE, "abcdef", "请输入6-18位，字母+数字组成的密码"},
                {PHONE, "123456", "请输入6-18位，字母+数字组成的密码"},
                {PHONE, "abc12", "请输入6-18位，字母+数字组成的密码"},
                {PHONE, "abc1234567890123456", "请输入6-18位，字母+数字组成的密码"},
                {PHONE, "abc 123", "请输入6-18位，字母+数字组成的密码"},
        };
        for (String[] c : cases) {
            login.et_phone.setText(c[0]);
            login.et_login_pwd.setText(c[1]);
            click(login.tv_login_login);
            // The input pair serves as the assertion message, so a failing row names itself.
            assertEquals(c[0] + "/" + c[1], c[2], ShadowToast.getTextOfLatestToast());
        }
        // None of the cases may start a request, so loggingIn stays false throughout.
        assertFalse(login.loggingIn);
    }

    @Test
    public void showPasswordBoxAndClearButton() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.et_login_pwd.setText(PASSWORD);
        // Checking the box shows the password as plain text, unchecking masks it again, and the
        // clear button empties the field.
        click(login.cb_login_show_password);
        assertTrue(login.et_login_pwd.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        click(login.cb_login_show_password);
        assertTrue(login.et_login_pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(login.iv_login_clean);
        assertEquals("", login.et_login_pwd.getText().toString());
    }

    @Test
    public void rememberedLoginFillsThePhoneAndLogsInWithoutShowingThePassword() {
        server.addAccount(PHONE, PASSWORD, "张三", "张老板", "示例小店", "男", "1");
        assertTrue(logIn(PHONE, PASSWORD));
        // After a successful login, a new login screen fills in the saved phone but leaves the
        // password field empty. It then logs in on its own, finishing and opening MainActivity.
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        assertEquals(PHONE, login.et_phone.getText().toString());
        assertEquals("", login.et_login_pwd.getText().toString());
        waitUntil(login::isFinishing);
        assertEquals(MainActivity.class.getName(), startedActivity(login));
    }
}
