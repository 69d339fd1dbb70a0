/*
 * Lists paged income records from the ymd0008.json endpoint for the signed-in account, optionally
 * for one date passed in as TRADE_DATE, and shows the total amount and count from the same
 * response. initData reads the date, sets the title and wires up the list, the adapter and the
 * pull-to-refresh view. loadIncome is the single request path, used by the first load, both pulls
 * and the retry control. pageNum is the shared cursor: pulls move it before the request, and the
 * callbacks move it back when a later page brings nothing. incomeList backs IncomeAdapter, and
 * tapping a row opens OrderDetailsActivity with that row's ORDER_ID.
 */
package com.evnerel.sj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evnerel.sj.R;
import com.evnerel.sj.activity.base.BaseActivity;
import com.evnerel.sj.apiService.ApiRequest;
import com.evnerel.sj.entity.TodayIncomeEntity;
import com.evnerel.sj.util.ParamsSigner;
import com.evnerel.sj.util.PrefsHelper;
import com.evnerel.sj.util.RetrofitHelper;
import com.evnerel.sj.util.ToastUtil;
import com.evnerel.sj.view.PullToRefreshView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as both the header and the footer listener of mPullToRefreshView, so each pull lands in
 * onHeaderRefresh or onFooterRefresh below.
 */
public class TodayIncomeActivity extends BaseActivity implements PullToRefreshView.OnFooterRefreshListener,
        PullToRefreshView.OnHeaderRefreshListener {
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.ll_list_null)
    LinearLayout ll_list_null;
    @BindView(R.id.ll_net_erro)
    LinearLayout ll_net_erro;
    @BindView(R.id.lv_msg)
    ListView lv_msg;
    @BindView(R.id.mPullToRefreshView)
    PullToRefreshView mPullToRefreshView;
    @BindView(R.id.tv_tot_conamt)
    TextView tv_tot_conamt;
    @BindView(R.id.tv_tot_num)
    TextView tv_tot_num;
    @BindView(R.id.ll_sum)
    LinearLayout ll_sum;

    private IncomeAdapter incomeAdapter;
    /**
     * Rows of every page loaded so far, in the order they arrived; the adapter reads this list
     * directly and item clicks index into it, and its one change point calls notifyDataSetChanged
     * right after.
     */
    private List<TodayIncomeEntity.GRPBean> incomeList = new ArrayList<TodayIncomeEntity.GRPBean>();
    /**
     * The 1-based page sent as PAGENUM. It starts at 1, a header pull resets it to 1, and a footer
     * pull raises it. It is lowered again only while it is above 1, so these paths never take it
     * below 1.
     */
    private int pageNum = 1;
    /**
     * The date as yyyyMMdd text from the TRADE_DATE extra, or an empty string when none was given;
     * it is sent as DATE and passed on to TodayIncomeSumActivity.
     */
    private String tradeDate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_today_income;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tradeDate = getIntent().getStringExtra("TRADE_DATE");
        // A missing or empty extra becomes an empty DATE parameter and leaves the layout's title
        // and the history button unchanged.
        if (TextUtils.isEmpty(tradeDate)) {
            tradeDate = "";
        } else {
            // The yyyyMMdd value is parsed and shown in the title with year, month and day
            // characters; if parsing fails, dateString stays empty and the title is blanked.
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
            // The history button is hidden only when a specific date was passed in.
            title_right.setVisibility(View.GONE);
        }

        incomeAdapter = new IncomeAdapter();
        lv_msg.setAdapter(incomeAdapter);
        mPullToRefreshView.setOnHeaderRefreshListener(this);
        mPullToRefreshView.setOnFooterRefreshListener(this);
        mPullToRefreshView.setLastUpdated(new Date().toLocaleString());
        // The click position is used directly as the index into incomeList, so the list and the
        // adapter must stay in step.
        lv_msg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(TodayIncomeActivity.this, OrderDetailsActivity.class)
                        .putExtra("ORDER_ID", incomeList.get(position).getORDER_ID()));
            }
        });
    }

    /**
     * Each footer pull asks for the next page, and onSuccess appends it; a page that fails or is
     * empty is asked for again by the next pull. The spinner closes after a fixed 1000 ms, whether
     * or not the response has arrived.
     */
    @Override
    public void onFooterRefresh(PullToRefreshView pullToRefreshView) {
        pageNum++;
        loadIncome();
        mPullToRefreshView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPullToRefreshView.onFooterRefreshComplete();
            }
        }, 1000);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView pullToRefreshView) {
        // Going back to page 1 makes onSuccess clear incomeList before adding the fresh rows,
        // instead of appending them to the old ones.
        pageNum = 1;
        loadIncome();
        mPullToRefreshView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The header's time stamp is refreshed after the same fixed 1000 ms delay the
                // footer uses, whether or not the response has arrived.
                mPullToRefreshView.setHeaderText("更新于:" + new Date().toLocaleString());
                mPullToRefreshView.onHeaderRefreshComplete();
            }
        }, 1000);
    }

    @Override
    protected void loadData() {
        // Uses the current pageNum and tradeDate, so initData must have set tradeDate before this
        // runs.
        loadIncome();
    }

    /**
     * Builds the USRMP, PAGENUM and DATE parameters and signs them with ParamsSigner into one
     * sText value. It then issues a GET for ymd0008.json with sText in the query. With no network
     * it shows the error panel instead and sends nothing.
     */
    private void loadIncome() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        Map<String, Object> param = new HashMap<>();
        // The account is read from PrefsHelper with an empty string as the default.
        param.put("USRMP", PrefsHelper.getInstance().get("LoginKeys_user_account", ""));
        param.put("PAGENUM", Integer.toString(pageNum));
        param.put("DATE", tradeDate);
        String sText = ParamsSigner.sign(param);
        if (RetrofitHelper.isNetworkAvailable(this)) {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
            RetrofitHelper.execute(new ApiRequest.Builder().setUrl("ymd0008.json?sText=" + sText)
                    .setMethod(ApiRequest.HttpMethod.GET).build(), TodayIncomeEntity.class, new RetrofitHelper
                    .ApiCallback<TodayIncomeEntity>() {
                @Override
                public void onSuccess(TodayIncomeEntity data) {
                    // 000000 is the success code. The totals are refreshed and the content panel
                    // replaces the empty and error panels. The rows are appended, or they replace
                    // the list when pageNum is 1.
                    if (TextUtils.equals("000000", data.getRSPCOD())) {
                        tv_tot_conamt.setText(data.getTOT_CONAMT());
                        tv_tot_num.setText(data.getTOT_NUM());
                        ll_list_null.setVisibility(View.GONE);
                        ll_net_erro.setVisibility(View.GONE);
                        ll_content.setVisibility(View.VISIBLE);
                        if (pageNum == 1) {
                            incomeList.clear();
                        }
                        incomeList.addAll(data.getGRP());
                        incomeAdapter.notifyDataSetChanged();
                    } else if (TextUtils.equals("008888", data.getRSPCOD())) {
                        // No records: empty view on the first page, otherwise end of the list
                        if (pageNum == 1) {
                            ToastUtil.showText(data.getRSPMSG());
                            ll_content.setVisibility(View.GONE);
                            ll_net_erro.setVisibility(View.GONE);
                            ll_list_null.setVisibility(View.VISIBLE);
                        } else {
                            ToastUtil.showText("没有更多数据！");
                            pageNum--; // the next footer pull asks for this page again
                        }
                    } else {
                        ToastUtil.showText(data.getRSPMSG());
                        // Any other code moves a footer page back the same way, so the next pull
                        // retries it; for example, if page 4 fails, pageNum returns to 3 and the
                        // next pull asks for page 4 again.
                        if (pageNum > 1) pageNum--;
                    }
                }

                @Override
                public void onError(String msg) {
                    // Transport errors also move a footer page back, but they leave every panel
                    // and the list as they were.
                    if (pageNum > 1) pageNum--;
                }

                @Override
                public void onFinish() {
                    // The dialog is closed here, not in onSuccess or onError.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        } else {
            // With no network the content is hidden and the error panel is shown, while
            // ll_list_null is left as it was; tv_refresh calls loadIncome again with the same
            // pageNum.
            ToastUtil.showResource(R.string.net_error);
            progressDialog.dismiss();
            ll_content.setVisibility(View.GONE);
            ll_net_erro.setVisibility(View.VISIBLE);
        }
    }


    @OnClick({R.id.tv_refresh, R.id.title_back, R.id.title_right, R.id.ll_sum})
    public void onClick(View v) {
        // Only the two branches that navigate set intent; back and refresh leave it null, so
        // nothing is started for them.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right:
                intent = new Intent(this, HistoryIncomeActivity.class);
                break;
            case R.id.tv_refresh:
                loadIncome();
                break;
            case R.id.ll_sum:
                intent = new Intent(this, TodayIncomeSumActivity.class)
                        .putExtra("TRADE_DATE", tradeDate);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }


    /**
     * Renders the rows of incomeList. It holds no data of its own and reads the outer list on
     * every call.
     */
    class IncomeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return incomeList.size();
        }

        @Override
        public Object getItem(int position) {
            return incomeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder holder = null;
            // A recycled row reuses the ViewHolder stored in its tag, so findViewById runs only
            // when a row is first inflated.
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(TodayIncomeActivity.this).inflate(R.layout.activity_today_income_item,
                        null);
                holder.iconView = view.findViewById(R.id.iv_00);
                holder.nameView = view.findViewById(R.id.tv_00);
                holder.timeView = view.findViewById(R.id.tv_01);
                holder.amountView = view.findViewById(R.id.tv_02);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            TodayIncomeEntity.GRPBean grpBean = incomeList.get(position);
            // An empty or missing nickname shows a fixed placeholder name, and the amount is shown
            // with a leading +.
            holder.nameView.setText(TextUtils.isEmpty(grpBean.getNICKNAME()) ? "示例用户" : grpBean.getNICKNAME());
            holder.timeView.setText(grpBean.getTRADE_TIME());
            holder.amountView.setText("+" + grpBean.getCON_AMT());
            // Avatars are cropped to a circle and skip both Glide's memory cache and its disk
            // cache, so each bind loads the URL again; the placeholder shows until the image
            // arrives.
            RequestOptions options = RequestOptions.circleCropTransform()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .placeholder(R.drawable.default_user_icon);
            Glide.with(TodayIncomeActivity.this).load(grpBean.getHEADIMGURL()).apply(options).into(holder.iconView);
            return view;
        }
    }

    /**
     * Holds the child views of one row. They are set once when the row is inflated and kept in the
     * row's tag.
     */
    class ViewHolder {
        public ImageView iconView;
        public TextView nameView;
        public TextView timeView;
        public TextView amountView;
    }
}
