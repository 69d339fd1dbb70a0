package com.evnerel.sj.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnerel.sj.PermissionHelper;
import com.evnerel.sj.R;
import com.evnerel.sj.activity.AboutActivity;
import com.evnerel.sj.activity.FindPasswordActivity;
import com.evnerel.sj.activity.LoginActivity;
import com.evnerel.sj.activity.PrsonalInformationActivity;
import com.evnerel.sj.fragment.base.BaseFragment;
import com.evnerel.sj.util.AppUtil;
import com.evnerel.sj.util.Dialogs;
import com.evnerel.sj.util.PrefsHelper;

/**
 * Shows the account holder's name, the store name and the app version, and handles taps on
 * profile, password, about, sign-out and two phone rows. The names are read from values saved
 * under LoginKeys_ keys, and no request is made, since loadData is empty. Sign-out asks for
 * confirmation first, then clears the login flag, opens LoginActivity and finishes the host
 * activity. Each phone row passes a fixed number to callPhone.
 */
public class MemberFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_member;
    }
    @BindView(R.id.tv_01)
    public TextView tv_01;
    @BindView(R.id.tv_02)
    public TextView tv_02;
    @BindView(R.id.tv_vesion_name)
    public TextView tv_vesion_name;
    @Override
    protected void initViews() {
        // A key that was never saved shows an empty string.
        tv_01.setText(PrefsHelper.getInstance().get("LoginKeys_legan_name", ""));
        tv_02.setText(PrefsHelper.getInstance().get("LoginKeys_usrdoor_name", ""));
        // The version name gets a "v " prefix, so a name x.y shows as "v x.y".
        tv_vesion_name.setText("v "+ AppUtil.getVersionName(activity));
    }

    @Override
    protected void loadData() {

    }
    /**
     * ACTION_CALL dials at once, without the dialer. It needs the CALL_PHONE permission, so the
     * permission is asked for first; when it is refused, no call is made.
     */
    public void callPhone(final String phone) {
        PermissionHelper.getInstance().requestPermission(activity, Manifest.permission.CALL_PHONE, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted(String permission) {
                Intent phoneIntent = new Intent("android.intent.action.CALL");
                // The number is used as given, spaces and dashes included, after the tel: scheme.
                phoneIntent.setData(Uri.parse("tel:" + phone));
                startActivity(phoneIntent);
            }

            @Override
            public void onDenied(String permission) {
            }
        });
    }
    @OnClick({R.id.ll_pinfo, R.id.ll_change_pwd, R.id.ll_about, R.id.ll_sign_out, R.id.tv_phone1, R.id.tv_phone2})
    public void onClick(View view) {
        // Only the three navigation rows reach startActivity below. Sign-out, the phone rows and
        // unknown ids return from inside the switch.
        Intent it;
        switch (view.getId()){
            case R.id.ll_pinfo:
                it = new Intent(activity, PrsonalInformationActivity.class);
                break;
            case R.id.ll_change_pwd:
                it = new Intent(activity, FindPasswordActivity.class);
                break;
            case R.id.ll_about:
                it = new Intent(activity, AboutActivity.class);
                break;
            case R.id.ll_sign_out:
                // The dialog runs asynchronously, so this case returns right away. Signing out
                // happens only in onConfirm, and cancelling leaves the user signed in.
                Dialogs.showActionDialog(activity, "您确定要退出吗？", new Dialogs.DialogActionListener() {
                    @Override
                    public void onConfirm() {
                        // The flag is written before LoginActivity starts, and finish() removes
                        // the host activity so that going back does not return to it.
                        PrefsHelper.getInstance().put("LoginKeys_login_flag",false);
                        startActivity(new Intent(activity, LoginActivity.class));
                        activity.finish();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                return;
            case R.id.tv_phone1:
                // The call, if there is one, starts later from the permission callback, not here.
                callPhone("400-0000 0000");
                return;
            case R.id.tv_phone2:
                callPhone("000-0000 000");
                return;
            default:
                return;
        }
        startActivity(it);
    }

}
