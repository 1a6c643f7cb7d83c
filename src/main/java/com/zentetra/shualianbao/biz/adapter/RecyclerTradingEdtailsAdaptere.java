/*
 * Binds each HistoryTradingBean.ListBean to a trading_details_item row through BaseQuickAdapter.
 * Each row shows the amount, the fee with a text prefix, the code, the device code, the creation
 * time and a readable pay type.
 */
package com.zentetra.shualianbao.biz.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentetra.shualianbao.biz.R;
import com.zentetra.shualianbao.biz.bean.HistoryTradingBean;

public class RecyclerTradingEdtailsAdaptere extends BaseQuickAdapter<HistoryTradingBean.ListBean, BaseViewHolder> {

    public RecyclerTradingEdtailsAdaptere() {
        super(R.layout.trading_details_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryTradingBean.ListBean item) {
        helper.setText(R.id.tv_amount, item.getAmount());
        helper.setText(R.id.tv_fee, "手续费 " + item.getFee());
        helper.setText(R.id.tv_code, item.getCode());
        helper.setText(R.id.tv_deviceCode, item.getDeviceCode());
        helper.setText(R.id.tv_createTime, item.getCreateTime());
        // The raw pay type is written first, so a code with no label below, such as "1", still
        // shows its value.
        helper.setText(R.id.tv_paytype, item.getPayType());

        TextView textview = helper.getView(R.id.tv_paytype);

        // Pay type codes "0", "2", "3", "4" and "5" each replace the raw value with a fixed label;
        // any other code keeps the text written above.
        if (item.getPayType().equals("0")) {
            textview.setText("微信刷脸");
        } else if (item.getPayType().equals("2")) {
            textview.setText("微信付款码");
        } else if (item.getPayType().equals("3")) {
            textview.setText("支付宝付款码");
        } else if (item.getPayType().equals("4")) {
            textview.setText("微信扫码");
        } else if (item.getPayType().equals("5")) {
            textview.setText("支付宝扫码");
        }

    }
}
