/*
 * Shows the signed-in account's profile from values stored through SPUtils, with no network call.
 * initData reads eight strings, each defaulting to empty, and maps the level code to a label. It
 * then fills the text views that initView looked up, so initView must run first. ll_finish closes
 * the screen.
 */
package com.zentetra.shualianbao.biz.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentetra.shualianbao.biz.R;
import com.zentetra.shualianbao.biz.base.Base_ActivityBar;
import com.zentetra.shualianbao.biz.utils.SPUtils;

public class InfoActivity extends Base_ActivityBar implements View.OnClickListener {

    private LinearLayout ll_finish;
    private TextView tv_username;
    private TextView tv_region;
    private TextView tv_manageLevel;
    private TextView tv_referrerName;
    private TextView tv_ownerName;
    private TextView tv_ownerPhone;
    private TextView tv_contactName;
    private TextView tv_contactPhone;

    @Override
    protected int getLayout() {
        return R.layout.activity_info;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

        // The empty-string default means a missing key takes the placeholder branch below, except
        // for username, which is shown as is.
        String username = SPUtils.getParam(this, "username", "");
        String region = SPUtils.getParam(this, "region", "");
        String manageLevel = SPUtils.getParam(this, "manageLevel", "");
        String referrerName = SPUtils.getParam(this, "referrerName", "");
        String contactName = SPUtils.getParam(this, "contactName", "");
        String contactPhone = SPUtils.getParam(this, "contactPhone", "");
        String ownerName = SPUtils.getParam(this, "ownerName", "");
        String ownerPhone = SPUtils.getParam(this, "ownerPhone", "");

        // Codes 10, 11 and 12 label provincial, city and district/county operators and show the
        // stored region. Code 13 shows a fixed nationwide region instead of the stored one. Any
        // other code, including the empty default, leaves both views with the text the layout gave
        // them.
        if (manageLevel.equals("10")) {
            tv_manageLevel.setText("省级运营商");
            tv_region.setText(region);
        } else if (manageLevel.equals("11")) {
            tv_manageLevel.setText("市级运营商");
            tv_region.setText(region);
        } else if (manageLevel.equals("12")) {
            tv_manageLevel.setText("区/县级运营商");
            tv_region.setText(region);
        } else if (manageLevel.equals("13")) {
            tv_manageLevel.setText("创客");
            tv_region.setText("全国");
        }
        // Set with no fallback, so an empty stored username shows as empty.
        tv_username.setText(username);

        // The five fields below follow one rule: show the stored value, or the placeholder "无"
        // (none) when it is empty.
        if (!referrerName.isEmpty()) {
            tv_referrerName.setText(referrerName);
        } else {
            tv_referrerName.setText("无");
        }

        if (!ownerName.isEmpty()) {
            tv_ownerName.setText(ownerName);
        } else {
            tv_ownerName.setText("无");
        }


        if (!ownerPhone.isEmpty()) {
            tv_ownerPhone.setText(ownerPhone);
        } else {
            tv_ownerPhone.setText("无");
        }


        if (!contactName.isEmpty()) {
            tv_contactName.setText(contactName);
        } else {
            tv_contactName.setText("无");
        }


        if (!contactPhone.isEmpty()) {
            tv_contactPhone.setText(contactPhone);
        } else {
            tv_contactPhone.setText("无");
        }

    }

    @Override
    protected void initView() {
        ll_finish = findViewById(R.id.ll_finish);
        tv_username = findViewById(R.id.tv_username);
        tv_region = findViewById(R.id.tv_region);
        tv_manageLevel = findViewById(R.id.tv_manageLevel);
        tv_referrerName = findViewById(R.id.tv_referrerName);
        tv_ownerName = findViewById(R.id.tv_ownerName);
        tv_ownerPhone = findViewById(R.id.tv_ownerPhone);
        tv_contactName = findViewById(R.id.tv_contactName);
        tv_contactPhone = findViewById(R.id.tv_contactPhone);
        ll_finish.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Only ll_finish is wired to this listener, so its case is the only one that does
        // anything.
        switch (v.getId()) {

            case R.id.ll_finish:
                finish();
                break;
        }
    }
}
