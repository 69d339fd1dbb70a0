/*
 * Main screen with two fragments stacked in one container and switched by hide and show from the
 * tab bar. While alive it puts itself in BaseApp's activity and messageReceiver statics, so
 * onMessage can reach it and it can be finished from elsewhere. onDestroy removes it again.
 */
package com.evnerel.sj.activity;

import android.os.Bundle;
import android.widget.RadioGroup;

import com.evnerel.sj.BaseApp;
import com.evnerel.sj.R;
import com.evnerel.sj.activity.base.BaseActivity;
import com.evnerel.sj.fragment.HomeFragment;
import com.evnerel.sj.fragment.MemberFragment;
import com.evnerel.sj.util.ToastUtil;

/**
 * 主界面：首页与我的两个标签，并接收推送消息
 */
public class MainActivity extends BaseActivity {
    /** 首页标签，收到推送后刷新最新消息 */
    public HomeFragment refreshable;
    private MemberFragment memberFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        BaseApp.activity = this;
        BaseApp.messageReceiver = this;
        refreshable = new HomeFragment();
        memberFragment = new MemberFragment();
        // Both fragments are added once and the member one hidden, so switching tabs keeps each
        // fragment's views and state instead of recreating them.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_main_content, refreshable)
                .add(R.id.fl_main_content, memberFragment)
                .hide(memberFragment)
                .commit();
        RadioGroup rg_main_tab = findViewById(R.id.rg_main_tab);
        rg_main_tab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the home tab shows the member fragment.
                boolean home = checkedId == R.id.rb_main_home;
                getSupportFragmentManager().beginTransaction()
                        .hide(home ? memberFragment : refreshable)
                        .show(home ? refreshable : memberFragment)
                        .commit();
            }
        });
    }

    @Override
    protected void loadData() {
    }

    /** 推送消息展示给用户 */
    public void onMessage(String message) {
        ToastUtil.showText(message);
    }

    @Override
    protected void onDestroy() {
        // Clears each static only if it still points here, so a newer MainActivity that has
        // already registered is not unset by this one's later destroy.
        if (BaseApp.activity == this) {
            BaseApp.activity = null;
        }
        if (BaseApp.messageReceiver == this) {
            BaseApp.messageReceiver = null;
        }
        super.onDestroy();
    }
}
