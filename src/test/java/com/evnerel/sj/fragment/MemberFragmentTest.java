/*
 * Robolectric tests of the member tab of MainActivity: the names and version it shows, the screens
 * its rows open, sign-out behind a confirmation dialog, and the phone lines that need the
 * CALL_PHONE permission. openMemberTab must run first in each test. It logs in, builds
 * MainActivity, switches to the member tab, and keeps the activity and the fragment's view in the
 * main and member fields that the tests share.
 */
package com.evnerel.sj.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.evnerel.sj.AppTestSupport;
import com.evnerel.sj.R;
import com.evnerel.sj.activity.AboutActivity;
import com.evnerel.sj.activity.FindPasswordActivity;
import com.evnerel.sj.activity.LoginActivity;
import com.evnerel.sj.activity.MainActivity;
import com.evnerel.sj.activity.PrsonalInformationActivity;
import com.evnerel.sj.util.PrefsHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class MemberFragmentTest extends AppTestSupport {

    /**
     * Android asks for a runtime permission by starting an activity with this action, and
     * Robolectric records it among the started activities. This lets a test see that a request was
     * made instead of a call.
     */
    private static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
    private MainActivity main;
    private View member;

    private void openMemberTab() {
        loggedIn();
        main = Robolectric.setupActivity(MainActivity.class);
        click(main.findViewById(R.id.rb_main_member));
        // Index 1 assumes the member fragment is the second one in the activity's fragment
        // manager. The view is taken after the tab click, once the fragment is shown.
        member = main.getSupportFragmentManager().getFragments().get(1).getView();
    }

    @Test
    public void showsNamesVersionAndOpensItsScreens() {
        openMemberTab();
        // The names are read straight from the MemberFragment fields tv_01 and tv_02 rather than
        // through findViewById.
        assertEquals("张老板", ((MemberFragment) main.getSupportFragmentManager().getFragments().get(1)).tv_01.getText().toString());
        assertEquals("示例小店", ((MemberFragment) main.getSupportFragmentManager().getFragments().get(1)).tv_02.getText().toString());
        assertEquals("v 1.0", ((MemberFragment) main.getSupportFragmentManager().getFragments().get(1)).tv_vesion_name.getText().toString());
        // Each row click must start exactly the activity at the same index in screens.
        int[] ids = {R.id.ll_pinfo, R.id.ll_change_pwd, R.id.ll_about};
        Class<?>[] screens = {PrsonalInformationActivity.class, FindPasswordActivity.class, AboutActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(member.findViewById(ids[i]));
            assertEquals(screens[i].getName(), startedActivity(main));
        }
    }

    @Test
    public void signOutOnlyAfterConfirmation() {
        openMemberTab();
        click(member.findViewById(R.id.ll_sign_out));
        answerDialog("您确定要退出吗？", false);
        // With false as the default, this check would fail if the key were missing, so it proves
        // the flag is still stored as true after declining.
        assertTrue(PrefsHelper.getInstance().get("LoginKeys_login_flag", false));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());

        click(member.findViewById(R.id.ll_sign_out));
        answerDialog("您确定要退出吗？", true);
        // Here the default is true, so the check passes only if sign-out stored false; removing
        // the key would not be enough.
        assertFalse(PrefsHelper.getInstance().get("LoginKeys_login_flag", true));
        assertEquals(LoginActivity.class.getName(), startedActivity(main));
        // Confirming must do two things: start LoginActivity and finish MainActivity.
        assertTrue(main.isFinishing());
    }

    @Test
    public void phoneLinesCallOnceTheCallPermissionIsGranted() {
        openMemberTab();
        click(member.findViewById(R.id.tv_phone1));
        assertEquals(REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction()); // no call yet
        // The recorded request carries the request code that onRequestPermissionsResult must
        // receive back, as it would from the system after the user answers.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
        // Robolectric shows no permission dialog, so the test grants the permission on the
        // application's shadow and then delivers the result to the activity itself. The waiting
        // call then goes out as ACTION_CALL with the first line's number.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-0000 0000", call.getData().toString());
        click(member.findViewById(R.id.tv_phone2)); // held now: no question
        assertEquals("tel:000-0000 000", shadowOf(main).getNextStartedActivity().getData().toString());
    }
}
