/*
 * Shows a paged, filterable merchant list through MerchantsListPresenter, with pull-to-refresh,
 * load-more, a filter screen and a button that opens AddMerchantsActivity. Each request is a map
 * of page, size and six filter strings built from fields that onResume, the refresh listener and
 * the load-more listener read. MerchantsScreenActivity returns filter values through
 * onActivityResult, which stores them in those fields for the next request. Replies go to
 * MerchantsListP, which updates the total label, switches between the list, the empty view and the
 * network view, and passes rows to setData. Tapping a row opens a screen chosen by the row's apply
 * status.
 */
package com.zentetra.shualianbao.biz.view.fragment;

import android.app.Activity;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentetra.shualianbao.biz.R;
import com.zentetra.shualianbao.biz.adapter.RecyMerchantsAdapter;
import com.zentetra.shualianbao.biz.base.Base_Fragment;
import com.zentetra.shualianbao.biz.bean.MerchantsListBean;
import com.zentetra.shualianbao.biz.bean.Result;
import com.zentetra.shualianbao.biz.core.ApiException;
import com.zentetra.shualianbao.biz.core.DataCall;
import com.zentetra.shualianbao.biz.presenter.MerchantsListPresenter;
import com.zentetra.shualianbao.biz.utils.PreventDoubleClickUtil;
import com.zentetra.shualianbao.biz.view.AddMerchantsActivity;
import com.zentetra.shualianbao.biz.view.JinJianDetailsActivity;
import com.zentetra.shualianbao.biz.view.MerchantsDetailsActivity;
import com.zentetra.shualianbao.biz.view.MerchantsScreenActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * func:商户fragment
 */

public class MerchantsFragment extends Base_Fragment implements View.OnClickListener{

    private ImageView iv_screen;
    private ImageView iv_jinjian;
    private RecyclerView rv_merchants;
    private MerchantsListPresenter merchantsListPresenter;
    private RecyMerchantsAdapter recyMerchantsAdapter;
    private LinearLayout ll_no_data;
    private LinearLayout ll_network;
    private SmartRefreshLayout srl_refresh;
    /**
     * Next page to request; setData raises it after each reply with rows, and onResume and refresh
     * put it back to 1.
     */
    private int page=1;
    /**
     * Rows per page, sent as the "size" entry.
     */
    private int size=10;
    private TextView tv_total;
    //搜索 条件
    private String provinceCode="";//省
    private String cityCode="";//市
    private String districtCode="";//区
    /**
     * Included in every request, but nothing shown here sets it to anything other than empty.
     */
    private String sortType = "";
    private String applyType="";//进件类型
    private String deviceActivityType = "";	  //设备状态
    private String createTimeType = "";
    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("size", size);
        map.put("provinceCode", provinceCode);//省
        map.put("cityCode", cityCode);//市
        map.put("districtCode", districtCode);//区
        map.put("sortType", sortType);
        map.put("applyType", applyType);
        map.put("deviceActivityType", deviceActivityType);
        map.put("createTimeType", createTimeType);
        merchantsListPresenter.reqeust(map);
    }

    @Override
    protected void initData() {
        merchantsListPresenter = new MerchantsListPresenter(getActivity(),new MerchantsListP());
        rv_merchants.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyMerchantsAdapter = new RecyMerchantsAdapter();
        rv_merchants.setAdapter(recyMerchantsAdapter);
        recyMerchantsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter item is cast to MerchantsListBean.ListBean, so the adapter must only
                // hold that type.
                MerchantsListBean.ListBean bean = (MerchantsListBean.ListBean) adapter.getItem(position);
                // Routes by apply status: "0" and "3" open AddMerchantsActivity with flag 0 or 3,
                // "1" opens JinJianDetailsActivity and "2" opens MerchantsDetailsActivity, each
                // with the merchantId extra. An empty status, or any other value, opens nothing.
                if(!bean.getApplyStatus().isEmpty()) {
                    if(bean.getApplyStatus().equals("0")) {
                        if (PreventDoubleClickUtil.noDoubleClick()) {
                            Intent intent = new Intent(getActivity(), AddMerchantsActivity.class);
                            intent.putExtra("merchantId", bean.getMerchantId());
                            intent.putExtra("flag", 0);
                            startActivity(intent);
                        }
                    }else if(bean.getApplyStatus().equals("1")) {
                        if (PreventDoubleClickUtil.noDoubleClick()) {
                            Intent intent = new Intent(getActivity(), JinJianDetailsActivity.class);
                            intent.putExtra("merchantId",bean.getMerchantId());
                            startActivity(intent);
                        }
                    }else if(bean.getApplyStatus().equals("2")){
                        if (PreventDoubleClickUtil.noDoubleClick()) {
                            Intent intent = new Intent(getActivity(), MerchantsDetailsActivity.class);
                            intent.putExtra("merchantId", bean.getMerchantId());
                            startActivity(intent);
                        }
                    }else if (bean.getApplyStatus().equals("3")) {
                        if (PreventDoubleClickUtil.noDoubleClick()) {
                            Intent intent = new Intent(getActivity(), AddMerchantsActivity.class);
                            intent.putExtra("merchantId", bean.getMerchantId());
                            intent.putExtra("flag", 3);
                            startActivity(intent);
                        }
                    }
                }

            }
        });

        srl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh clears every filter along with the page, so the list goes back
                // to unfiltered results from page 1 and the filter screen's choices are dropped.
                page = 1;
                provinceCode="";//省
                cityCode="";//市
                districtCode="";//区
                sortType = "";
                applyType="";//进件类型
                deviceActivityType = "";	  //设备状态
                createTimeType = "";
                Map<String, Object> map = new HashMap<>();
                map.put("page", page);
                map.put("size", size);
                map.put("provinceCode", provinceCode);//省
                map.put("cityCode", cityCode);//市
                map.put("districtCode", districtCode);//区
                map.put("sortType", sortType);
                map.put("applyType", applyType);
                map.put("deviceActivityType", deviceActivityType);
                map.put("createTimeType", createTimeType);

                merchantsListPresenter.reqeust(map);
            }
        });

        srl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more keeps the current filters and page, which setData has already moved
                // past the last page shown, e.g. after two loaded pages it asks for page 3 with
                // the same filters.
                Map<String, Object> map = new HashMap<>();
                map.put("page", page);
                map.put("size", size);
                map.put("provinceCode", provinceCode);//省
                map.put("cityCode", cityCode);//市
                map.put("districtCode", districtCode);//区
                map.put("sortType", sortType);
                map.put("applyType", applyType);
                map.put("deviceActivityType", deviceActivityType);
                map.put("createTimeType", createTimeType);
                merchantsListPresenter.reqeust(map);
            }
        });
    }

    @Override
    protected void initView(View view) {
        iv_screen = view.findViewById(R.id.iv_screen);
        iv_jinjian = view.findViewById(R.id.iv_jinjian);
        rv_merchants = view.findViewById(R.id.rv_merchants);
        ll_no_data = view.findViewById(R.id.ll_no_data);
        ll_network = view.findViewById(R.id.ll_network);
        srl_refresh = view.findViewById(R.id.srl_refresh);
        tv_total  = view.findViewById(R.id.tv_total);
        // Clicks reach onClick, which reacts to the filter and add buttons only.
        iv_screen.setOnClickListener(this);
        iv_jinjian.setOnClickListener(this);
        rv_merchants.setOnClickListener(this);
    }

    @Override
    protected int initLayout() {
        return  R.layout.fragment_merchants;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_screen:
                if (PreventDoubleClickUtil.noDoubleClick()) {
                    // Request code 0 is what onActivityResult checks to recognise the filter
                    // screen's reply.
                    startActivityForResult(new Intent(getActivity(), MerchantsScreenActivity.class), 0);
                }
                break;
            case R.id.iv_jinjian:
                if (PreventDoubleClickUtil.noDoubleClick()) {
                    startActivity(new Intent(getActivity(),AddMerchantsActivity.class));
                }
                break;
        }
    }

    public class MerchantsListP implements DataCall<Result<MerchantsListBean>> {
        @Override
        public void success(Result<MerchantsListBean> data) {
            // A code other than "0" leaves every view and the total label as they were; the
            // indicators are stopped below in any case.
            if(data.getCode().equals("0")){
                MerchantsListBean bean = data.getData();
                // The label is set before the zero check, so an empty result still shows a count
                // of 0.
                tv_total.setText("累计:"+bean.getTotal()+"条");
                if(bean.getTotal() >0){
                    ll_no_data.setVisibility(View.GONE);
                    rv_merchants.setVisibility(View.VISIBLE);
                    ll_network.setVisibility(View.GONE);
                    // page==1 picks replace over append; e.g. a reply to a refresh replaces the
                    // list, and page becomes 2.
                    setData(page==1, bean.getList());
                }else {
                    ll_no_data.setVisibility(View.VISIBLE);
                    rv_merchants.setVisibility(View.GONE);
                    ll_network.setVisibility(View.GONE);
                }
            }
            // Stopping both indicators on success and failure ends whichever gesture started the
            // request.
            srl_refresh.finishLoadMore();
            srl_refresh.finishRefresh();
        }

        @Override
        public void fail(ApiException e) {
            srl_refresh.finishLoadMore();
            srl_refresh.finishRefresh();
        }

        @Override
        public void noWord(boolean b) {
            // A true flag shows the network view and hides the list and the empty view; false
            // changes nothing.
            if (b) {
                ll_no_data.setVisibility(View.GONE);
                rv_merchants.setVisibility(View.GONE);
                ll_network.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the filter screen is used; a cancel keeps the previous filters.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // Bundle.getString returns null for a key that is absent, so a missing extra puts
                // a null filter into the next map instead of an empty string. No request is sent
                // here; the stored values take effect on the next onResume.
                applyType = bundle.getString("jinjian");
                deviceActivityType = bundle.getString("shebei");
                createTimeType = bundle.getString("time");
                provinceCode = bundle.getString("provinceCode");
                cityCode = bundle.getString("cityCode");
                districtCode = bundle.getString("districtCode");
            }
        }
    }

    /**
     * The local size shadows the page-size field and counts rows received. A refresh replaces the
     * adapter data; an append adds only a non-empty list, but page advances either way.
     */
    private void setData(boolean isRefresh, List data){
        page++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            recyMerchantsAdapter.setNewData(data);
        } else {
            if (size > 0) {
                recyMerchantsAdapter.addData(data);
            }
        }

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter when the fragment is destroyed.
        merchantsListPresenter.unBind();
    }

}
