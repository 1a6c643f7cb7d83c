/*
 * Shows paged reward records for the merchant, device, year and month given in the starting
 * intent, with a filter screen for the reward type. initData reads the extras, sets the month
 * label and the list, and registers the refresh and load-more listeners. onResume sends a page-1
 * request each time the screen comes to the front, which includes the first display and every
 * return from RewardScreenActivity. Every request is a map with the same seven keys, built from
 * the current fields. DevicesTradingP picks between the list and the empty view, and setData
 * raises page after each batch so that load-more fetches the following page.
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
import com.zentetra.shualianbao.biz.adapter.RecyclerRewardItemAdapter;
import com.zentetra.shualianbao.biz.base.Base_ActivityBar;
import com.zentetra.shualianbao.biz.bean.DevicesTradingBean;
import com.zentetra.shualianbao.biz.bean.Result;
import com.zentetra.shualianbao.biz.core.ApiException;
import com.zentetra.shualianbao.biz.core.DataCall;
import com.zentetra.shualianbao.biz.presenter.DevicesTradingPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RewardDetailsActivity extends Base_ActivityBar implements View.OnClickListener {

    //返回
    private LinearLayout ll_finish;

    private RecyclerView rv_reward;
    private SmartRefreshLayout srl_refresh;
    private LinearLayout ll_no_data; //无数据
    private LinearLayout ll_network; //网络链接失败

    /**
     * Shown with the list when data exists, and hidden when the empty view or the network view is
     * shown.
     */
    private LinearLayout ll_wu;
    private TextView tv_time;
    private ImageView iv_sai;

    private RecyclerRewardItemAdapter recyclerRewardItemAdapter;

    private DevicesTradingPresenter devicesTradingPresenter;

    /**
     * These four values are filled from the intent in initData and sent unchanged with every
     * request.
     */
    private String merchantId;
    private String year;
    private String month;
    private String deviceCode;

    /**
     * Next page to request: reset to 1 by onResume, by pull-to-refresh and by a new filter, and
     * raised by one in setData after each batch.
     */
    private int page =1;
    private int size =10;

    /**
     * Sent as "rewardType". It is "" at start and after a pull-to-refresh; otherwise it holds the
     * value returned by RewardScreenActivity: "", "0" or "1".
     */
    private  String rewardType ="";

    @Override
    protected int getLayout() {
        return R.layout.activity_reward_details;
    }

    @Override
    protected void initView() {

        rv_reward = findViewById(R.id.rv_reward);
        ll_finish = findViewById(R.id.ll_finish);
        iv_sai  = findViewById(R.id.iv_sai);
        tv_time  = findViewById(R.id.tv_time);

        ll_no_data = findViewById(R.id.ll_no_data);
        ll_network = findViewById(R.id.ll_network);
        srl_refresh = findViewById(R.id.srl_refresh);
        ll_wu = findViewById(R.id.ll_wu);

        ll_finish.setOnClickListener(this);

        iv_sai.setOnClickListener(this);

    }

    @Override
    protected void initEvent() {

    }

    /**
     * onResume also runs after returning from the filter screen. onActivityResult is called before
     * it, so a newly picked rewardType is used by this request, which reloads from page 1.
     */
    @Override
    protected void onResume() {
        super.onResume();
        page =1;
        // The keys must match those built in the refresh and load-more listeners; the values are
        // the fields as they stand at this moment.
        Map map = new HashMap();
        map.put("merchantId",merchantId);
        map.put("year",year);
        map.put("month",month);
        map.put("deviceCode",deviceCode);
        map.put("rewardType",rewardType);
        map.put("page",page);
        map.put("size",size);
        devicesTradingPresenter.reqeust(map);
    }

    @Override
    protected void initData() {
        // onResume uses this presenter and the intent fields, so initData must have set them
        // before the first resume.
        devicesTradingPresenter = new DevicesTradingPresenter(this,new DevicesTradingP());

        Intent intent = getIntent();
        merchantId = intent.getStringExtra("merchantId");
        year = intent.getStringExtra("year");
        month = intent.getStringExtra("month");
        deviceCode = intent.getStringExtra("deviceCode");

        // The label joins year and month with the two unit characters, and a missing extra prints
        // as "null".
        tv_time.setText(year + "年"+ month + "月");

        rv_reward.setLayoutManager(new LinearLayoutManager(this));
        recyclerRewardItemAdapter = new RecyclerRewardItemAdapter();
        rv_reward.setAdapter(recyclerRewardItemAdapter);

        srl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                page =1;
                // A pull-to-refresh also clears the filter, so it reloads all reward types from
                // page 1.
                rewardType = "";
                Map map = new HashMap();
                map.put("merchantId",merchantId);
                map.put("year",year);
                map.put("month",month);
                map.put("deviceCode",deviceCode);
                map.put("rewardType",rewardType);
                map.put("page",page);
                map.put("size",size);
                devicesTradingPresenter.reqeust(map);
            }
        });
        srl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // Load-more keeps the current filter and sends page, which setData has already
                // moved past the last batch.
                Map map = new HashMap();
                map.put("merchantId",merchantId);
                map.put("year",year);
                map.put("month",month);
                map.put("deviceCode",deviceCode);
                map.put("rewardType",rewardType);
                map.put("page",page);
                map.put("size",size);
                devicesTradingPresenter.reqeust(map);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_finish:
                finish();
                break;
            case R.id.iv_sai:

                Intent intent = new Intent(this, RewardScreenActivity.class);
                // Request code 0 is the one that onActivityResult checks for.
                startActivityForResult(intent,0);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == 0){

            // The result is read only when it is RESULT_OK. Leaving the filter screen with back
            // gives no result, which keeps the old filter.
            if(resultCode == RESULT_OK){
                Bundle extras = data.getExtras();
                if(extras != null){
                    // This is set before onResume runs on the return, so the request sent there
                    // already carries the new filter.
                    rewardType = extras.getString("rewardType");
                    //新的筛选条件从第一页重新加载
                    page = 1;
                }

            }
        }

    }


    //设置数据
    private void setData(boolean isRefresh, List data){
        // Raised for every batch, empty or not; e.g. a response to page 1 leaves page at 2.
        page++;
        // A null list counts as zero rows, so an empty load-more leaves the list as it is.
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            // Used for page 1, so a new filter or a refresh replaces the rows instead of adding to
            // them.
            recyclerRewardItemAdapter.setNewData(data);
        } else {
            if (size > 0) {
                recyclerRewardItemAdapter.addData(data);
            }
        }
    }


    public class DevicesTradingP implements DataCall<Result<DevicesTradingBean>>{

        @Override
        public void success(Result<DevicesTradingBean> data) {

            // Only code "0" changes the views; any other code only stops the indicators below.
            if(data.getCode().equals("0")){

                DevicesTradingBean devicesTradingBean = data.getData();
                if(devicesTradingBean.getTotal() > 0){
                    ll_no_data.setVisibility(View.GONE);
                    ll_wu.setVisibility(View.VISIBLE);
                    ll_network.setVisibility(View.GONE);

                    // page == 1 is read when the response arrives, so a reset made by onResume or
                    // by a refresh turns this response into a replacement.
                    setData(page ==1,devicesTradingBean.getList());

                }else{
                    ll_no_data.setVisibility(View.VISIBLE);
                    ll_wu.setVisibility(View.GONE);
                    ll_network.setVisibility(View.GONE);
                }

            }

            // Stops both indicators whichever gesture started the request.
            srl_refresh.finishLoadMore();
            srl_refresh.finishRefresh();
        }

        @Override
        public void fail(ApiException e) {
            srl_refresh.finishLoadMore();
            srl_refresh.finishRefresh();
        }

        @Override
        public void noWord(boolean isNetWord) {
            // Only a true flag shows the network-error view; false leaves the views unchanged.
            if(isNetWord){
                ll_no_data.setVisibility(View.GONE);
                ll_wu.setVisibility(View.GONE);
                ll_network.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds the presenter created in initData.
        devicesTradingPresenter.unBind();
    }

}
