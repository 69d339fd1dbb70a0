package com.evnerel.sj.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a.a.c_2;
import com.a.a.g.d;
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
        c_2.a(ReceivablesCodeActivity.this)
                .a((String) PrefsHelper.getInstance().get("LoginKeys_codeurl", ""))
                .a(d.a(R.drawable.list_null))
                .a(iv_receivaables_code);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        tv_01.setText("（" + (String) PrefsHelper.getInstance().get("LoginKeys_usrdoor_name", "") + "）");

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
