/*
 * Starts analytics when the process starts and keeps the Application as a static Context for code
 * that has none of its own.
 */
package com.zentetra.shualianbao.biz.application;

import android.app.Application;
import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class MyApp extends Application {
    /**
     * Assigned in onCreate, so getContext returns null if it is called before the Application has
     * been created.
     */
    static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        UMConfigure.init(mContext, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    public static Context getContext() {
        return mContext;
    }


}
