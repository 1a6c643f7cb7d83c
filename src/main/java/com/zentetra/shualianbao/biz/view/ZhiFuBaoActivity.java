/*
 * Shows a QR code page in a WebView. Its address is a fixed base URL with the saved manageId
 * appended, and it loads only when that id is non-empty; otherwise the view stays blank. A plain
 * WebViewClient keeps navigation inside the view, and the back area closes the screen.
 */
package com.zentetra.shualianbao.biz.view;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.zentetra.shualianbao.biz.R;
import com.zentetra.shualianbao.biz.application.MyApp;
import com.zentetra.shualianbao.biz.base.Base_ActivityBar;
import com.zentetra.shualianbao.biz.utils.SPUtils;

//支付宝授权二维码页面
public class ZhiFuBaoActivity extends Base_ActivityBar implements View.OnClickListener {
    private LinearLayout mFinishLl;
    private String manageId;
    private String codeData;
    /**
     * Ends in "manageId=" so initData can append the id directly.
     */
    private String code_url = "https://app.example/static/ali-app-auth-qrcode?manageId=";
    private WebView zhifubao_code;
    @Override
    protected void initData() {
        // Read through the application context; defaults to "" when no id was saved.
        manageId = SPUtils.getParam(MyApp.getContext(), "manageId", "");
        code_url = code_url + manageId;
        if (null != manageId && !manageId.isEmpty()) {
            zhifubao_code.getSettings().setJavaScriptEnabled(true);
            // With a WebViewClient set, links open inside this WebView instead of being handed to
            // another app.
            zhifubao_code.setWebViewClient(new WebViewClient());
            zhifubao_code.loadUrl(code_url);
        }
    }

    @Override
    protected void initView() {
        mFinishLl = findViewById(R.id.ll_finish);
        zhifubao_code = findViewById(R.id.zhifubao_code);

        mFinishLl.setOnClickListener(this);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_zhifubao;
    }

    @Override
    public void onClick(View v) {
        // Back area: closes the screen.
        if (v.getId() == R.id.ll_finish) {
            //点击返回
            finish();
        }
    }
}
