/*
 * Shows the version notes screen, with the app's version name from AppUtil placed in the title;
 * the back button finishes it.
 */
package com.evnerel.sj.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnerel.sj.R;
import com.evnerel.sj.activity.base.BaseActivity;
import com.evnerel.sj.util.AppUtil;

public class VersionActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tv_title;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The title is built from "v ", the version name and a fixed suffix.
        tv_title.setText("v " + AppUtil.getVersionName(this) + "版本说明");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_version;
    }

    @Override
    protected void loadData() {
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
