/*
 * Same template as Base_Activity, except the status bar is styled through BarColor. onCreate
 * requests no title before setContentView, sets the layout, and then calls initView, initData and
 * initEvent in that fixed order.
 */
package com.zentetra.shualianbao.biz.base;

import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.zentetra.shualianbao.biz.utils.BarColor;

public abstract class Base_ActivityBar extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayout());
        BarColor barColor = new BarColor();
        barColor.setStatusBar(this);
        initView();
        initData();
        initEvent();
    }

    protected abstract int getLayout();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initEvent();
}
