/*
 * Fills one merchants_list row per MerchantsListBean.ListBean through BaseQuickAdapter's convert
 * callback. Region and owner phone fall back to 暂无 when missing, and owner name, merchant name,
 * creation time and activated device count are written directly. applyStatus then chooses the
 * badge text, the badge drawable and the row background color.
 */
package com.zentetra.shualianbao.biz.adapter;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentetra.shualianbao.biz.R;
import com.zentetra.shualianbao.biz.bean.MerchantsListBean;

public class RecyMerchantsAdapter extends BaseQuickAdapter<MerchantsListBean.ListBean, BaseViewHolder> {
    public RecyMerchantsAdapter() {
        super(R.layout.merchants_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MerchantsListBean.ListBean item) {

        // Only null falls back to 暂无 here, so an empty region is shown as an empty field.
        if (item.getRegion() != null) {
            //地区
            helper.setText(R.id.tv_region, item.getRegion());
        } else {
            helper.setText(R.id.tv_region, "暂无");
        }

        // Unlike region, an empty phone string also falls back to 暂无.
        if (item.getOwnerPhone() != null && !item.getOwnerPhone().isEmpty()) {
            helper.setText(R.id.tv_ownerPhone, item.getOwnerPhone());
        } else {
            helper.setText(R.id.tv_ownerPhone, "暂无");
        }
        //商户主
        helper.setText(R.id.tv_ownerName, item.getOwnerName());

        //商户名
        helper.setText(R.id.tv_name, item.getName());
        //创建时间
        helper.setText(R.id.tv_createTime, "创建时间:" + item.getCreateTime());

        //设备激活数量
        helper.setText(R.id.tv_deviceQuantity, "设备激活数量:" + item.getDeviceQuantity());

        TextView tv_card = helper.getView(R.id.tv_card);
        LinearLayout view_bg = helper.getView(R.id.ll_bg);

        // applyStatus is compared as a string from "0" to "3" and must not be null; any other
        // value leaves the badge and background as they were set by the item this reused row last
        // showed.
        if (item.getApplyStatus().equals("0")) {
            tv_card.setText("待完善");
            tv_card.setBackgroundResource(R.drawable.ban_shape4);
            view_bg.setBackgroundColor(Color.parseColor("#F8FDFB"));


        } else if (item.getApplyStatus().equals("1")) {
            tv_card.setText("待审核");
            tv_card.setBackgroundResource(R.drawable.ban_shape2);
            view_bg.setBackgroundColor(Color.parseColor("#FEFCF8"));
        } else if (item.getApplyStatus().equals("2")) {
            tv_card.setText("已完成");
            tv_card.setBackgroundResource(R.drawable.ban_shape1);
            view_bg.setBackgroundColor(Color.parseColor("#F7FBFF"));
        } else if (item.getApplyStatus().equals("3")) {
            tv_card.setText("待修改");
            tv_card.setBackgroundResource(R.drawable.ban_shape5);
            view_bg.setBackgroundColor(Color.parseColor("#FEF9F8"));
        }

    }
}
