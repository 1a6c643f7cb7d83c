/*
 * Shows one merchant's details. initData reads the merchant id from the launching intent, asks
 * MsDetailsPresenter for the details, and sets up the device list and a three-tab switcher. The
 * MsDetailsP callback fills the text fields, device list and pie chart once a result with code "0"
 * arrives, and keeps the bean in the data field so tab clicks can redraw the chart through
 * onPieChart without another request. A no-network callback swaps the scroll content for a retry
 * panel whose button repeats the request with the same merchant id, and the other click targets
 * open related screens that carry that id.
 */
package com.zentetra.shualianbao.biz.view;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentetra.shualianbao.biz.R;
import com.zentetra.shualianbao.biz.adapter.RecyclerShebeiAdapter;
import com.zentetra.shualianbao.biz.adapter.RecyclerViewDingdanQiehuanAdapter;
import com.zentetra.shualianbao.biz.base.Base_ActivityBar;
import com.zentetra.shualianbao.biz.bean.MsDetailsBean;
import com.zentetra.shualianbao.biz.bean.PieChartBean;
import com.zentetra.shualianbao.biz.bean.Result;
import com.zentetra.shualianbao.biz.bean.Suibiabean;
import com.zentetra.shualianbao.biz.core.ApiException;
import com.zentetra.shualianbao.biz.core.DataCall;
import com.zentetra.shualianbao.biz.presenter.MsDetailsPresenter;
import com.zentetra.shualianbao.biz.utils.PieChart;
import com.zentetra.shualianbao.biz.utils.PreventDoubleClickUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 商户信息详情
 */
public class MerchantsDetailsActivity extends Base_ActivityBar implements View.OnClickListener {

    private LinearLayout ll_finish;

    private LinearLayout ll_store_info;
    private TextView tv_licenseNumber;//营业执照注册号
    private TextView tv_referrerName;//推荐人
    private TextView tv_feeRate;//当前费率
    private LinearLayout ll_month_history;
    private TextView tv_tradeTotalQuantity;//总笔数
    private TextView tv_tradeTotalFee;//总手续费
    private TextView tv_tradeTotalAmount;//金额
    private RecyclerView rv_shebei;

    private RecyclerShebeiAdapter recyclerShebeiAdapter;
    /**
     * Last details bean from a response with code "0"; it stays null until then, and onPieChart
     * ignores null, so tab taps before the first successful response change nothing.
     */
    private MsDetailsBean data;

    private NestedScrollView nsw;//数据

    private LinearLayout ll_network;//无网络
    private Button bt_request;//重新请求

    private PieChart pc_chart;//扇形图
    /**
     * Read once in initData and reused by every request, retry and screen launch; if the intent
     * had no such extra it stays null and is passed on as is.
     */
    private String merchantId;
    private MsDetailsPresenter msDetailsPresenter;
    private RecyclerViewDingdanQiehuanAdapter recyclerViewDingdanQiehuanAdapter;
    private RecyclerView rv_type;
    /**
     * Tab entries whose indexes match the number argument of onPieChart (0 amount, 1 fee, 2
     * count); the first starts checked and onDian keeps exactly one checked.
     */
    List<Suibiabean> orderBean = new ArrayList<>();
    private LinearLayout ll_wu_data;// 暂无数据
    private LinearLayout ll_sku;//脚部数据
    private LinearLayout ll_sku1;//脚部数据

    /**
     * Uses rv_shebei and rv_type, which are assigned in initView, so initView must have run before
     * this method.
     */
    @Override
    protected void initData() {
        //获取上个页面的商户号
        Intent intent = getIntent();
        merchantId = intent.getStringExtra("merchantId");
        msDetailsPresenter = new MsDetailsPresenter(this, new MsDetailsP());
        // Results come back through the MsDetailsP callbacks, whose success path calls setData and
        // onPieChart and so uses recyclerShebeiAdapter and the tab list set up below.
        msDetailsPresenter.reqeust(merchantId);
        //设备
        rv_shebei.setLayoutManager(new LinearLayoutManager(this));
        recyclerShebeiAdapter = new RecyclerShebeiAdapter();
        rv_shebei.setAdapter(recyclerShebeiAdapter);
        recyclerShebeiAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // The tapped row's device entry, cast from the adapter's item at that position;
                // its device code and the merchant id go to the device history screen.
                MsDetailsBean.DeviceRewardListBean item = (MsDetailsBean.DeviceRewardListBean) adapter.getItem(position);
                if (view.getId() == R.id.tv_sb_mx) {
                    //查看设备详情
                    Intent intent1 = new Intent(MerchantsDetailsActivity.this, ShebeiHistoryInfoActivity.class);
                    intent1.putExtra("deviceCode",item.getDeviceCode());
                    intent1.putExtra("merchantId",merchantId);
                    // The screen is started only when PreventDoubleClickUtil.noDoubleClick()
                    // returns true; otherwise the tap is dropped.
                    if (PreventDoubleClickUtil.noDoubleClick()) {
                        startActivity(intent1);
                    }
                }
            }
        });



        // The labels and order here fix the tab indexes that onDian forwards to onPieChart, so
        // reordering them changes which chart each tab draws.
        orderBean.add(new Suibiabean("金额", 0, true));
        orderBean.add(new Suibiabean("手续费", 0, false));
        orderBean.add(new Suibiabean("笔数", 0, false));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_type.setLayoutManager(linearLayoutManager);
        // Each tap clears every check flag and then sets the tapped one, so two tabs never appear
        // selected together; the chart is redrawn from the cached data field, not fetched again.
        recyclerViewDingdanQiehuanAdapter = new RecyclerViewDingdanQiehuanAdapter(orderBean, this, new RecyclerViewDingdanQiehuanAdapter.Dian() {
            @Override
            public void onDian(int position) {
                //选中状态
                for (int i = 0; i < orderBean.size(); i++) {
                    orderBean.get(i).setCheck(false);
                }
                orderBean.get(position).setCheck(true);
                recyclerViewDingdanQiehuanAdapter.notifyDataSetChanged();
                onPieChart(data,position);
            }
        });
        rv_type.setAdapter(recyclerViewDingdanQiehuanAdapter);

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_merchants_details;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView() {
        // Looks up every view the other methods touch; initData and the callbacks assume these
        // fields are already set.
        ll_finish = findViewById(R.id.ll_finish);
        //设备
        rv_shebei = findViewById(R.id.rv_shebei);
        //基本信息
        ll_store_info = findViewById(R.id.ll_store_info);
        //月交易记录
        ll_month_history = findViewById(R.id.ll_month_history);

        //营业执照
        tv_licenseNumber = findViewById(R.id.tv_licenseNumber);
        //推荐人
        tv_referrerName = findViewById(R.id.tv_referrerName);
        //当前费率
        tv_feeRate = findViewById(R.id.tv_feeRate);
        //总笔数
        tv_tradeTotalQuantity = findViewById(R.id.tv_tradeTotalQuantity);
        //总手续费
        tv_tradeTotalFee = findViewById(R.id.tv_tradeTotalFee);
        //总交易额
        tv_tradeTotalAmount = findViewById(R.id.tv_tradeTotalAmount);

        nsw = findViewById(R.id.nsw);
        //无网络
        ll_network = findViewById(R.id.ll_network);
        //重新请求
        bt_request = findViewById(R.id.bt_request);
        //扇形图
        pc_chart = findViewById(R.id.pc_chart);
        //切换
        rv_type = findViewById(R.id.rv_type);
        //暂无数据
        ll_wu_data = findViewById(R.id.ll_wu_data);
        //脚部数据
        ll_sku = findViewById(R.id.ll_sku);
        //脚部数据
        ll_sku1 = findViewById(R.id.ll_sku1);
        //奖励政策点击
        ll_click = findViewById(R.id.ll_click);

        // All five click targets share onClick below, which tells them apart by view id.
        ll_finish.setOnClickListener(this);
        ll_store_info.setOnClickListener(this);
        ll_month_history.setOnClickListener(this);
        bt_request.setOnClickListener(this);
        ll_click.setOnClickListener(this);

    }

    /**
     * Assigned in initView and given its listener there; declared here, after that method.
     */
    private LinearLayout ll_click;//奖励政策点击

    @Override
    public void onClick(View v) {
        // Each case except bt_request and ll_finish starts a new screen only when noDoubleClick
        // returns true.
        switch (v.getId()) {
            case R.id.ll_finish:
                //关闭页面
                finish();
                break;
            case R.id.ll_store_info:
                // Opens JinJianDetailsActivity for the same merchant id.
                Intent intent = new Intent(MerchantsDetailsActivity.this, JinJianDetailsActivity.class);
                intent.putExtra("merchantId", merchantId);
                if (PreventDoubleClickUtil.noDoubleClick()) {
                    startActivity(intent);
                }
                break;
            case R.id.ll_month_history:
                //月交易记录
                Intent intent1 = new Intent(MerchantsDetailsActivity.this, StoreTradingActivity.class);
                intent1.putExtra("merchantId", merchantId);
                if (PreventDoubleClickUtil.noDoubleClick()) {
                    startActivity(intent1);
                }
                break;
            case R.id.bt_request:
                //重新请求
                msDetailsPresenter.reqeust(merchantId);
                break;
            case R.id.ll_click:
                //奖励政策
                Intent intent2 = new Intent(MerchantsDetailsActivity.this, WebActivity.class);
                intent2.putExtra("url","https://merchant-portal.example/mch-admin/incentive-policy/");
                intent2.putExtra("title","奖励政策");

                if (PreventDoubleClickUtil.noDoubleClick()) {
                    startActivity(intent2);
                }
                break;
        }
    }

    /**
     * Shared across calls: onPieChart clears it first, so it only ever holds the slices of the
     * latest drawing.
     */
    List<PieChartBean> list = new ArrayList<>();//扇形图

    /**
     * Draws one of three breakdowns by payment channel: 0 for amounts, 1 for fees, 2 for counts.
     * Each branch shows the chart only when its total is non-null and the four channel values add
     * up to more than zero; otherwise it hides the chart and both legend rows and shows the
     * empty-data layout.
     */
    public void onPieChart(MsDetailsBean data, int number) {
        if (data != null) {
            list.clear();
            if (number == 0) {
                //金额
                if (data.getTradeTotalAmount() != null && data.getTradeWxFaceAmount() + data.getTradeWxScanAmount() + data.getTradeZfbScanAmount() + data.getTradeWxNativeAmount() > 0) {
                    pc_chart.setVisibility(View.VISIBLE);
                    ll_sku.setVisibility(View.VISIBLE);
                    ll_sku1.setVisibility(View.VISIBLE);
                    ll_wu_data.setVisibility(View.GONE);
                    // Each slice is its channel's share of the four-channel sum. If the getters
                    // return floating values, amounts of 30, 10, 40 and 20 give a sum of 100 and
                    // shares of 0.3, 0.1, 0.4 and 0.2.
                    float f1 = data.getTradeWxFaceAmount() / (data.getTradeWxFaceAmount() + data.getTradeWxScanAmount() + data.getTradeZfbScanAmount() + data.getTradeWxNativeAmount());
                    float f2 = data.getTradeWxScanAmount() / (data.getTradeWxFaceAmount() + data.getTradeWxScanAmount() + data.getTradeZfbScanAmount() + data.getTradeWxNativeAmount());
                    float f3 = data.getTradeZfbScanAmount() / (data.getTradeWxFaceAmount() + data.getTradeWxScanAmount() + data.getTradeZfbScanAmount() + data.getTradeWxNativeAmount());
                    float f4 = data.getTradeWxNativeAmount() / (data.getTradeWxFaceAmount() + data.getTradeWxScanAmount() + data.getTradeZfbScanAmount() + data.getTradeWxNativeAmount());


                    // The label is the raw channel value plus a unit suffix, and the slice value
                    // is the share times 100, so the example above yields slices of 30, 10, 40 and
                    // 20.
                    list.add(new PieChartBean(data.getTradeWxFaceAmount() + "(金额/元)", f1 * 100, R.color.color_wxFace));// 微信刷脸
                    list.add(new PieChartBean(data.getTradeWxScanAmount() + "(金额/元)", f2 * 100, R.color.color_wxScan));// 微信扫码
                    list.add(new PieChartBean(data.getTradeZfbScanAmount() + "(金额/元)", f3 * 100, R.color.color_zfbScan));// 支付宝扫码
                    list.add(new PieChartBean(data.getTradeWxNativeAmount() + "(金额/元)", f4 * 100, R.color.color_wxMa));// 微信码
                } else {
                    //无数据
                    pc_chart.setVisibility(View.GONE);
                    ll_sku.setVisibility(View.GONE);
                    ll_sku1.setVisibility(View.GONE);
                    ll_wu_data.setVisibility(View.VISIBLE);
                }
            } else if (number == 1) {
                //手续费
                if (data.getTradeTotalFee() != null && data.getTradeWxFaceFee() + data.getTradeWxScanFee() + data.getTradeZfbScanFee() + data.getTradeWxNativeFee() > 0) {
                    pc_chart.setVisibility(View.VISIBLE);
                    ll_sku.setVisibility(View.VISIBLE);
                    ll_sku1.setVisibility(View.VISIBLE);
                    ll_wu_data.setVisibility(View.GONE);
                    float f1 = data.getTradeWxFaceFee() / (data.getTradeWxFaceFee() + data.getTradeWxScanFee() + data.getTradeZfbScanFee() + data.getTradeWxNativeFee());
                    float f2 = data.getTradeWxScanFee() / (data.getTradeWxFaceFee() + data.getTradeWxScanFee() + data.getTradeZfbScanFee() + data.getTradeWxNativeFee());
                    float f3 = data.getTradeZfbScanFee() / (data.getTradeWxFaceFee() + data.getTradeWxScanFee() + data.getTradeZfbScanFee() + data.getTradeWxNativeFee());
                    float f4 = data.getTradeWxNativeFee() / (data.getTradeWxFaceFee() + data.getTradeWxScanFee() + data.getTradeZfbScanFee() + data.getTradeWxNativeFee());

                    list.add(new PieChartBean(data.getTradeWxFaceFee() + "(金额/元)", f1 * 100, R.color.color_wxFace));// 微信刷脸
                    list.add(new PieChartBean(data.getTradeWxScanFee() + "(金额/元)", f2 * 100, R.color.color_wxScan));// 微信扫码
                    list.add(new PieChartBean(data.getTradeZfbScanFee() + "(金额/元)", f3 * 100, R.color.color_zfbScan));// 支付宝扫码
                    list.add(new PieChartBean(data.getTradeWxNativeFee() + "(金额/元)", f4 * 100, R.color.color_wxMa));// 微信码
                } else {
                    //无数据
                    pc_chart.setVisibility(View.GONE);
                    ll_sku.setVisibility(View.GONE);
                    ll_sku1.setVisibility(View.GONE);
                    ll_wu_data.setVisibility(View.VISIBLE);
                }

            } else if (number == 2) {
                //笔数
                if (data.getTradeTotalQuantity() != null && data.getTradeWxFaceQuantity() + data.getTradeWxScanQuantity() + data.getTradeZfbScanQuantity() + data.getTradeWxNativeQuantity() > 0) {
                    pc_chart.setVisibility(View.VISIBLE);
                    ll_sku.setVisibility(View.VISIBLE);
                    ll_sku1.setVisibility(View.VISIBLE);
                    ll_wu_data.setVisibility(View.GONE);
                    float f1 = data.getTradeWxFaceQuantity() / (data.getTradeWxFaceQuantity() + data.getTradeWxScanQuantity() + data.getTradeZfbScanQuantity() + data.getTradeWxNativeQuantity());
                    float f2 = data.getTradeWxScanQuantity() / (data.getTradeWxFaceQuantity() + data.getTradeWxScanQuantity() + data.getTradeZfbScanQuantity() + data.getTradeWxNativeQuantity());
                    float f3 = data.getTradeZfbScanQuantity() / (data.getTradeWxFaceQuantity() + data.getTradeWxScanQuantity() + data.getTradeZfbScanQuantity() + data.getTradeWxNativeQuantity());
                    float f4 = data.getTradeWxNativeQuantity() / (data.getTradeWxFaceQuantity() + data.getTradeWxScanQuantity() + data.getTradeZfbScanQuantity() + data.getTradeWxNativeQuantity());
                    // The counts are cast to int only for the label, so a value of 12.0 reads
                    // "12(单位/笔)", while the slice keeps the uncast share.
                    list.add(new PieChartBean((int) data.getTradeWxFaceQuantity() + "(单位/笔)", f1 * 100, R.color.color_wxFace));// 微信刷脸
                    list.add(new PieChartBean((int) data.getTradeWxScanQuantity() + "(单位/笔)", f2 * 100, R.color.color_wxScan));// 微信扫码
                    list.add(new PieChartBean((int) data.getTradeZfbScanQuantity() + "(单位/笔)", f3 * 100, R.color.color_zfbScan));// 支付宝扫码
                    list.add(new PieChartBean((int) data.getTradeWxNativeQuantity() + "(单位/笔)", f4 * 100, R.color.color_wxMa));// 微信码
                } else {
                    //无数据
                    pc_chart.setVisibility(View.GONE);
                    ll_sku.setVisibility(View.GONE);
                    ll_sku1.setVisibility(View.GONE);
                    ll_wu_data.setVisibility(View.VISIBLE);
                }
            }
            // Runs for every non-null data, including the no-data branches, where it receives an
            // empty list. A number outside 0 to 2 also passes an empty list and leaves every
            // visibility unchanged.
            pc_chart.setDate(list);
        }

    }

    private int page = 1;

    /**
     * With isRefresh the adapter's rows are replaced by data; otherwise data is appended only when
     * it has at least one element.
     */
    private void setData(boolean isRefresh, List data) {
        page++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            recyclerShebeiAdapter.setNewData(data);
        } else {
            if (size > 0) {
                recyclerShebeiAdapter.addData(data);
            }
        }
    }

    //获取详情数据
    public class MsDetailsP implements DataCall<Result<MsDetailsBean>> {

        @Override
        public void success(Result<MsDetailsBean> data) {
            // Only code "0" updates the screen; any other code leaves the current views and the
            // cached data as they were.
            if (data.getCode().equals("0")) {
                MerchantsDetailsActivity.this.data = data.getData();
                nsw.setVisibility(View.VISIBLE);
                ll_network.setVisibility(View.GONE);
                //商户号
                tv_licenseNumber.setText(MerchantsDetailsActivity.this.data.getMerchantId());
                //推荐人
                tv_referrerName.setText(MerchantsDetailsActivity.this.data.getReferrerName() + "/" + MerchantsDetailsActivity.this.data.getReferrerUsername());
                //当前费率
                tv_feeRate.setText(MerchantsDetailsActivity.this.data.getFeeRate() * 1000.0 + "‰");
                //总笔数
                if (MerchantsDetailsActivity.this.data.getTradeTotalQuantity() != null) {
                    tv_tradeTotalQuantity.setText(MerchantsDetailsActivity.this.data.getTradeTotalQuantity() + "笔");

                }

                //总手续费
                if (MerchantsDetailsActivity.this.data.getTradeTotalFee() != null) {
                    tv_tradeTotalFee.setText(MerchantsDetailsActivity.this.data.getTradeTotalFee() + "元");
                }

                //总交易额
                if (MerchantsDetailsActivity.this.data.getTradeTotalAmount() != null) {
                    tv_tradeTotalAmount.setText(MerchantsDetailsActivity.this.data.getTradeTotalAmount() + "元");
                }

                //设备列表
                setData(true, MerchantsDetailsActivity.this.data.getDeviceRewardList());

                //初始化 扇形图
                onPieChart(MerchantsDetailsActivity.this.data, 0);
            }


        }

        @Override
        public void fail(ApiException e) {

        }

        @Override
        public void noWord(boolean isNoWord) {
            // Only true has an effect: the content is hidden and the retry panel and its button
            // are shown; false leaves everything unchanged.
            if (isNoWord) {
                nsw.setVisibility(View.GONE);
                ll_network.setVisibility(View.VISIBLE);
                bt_request.setVisibility(View.VISIBLE);
            }
        }
    }
}
