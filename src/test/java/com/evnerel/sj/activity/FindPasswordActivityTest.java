/*
 * Drives the password-reset screen through Robolectric against the fake server kept by
 * AppTestSupport. The tests cover requesting an SMS code, resetting with it, behaving offline, and
 * changing the password of a logged-in account. Each test seeds an account on the server and types
 * into the activity's fields directly. Because requests finish asynchronously, it then waits on
 * toasts, the code button's state or the server's recorded SMS code. The reset tests read the code
 * back from the server instead of predicting it, and prove the change by logging in with the old
 * and new passwords.
 */
package com.evnerel.sj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evnerel.sj.AppTestSupport;
import com.evnerel.sj.R;
import com.evnerel.sj.util.PrefsHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class FindPasswordActivityTest extends AppTestSupport {

    /**
     * Builds the activity with a title extra so the test can check that the title text comes from
     * the intent; the logged-in test starts it without extras and sees a different title.
     */
    private static FindPasswordActivity open() {
        return Robolectric.buildActivity(FindPasswordActivity.class,
                new Intent().putExtra("title", "找回密码")).setup().get();
    }

    @Test
    public void codeButtonCountsDownForAKnownPhoneOnly() {
        server.addAccount(PHONE, PASSWORD, "张三", "张老板", "示例小店", "男", "1");
        FindPasswordActivity find = open();
        assertEquals("找回密码", find.tv_title.getText().toString());
        // A number not seeded on the server: the request is refused with a not-registered toast
        // and the button stays enabled, so no countdown starts for unknown phones.
        find.et_find_pwd_phone.setText("13900139000");
        click(find.tv_obtain_msgcode);
        waitForToast("该手机号未注册");
        assertTrue(find.tv_obtain_msgcode.isEnabled());

        find.et_find_pwd_phone.setText(PHONE);
        click(find.tv_obtain_msgcode);
        // The button is disabled only once the request is accepted, so the wait ends when the
        // countdown begins, not at the click.
        waitUntil(() -> !find.tv_obtain_msgcode.isEnabled());
        // After one second the label reads 59 seconds, so the countdown starts at 60 and ticks
        // once a second; after a further 60 seconds it has run out, and the original label and
        // enabled state are back.
        passTime(1000);
        assertEquals("59秒", find.tv_obtain_msgcode.getText().toString());
        passTime(60000);
        assertEquals("获取验证码", find.tv_obtain_msgcode.getText().toString());
        assertTrue(find.tv_obtain_msgcode.isEnabled());
    }

    @Test
    public void resetNeedsTheTextedCodeAndChangesThePassword() {
        server.addAccount(PHONE, PASSWORD, "张三", "张老板", "示例小店", "男", "1");
        FindPasswordActivity find = open();
        find.et_find_pwd_phone.setText(PHONE);
        click(find.tv_obtain_msgcode);
        waitUntil(() -> server.smsCode(PHONE) != null);
        String code = server.smsCode(PHONE);
        // Picks a six-digit code that cannot match the real one: if the server sent 000000 the
        // test types 000001, otherwise 000000.
        find.et_find_pwd_code.setText(code.equals("000000") ? "000001" : "000000");
        find.et_login_pwd.setText("xyz789");
        click(find.findViewById(R.id.tv_find_pwd));
        waitForToast("验证码错误");
        // A wrong code must keep the screen open so the user can try again.
        assertFalse(find.isFinishing());

        find.et_find_pwd_code.setText(code);
        click(find.findViewById(R.id.tv_find_pwd));
        waitForToast("找回密码成功");
        assertEquals(LoginActivity.class.getName(), startedActivity(find));
        assertTrue(find.isFinishing());

        // The reset must take effect on the server: the old password no longer logs in and the new
        // one does.
        assertFalse(logIn(PHONE, PASSWORD));
        assertTrue(logIn(PHONE, "xyz789"));
    }

    @Test
    public void offlineRequestsLeaveNoLoadingBehind() {
        FindPasswordActivity find = open();
        // Going offline after the screen is open: both requests are refused without leaving a
        // loading indicator, each with one toast, so exactly two toasts in all.
        online(false);
        find.et_find_pwd_phone.setText(PHONE);
        click(find.tv_obtain_msgcode);
        assertEquals("网络不可用，请检查网络设置", ShadowToast.getTextOfLatestToast());
        assertFalse(loadingShows());
        find.et_find_pwd_code.setText("123456");
        find.et_login_pwd.setText("xyz789");
        click(find.findViewById(R.id.tv_find_pwd));
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(loadingShows());
    }

    @Test
    public void loggedInChangeMasksThePhoneAndSendsBackToLogin() {
        // With a stored login the screen opens as the change-password variant and shows the saved
        // phone masked, keeping the first three and last four digits; the code request still
        // reaches the server for PHONE.
        loggedIn();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        FindPasswordActivity find = Robolectric.setupActivity(FindPasswordActivity.class);
        assertEquals("修改密码", find.tv_title.getText().toString());
        assertEquals("138****8000", find.et_find_pwd_phone.getText().toString());
        click(find.tv_obtain_msgcode);
        waitUntil(() -> server.smsCode(PHONE) != null);
        find.et_find_pwd_code.setText(server.smsCode(PHONE));
        find.et_login_pwd.setText("xyz789");
        click(find.findViewById(R.id.tv_find_pwd));
        // A successful change clears the stored login flag. A confirmation dialog then follows,
        // and accepting it finishes both MainActivity and this screen and opens the login screen.
        waitUntil(() -> !PrefsHelper.getInstance().get("LoginKeys_login_flag", true));
        answerDialog("您的登录密码已修改，请重新登录。\n如非本人操作，请联系客服反映。", true);
        assertTrue(main.isFinishing());
        assertTrue(find.isFinishing());
        assertEquals(LoginActivity.class.getName(), startedActivity(find));
    }
}
