/*
 * Shows each TagBean as a tag_list row whose CheckBox carries the tag name and is checked exactly
 * when isCheck() is true.
 */
package com.zentetra.shualianbao.biz.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentetra.shualianbao.biz.R;
import com.zentetra.shualianbao.biz.bean.TagBean;

public class RecyTagAdapter extends BaseQuickAdapter<TagBean, BaseViewHolder> {


    public RecyTagAdapter() {
        super(R.layout.tag_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, TagBean item) {
        CheckBox cb_name = helper.getView(R.id.cb_name);
        cb_name.setText(item.getName());
        // Both branches set the state because reused rows would otherwise keep the previous tag's
        // check.
        if (item.isCheck()){
            cb_name.setChecked(true);
        }else{
            cb_name.setChecked(false);
        }

    }
}
