/*
 * Confirmation page with two exits: the back bar closes just this page, and the home button
 * returns to the MainActivity already in the task, clearing whatever sits above it.
 */
package com.zentetra.shualianbao.biz.view;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zentetra.shualianbao.biz.R;
import com.zentetra.shualianbao.biz.base.Base_ActivityBar;

/**
 * Shown after a merchant application is submitted.
 */
public class AddFinishActivity extends Base_ActivityBar implements View.OnClickListener {

    //返回
    private LinearLayout ll_finish;
    //返回首页
    private Button bt_home;

    @Override
    protected int getLayout() {
        return R.layout.activity_add_finish;
    }

    @Override
    protected void initView() {
        ll_finish = findViewById(R.id.ll_finish);
        bt_home = findViewById(R.id.bt_home);
        ll_finish.setOnClickListener(this);
        bt_home.setOnClickListener(this);
    }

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
            case R.id.bt_home:
                // Goes back to the MainActivity already in the task instead of opening a second one.
                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                // If MainActivity is not in the task, CLEAR_TOP starts a new one and clears
                // nothing, so this page is closed explicitly.
                finish();
                break;
        }
    }
}
