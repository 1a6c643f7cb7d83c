/*
 * Collects filter choices for a merchant list and hands them back to the screen that launched it
 * as a result. Three rows of check boxes act as single-choice groups, which onClick enforces by
 * hand. On submit, each row is turned into a code string and packed, with up to three region
 * codes, into the launching Intent, which is returned with RESULT_OK. The region codes come from a
 * city picker dialog that exists only after UserLocationPresenter delivers a successful location
 * list, and the stored manageLevel decides which code fields a pick fills and what the location
 * label shows. initView must run before initData, because initData writes to views that initView
 * looks up.
 */
package com.zentetra.shualianbao.biz.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentetra.shualianbao.biz.R;
import com.zentetra.shualianbao.biz.base.Base_ActivityBar;
import com.zentetra.shualianbao.biz.bean.Result;
import com.zentetra.shualianbao.biz.bean.UserLocationBean;
import com.zentetra.shualianbao.biz.core.ApiException;
import com.zentetra.shualianbao.biz.core.DataCall;
import com.zentetra.shualianbao.biz.presenter.UserLocationPresenter;
import com.zentetra.shualianbao.biz.utils.City_select_Dialog;
import com.zentetra.shualianbao.biz.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商户筛选
 */
public class MerchantsScreenActivity extends Base_ActivityBar implements View.OnClickListener {



    private LinearLayout ll_finish;
    private Button bt_submit;


    /**
     * Each row holds one "all" box plus specific boxes; once the user taps any box in a row,
     * onClick leaves exactly one box in that row checked.
     */
    private CheckBox cb_jinjian_all,cb_jinjian_waitws,cb_jinjian_waitsh,cb_jinjian_upd,cb_jinjian_suc;
    private CheckBox cb_shebei_all,cb_shebei_yes,cb_shebei_no;
    private CheckBox cb_time_all,cb_time_onemonth,cb_time_threemonth;




    /**
     * Codes built at submit time; an empty string is what each "all" box produces, and it is also
     * what is sent when no box in a row is checked, since nothing else assigns these fields.
     */
    private String jinjian="";
    private String shebei="";
    private String time="";

    private City_select_Dialog mCity_select_dialog;
    private TextView tv_location;
    /**
     * Replaced by the location response and handed to the picker dialog; it stays empty until that
     * response succeeds.
     */
    private List<UserLocationBean> mUserLocationBeans=new ArrayList<>();
    private UserLocationPresenter mUserLocationPresenter;
    /**
     * Both are read through SPUtils in initData; manageLevel is compared against fixed strings
     * both there and in onSure.
     */
    private String region;
    private String manageLevel;
    private LinearLayout mBt_location,ll_weizi;

    /**
     * Region codes returned on submit; each stays empty unless a picker selection fills it, and
     * which ones can be filled depends on manageLevel (see onSure).
     */
    private String provinceCode="",cityCode="",districtCode="";

    @Override
    protected int getLayout() {
        return R.layout.activity_merchants_screen;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        region = SPUtils.getParam(this, "region", "");
        manageLevel = SPUtils.getParam(this, "manageLevel", "");
        // For levels 10, 11 and 13 the label starts out as the stored region; for level 12 the
        // whole location row is hidden, so no region can be picked; any other value leaves the
        // label and row as the layout defines them.
        if (manageLevel.equals("10")){
            tv_location.setText(region);
        }else if (manageLevel.equals("11")){
            tv_location.setText(region);
        }else if (manageLevel.equals("13")){
            tv_location.setText(region);
        }else if (manageLevel.equals("12")){
            ll_weizi.setVisibility(View.GONE);
        }
        // The location list is fetched once per screen; the picker dialog is built only in
        // UserLocationP.success, so tapping the location button before that reply arrives does
        // nothing.
        mUserLocationPresenter = new UserLocationPresenter(MerchantsScreenActivity.this, new UserLocationP());
        mUserLocationPresenter.reqeust();
    }

    @Override
    protected void initView() {
        ll_finish=findViewById(R.id.ll_finish);
        bt_submit=findViewById(R.id.bt_submit);


        cb_jinjian_all=findViewById(R.id.cb_jinjian_all);
        cb_jinjian_waitws=findViewById(R.id.cb_jinjian_waitws);
        cb_jinjian_waitsh=findViewById(R.id.cb_jinjian_waitsh);
        cb_jinjian_upd=findViewById(R.id.cb_jinjian_upd);
        cb_jinjian_suc=findViewById(R.id.cb_jinjian_suc);

        cb_shebei_all=findViewById(R.id.cb_shebei_all);
        cb_shebei_yes=findViewById(R.id.cb_shebei_yes);
        cb_shebei_no=findViewById(R.id.cb_shebei_no);

        cb_time_all=findViewById(R.id.cb_time_all);
        cb_time_onemonth=findViewById(R.id.cb_time_onemonth);
        cb_time_threemonth=findViewById(R.id.cb_time_threemonth);

        tv_location = findViewById(R.id.tv_location);
        ll_weizi = findViewById(R.id.ll_weizi);
        mBt_location = findViewById(R.id.bt_location);

        ll_finish.setOnClickListener(this);
        bt_submit.setOnClickListener(this);

        cb_jinjian_all.setOnClickListener(this);
        cb_jinjian_waitws.setOnClickListener(this);
        cb_jinjian_waitsh.setOnClickListener(this);
        cb_jinjian_upd.setOnClickListener(this);
        cb_jinjian_suc.setOnClickListener(this);

        cb_shebei_all.setOnClickListener(this);
        cb_shebei_yes.setOnClickListener(this);
        cb_shebei_no.setOnClickListener(this);

        cb_time_all.setOnClickListener(this);
        cb_time_onemonth.setOnClickListener(this);
        cb_time_threemonth.setOnClickListener(this);

        mBt_location.setOnClickListener(this);


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_finish:
                finish();
                break;
            // Boxes are tested in order and a later checked box overwrites an earlier one, so upd
            // (3) is tested after suc (2); with the radio behaviour below only one box per row is
            // checked, e.g. checking waitsh alone yields jinjian "1".
            case R.id.bt_submit://确定
                if(cb_jinjian_all.isChecked()){
                    jinjian="";
                }
                if(cb_jinjian_waitws.isChecked()){
                    jinjian="0";
                }
                if(cb_jinjian_waitsh.isChecked()){
                    jinjian="1";
                }
                if(cb_jinjian_suc.isChecked()){
                    jinjian="2";
                }
                if(cb_jinjian_upd.isChecked()){
                    jinjian="3";
                }
                if(cb_shebei_all.isChecked()){
                    shebei="";
                }
                if(cb_shebei_yes.isChecked()){
                    shebei="1";
                }
                if(cb_shebei_no.isChecked()){
                    shebei="2";
                }
                if(cb_time_all.isChecked()){
                    time="";
                }
                if(cb_time_onemonth.isChecked()){
                    time="1";
                }
                if(cb_time_threemonth.isChecked()){
                    time="2";
                }
                // The launching Intent itself carries the result, so any extras it arrived with
                // are returned alongside the six filter keys.
                Intent intent=getIntent();
                //---------------------------------Intent传递数据----------------------------------------
                Bundle bundle=new Bundle();
                bundle.putString("jinjian",jinjian);
                bundle.putString("shebei",shebei);
                bundle.putString("time",time);
                bundle.putString("provinceCode",provinceCode);
                bundle.putString("cityCode",cityCode);
                bundle.putString("districtCode",districtCode);
                intent.putExtras(bundle);
                //---------------------------------------------------------------------------------------
                setResult(RESULT_OK,intent);
                finish();
                break;
            // Each handler forces the tapped box on and its siblings off, turning the row into a
            // radio group; tapping an already checked box leaves it checked, because
            // setChecked(true) runs after the tap's own toggle.
            case R.id.cb_jinjian_all:
                cb_jinjian_all.setChecked(true);
                cb_jinjian_waitws.setChecked(false);
                cb_jinjian_waitsh.setChecked(false);
                cb_jinjian_upd.setChecked(false);
                cb_jinjian_suc.setChecked(false);
                break;
            case R.id.cb_jinjian_waitws:
                cb_jinjian_all.setChecked(false);
                cb_jinjian_waitws.setChecked(true);
                cb_jinjian_waitsh.setChecked(false);
                cb_jinjian_upd.setChecked(false);
                cb_jinjian_suc.setChecked(false);
                break;
            case R.id.cb_jinjian_waitsh:
                cb_jinjian_all.setChecked(false);
                cb_jinjian_waitws.setChecked(false);
                cb_jinjian_waitsh.setChecked(true);
                cb_jinjian_upd.setChecked(false);
                cb_jinjian_suc.setChecked(false);
                break;
            case R.id.cb_jinjian_upd:
                cb_jinjian_all.setChecked(false);
                cb_jinjian_waitws.setChecked(false);
                cb_jinjian_waitsh.setChecked(false);
                cb_jinjian_upd.setChecked(true);
                cb_jinjian_suc.setChecked(false);
                break;
            case R.id.cb_jinjian_suc:
                cb_jinjian_all.setChecked(false);
                cb_jinjian_waitws.setChecked(false);
                cb_jinjian_waitsh.setChecked(false);
                cb_jinjian_upd.setChecked(false);
                cb_jinjian_suc.setChecked(true);
                break;
            case R.id.cb_shebei_all:
                cb_shebei_all.setChecked(true);
                cb_shebei_yes.setChecked(false);
                cb_shebei_no.setChecked(false);
                break;
            case R.id.cb_shebei_yes:
                cb_shebei_all.setChecked(false);
                cb_shebei_yes.setChecked(true);
                cb_shebei_no.setChecked(false);
                break;
            case R.id.cb_shebei_no:
                cb_shebei_all.setChecked(false);
                cb_shebei_yes.setChecked(false);
                cb_shebei_no.setChecked(true);
                break;
            case R.id.cb_time_all:
                cb_time_all.setChecked(true);
                cb_time_onemonth.setChecked(false);
                cb_time_threemonth.setChecked(false);
                break;
            case R.id.cb_time_onemonth:
                cb_time_all.setChecked(false);
                cb_time_onemonth.setChecked(true);
                cb_time_threemonth.setChecked(false);
                break;
            case R.id.cb_time_threemonth:
                cb_time_all.setChecked(false);
                cb_time_onemonth.setChecked(false);
                cb_time_threemonth.setChecked(true);
                break;
            case R.id.bt_location:
                // The dialog is null until the location request succeeds with code "0", so before
                // then, or after a failed request, this tap is a no-op.
                if (mCity_select_dialog != null) {
                    mCity_select_dialog.showPopcCity();
                }
                break;
        }
    }


    /**
     * Builds the picker once a location list arrives; fail and noWord do nothing, so after them
     * the dialog stays null and the location button stays inert.
     */
    public class UserLocationP implements DataCall<Result<List<UserLocationBean>>> {
        @Override
        public void success(Result<List<UserLocationBean>> data) {
            if (data.getCode().equals("0")) {//请求成功
                mUserLocationBeans = data.getData();
                mCity_select_dialog = new City_select_Dialog(MerchantsScreenActivity.this, new City_select_Dialog.PopSure() {
                    @Override
                    public void onSure(String provinceName, String cityName, String districtName, String provinceCode, String cityCode, String districtCode) {
                        // The picker's three code slots map onto this screen's fields differently
                        // per level: for 10 the picked province and city codes land in cityCode
                        // and districtCode, one level below the fixed region; for 11 the picked
                        // province code lands in districtCode; only 13 copies all three one to
                        // one. A null code keeps the earlier value, and level 12 or any other
                        // level ignores the pick.
                        if (manageLevel.equals("10")) {
                            if (provinceCode != null) {
                                MerchantsScreenActivity.this.cityCode = provinceCode;
                            }
                            if (cityCode != null) {
                                MerchantsScreenActivity.this.districtCode = cityCode;
                            }
                            // Example: region "A" with picks "B" and "C" shows "A-B-C"; the
                            // district name is not shown at this level.
                            tv_location.setText(region + "-" + provinceName + "-" + cityName);
                        } else if (manageLevel.equals("11")) {
                            if (provinceCode != null) {
                                MerchantsScreenActivity.this.districtCode = provinceCode;
                            }
                            tv_location.setText(region + "-" + provinceName);
                        } else if (manageLevel.equals("13")) {
                            if (provinceCode != null) {
                                MerchantsScreenActivity.this.provinceCode = provinceCode;
                            }
                            if (cityCode != null) {
                                MerchantsScreenActivity.this.cityCode = cityCode;
                            }
                            if (districtCode != null) {
                                MerchantsScreenActivity.this.districtCode = districtCode;
                            }
                            tv_location.setText(provinceName + "-" + cityName + "-" + districtName);
                        }
                    }
                }, mUserLocationBeans);
            }
        }

        @Override
        public void fail(ApiException e) {

        }

        @Override
        public void noWord(boolean isNoWord) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unBind is called on the presenter created in initData, so initData must have run before
        // the activity is destroyed.
        mUserLocationPresenter.unBind();
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Sets the alpha of the whole activity window, not of a single view; passing 1.0 restores
        // full opacity.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }
}
