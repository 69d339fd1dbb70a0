/*
 * Base for fragments that inflate a subclass-given layout, bind its views with ButterKnife, and
 * share a lazily built progress dialog and a loading view that can retry. The lifecycle sets the
 * order: onCreateView inflates and binds, then onActivityCreated stores the activity, builds the
 * loading view and calls initViews. After that, onResume calls loadData again whenever a subclass
 * has set isDataLoaded.
 */
package com.evnerel.sj.fragment.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import butterknife.ButterKnife;

import com.evnerel.sj.util.PrefsHelper;
import com.evnerel.sj.view.LoadingView;
import com.evnerel.sj.view.ProgressDialog;

/**
 * 加载框
 * 内有初始化方法
 */

public abstract class BaseFragment extends Fragment {
    public abstract int getLayoutId();
    protected abstract void initViews();
    /**
     * Stays false here; only after a subclass sets it true does onResume call loadData on each
     * resume.
     */
    protected boolean isDataLoaded = false;
    protected ProgressDialog progressDialog;
    protected Activity activity;
    private LoadingView loadingView;
    protected PrefsHelper dataManager;
    protected View rootView;

    /**
     * Needs activity set first, because both views are built with it, so it is called in
     * onActivityCreated after activity is stored.
     */
    protected View getLoadingView() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
        }
        if(loadingView==null){
            loadingView = new LoadingView(activity) {
                @Override
                protected void onRetry() {
                    // A retry tap on the loading view reruns the subclass's loadData.
                    loadData();
                }
            };
        } else {
            // 复用时先从原父布局中移除
            ViewParent parent = loadingView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(loadingView);
            }
        }
        return loadingView;
    }

    protected abstract void loadData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView=inflater.inflate(getLayoutId(),container,false);
        ButterKnife.bind(this,rootView);
        dataManager = PrefsHelper.getInstance();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);

        activity = getActivity();
        getLoadingView();


        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isDataLoaded){loadData();}
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
