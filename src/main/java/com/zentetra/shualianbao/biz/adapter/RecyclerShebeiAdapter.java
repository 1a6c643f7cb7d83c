/*
 * Fills one shebei_item row per MsDetailsBean.DeviceRewardListBean with the device code, trade
 * reward and monthly trade reward as current/max pairs, face count progress and the month's face
 * count. Taps on tv_sb_mx reach BaseQuickAdapter's OnItemChildClickListener.
 */
package com.zentetra.shualianbao.biz.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentetra.shualianbao.biz.R;
import com.zentetra.shualianbao.biz.bean.MsDetailsBean;

public class RecyclerShebeiAdapter extends BaseQuickAdapter<MsDetailsBean.DeviceRewardListBean, BaseViewHolder> {
    public RecyclerShebeiAdapter() {
        super(R.layout.shebei_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsDetailsBean.DeviceRewardListBean item) {

        TextView tv_sb_mx = helper.getView(R.id.tv_sb_mx);

        //设备编号
        helper.setText(R.id.tv_deviceCode, item.getDeviceCode());

        //设备交易奖励
        helper.setText(R.id.tv_hd_one, "(" + item.getCurrentTradeReward() + "/" + item.getMaxTradeReward() + "元)");

        //本月设备交易奖励
        helper.setText(R.id.tv_hd_two, "(" + item.getCurrentMonthTradeReward() + "/" + item.getMaxMonthTradeReward() + "元)");

        //刷脸人
        helper.setText(R.id.tv_jr_one, "(" + item.getCurrentCameraQuantity() + "/" + item.getCameraTotalQuantity() + "元)");

        //本月刷脸人
        helper.setText(R.id.tv_jr_two, item.getCurrentMonthCameraQuantity() + "人");

        // Registered on every bind; the item child click listener gets the tv_sb_mx id and the
        // position.
        helper.addOnClickListener(R.id.tv_sb_mx);

    }
}
