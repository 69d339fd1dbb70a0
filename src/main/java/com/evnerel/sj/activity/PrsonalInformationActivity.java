/*
 * Shows the logged-in user's profile. initData calls loadUserInfo, which signs a map holding the
 * stored account, checks the network and sends a GET whose callback fills the views. The progress
 * dialog is shared between the request setup and onFinish, which closes it. The view fields are
 * filled by PrsonalInformationActivity_ViewBinding, and the back button only finishes the
 * activity.
 */
package com.evnerel.sj.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evnerel.sj.R;
import com.evnerel.sj.activity.base.BaseActivity;
import com.evnerel.sj.apiService.ApiRequest;
import com.evnerel.sj.entity.UserInfoBean;
import com.evnerel.sj.util.ParamsSigner;
import com.evnerel.sj.util.PrefsHelper;
import com.evnerel.sj.util.RetrofitHelper;
import com.evnerel.sj.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人信息界面
 */
public class PrsonalInformationActivity extends BaseActivity {
    @BindView(R.id.iv_user_info_head)
    ImageView iv_user_info_head;
    @BindView(R.id.tv_user_info_shop_name)
    TextView tv_user_info_shop_name;
    @BindView(R.id.tv_user_info_job)
    TextView tv_user_info_job;
    @BindView(R.id.tv_user_info_name)
    TextView tv_user_info_name;
    @BindView(R.id.tv_user_info_sex)
    TextView tv_user_info_sex;
    @BindView(R.id.tv_user_info_phone)
    TextView tv_user_info_phone;
    @BindView(R.id.tv_user_info_access_time)
    TextView tv_user_info_access_time;
    @BindView(R.id.view_sex)
    View view_sex;
    @BindView(R.id.ll_sex)
    LinearLayout ll_sex;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_information;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loadUserInfo();


    }

    private void loadUserInfo() {
        // The dialog opens before the network check, so the offline branch below must close it
        // itself.
        if (!progressDialog.isShowing())
            progressDialog.show();
        Map<String, Object> params = new HashMap<>();
        // The account saved under LoginKeys_user_account is the only parameter; if none is stored,
        // an empty string is signed.
        params.put("USRMP", PrefsHelper.getInstance().get("LoginKeys_user_account", ""));
        // Only the signature goes into the URL, as sText; the map itself is not sent.
        String sign = ParamsSigner.sign(params);

        // When offline no request is made, so no callback will close the dialog; it is dismissed
        // here before returning.
        if (!RetrofitHelper.isNetworkAvailable(this)) {
            ToastUtil.showResource(R.string.net_error);
            progressDialog.dismiss();
            return;
        }
        if (!progressDialog.isShowing())
            progressDialog.show();
        RetrofitHelper.execute(new ApiRequest.Builder()
                .setUrl("ymd0007.json?sText=" + sign)
                .setMethod(ApiRequest.HttpMethod.GET)
                .build(), UserInfoBean.class, new RetrofitHelper.ApiCallback<UserInfoBean>() {
            @Override
            public void onFinish() {
                // Runs when the request completes, so the dialog is closed after success and error
                // alike; the isShowing guard avoids dismissing twice.
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }

            @Override
            public void onSuccess(UserInfoBean result) {
                // "000000" is the success code; any other code shows the server's RSPMSG as a
                // toast and leaves every view as it was.
                if (TextUtils.equals("000000", result.getRSPCOD())) {
                    // default_user_icon is shown until the avatar from HENDIMG_URL loads.
                    Glide.with(PrsonalInformationActivity.this)
                            .load(result.getHENDIMG_URL())
                            .apply(RequestOptions.placeholderOf(R.drawable.default_user_icon))
                            .into(iv_user_info_head);

                    tv_user_info_shop_name.setText(result.getUSRDOOR_NAME());
                    // POSITION must be numeric: 0 shows cashier, 1 boss, 2 waiter, and any other
                    // number leaves the job text unchanged. A non-numeric value makes parseInt
                    // throw.
                    switch (Integer.parseInt(result.getPOSITION())) {
                        case 0:
                            tv_user_info_job.setText("收银员");
                            break;
                        case 1:
                            tv_user_info_job.setText("老板");
                            break;
                        case 2:
                            tv_user_info_job.setText("服务员");
                            break;
                    }

                    tv_user_info_name.setText(result.getLEGAN_NAME());
                    //如果返回值是空的，就隐藏性别View
                    if (TextUtils.isEmpty(result.getSEX())) {
                        // The divider view_sex and the ll_sex row are always switched together.
                        // The else branch makes them visible again, so the result does not depend
                        // on an earlier state.
                        view_sex.setVisibility(View.GONE);
                        ll_sex.setVisibility(View.GONE);
                    } else {
                        view_sex.setVisibility(View.VISIBLE);
                        ll_sex.setVisibility(View.VISIBLE);
                        tv_user_info_sex.setText(result.getSEX());
                    }
                    // The phone number is read from local preferences, not from the response.
                    tv_user_info_phone.setText(PrefsHelper.getInstance().get("LoginKeys_user_account", ""));
                    tv_user_info_access_time.setText(result.getLAST_LOGIN_TIME());

                } else {
                    ToastUtil.showText(result.getRSPMSG());
                }

            }

            // Errors show nothing, and the views keep their layout defaults.
            @Override
            public void onError(String msg) {
            }
        });
    }

    /**
     * title_back is the only bound click, and it closes this screen.
     */
    @OnClick({R.id.title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;

        }
    }


}
