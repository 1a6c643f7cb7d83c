/*
 * Lists a merchant's trading history and opens a detail screen for one period when a row is
 * tapped. initData reads merchantId from the Intent and starts the HistoryInfoPresenter request,
 * whose answer arrives in HistoryInfoP. It also wires RecyclerTradingAdapter over the shared data
 * list. A row tap passes that period's totals to TradingDetailsActivity as Intent extras, while
 * the row's device entries go through SPUtils instead. The list, the empty panel and the network
 * panel are shown or hidden only inside the callback. The retry button repeats the request, and
 * onDestroy unbinds the presenter.
 */
package com.zentetra.shualianbao.biz.view;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentetra.shualianbao.biz.R;
import com.zentetra.shualianbao.biz.adapter.RecyclerTradingAdapter;
import com.zentetra.shualianbao.biz.base.Base_ActivityBar;
import com.zentetra.shualianbao.biz.bean.HistoryInfoBean;
import com.zentetra.shualianbao.biz.bean.Result;
import com.zentetra.shualianbao.biz.core.ApiException;
import com.zentetra.shualianbao.biz.core.DataCall;
import com.zentetra.shualianbao.biz.presenter.HistoryInfoPresenter;
import com.zentetra.shualianbao.biz.utils.PreventDoubleClickUtil;
import com.zentetra.shualianbao.biz.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class StoreTradingActivity extends Base_ActivityBar implements View.OnClickListener {
    private LinearLayout ll_finish;
    private RecyclerView rv_history;
    /**
     * Owned by this activity and shared by reference with the adapter; the callback appends to it.
     */
    private List<HistoryInfoBean> data = new ArrayList<>();
    private RecyclerTradingAdapter recyclerTradingAdapter;
    private HistoryInfoPresenter historyInfoPresenter;
    private String merchantId;

    private LinearLayout ll_no_data, ll_network;
    private Button bt_request;

    @Override
    protected void initData() {
        Intent intent = getIntent();
        merchantId = intent.getStringExtra("merchantId");
        historyInfoPresenter = new HistoryInfoPresenter(this, new HistoryInfoP());
        historyInfoPresenter.reqeust(merchantId);
        rv_history.setLayoutManager(new LinearLayoutManager(this));
        recyclerTradingAdapter = new RecyclerTradingAdapter(this, data);
        rv_history.setAdapter(recyclerTradingAdapter);
        recyclerTradingAdapter.setTradingClick(new RecyclerTradingAdapter.TradingClick() {
            @Override
            public void onClick(final String money, final String num, final String fee, final String year, final String month, List<String> devices) {
                // Removes the "devices" key first, then hands each device of this row to
                // SPUtils.saveSearchHistory in list order. An empty device list leaves only the
                // removal.
                SPUtils.remove(StoreTradingActivity.this, "devices");
                for (int i = 0; i < devices.size(); i++) {
                    SPUtils.saveSearchHistory(devices.get(i));
                }
                Intent intent = new Intent(StoreTradingActivity.this, TradingDetailsActivity.class);
                intent.putExtra("merchantId", merchantId);
                intent.putExtra("money", money);
                intent.putExtra("num", num);
                intent.putExtra("fee", fee);
                intent.putExtra("year", year);
                intent.putExtra("month", month);
                // The Intent is built on every tap but started only when the double-click guard
                // allows it. A fast second tap therefore still rewrites the stored devices, yet
                // opens no second screen.
                if (PreventDoubleClickUtil.noDoubleClick()) {
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initView() {
        ll_finish = findViewById(R.id.ll_finish);
        rv_history = findViewById(R.id.rv_history);
        ll_no_data = findViewById(R.id.ll_no_data);
        ll_network = findViewById(R.id.ll_network);
        bt_request = findViewById(R.id.bt_request);

        ll_finish.setOnClickListener(this);
        bt_request.setOnClickListener(this);
    }

    @Override
    protected void initEvent() {

    }

    public class HistoryInfoP implements DataCall<Result<List<HistoryInfoBean>>> {

        @Override
        public void success(Result<List<HistoryInfoBean>> data) {
            // Codes other than "0" are ignored. For "0", the list is shown first, then hidden
            // again if the payload is empty, which leaves the no-data panel as the only visible
            // one.
            if (data.getCode().equals("0")) {
                rv_history.setVisibility(View.VISIBLE);
                ll_no_data.setVisibility(View.GONE);
                ll_network.setVisibility(View.GONE);
                if (data.getData().size() > 0) {
                    // Appends to the existing rows, so a retry after a successful load adds the
                    // new rows after the old ones.
                    StoreTradingActivity.this.data.addAll(data.getData());
                    recyclerTradingAdapter.notifyDataSetChanged();
                } else {
                    rv_history.setVisibility(View.GONE);
                    ll_no_data.setVisibility(View.VISIBLE);
                    ll_network.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void fail(ApiException e) {

        }

        @Override
        public void noWord(boolean b) {
            // A true flag shows the network panel with its retry button; false leaves the current
            // views unchanged.
            if (b) {
                ll_no_data.setVisibility(View.GONE);
                rv_history.setVisibility(View.GONE);
                ll_network.setVisibility(View.VISIBLE);
                bt_request.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_finish:
                finish();
                break;
            case R.id.bt_request:
                // Re-sends the same merchantId; the result is handled by HistoryInfoP like the
                // first request.
                historyInfoPresenter.reqeust(merchantId);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        historyInfoPresenter.unBind();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_store_trading;
    }
}
