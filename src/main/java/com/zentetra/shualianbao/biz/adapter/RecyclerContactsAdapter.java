/*
 * Fills one contacts_item row per ContactsListBean.ListBean: region, name, phone, join time and
 * update time are written as text. The integer status chooses the badge text, the badge drawable
 * and the row background color.
 */
package com.zentetra.shualianbao.biz.adapter;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentetra.shualianbao.biz.R;
import com.zentetra.shualianbao.biz.bean.ContactsListBean;

public class RecyclerContactsAdapter extends BaseQuickAdapter<ContactsListBean.ListBean, BaseViewHolder> {
    public RecyclerContactsAdapter() {
        super(R.layout.contacts_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactsListBean.ListBean item) {


        //地区
        helper.setText(R.id.tv_region, item.getRegion());

        //姓名
        helper.setText(R.id.tv_name, item.getName());

        //电话
        helper.setText(R.id.tv_phone, item.getPhone());

        //加入时间
        helper.setText(R.id.tv_addTime, "加入时间:" + item.getAddTime());

        //更新时间
        helper.setText(R.id.tv_updateTime, "更新时间:" + item.getUpdateTime());

        TextView tv_card = helper.getView(R.id.tv_card);
        LinearLayout ll_bg = helper.getView(R.id.ll_bg);

        // Status 0 shows 未激活, 1 shows 已激活 and 2 shows 无效; any other value leaves the badge and
        // background from the item this reused row last showed.
        if (item.getStatus() == 0) {

            tv_card.setBackgroundResource(R.drawable.ban_shape5);
            tv_card.setText("未激活");
            ll_bg.setBackgroundColor(Color.parseColor("#FEF9F8"));

        } else if (item.getStatus() == 1) {

            tv_card.setBackgroundResource(R.drawable.ban_shape1);
            tv_card.setText("已激活");
            ll_bg.setBackgroundColor(Color.parseColor("#F7FBFF"));

        } else if (item.getStatus() == 2) {

            tv_card.setBackgroundResource(R.drawable.ban_shape6);
            tv_card.setText("无效");
            ll_bg.setBackgroundColor(Color.parseColor("#FBFBFB"));

        }

    }
}
