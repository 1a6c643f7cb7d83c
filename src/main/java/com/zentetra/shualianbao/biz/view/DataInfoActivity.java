/*
 * Read-only page of one operator's statistics. initData takes "manageId" from the launching intent
 * and asks StatisticDataPresenter for it once. StatisticDataP receives the result and, when the
 * code is "0", writes each figure into its TextView with a unit suffix. Nothing asks again, so the
 * figures are those of the moment the page opened.
 */
package com.zentetra.shualianbao.biz.view;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentetra.shualianbao.biz.R;
import com.zentetra.shualianbao.biz.base.Base_ActivityBar;
import com.zentetra.shualianbao.biz.bean.DataInfoBean;
import com.zentetra.shualianbao.biz.bean.Result;
import com.zentetra.shualianbao.biz.core.ApiException;
import com.zentetra.shualianbao.biz.core.DataCall;
import com.zentetra.shualianbao.biz.presenter.StatisticDataPresenter;

/**
 * Figures of the operator given by the extra "manageId": each current value beside its total.
 */
public class DataInfoActivity extends Base_ActivityBar implements View.OnClickListener {

    //返回
    private LinearLayout ll_finish;
    /**
     * Fields follow the getter names of DataInfoBean one to one, so adding a figure means a field
     * here, a findViewById in initView and a setText in success.
     */
    private TextView tv_personIncome;
    private TextView tv_totalPersonIncome;
    private TextView tv_regionIncome;
    private TextView tv_totalRegionIncome;
    private TextView tv_directPerson;
    private TextView tv_totalDirectPerson;
    private TextView tv_cameraReward;
    private TextView tv_totalCameraReward;
    private TextView tv_tradeReward;
    private TextView tv_totalTradeReward;
    private TextView tv_tradeQuantity;
    private TextView tv_totalTradeQuantity;
    private TextView tv_tradeAmount;
    private TextView tv_totalTradeAmount;
    private TextView tv_merchantApply;
    private TextView tv_totalMerchantApply;
    private TextView tv_merchantPass;
    private TextView tv_totalMerchantPass;
    /**
     * tv_merchantWait, like tv_deviceUnactivated below, has no total counterpart.
     */
    private TextView tv_merchantWait;
    private TextView tv_deviceActivated;
    private TextView tv_totalDeviceActivated;
    private TextView tv_deviceUnactivated;
    private TextView tv_newCustomerQuantity;
    private TextView tv_totalNewCustomerQuantity;
    private TextView tv_activeCustomerQuantity;
    private TextView tv_totalActiveCustomerQuantity;
    /**
     * Created in initData and unbound in onDestroy.
     */
    private StatisticDataPresenter statisticDataPresenter;

    @Override
    protected int getLayout() {
        return R.layout.activity_data_info;
    }

    @Override
    protected void initView() {
        // Every id must exist in activity_data_info; findViewById returns null otherwise, and
        // success would fail on setText.
        ll_finish = findViewById(R.id.ll_finish);
        tv_personIncome = findViewById(R.id.tv_personIncome);
        tv_totalPersonIncome = findViewById(R.id.tv_totalPersonIncome);
        tv_regionIncome = findViewById(R.id.tv_regionIncome);
        tv_totalRegionIncome = findViewById(R.id.tv_totalRegionIncome);
        tv_directPerson = findViewById(R.id.tv_directPerson);
        tv_totalDirectPerson = findViewById(R.id.tv_totalDirectPerson);
        tv_cameraReward = findViewById(R.id.tv_cameraReward);
        tv_totalCameraReward = findViewById(R.id.tv_totalCameraReward);
        tv_tradeReward = findViewById(R.id.tv_tradeReward);
        tv_totalTradeReward = findViewById(R.id.tv_totalTradeReward);
        tv_tradeQuantity = findViewById(R.id.tv_tradeQuantity);
        tv_totalTradeQuantity = findViewById(R.id.tv_totalTradeQuantity);
        tv_tradeAmount = findViewById(R.id.tv_tradeAmount);
        tv_totalTradeAmount = findViewById(R.id.tv_totalTradeAmount);
        tv_merchantApply = findViewById(R.id.tv_merchantApply);
        tv_totalMerchantApply = findViewById(R.id.tv_totalMerchantApply);
        tv_merchantPass = findViewById(R.id.tv_merchantPass);
        tv_totalMerchantPass = findViewById(R.id.tv_totalMerchantPass);
        tv_merchantWait = findViewById(R.id.tv_merchantWait);
        tv_deviceActivated = findViewById(R.id.tv_deviceActivated);
        tv_totalDeviceActivated = findViewById(R.id.tv_totalDeviceActivated);
        tv_deviceUnactivated = findViewById(R.id.tv_deviceUnactivated);
        tv_newCustomerQuantity = findViewById(R.id.tv_newCustomerQuantity);
        tv_totalNewCustomerQuantity = findViewById(R.id.tv_totalNewCustomerQuantity);
        tv_activeCustomerQuantity = findViewById(R.id.tv_activeCustomerQuantity);
        tv_totalActiveCustomerQuantity = findViewById(R.id.tv_totalActiveCustomerQuantity);
        ll_finish.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // getStringExtra returns null when the launcher did not put the extra, and that value is
        // passed on unchanged; OperatingFragment passes either the id from prefs or a row's id.
        String manageId = intent.getStringExtra("manageId");
        statisticDataPresenter = new StatisticDataPresenter(this, new StatisticDataP());
        // The only request this page makes; the answer comes back through StatisticDataP.
        statisticDataPresenter.reqeust(manageId);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_finish:
                finish();
                break;
        }
    }

    /**
     * Callback for StatisticDataPresenter, typed to the Result that wraps a DataInfoBean.
     */
    private class StatisticDataP implements DataCall<Result<DataInfoBean>> {
        @Override
        public void success(Result<DataInfoBean> data) {
            // Any code other than "0" leaves every TextView with its layout text and shows no
            // message.
            if (data.getCode().equals("0")) {
                DataInfoBean bean = data.getData();
                // Same units as MonthFragment: 元, 笔, 个, 台 and 名.
                tv_personIncome.setText(bean.getPersonIncome() + "元");
                // Each value is concatenated with its unit, e.g. a total of 12.5 shows as "12.5元";
                // the number appears as the getter returns it, with no rounding or grouping.
                tv_totalPersonIncome.setText(bean.getTotalPersonIncome() + "元");
                tv_regionIncome.setText(bean.getRegionIncome() + "元");
                tv_totalRegionIncome.setText(bean.getTotalRegionIncome() + "元");
                // Counts of direct people use 个, as do the merchant counts further down.
                tv_directPerson.setText(bean.getDirectPerson() + "个");
                tv_totalDirectPerson.setText(bean.getTotalDirectPerson() + "个");
                tv_cameraReward.setText(bean.getCameraReward() + "元");
                tv_totalCameraReward.setText(bean.getTotalCameraReward() + "元");
                tv_tradeReward.setText(bean.getTradeReward() + "元");
                tv_totalTradeReward.setText(bean.getTotalTradeReward() + "元");
                // Trade quantity is a count of transactions (笔), while trade amount just below is
                // money (元).
                tv_tradeQuantity.setText(bean.getTradeQuantity() + "笔");
                tv_totalTradeQuantity.setText(bean.getTotalTradeQuantity() + "笔");
                tv_tradeAmount.setText(bean.getTradeAmount() + "元");
                tv_totalTradeAmount.setText(bean.getTotalTradeAmount() + "元");
                tv_merchantApply.setText(bean.getMerchantApply() + "个");
                tv_totalMerchantApply.setText(bean.getTotalMerchantApply() + "个");
                tv_merchantPass.setText(bean.getMerchantPass() + "个");
                tv_totalMerchantPass.setText(bean.getTotalMerchantPass() + "个");
                tv_merchantWait.setText(bean.getMerchantWait() + "个");
                // Devices are counted with 台 and customers, below, with 名.
                tv_deviceActivated.setText(bean.getDeviceActivated() + "台");
                tv_totalDeviceActivated.setText(bean.getTotalDeviceActivated() + "台");
                tv_deviceUnactivated.setText(bean.getDeviceUnactivated() + "台");
                tv_newCustomerQuantity.setText(bean.getNewCustomerQuantity() + "名");
                tv_totalNewCustomerQuantity.setText(bean.getTotalNewCustomerQuantity() + "名");
                tv_activeCustomerQuantity.setText(bean.getActiveCustomerQuantity() + "名");
                tv_totalActiveCustomerQuantity.setText(bean.getTotalActiveCustomerQuantity() + "名");
            }
        }

        /**
         * Failures and lost connections are ignored: the page keeps its layout text and stays
         * open.
         */
        @Override
        public void fail(ApiException e) {

        }

        @Override
        public void noWord(boolean b) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the presenter created in initData.
        statisticDataPresenter.unBind();
    }
}
