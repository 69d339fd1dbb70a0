/*
 * Shows totals for the signed-in account from the ymd0010.json endpoint. It asks for the date
 * passed as TRADE_DATE, or sends an empty DATE when none is given. initData formats the title and
 * starts the single request itself, while loadData stays empty, so there is no paging and no retry
 * control. A success response fills the total amount and the total count twice each, along with
 * the tot_original_amt, tot_zfbamt and tot_wxamt views. The no-records code shows the empty panel
 * instead.
 */
package com.evnerel.sj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnerel.sj.R;
import com.evnerel.sj.activity.base.BaseActivity;
import com.evnerel.sj.apiService.ApiRequest;
import com.evnerel.sj.entity.TodayCollectBean;
import com.evnerel.sj.util.ParamsSigner;
import com.evnerel.sj.util.PrefsHelper;
import com.evnerel.sj.util.RetrofitHelper;
import com.evnerel.sj.util.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class TodayIncomeSumActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.ll_list_null)
    LinearLayout ll_list_null;
    @BindView(R.id.ll_net_erro)
    LinearLayout ll_net_erro;
    @BindView(R.id.tv_tot_conamt)
    TextView tv_tot_conamt;
    @BindView(R.id.tv_tot_num)
    TextView tv_tot_num;
    @BindView(R.id.tv_tot_conamt1)
    TextView tv_tot_conamt1;
    @BindView(R.id.tv_tot_original_amt)
    TextView tv_tot_original_amt;
    @BindView(R.id.tv_tot_zfbamt)
    TextView tv_tot_zfbamt;
    @BindView(R.id.tv_tot_wxamt)
    TextView tv_tot_wxamt;
    @BindView(R.id.tv_tot_num1)
    TextView tv_tot_num1;

    /**
     * yyyyMMdd text from TRADE_DATE, or an empty string when the extra is missing or empty; it is
     * sent as DATE.
     */
    private String tradeDate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_today_income_sum;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tradeDate = getIntent().getStringExtra("TRADE_DATE");
        // Unlike the list screen, this screen keeps the history button visible whether or not a
        // date was passed.
        if (TextUtils.isEmpty(tradeDate)) {
            tradeDate = "";
        } else {
            // A value that fails to parse leaves dateString empty, so the title is set to empty
            // text.
            SimpleDateFormat serverFormat = new SimpleDateFormat("yyyyMMdd");
            SimpleDateFormat titleFormat = new SimpleDateFormat("yyyy年MM月dd日");
            String dateString = "";
            try {
                Date date = serverFormat.parse(tradeDate);
                dateString = titleFormat.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            tv_title.setText(dateString);
        }
        // The request starts from initData, not loadData, so it runs once for each initData call.
        loadSummary();
    }

    @Override
    protected void loadData() {
    }

    /**
     * Sends USRMP and DATE, with no page parameter, signed into sText for a GET to ymd0010.json.
     * With no network it shows the error panel and sends nothing.
     */
    private void loadSummary() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        Map<String, Object> param = new HashMap<>();
        param.put("USRMP", PrefsHelper.getInstance().get("LoginKeys_user_account", ""));
        param.put("DATE", tradeDate);
        String sText = ParamsSigner.sign(param);
        if (RetrofitHelper.isNetworkAvailable(this)) {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
            RetrofitHelper.execute(new ApiRequest.Builder().setUrl("ymd0010.json?sText=" + sText)
                    .setMethod(ApiRequest.HttpMethod.GET).build(), TodayCollectBean.class, new RetrofitHelper
                    .ApiCallback<TodayCollectBean>() {
                @Override
                public void onSuccess(TodayCollectBean data) {
                    // On 000000 the content panel replaces the empty panel. The same total amount
                    // goes to both tv_tot_conamt and tv_tot_conamt1, and the same count goes to
                    // both tv_tot_num views.
                    if (TextUtils.equals("000000", data.getRSPCOD())) {
                        ll_list_null.setVisibility(View.GONE);
                        ll_content.setVisibility(View.VISIBLE);
                        tv_tot_conamt.setText(data.getTOT_CONAMT());
                        tv_tot_num.setText(data.getTOT_NUM());
                        tv_tot_conamt1.setText(data.getTOT_CONAMT());
                        tv_tot_original_amt.setText(data.getTOT_ORIGINAL_AMT());
                        tv_tot_zfbamt.setText(data.getTOT_ZFBAMT());
                        tv_tot_wxamt.setText(data.getTOT_WXAMT());
                        tv_tot_num1.setText(data.getTOT_NUM());
                    } else if (TextUtils.equals("008888", data.getRSPCOD())) {
                        ToastUtil.showText(data.getRSPMSG());
                        ll_content.setVisibility(View.GONE);
                        ll_list_null.setVisibility(View.VISIBLE);
                    } else {
                        // Any other code only shows the message and changes no view.
                        ToastUtil.showText(data.getRSPMSG());
                    }
                }

                @Override
                public void onError(String msg) {

                }

                @Override
                public void onFinish() {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        } else {
            // With no network the error panel is shown; no control on this screen calls
            // loadSummary again.
            ToastUtil.showResource(R.string.net_error);
            progressDialog.dismiss();
            ll_content.setVisibility(View.GONE);
            ll_net_erro.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.title_back, R.id.title_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right:
                // Opens the history screen without passing tradeDate.
                startActivity(new Intent(this, HistoryIncomeActivity.class));
                break;
        }
    }
}
