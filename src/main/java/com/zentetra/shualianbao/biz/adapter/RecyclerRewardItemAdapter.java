/*
 * Fills one reward_item row per DevicesTradingBean.ListBean: amount, trade reward and its extra in
 * 元, face count and its extra in 人, order number, device code and settlement time. The face count
 * extra and its icon show only when that extra is positive.
 */
package com.zentetra.shualianbao.biz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentetra.shualianbao.biz.R;
import com.zentetra.shualianbao.biz.bean.DevicesTradingBean;

public class RecyclerRewardItemAdapter extends BaseQuickAdapter<DevicesTradingBean.ListBean, BaseViewHolder> {

    public RecyclerRewardItemAdapter() {
        super(R.layout.reward_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, DevicesTradingBean.ListBean item) {

        //交易金额
        helper.setText(R.id.tv_amount, item.getAmount() + "元");

        //交易奖励
        helper.setText(R.id.tv_tradeReward, item.getTradeReward() + "元");

        //交易奖励爆发
        helper.setText(R.id.tv_tradeRewardAdd, "+" + item.getTradeRewardAdd() + "元");

        //刷脸/次数
        helper.setText(R.id.tv_cameraQuantity,item.getCameraQuantity() + "人");

        //刷脸爆发/次数
        helper.setText(R.id.tv_cameraQuantityAdd,"+" + item.getCameraQuantityAdd() + "人");

        //订单号
        helper.setText(R.id.tv_code, item.getCode());

        //设备编号
        helper.setText(R.id.tv_deviceCode, item.getDeviceCode());

        //结算时间
        helper.setText(R.id.tv_createTime, item.getCreateTime());

        ImageView person_count_iv = helper.getView(R.id.person_count_iv);
        TextView tv_cameraQuantityAdd = helper.getView(R.id.tv_cameraQuantityAdd);

        // For example, getCameraQuantityAdd() of 3 shows "+3人" with its icon, while 0 or less
        // hides both with GONE so the row closes the gap.
        if(item.getCameraQuantityAdd()>0){
            person_count_iv.setVisibility(View.VISIBLE);
            tv_cameraQuantityAdd.setVisibility(View.VISIBLE);
        }else{
            person_count_iv.setVisibility(View.GONE);
            tv_cameraQuantityAdd.setVisibility(View.GONE);
        }

    }
}
