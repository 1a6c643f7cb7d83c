/*
 * Shows the device records for one merchant and device code, both taken from the launching Intent.
 * initData creates a DevicesInfoPresenter with the inner DevicesInfoP callback and sends the first
 * request. It then attaches the adapter over the shared list field. The callback appends results
 * into that same list and switches between the list, an empty-state panel and a network panel. The
 * back row and the retry button both go through onClick, and onDestroy unbinds the presenter.
 * initData reads rv_shebei_item, so initView must already have run.
 */
package com.zentetra.shualianbao.biz.view;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentetra.shualianbao.biz.R;
import com.zentetra.shualianbao.biz.adapter.RecyclerSBItemAdapter;
import com.zentetra.shualianbao.biz.base.Base_ActivityBar;
import com.zentetra.shualianbao.biz.bean.DevicesInfoBean;
import com.zentetra.shualianbao.biz.bean.Result;
import com.zentetra.shualianbao.biz.core.ApiException;
import com.zentetra.shualianbao.biz.core.DataCall;
import com.zentetra.shualianbao.biz.presenter.DevicesInfoPresenter;

import java.util.ArrayList;
import java.util.List;

public class ShebeiHistoryInfoActivity extends Base_ActivityBar implements View.OnClickListener {
    private LinearLayout ll_finish;
    private RecyclerView rv_shebei_item;
    /**
     * Backing list shared by reference with the adapter; rows are added in place, so the adapter
     * shows them after notifyDataSetChanged.
     */
    private List<DevicesInfoBean> list = new ArrayList<>();
    private RecyclerSBItemAdapter recyclerSBItemAdapter;
    private String deviceCode,merchantId;
    private DevicesInfoPresenter devicesInfoPresenter;
    private Button bt_request;
    private LinearLayout ll_no_data,ll_network;

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Either extra is null if the launcher omitted it, and it is then passed to the presenter
        // unchanged.
        deviceCode = intent.getStringExtra("deviceCode");
        merchantId = intent.getStringExtra("merchantId");
        devicesInfoPresenter = new DevicesInfoPresenter(this, new DevicesInfoP());
        devicesInfoPresenter.reqeust(merchantId, deviceCode);

        rv_shebei_item.setLayoutManager(new LinearLayoutManager(ShebeiHistoryInfoActivity.this));
        recyclerSBItemAdapter = new RecyclerSBItemAdapter(this, list);
        rv_shebei_item.setAdapter(recyclerSBItemAdapter);


    }


    @Override
    protected void initView() {
        ll_finish = findViewById(R.id.ll_finish);
        rv_shebei_item = findViewById(R.id.rv_shebei_item);
        bt_request = findViewById(R.id.bt_request);
        ll_no_data = findViewById(R.id.ll_no_data);
        ll_network = findViewById(R.id.ll_network);

        ll_finish.setOnClickListener(this);
        bt_request.setOnClickListener(this);
    }

    @Override
    protected void initEvent() {

    }
    public class DevicesInfoP implements DataCall<Result<List<DevicesInfoBean>>> {

        @Override
        public void success(Result<List<DevicesInfoBean>> data) {
            // Only a code of "0" updates the screen; any other code leaves the views as they were.
            // The list is shown first and hidden again in the else branch, so a result with zero
            // items leaves ll_no_data as the only visible panel.
            if (data.getCode().equals("0")) {
                List<DevicesInfoBean> list = data.getData();
                rv_shebei_item.setVisibility(View.VISIBLE);
                ll_no_data.setVisibility(View.GONE);
                ll_network.setVisibility(View.GONE);
                if (list.size() > 0) {
                    // Appends rather than replaces, so each successful retry adds its items after
                    // those already shown.
                    ShebeiHistoryInfoActivity.this.list.addAll(list);
                    recyclerSBItemAdapter.notifyDataSetChanged();
                } else {
                    rv_shebei_item.setVisibility(View.GONE);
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
            // A true flag swaps in the network panel and its retry button; a false flag changes
            // nothing.
            if (b) {
                ll_no_data.setVisibility(View.GONE);
                rv_shebei_item.setVisibility(View.GONE);
                ll_network.setVisibility(View.VISIBLE);
                bt_request.setVisibility(View.VISIBLE);
            }

        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_finish:
                finish();
                break;
            case R.id.bt_request:
                // Retry reuses the ids read in initData, and its answer lands in
                // DevicesInfoP.success like the first request.
                devicesInfoPresenter.reqeust(merchantId,deviceCode);
                break;
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        devicesInfoPresenter.unBind();
    }
    @Override
    protected int getLayout() {
        return R.layout.activity_shebei_history_info;
    }
}
