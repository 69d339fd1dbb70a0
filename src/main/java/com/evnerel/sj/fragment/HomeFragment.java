/*
 * Shows a store dashboard with four totals, the store name and icon, and the latest pushed
 * message, and opens other screens on tap. initViews first fills the totals from values saved
 * under LoginKeys_ keys, then requests the latest message. loadStoreData fetches fresh totals for
 * the type chosen in the radio group; it runs on resume, when the fragment is shown again, and
 * when the choice changes. The message request keeps an order id, which a tap on the message row
 * passes to the order details screen. Both requests sign their parameters with ParamsSigner and
 * skip the call when no network is available.
 */
package com.evnerel.sj.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evnerel.sj.R;
import com.evnerel.sj.activity.HistoryIncomeActivity;
import com.evnerel.sj.activity.OrderDetailsActivity;
import com.evnerel.sj.activity.ReceivablesCodeActivity;
import com.evnerel.sj.activity.TodayIncomeActivity;
import com.evnerel.sj.activity.TodayIncomeSumActivity;
import com.evnerel.sj.apiService.ApiRequest;
import com.evnerel.sj.entity.HomeMsgBean;
import com.evnerel.sj.entity.StoreManagementDataEntity;
import com.evnerel.sj.fragment.base.BaseFragment;
import com.evnerel.sj.util.ParamsSigner;
import com.evnerel.sj.util.PrefsHelper;
import com.evnerel.sj.util.RetrofitHelper;
import com.evnerel.sj.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class HomeFragment extends BaseFragment {

    /**
     * Order id from the latest message. It stays empty until loadHomeMsg succeeds, and while it is
     * empty a tap on the message row does nothing.
     */
    String orderId="";
    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }
    /**
     * Sent as TYPE by loadStoreData. It starts at "1" and the radio listener sets it to "1" for
     * rb_home or "2" for rb_home2.
     */
    String type = "1";
    @BindView(R.id.rg_01)
    public RadioGroup rg_01;
    @BindView(R.id.tv_home_business_receivables)
    public TextView tv_home_business_receivables;
    @BindView(R.id.tv_home_order_amount)
    public TextView tv_home_order_amount;
    @BindView(R.id.tv_home_trading_capacity)
    public TextView tv_home_trading_capacity;
    @BindView(R.id.tv_home_new_evaluate)
    public TextView tv_home_new_evaluate;
    @BindView(R.id.tv_home_msg_time)
    public TextView tv_home_msg_time;
    @BindView(R.id.tv_home_msg)
    public TextView tv_home_msg;
    @BindView(R.id.tv_doorname)
    public TextView tv_doorname;
    @BindView(R.id.iv_shop_icon)
    public ImageView iv_shop_icon;
    @Override
    protected void initViews() {
        // Saved totals are shown until loadStoreData replaces them; a key that was never saved
        // shows an empty string.
        tv_home_business_receivables.setText(PrefsHelper.getInstance().get("LoginKeys_tot_conamt", ""));
        tv_home_order_amount.setText(PrefsHelper.getInstance().get("LoginKeys_tot_original_amt", ""));
        tv_home_trading_capacity.setText(PrefsHelper.getInstance().get("LoginKeys_tot_num", ""));
        tv_home_new_evaluate.setText(PrefsHelper.getInstance().get("LoginKeys_tot_eval_num", ""));
        // Any other checked id, such as -1 when the group is cleared, returns before loading, so
        // type and the shown totals stay as they were.
        rg_01.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId){
                    case R.id.rb_home:
                        type = "1";
                        break;
                    case R.id.rb_home2:
                        type = "2";
                        break;
                    default:
                        return;
                }
                loadStoreData();
            }
        });
        tv_doorname.setText(PrefsHelper.getInstance().get("LoginKeys_usrdoor_name", ""));

        // loadStoreData is not called here; the totals are refreshed by onResume, onHiddenChanged
        // and the radio listener.
        loadHomeMsg();
    }

    @Override
    protected void loadData() {

    }
    /**
     * Starts true and is changed only by onHiddenChanged, so onResume refreshes unless the
     * fragment is hidden.
     */
    boolean visible=true;//是否显示在前端
    @Override
    public void onHiddenChanged(boolean hidden) {
        visible=!hidden;
        // Becoming visible reloads at once, because onResume skipped the reload while the fragment
        // was hidden.
        if (!hidden){
            loadStoreData();
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * Requests ymd0013.json for the saved account. On code 000000 it shows the push text and time
     * and keeps the order id; on any other code it toasts the server message. A network error
     * shows nothing.
     */
    public void loadHomeMsg(){
        Map<String,Object> map = new HashMap<>();
        map.put("USRMP", PrefsHelper.getInstance().get("LoginKeys_user_account", ""));
        String sText = ParamsSigner.sign(map);
        // The parameters are signed first, and the signed text is dropped if there is no network.
        if (!RetrofitHelper.isNetworkAvailable(activity)) {
            ToastUtil.showResource(R.string.net_error);
            return;
        }
        // Only the signed sText goes into the URL; the map is not sent on its own.
        RetrofitHelper.execute(new ApiRequest.Builder().setUrl("ymd0013.json?sText="+sText).setMethod(ApiRequest.HttpMethod.GET).build(), HomeMsgBean.class, new RetrofitHelper.ApiCallback<HomeMsgBean>() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(HomeMsgBean entity) {
                // Any response code other than 000000 counts as a failure, and the previous
                // message and order id are kept.
                if (!TextUtils.equals("000000",entity.getRSPCOD())){
                    ToastUtil.showText(entity.getRSPMSG());
                }else{
                    tv_home_msg.setText(entity.getPUSHCONTENT());
                    tv_home_msg_time.setText(entity.getPUSHTIME());
                    orderId=entity.getORDERID();
                }
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }
    @Override
    public void onResume() {
        // While the fragment is hidden the refresh is skipped; onHiddenChanged loads when it is
        // shown again.
        if (visible){
            loadStoreData();
        }
        super.onResume();
    }

    /**
     * Requests ymd0006.json with the account and TYPE signed into sText, and on success overwrites
     * the four totals and the icon. The dialog opens before the network check and is closed right
     * there if that check fails.
     */
    private void loadStoreData() {
        if (!progressDialog.isShowing()) progressDialog.show();
        Map<String,Object> map = new HashMap<>();
        map.put("USRMP", PrefsHelper.getInstance().get("LoginKeys_user_account", ""));
        map.put("TYPE", type);
        String sText = ParamsSigner.sign(map);
        if (!RetrofitHelper.isNetworkAvailable(activity)) {
            ToastUtil.showResource(R.string.net_error);
            progressDialog.dismiss();
            return;
        }
        if (!progressDialog.isShowing()) progressDialog.show();
        RetrofitHelper.execute(new ApiRequest.Builder().setUrl("ymd0006.json?sText="+sText).setMethod(ApiRequest.HttpMethod.GET).build(), StoreManagementDataEntity.class, new RetrofitHelper.ApiCallback<StoreManagementDataEntity>(){
            @Override
            public void onFinish() {
                // Once a request is sent, the dialog is closed only here; onSuccess and onError leave it as it is.
                if (progressDialog.isShowing()) progressDialog.dismiss();
            }

            @Override
            public void onSuccess(StoreManagementDataEntity entity) {


                if (!TextUtils.equals("000000",entity.getRSPCOD())){
                    ToastUtil.showText(entity.getRSPMSG());
                }else{
                    // The fresh totals replace the saved values shown by initViews but are not
                    // written back to preferences.
                    tv_home_business_receivables.setText(entity.getTOT_CONAMT());
                    tv_home_order_amount.setText(entity.getTOT_ORIGINAL_AMT());
                    tv_home_trading_capacity.setText(entity.getTOT_NUM());
                    tv_home_new_evaluate.setText(entity.getTOT_EVAL_NUM());
                    // A null or empty image URL leaves iv_shop_icon showing whatever it showed
                    // before.
                    if (!TextUtils.isEmpty(entity.getSTOREIMG())) {
                        // The image is cropped to a circle, and caching is off both on disk and in
                        // memory, so every refresh downloads it again; the placeholder shows while
                        // it loads.
                        RequestOptions options = RequestOptions.circleCropTransform()
                                .diskCacheStrategy(DiskCacheStrategy.NONE) //缓存策略
                                .skipMemoryCache(true) //设置下载的图片是否缓存在内存中
                                .placeholder(R.drawable.fragment_home_icon6);
                        Glide.with(activity).load(entity.getSTOREIMG()).apply(options).into(iv_shop_icon);
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    /**
     * Each listed view opens one activity. Both ll_order and tv_today_income open
     * TodayIncomeActivity.
     */
    @OnClick({R.id.ll_home_msg, R.id.ll_rece_code, R.id.ll_order, R.id.tv_today_income, R.id.tv_today_income_sum, R.id.tv_history_income})
    public void onClick(View view) {
        Intent it;
        switch (view.getId()){
            case R.id.ll_home_msg:
                // With no order id yet, because the message has not loaded or failed, the tap is
                // ignored.
                if (TextUtils.isEmpty(orderId)) return;
                it = new Intent(activity, OrderDetailsActivity.class).putExtra("ORDER_ID",orderId);
                break;
            case R.id.ll_rece_code:
                it = new Intent(activity, ReceivablesCodeActivity.class);
                break;
            case R.id.tv_today_income:
                it = new Intent(activity, TodayIncomeActivity.class);
                break;
            case R.id.ll_order:
                it = new Intent(activity,TodayIncomeActivity.class);
                break;
            case R.id.tv_today_income_sum:
                it = new Intent(activity, TodayIncomeSumActivity.class);
                break;
            case R.id.tv_history_income:
                it = new Intent(activity, HistoryIncomeActivity.class);
                break;
            // An unlisted id returns before startActivity, because it would be unset.
            default:
                return;
        }
        startActivity(it);
    }
}
