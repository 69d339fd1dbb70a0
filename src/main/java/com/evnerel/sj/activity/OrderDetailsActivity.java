/*
 * Shows one order. loadData signs a map holding the ORDER_ID extra and sends a GET with the
 * signature as the query, while the loading dialog covers the request. On the success code it
 * fills the text views and loads the avatar; any other code shows the server's message. The back
 * arrow only finishes the screen.
 */
package com.evnerel.sj.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evnerel.sj.R;
import com.evnerel.sj.activity.base.BaseActivity;
import com.evnerel.sj.apiService.ApiRequest;
import com.evnerel.sj.entity.OrderDetailsBean;
import com.evnerel.sj.util.ParamsSigner;
import com.evnerel.sj.util.RetrofitHelper;
import com.evnerel.sj.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单详情，ORDER_ID 由启动的 Intent 传入
 */
public class OrderDetailsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void loadData() {
        Map<String, Object> params = new HashMap<>();
        // getStringExtra gives null when the starting Intent carries no ORDER_ID.
        params.put("ORDER_ID", getIntent().getStringExtra("ORDER_ID"));
        String sign = ParamsSigner.sign(params);
        // Offline, only a toast is shown: no request is made and the dialog never opens, so
        // nothing has to dismiss it.
        if (!RetrofitHelper.isNetworkAvailable(this)) {
            ToastUtil.showResource(R.string.net_error);
            return;
        }
        // Guarded so a second loadData during a running request does not show the dialog again.
        if (!progressDialog.isShowing())
            progressDialog.show();
        RetrofitHelper.execute(new ApiRequest.Builder()
                .setUrl("ymd0009.json?sText=" + sign)
                .setMethod(ApiRequest.HttpMethod.GET)
                .build(), OrderDetailsBean.class, new RetrofitHelper.ApiCallback<OrderDetailsBean>() {
            @Override
            public void onFinish() {
                // The only place the dialog is closed, so it stays open until the request finishes
                // one way or the other.
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }

            @Override
            public void onSuccess(OrderDetailsBean result) {
                // Only the code 000000 counts as success; any other code shows RSPMSG as a toast
                // and leaves the order views empty.
                if (TextUtils.equals("000000", result.getRSPCOD())) {
                    showOrder(result);
                } else {
                    ToastUtil.showText(result.getRSPMSG());
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    private void showOrder(OrderDetailsBean order) {
        ((TextView) findViewById(R.id.tv_order_amount)).setText(order.getTOT_CONAMT());
        ((TextView) findViewById(R.id.tv_order_original_amount)).setText(order.getORIGINAL_AMT());
        ((TextView) findViewById(R.id.tv_order_nickname)).setText(order.getNICKNAME());
        ((TextView) findViewById(R.id.tv_order_time)).setText(order.getTRADE_TIME());
        ((TextView) findViewById(R.id.tv_order_type)).setText(order.getTRADE_TYPE());
        ((TextView) findViewById(R.id.tv_order_status)).setText(order.getORD_STATUS());
        // Glide shows the default user icon until the avatar arrives and ties the load to this
        // activity's lifecycle.
        Glide.with(this)
                .load(order.getHEADIMGURL())
                .apply(RequestOptions.placeholderOf(R.drawable.default_user_icon))
                .into((ImageView) findViewById(R.id.iv_order_head));
    }
}
