/*
 * Shows the merchant's income history as a paged list that can be pulled from the top or the
 * bottom to load. loadHistory signs the account and page number into one sText query value and
 * requests ymd0011.json. Its callback adds the returned day rows to historyList, which
 * HistoryAdapter draws and the row click reads to open TodayIncomeActivity for that row's
 * TRADE_DATE. pageNum is the shared cursor: a header pull resets it to 1, a footer pull moves it
 * forward, and a failed or empty page moves it back. The three LinearLayouts are alternative
 * panels, and each outcome shows one of them: content, empty list or network error.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnerel.sj.R;
import com.evnerel.sj.activity.base.BaseActivity;
import com.evnerel.sj.apiService.ApiRequest;
import com.evnerel.sj.entity.HistoryIncomeEntity;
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

public class HistoryIncomeActivity extends BaseActivity implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.ll_list_null)
    LinearLayout ll_list_null;
    @BindView(R.id.ll_net_erro)
    LinearLayout ll_net_erro;
    @BindView(R.id.lv_history)
    ListView lv_history;
    @BindView(R.id.mPullToRefreshView)
    PullToRefreshView mPullToRefreshView;

    private HistoryAdapter adapter;
    /**
     * Backing list for HistoryAdapter and the row click; it is emptied only when page 1 succeeds,
     * and other pages are appended, so list positions always match adapter positions.
     */
    private List<HistoryIncomeEntity.GRPBean> historyList = new ArrayList<>();

    /**
     * 1-based page that the next loadHistory call asks for; it must be set before that call
     * because the request reads it while building params.
     */
    private int pageNum = 1;

    /**
     * Only the signature goes into the URL; the raw parameters are not sent separately.
     */
    private void loadHistory() {
        Map<String, Object> params = new HashMap<>();
        params.put("USRMP", PrefsHelper.getInstance().get("LoginKeys_user_account", ""));
        params.put("PAGENUM", Integer.toString(pageNum));
        String sign = ParamsSigner.sign(params);
        // With no network, no request is made and the error panel takes the place of the content;
        // tv_refresh tries again through onClick.
        if (!RetrofitHelper.isNetworkAvailable(this)) {
            ToastUtil.showResource(R.string.net_error);
            ll_content.setVisibility(View.GONE);
            ll_net_erro.setVisibility(View.VISIBLE);
            return;
        }
        // The dialog is shown only if it is not already up, so overlapping calls share one dialog,
        // which onFinish dismisses.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        RetrofitHelper.execute(new ApiRequest.Builder()
                        .setUrl("ymd0011.json?sText=" + sign)
                        .setMethod(ApiRequest.HttpMethod.GET)
                        .build()
                , HistoryIncomeEntity.class, new RetrofitHelper.ApiCallback<HistoryIncomeEntity>() {
                    @Override
                    public void onFinish() {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onSuccess(HistoryIncomeEntity info) {
                        String msg;
                        // A success code hides the empty and error panels; page 1 replaces the
                        // list so that a header refresh does not duplicate rows, and later pages
                        // append.
                        if (TextUtils.equals("000000", info.getRSPCOD())) {
                            ll_list_null.setVisibility(View.GONE);
                            ll_net_erro.setVisibility(View.GONE);
                            ll_content.setVisibility(View.VISIBLE);
                            if (pageNum == 1) {
                                historyList.clear();
                            }
                            historyList.addAll(info.getGRP());
                            adapter.notifyDataSetChanged();
                            return;
                        } else if (TextUtils.equals("008888", info.getRSPCOD())) {
                            if (pageNum == 1) {
                                ToastUtil.showText(info.getRSPMSG());
                                ll_content.setVisibility(View.GONE);
                                ll_net_erro.setVisibility(View.GONE);
                                ll_list_null.setVisibility(View.VISIBLE);
                                return;
                            }
                            msg = "没有更多数据！";
                        } else {
                            // Any other code shows the server's message and, like the no-more-data
                            // case, falls through to the rollback. Example: a footer pull moves
                            // pageNum from 2 to 3; if page 3 returns 008888, pageNum goes back to
                            // 2.
                            msg = info.getRSPMSG();
                        }
                        if (pageNum > 1) pageNum--; // the next footer pull asks for this page again
                        ToastUtil.showText(msg);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // A transport error only rolls the page back, and pageNum never drops
                        // below 1.
                        if (pageNum > 1) pageNum--;
                    }
                }
        );
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_income;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        loadHistory();
        adapter = new HistoryAdapter();
        lv_history.setAdapter(adapter);

        mPullToRefreshView.setOnHeaderRefreshListener(this);
        mPullToRefreshView.setOnFooterRefreshListener(this);
        // Starts the header's last-updated label at the current local time; onHeaderRefresh
        // updates it after each pull.
        mPullToRefreshView.setLastUpdated(new Date().toLocaleString());

        //点击查看当日收益
        lv_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes historyList directly, which works because the adapter maps
                // positions one to one.
                startActivity(new Intent(HistoryIncomeActivity.this, TodayIncomeActivity.class)
                        .putExtra("TRADE_DATE",historyList.get(position).getTRADE_DATE()));
            }
        });

    }

    @OnClick({R.id.title_back, R.id.tv_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back: // 返回
                finish();
                break;
            case R.id.tv_refresh: // 重新加载
                loadHistory();
                break;
            default:
                break;
        }
    }


    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Moves to the next page before loading; loadHistory's callbacks move it back if that page
        // fails or comes back empty.
        pageNum++;
        loadHistory();
        // The footer spinner stops after a fixed 1000 ms, not when the request ends, so it can
        // close before or after the data arrives.
        mPullToRefreshView.postDelayed(new Runnable() {

            @Override
            public void run() {
                // 加载完毕调用以下方法
                mPullToRefreshView.onFooterRefreshComplete();
            }
        }, 1000);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Setting it to 1 makes the success path clear historyList before adding rows, so a header
        // pull reloads from the top.
        pageNum =1;
        loadHistory();
        mPullToRefreshView.postDelayed(new Runnable() {

            @Override
            public void run() {
                mPullToRefreshView.setHeaderText("更新于:" + new Date().toLocaleString());
                mPullToRefreshView.onHeaderRefreshComplete();
            }
        }, 1000);
    }

    class ViewHolder {
        public TextView dateText;
        public TextView amountText;
        public TextView countText;
    }

    class HistoryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return historyList.size();
        }

        @Override
        public Object getItem(int position) {
            return historyList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view;
            // A null convertView means no recycled row is available, so a new row is inflated and
            // its holder is stored in the tag; otherwise the holder comes from the recycled view's
            // tag.
            if (convertView == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(HistoryIncomeActivity.this).inflate(R.layout.activity_history_income_item, null);
                holder.dateText = view.findViewById(R.id.tv_00);
                holder.amountText = view.findViewById(R.id.tv_01);
                holder.countText = view.findViewById(R.id.tv_02);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) convertView.getTag();
            }

            HistoryIncomeEntity.GRPBean day = historyList.get(position);


            //处理时间格式
            String dateStr = "";
            // TRADE_DATE arrives as yyyyMMdd and is rewritten with 年, 月 and 日; if parsing fails,
            // the exception is printed and dateStr stays empty, so the row shows a blank date.
            SimpleDateFormat serverFormat = new SimpleDateFormat("yyyyMMdd");
            SimpleDateFormat shownFormat = new SimpleDateFormat("yyyy年MM月dd日");
            try {
                Date date = serverFormat.parse(day.getTRADE_DATE());
                dateStr = shownFormat.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            holder.dateText.setText(dateStr);
            // Amount and count are shown exactly as the server sends them.
            holder.amountText.setText(day.getTOT_CONAMT());
            holder.countText.setText(day.getTOT_NUM());

            return view;
        }

    }
}
