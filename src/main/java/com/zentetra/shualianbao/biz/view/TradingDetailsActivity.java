/*
 * Shows one merchant's trading records for a single year and month, with paging, pull-to-refresh
 * and an optional filter screen. The summary values arrive as Intent extras and are only
 * displayed. The record list comes from HistoryTradingPresenter, whose answers reach
 * HistoryTradingP and then setData. The fields page, payType, deviceCode and day are shared state:
 * every request is built from them, onActivityResult rewrites the filters, refresh clears them,
 * and setData advances page. initData must run before onResume, because onResume uses the
 * presenter that initData creates.
 */
package com.zentetra.shualianbao.biz.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentetra.shualianbao.biz.R;
import com.zentetra.shualianbao.biz.adapter.RecyclerTradingEdtailsAdaptere;
import com.zentetra.shualianbao.biz.base.Base_ActivityBar;
import com.zentetra.shualianbao.biz.bean.HistoryTradingBean;
import com.zentetra.shualianbao.biz.bean.Result;
import com.zentetra.shualianbao.biz.core.ApiException;
import com.zentetra.shualianbao.biz.core.DataCall;
import com.zentetra.shualianbao.biz.presenter.HistoryTradingPresenter;
import com.zentetra.shualianbao.biz.utils.PreventDoubleClickUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TradingDetailsActivity extends Base_ActivityBar implements View.OnClickListener {
    private RecyclerView rv_history_details;
    private RecyclerTradingEdtailsAdaptere recyclerTradingEdtailsAdaptere;
    private HistoryTradingPresenter historyTradingPresenter;
    private String merchantId,month,year;
    private LinearLayout ll_finish,ll_no_data,ll_network,ll_wu;
    private ImageView iv_sai;
    private TextView tv_monty,tv_num,tv_fee,tv_data;
    private SmartRefreshLayout srl_refresh;
    /**
     * page is the next page to request and starts at 1; size is the fixed page length sent with
     * every request.
     */
    private int page=1,size=10;
    /**
     * Filter values; empty strings are sent while no filter is chosen.
     */
    private String payType="",deviceCode="",day="";

    @Override
    protected void onResume() {
        super.onResume();
        // Resets to the first page but keeps the current filters. Android delivers
        // onActivityResult before onResume, so returning from the filter screen reloads page 1
        // with the choices just stored.
        page=1;
        Map<String, Object> params = new HashMap<>();
        params.put("merchantId", merchantId);
        params.put("page", page);
        params.put("size", size);
        params.put("year", year);
        params.put("month", month);
        params.put("payType", payType);
        params.put("deviceCode", deviceCode);
        params.put("day", day);
        historyTradingPresenter.reqeust(params);
    }

    @Override
    protected void initData() {
        Intent intent=getIntent();
        merchantId=intent.getStringExtra("merchantId");
        String money = intent.getStringExtra("money");
        String num = intent.getStringExtra("num");
        String fee = intent.getStringExtra("fee");
        year = intent.getStringExtra("year");
        month = intent.getStringExtra("month");
        historyTradingPresenter = new HistoryTradingPresenter(this, new HistoryTradingP());

        rv_history_details.setLayoutManager(new LinearLayoutManager(this));
        recyclerTradingEdtailsAdaptere = new RecyclerTradingEdtailsAdaptere();
        rv_history_details.setAdapter(recyclerTradingEdtailsAdaptere);

        // Fixed labels followed by the passed values; a missing extra is concatenated as the text
        // "null".
        tv_monty.setText("交易金额:" + money);
        tv_num.setText("交易笔数:" + num);
        tv_fee.setText("手续费:" + fee);
        tv_data.setText(year + "年" + month + "月");

        srl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh drops every filter as well as the paging, unlike onResume, which
                // keeps the filters.
                page=1;
                payType="";
                deviceCode="";
                day="";
                Map<String, Object> params = new HashMap<>();
                params.put("merchantId", merchantId);
                params.put("page", page);
                params.put("size", size);
                params.put("year", year);
                params.put("month", month);
                params.put("payType", payType);
                params.put("deviceCode", deviceCode);
                params.put("day", day);
                historyTradingPresenter.reqeust(params);
            }
        });
        srl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more sends the current page, which setData already advanced after the
                // previous success, so there is no increment here.
                Map<String, Object> params = new HashMap<>();
                params.put("merchantId", merchantId);
                params.put("page", page);
                params.put("size", size);
                params.put("year", year);
                params.put("month", month);
                params.put("payType", payType);
                params.put("deviceCode", deviceCode);
                params.put("day", day);
                historyTradingPresenter.reqeust(params);
            }
        });

    }

    @Override
    protected void initView() {
        rv_history_details = findViewById(R.id.rv_history_details);
        ll_finish = findViewById(R.id.ll_finish);
        iv_sai = findViewById(R.id.iv_sai);
        tv_monty = findViewById(R.id.tv_monty);
        tv_num = findViewById(R.id.tv_num);
        tv_fee = findViewById(R.id.tv_fee);
        tv_data = findViewById(R.id.tv_data);
        ll_no_data = findViewById(R.id.ll_no_data);
        ll_network = findViewById(R.id.ll_network);
        srl_refresh = findViewById(R.id.srl_refresh);
        ll_wu = findViewById(R.id.ll_wu);

        ll_finish.setOnClickListener(this);
        iv_sai.setOnClickListener(this);
        ll_wu.setOnClickListener(this);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_trading_details;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_finish:
                finish();
                break;
            case R.id.iv_sai:
                // Passes the period to the filter screen; the chosen filters come back through
                // onActivityResult under request code 0.
                Intent intent=new Intent(this, TradingDetailsScreenActivity.class);
                intent.putExtra("year",year);
                intent.putExtra("month",month);
                if (PreventDoubleClickUtil.noDoubleClick()) {
                    startActivityForResult(intent,0);
                }
                break;

        }

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==0&&resultCode==RESULT_OK){
            // A key missing from the bundle sets its filter field to null rather than to an empty
            // string, and that null is then sent in the next request.
            Bundle bundle=data.getExtras();
            if (bundle!=null){
                day = bundle.getString("day");
                payType= bundle.getString("payType");
                deviceCode = bundle.getString("deviceCode");
            }
        }
    }
    public class HistoryTradingP implements DataCall<Result<HistoryTradingBean>> {


        @Override
        public void success(Result<HistoryTradingBean> data) {
            // Only code "0" changes the views. In every case both spinners are stopped afterwards,
            // so the refresh layout does not stay busy.
            if (data.getCode().equals("0")) {
                HistoryTradingBean historyTradingBean=data.getData();
                int total = historyTradingBean.getTotal();
                // total decides between the list and the no-data panel; a total of zero leaves
                // page unchanged because setData is not called.
                if(total>0){
                    ll_no_data.setVisibility(View.GONE);
                    ll_wu.setVisibility(View.VISIBLE);
                    ll_network.setVisibility(View.GONE);
                    // page == 1 is read before setData increments it, so the first page replaces
                    // the adapter's data and later pages append.
                    setData(page == 1, historyTradingBean.getList());
                }else {
                    ll_no_data.setVisibility(View.VISIBLE);
                    ll_wu.setVisibility(View.GONE);
                    ll_network.setVisibility(View.GONE);
                }
            }
            srl_refresh.finishLoadMore();
            srl_refresh.finishRefresh();
        }

        @Override
        public void fail(ApiException e) {
            // A failure only stops the spinners; the views and page keep their state, so the next
            // load-more asks for the same page again.
            srl_refresh.finishLoadMore();
            srl_refresh.finishRefresh();
        }

        @Override
        public void noWord(boolean b) {
            // A true flag shows the network panel and hides both the list container and the
            // no-data panel.
            if (b) {
                ll_no_data.setVisibility(View.GONE);
                ll_wu.setVisibility(View.GONE);
                ll_network.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Trace: onResume asks for page 1, and success calls setData(true, ...), which replaces the
     * rows and sets page to 2. Load-more then asks for page 2, and setData(false, ...) appends and
     * sets page to 3.
     */
    private void setData(boolean isRefresh, List data) {
        page++;
        // A null list counts as empty; an empty later page appends nothing but still advances
        // page.
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            recyclerTradingEdtailsAdaptere.setNewData(data);
        } else {
            if (size > 0) {
                recyclerTradingEdtailsAdaptere.addData(data);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds the presenter that initData created.
        historyTradingPresenter.unBind();
    }
}
