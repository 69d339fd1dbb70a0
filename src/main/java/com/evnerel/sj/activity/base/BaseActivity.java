/*
 * Base for screens that inflate a layout, bind its views, lay a full-size LoadingView over that
 * layout and then load data. onCreate fixes the order: layout and binding first, then the overlay,
 * then initData with the saved state, then loadData unless autoLoad was cleared. onActivityResult
 * turns picker results into paths through ActivityResults.parseResult and sends the other request
 * codes to hook methods that subclasses override.
 */
package com.evnerel.sj.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.view.ViewParent;

import butterknife.ButterKnife;

import com.evnerel.sj.BaseApp;
import com.evnerel.sj.PermissionHelper;
import com.evnerel.sj.util.ActivityResults;
import com.evnerel.sj.view.LoadingView;
import com.evnerel.sj.view.ProgressDialog;

import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {
	protected BaseApp app;
	
	protected ProgressDialog progressDialog;
	/**
	 * Read only after initData returns, so a subclass that sets it to false there or earlier takes
	 * over calling loadData itself.
	 */
	protected boolean autoLoad = true;
	
	private LoadingView loadingView;
	/**
	 * These local request codes differ from the ActivityResults codes, which keeps the branches in
	 * onActivityResult apart.
	 */
	private final int REQUEST_CALL = 111;
	private final int REQUEST_PHOTO = 112;
	private final int REQUEST_CONFIG = 10;
	
	/**
	 * 填充xml
	 *
	 */
	protected abstract int getLayoutId();
	
	/**
	 * 初始化数据
	 *
	 */
	protected abstract void initData(Bundle bundle);
	
	/**
	 * 加载数据
	 *
	 */
	protected abstract void loadData();
	
	/**
	 * 图片选取返回
	 *
	 */
	protected void onDataResult(String path, List<String> paths){}

	protected void onConfigResult(Intent intent){}
	
	protected void onPhotoResult(Intent intent){}
	
	protected void onCallResult(Intent intent){}
	
	protected void onAlbumResult(Intent intent){}
	
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

		// parseResult returns null when the result is not OK, so a cancelled pick never reaches
		// onDataResult; multi-select passes an empty path with the list, while gallery and camera
		// pass one path with a null list.
		if(requestCode == ActivityResults.REQUEST_MULTI_SELECT){
			List<String> paths = (List<String>)ActivityResults.parseResult(this,requestCode,resultCode,data);
			if (paths != null) {
				onDataResult("", paths);
			}
		} else if (requestCode == ActivityResults.REQUEST_GALLERY || requestCode == ActivityResults.REQUEST_CAMERA) {
			Object path = ActivityResults.parseResult(this,requestCode,resultCode,data);
			if (path != null) {
				onDataResult(path.toString(), null);
			}
		}else if(requestCode == REQUEST_CALL){
			// Call, photo and config results are passed on unchecked, so these hooks may receive a
			// null intent.
			onCallResult(data);
		}else if(requestCode == REQUEST_PHOTO){
			onPhotoResult(data);
		}else if(requestCode == REQUEST_CONFIG){
			onConfigResult(data);
		}else if(requestCode == ActivityResults.REQUEST_CROP){
			// Crop results reach onAlbumResult only when an intent came back.
			if(data != null){
				onAlbumResult(data);

			}
		}
	}
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		// The first child of the content frame is the root of the inflated layout; it must be a
		// ViewGroup, or this cast throws.
		ViewGroup vg = (ViewGroup)((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
		addLoadingView(vg);
		app = (BaseApp)getApplication();
		// Views are already bound by setContentView at this point, so initData can use them.
		initData(savedInstanceState);
		if (autoLoad) {
			loadData();
		}
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
            String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        // Every permission result also goes to the shared PermissionHelper, after the framework
        // has handled it.
        PermissionHelper.getInstance().onRequestPermissionsResult(requestCode,
                permissions, grantResults);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }
    
    /**
     * An existing LoadingView is first detached from its old parent, because a view can have only
     * one parent and adding it while it is still attached throws IllegalStateException. Retry on
     * the view runs loadData again.
     */
    private void addLoadingView(ViewGroup vg) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
    	if (loadingView == null) {
			loadingView = new LoadingView(this) {
				
				@Override
				protected void onRetry() {
					loadData();
				}
			};
		} else {
			ViewParent parent = loadingView.getParent();
			if (parent != null && parent instanceof ViewGroup) {
				((ViewGroup)parent).removeView(loadingView);
			}
		}
		vg.addView(loadingView, new android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		
	}
    
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Binding here means any call to setContentView, including one from a subclass, also binds
		// the annotated views.
		ButterKnife.bind(this);
	}
	
}
