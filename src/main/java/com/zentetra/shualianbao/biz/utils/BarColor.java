package com.zentetra.shualianbao.biz.utils;

import android.app.Activity;
import android.graphics.Color;

/**
 * Status bar in the app's blue.
 */
public class BarColor {

    public void setStatusBar(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.parseColor("#3E8AF5"));
    }
}
