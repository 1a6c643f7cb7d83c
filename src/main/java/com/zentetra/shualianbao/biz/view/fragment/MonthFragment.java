/*
 * Shows a set of monthly figures fetched by MonthPresenter, loading once when initData runs and
 * again on each pull-to-refresh. initView binds thirteen labels and the refresh layout, and
 * initData creates the presenter and sends the first request, so initView must run first. MonthP
 * receives each reply, writes every figure into its label with a unit suffix when the code is "0",
 * and stops the refresh indicator whether the call succeeds or fails. There is no paging or list;
 * every reply overwrites the labels.
 */
package com.zentetra.shualianbao.biz.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zentetra.shualianbao.biz.R;
import com.zentetra.shualianbao.biz.base.Base_Fragment;
import com.zentetra.shualianbao.biz.bean.MonthBean;
import com.zentetra.shualianbao.biz.bean.Result;
import com.zentetra.shualianbao.biz.core.ApiException;
import com.zentetra.shualianbao.biz.core.DataCall;
import com.zentetra.shualianbao.biz.presenter.MonthPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class MonthFragment extends Base_Fragment {


    private TextView tv_personIncome;
    private TextView tv_regionIncome;
    private TextView tv_cameraReward;
    private TextView tv_tradeReward;
    private TextView tv_tradeQuantity;
    private TextView tv_tradeAmount;
    private TextView tv_merchantApply;
    private TextView tv_merchantPass;
    private TextView tv_merchantWait;
    private TextView tv_deviceActivated;
    private TextView tv_deviceUnactivated;
    private TextView tv_newCustomerQuantity;
    private TextView tv_activeCustomerQuantity;
    private MonthPresenter monthPresenter;
    private SmartRefreshLayout srl_refresh;
    @Override

    protected void initData() {
        // The request goes out as soon as the presenter exists, so the labels are filled without
        // waiting for a refresh gesture.
        monthPresenter = new MonthPresenter(getActivity(),new MonthP());
        monthPresenter.reqeust();
        srl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh repeats the same parameterless request; the reply overwrites every
                // label.
                monthPresenter.reqeust();
            }
        });

    }



    @Override
    protected void initView(View view) {
        tv_personIncome = view.findViewById(R.id.tv_personIncome);
        tv_regionIncome = view.findViewById(R.id.tv_regionIncome);
        tv_cameraReward = view.findViewById(R.id.tv_cameraReward);
        tv_tradeReward = view.findViewById(R.id.tv_tradeReward);
        tv_tradeQuantity = view.findViewById(R.id.tv_tradeQuantity);
        tv_tradeAmount = view.findViewById(R.id.tv_tradeAmount);
        tv_merchantApply = view.findViewById(R.id.tv_merchantApply);
        tv_merchantPass = view.findViewById(R.id.tv_merchantPass);
        tv_merchantWait = view.findViewById(R.id.tv_merchantWait);
        tv_deviceActivated = view.findViewById(R.id.tv_deviceActivated);
        tv_deviceUnactivated = view.findViewById(R.id.tv_deviceUnactivated);
        tv_newCustomerQuantity = view.findViewById(R.id.tv_newCustomerQuantity);
        tv_activeCustomerQuantity = view.findViewById(R.id.tv_activeCustomerQuantity);
        srl_refresh = view.findViewById(R.id.srl_refresh);
    }

    @Override
    protected int initLayout() {
        return  R.layout.fragment_month;
    }

    @Override
    protected void initEvent() {

    }

    private class MonthP implements DataCall<Result<MonthBean>> {
        @Override
        public void success(Result<MonthBean> data) {
            // Any other code keeps the previous figures on screen, but the indicator is still
            // stopped below.
            if(data.getCode().equals("0")){
                MonthBean bean = data.getData();
                // Each value is joined with its unit by string concatenation: the income, reward
                // and amount figures get 元, trade quantity gets 笔, merchant counts get 个, device
                // counts get 台 and customer counts get 名. A null value would show as "null"
                // followed by the unit.
                tv_personIncome.setText(bean.getPersonIncome()+"元");
                tv_regionIncome.setText(bean.getRegionIncome()+"元");
                tv_cameraReward.setText(bean.getCameraReward()+"元");
                tv_tradeReward.setText(bean.getTradeReward()+"元");
                tv_tradeQuantity.setText(bean.getTradeQuantity()+"笔");
                tv_tradeAmount.setText(bean.getTradeAmount()+"元");
                tv_merchantApply.setText(bean.getMerchantApply()+"个");
                tv_merchantPass.setText(bean.getMerchantPass()+"个");
                tv_merchantWait.setText(bean.getMerchantWait()+"个");
                tv_deviceActivated.setText(bean.getDeviceActivated()+"台");
                tv_deviceUnactivated.setText(bean.getDeviceUnactivated()+"台");
                tv_newCustomerQuantity.setText(bean.getNewCustomerQuantity()+"名");
                tv_activeCustomerQuantity.setText(bean.getActiveCustomerQuantity()+"名");
            }
            // Only a refresh listener is attached, but both finish calls run so the indicator
            // always stops after a reply.
            srl_refresh.finishLoadMore();
            srl_refresh.finishRefresh();
        }

        @Override
        public void fail(ApiException e) {
            // A failed call stops the indicator and leaves the last figures shown.
            srl_refresh.finishLoadMore();
            srl_refresh.finishRefresh();
        }

        @Override
        public void noWord(boolean b) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter when the fragment is destroyed.
        monthPresenter.unBind();
    }

}
