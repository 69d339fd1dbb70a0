/*
 * Shows the app's version name on the About screen and handles two taps. The back title closes the
 * screen, and the version row opens VersionActivity. This class only supplies the layout id, fills
 * the two labels in initData and reacts to clicks.
 */
package com.evnerel.sj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnerel.sj.R;
import com.evnerel.sj.activity.base.BaseActivity;
import com.evnerel.sj.util.AppUtil;

public class AboutActivity extends BaseActivity {

	@BindView(R.id.tv_vesion_name)
	public TextView tv_vesion_name;

	@BindView(R.id.tv_vesion_name2)
	public TextView tv_vesion_name2;

	@Override
	protected void initData(Bundle savedInstanceState) {

		// Both labels use the same AppUtil version name, one with a suffix and one with a prefix.
		// For example, "1.2" gives "v 1.2版本" and "当前版本：v 1.2".
		tv_vesion_name.setText("v " + AppUtil.getVersionName(this) + "版本");
		tv_vesion_name2.setText("当前版本：v " + AppUtil.getVersionName(this));
	}

	@Override
	protected int getLayoutId() {

		return R.layout.activity_about;
	}

	@Override
	protected void loadData() {

	}

	@OnClick({R.id.title_back, R.id.ll_version1})
	public void onClick(View view) {

		// Only the two ids listed in @OnClick reach this switch, so there is no default branch.
		switch (view.getId()) {
			case R.id.title_back:
				this.finish();
				break;
			case R.id.ll_version1:
				Intent intent = new Intent(this, VersionActivity.class);
				startActivity(intent);

				break;
		}
	}
}
