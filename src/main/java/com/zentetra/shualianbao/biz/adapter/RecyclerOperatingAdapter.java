/*
 * Fills one item_operating row per OperatingBean.ListBean with region, name and phone. manageLevel
 * then chooses the badge text, the badge drawable, the row background and the tv_type caption.
 * Taps on ll_data and ll_tuandui are reported as child clicks of BaseQuickAdapter. Level "13"
 * hides the team section, so each bind first makes that section visible again.
 */
package com.zentetra.shualianbao.biz.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentetra.shualianbao.biz.R;
import com.zentetra.shualianbao.biz.bean.OperatingBean;

public class RecyclerOperatingAdapter extends BaseQuickAdapter<OperatingBean.ListBean, BaseViewHolder> {
    public RecyclerOperatingAdapter() {
        super(R.layout.item_operating);
    }

    @Override
    protected void convert(BaseViewHolder helper, OperatingBean.ListBean item) {

        //地区
        helper.setText(R.id.tv_region, item.getRegion());

        //名称
        helper.setText(R.id.tv_name, item.getName());

        //电话
        helper.setText(R.id.tv_phone, item.getPhone());

        // Must not be null, since the branches below call equals on it.
        String manageLevel = item.getManageLevel();

        TextView tv_card = helper.getView(R.id.tv_card);
        View view_line = helper.getView(R.id.view_line);
        LinearLayout ll_tuandui = helper.getView(R.id.ll_tuandui);
        LinearLayout ll_data = helper.getView(R.id.ll_data);
        LinearLayout ll_bg = helper.getView(R.id.ll_bg);
        TextView tv_type = helper.getView(R.id.tv_type);


        // Registering these ids routes their taps to the OnItemChildClickListener set on this
        // adapter, with the view id telling the two apart.
        helper.addOnClickListener(R.id.ll_data);
        helper.addOnClickListener(R.id.ll_tuandui);


        // Restored on every bind because a reused row may have shown a "13" item, which set these
        // to GONE.
        view_line.setVisibility(View.VISIBLE);
        ll_tuandui.setVisibility(View.VISIBLE);

        // manageLevel is compared as a string: "10" 省级运营商, "11" 市级, "12" 区县级, "13" 创客. "10" and
        // "11" set tv_type to 团队信息, "12" to 创客管理.
        if (manageLevel.equals("10")) {

            tv_card.setText("省级运营商");
            tv_type.setText("团队信息");
            tv_card.setBackgroundResource(R.drawable.ban_shape1);
            ll_bg.setBackgroundColor(Color.parseColor("#F7FBFF"));

        } else if (manageLevel.equals("11")) {

            tv_card.setText("市级");
            tv_card.setBackgroundResource(R.drawable.ban_shape2);
            tv_type.setText("团队信息");
            ll_bg.setBackgroundColor(Color.parseColor("#FEFCF8"));

        } else if (manageLevel.equals("12")) {

            tv_card.setText("区县级");
            tv_type.setText("创客管理");
            tv_card.setBackgroundResource(R.drawable.ban_shape3);
            ll_bg.setBackgroundColor(Color.parseColor("#F9FAFF"));

        } else if (manageLevel.equals("13")) {

            // GONE removes the team section and its divider from the layout; tv_type is not set in
            // this branch, so it keeps the text from earlier binds.
            view_line.setVisibility(View.GONE);
            ll_tuandui.setVisibility(View.GONE);

            tv_card.setText("创客");
            tv_card.setBackgroundResource(R.drawable.ban_shape4);
            ll_bg.setBackgroundColor(Color.parseColor("#F8FDFB"));
        }
    }
}
