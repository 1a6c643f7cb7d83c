/*
 * Template for activities. onCreate requests no title before setContentView, as window features
 * must be requested, then sets the subclass layout and styles the status bar through Bar. It then
 * calls initView, initData and initEvent in that order, so views exist before data loads and
 * listeners attach.
 */
package com.zentetra.shualianbao.biz.base;

import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.zentetra.shualianbao.biz.utils.Bar;

public abstract class Base_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayout());
        Bar b = new Bar();
        b.setStatusBar(this);
        initView();
        initData();
        initEvent();
    }

    protected abstract int getLayout();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initEvent();
}
