/*
 * Shows a web page whose address and title arrive as intent extras. initData sets the title,
 * applies the WebView settings and then loads the address, so the first load already uses them.
 * initView looks up the views, and that must happen before initData. The back area simply closes
 * the screen.
 */
package com.zentetra.shualianbao.biz.view;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentetra.shualianbao.biz.R;
import com.zentetra.shualianbao.biz.base.Base_ActivityBar;

public class WebActivity extends Base_ActivityBar implements View.OnClickListener {

    private LinearLayout ll_finish;
    private TextView tv_title;
    private WebView wv_web;

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        tv_title.setText(title);
        // Settings are applied before loadUrl so they cover the first request.
        initWebViewSetting();
        wv_web.loadUrl(url);
    }

    /**
     * Besides no caching and fit-to-screen layout, JavaScript, DOM storage and zoom are switched
     * on. Pages opened from file URLs may not reach other files or origins.
     */
    private void initWebViewSetting() {
        WebSettings settings = wv_web.getSettings();
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE); //不使用缓存。只从网络获取数据
        settings.setUseWideViewPort(true);//将图片调整到适合webView的大小
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setDomStorageEnabled(true);//开启DOM Storage
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setAllowContentAccess(true);// 允许访问Content Provider的资源
        settings.setAllowFileAccess(true);// 允许访问本地文件
        settings.setAllowFileAccessFromFileURLs(false);//不允许通过file url加载的Javascript读取其他的本地文件
        settings.setAllowUniversalAccessFromFileURLs(false);//不允许通过file url加载的Javascript访问其他的源
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true); //支持缩放
    }

    @Override
    protected void initView() {
        // initData relies on these lookups having happened.
        wv_web = findViewById(R.id.wv_web);
        tv_title = findViewById(R.id.tv_title);
        ll_finish = findViewById(R.id.ll_finish);

        ll_finish.setOnClickListener(this);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_web;
    }

    @Override
    public void onClick(View v) {
        // Only ll_finish registers this listener, so this is the only case.
        if (v.getId() == R.id.ll_finish){
            finish();
        }
    }
}
