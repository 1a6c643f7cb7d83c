/*
 * Static instructions page for photographing a business licence. Its only behaviour is the back
 * bar, which finishes the activity, and it loads no data.
 */
package com.zentetra.shualianbao.biz.view;

import android.view.View;
import android.widget.LinearLayout;

import com.zentetra.shualianbao.biz.R;
import com.zentetra.shualianbao.biz.base.Base_ActivityBar;

/**
 * 营业执照拍摄说明, a static page.
 */
public class ExplainActivity extends Base_ActivityBar implements View.OnClickListener {

    //返回
    private LinearLayout ll_finish;

    @Override
    protected int getLayout() {
        return R.layout.activity_explain;
    }

    @Override
    protected void initView() {
        ll_finish = findViewById(R.id.ll_finish);
        ll_finish.setOnClickListener(this);
    }

    /**
     * initData and initEvent stay empty because all content comes from activity_explain.
     */
    @Override
    protected void initData() {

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
}
