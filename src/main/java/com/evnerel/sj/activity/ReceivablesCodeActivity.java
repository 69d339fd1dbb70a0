/*
 * Shows the store's receivables code image. initData writes the stored store name inside
 * full-width parentheses. loadData loads the image from the code URL saved in preferences. Both
 * values come from PrefsHelper with empty-string defaults, and the back button finishes the
 * activity.
 */
package com.evnerel.sj.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evnerel.sj.R;
import com.evnerel.sj.activity.base.BaseActivity;
import com.evnerel.sj.util.PrefsHelper;

/**
 * 查看二维码
 */

public class ReceivablesCodeActivity extends BaseActivity {
    @BindView(R.id.iv_receivaables_code)
    ImageView iv_receivaables_code;
    @BindView(R.id.tv_01)
    TextView tv_01;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receivables_code;
    }

    @Override
    protected void loadData() {
        // list_null is shown while the image from LoginKeys_codeurl loads.
        Glide.with(ReceivablesCodeActivity.this)
                .load(PrefsHelper.getInstance().get("LoginKeys_codeurl", ""))
                .apply(RequestOptions.placeholderOf(R.drawable.list_null))
                .into(iv_receivaables_code);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // A stored name "A" becomes "（A）"; with nothing stored the label reads "（）".
        tv_01.setText("（" + PrefsHelper.getInstance().get("LoginKeys_usrdoor_name", "") + "）");

    }

    @OnClick({R.id.title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;

        }
    }
}
