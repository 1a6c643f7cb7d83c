/*
 * Shows each ShebeiListBean as a screen_shebei_item row whose CheckBox carries the item name and
 * is checked exactly when isStatus() is true.
 */
package com.zentetra.shualianbao.biz.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentetra.shualianbao.biz.R;
import com.zentetra.shualianbao.biz.bean.ShebeiListBean;

public class RecyclerShebeiListAdapter extends BaseQuickAdapter<ShebeiListBean, BaseViewHolder> {

    public RecyclerShebeiListAdapter() {
        super(R.layout.screen_shebei_item);
    }


    @Override
    protected void convert(BaseViewHolder helper, ShebeiListBean item) {

        CheckBox cb_item = helper.getView(R.id.cb_item);
        cb_item.setText(item.getName());

        // Both branches set the state because reused rows would otherwise keep the previous item's
        // check.
        if (item.isStatus()) {
            cb_item.setChecked(true);
        } else {
            cb_item.setChecked(false);
        }

    }
}
