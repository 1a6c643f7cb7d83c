/*
 * Shows the details of one merchant's onboarding application. The merchant id from the launching
 * Intent goes to MerchantsDetailsPresenter, and the MerchantsDetailsP callback fills the licence,
 * merchant-material and settlement views from the returned MerchantsDetailsBean, loading each
 * picture URL with Glide. The bean is kept in the data field, the only state shared between that
 * callback and onClick. Tapping any of the ten pictures opens LookImageActivity with that
 * picture's URL, but only after data has arrived. The back row finishes the screen, and onDestroy
 * unbinds the presenter.
 */
package com.zentetra.shualianbao.biz.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.zentetra.shualianbao.biz.R;
import com.zentetra.shualianbao.biz.application.MyApp;
import com.zentetra.shualianbao.biz.base.Base_ActivityBar;
import com.zentetra.shualianbao.biz.bean.MerchantsDetailsBean;
import com.zentetra.shualianbao.biz.bean.Result;
import com.zentetra.shualianbao.biz.core.ApiException;
import com.zentetra.shualianbao.biz.core.DataCall;
import com.zentetra.shualianbao.biz.presenter.MerchantsDetailsPresenter;
import com.zentetra.shualianbao.biz.utils.PreventDoubleClickUtil;

/**
 * 进件详情
 */
public class JinJianDetailsActivity extends Base_ActivityBar implements View.OnClickListener {

    /**
     * Created in initData and unbound in onDestroy, so onDestroy relies on initData having run
     * first.
     */
    private MerchantsDetailsPresenter merchantsDetailsPresenter;
    /**
     * Stays null until a response with code "0" arrives, and also after a failure; every picture
     * case in onClick checks it before reading a URL.
     */
    private MerchantsDetailsBean data;
    /**
     * One Intent is built when the activity object is constructed and reused for every picture
     * tap; each tap overwrites its "image" extra, so a launch carries only the URL of the picture
     * just tapped.
     */
    private Intent intent = new Intent(MyApp.getContext(), LookImageActivity.class);

    //营业执照
    private LinearLayout ll_finish;
    private ImageView iv_licensePicture;//营业执照
    private TextView tv_licenseType;    //证照类型
    private TextView tv_merchantNature;//商户性质
    private TextView tv_licenseNumber;//证照号码
    private TextView tv_licenseValidityDate;//证照有效日期
    private TextView tv_merchantName;//商户名称
    private TextView tv_registerAddress;//注册地址
    private TextView tv_ownerName;//法人姓名
    private TextView tv_category;//经营类目
    private TextView tv_consumerHotLine;//客服电话
    private TextView tv_merchantShortName;//商户简称
    private TextView tv_address;//地址
    private TextView tv_location;//位置

    //商户资料
    private ImageView iv_specialMaterialsUrl;//特殊商户资料   业务授权
    private ImageView iv_shopSignPictureUrl;//经营场所门头照
    private ImageView iv_shopInsidePictureUrl;//经营场所内部照
    private ImageView iv_shopCashierPictureUrl;//经营场所收银台照
    private ImageView iv_organizationCodePictureUrl;//组织结构代码证

    //结算信息资料
    private TextView tv_certOwnerName;//证件持有人姓名
    private ImageView iv_certPicture1Url;//证件正面照
    private ImageView iv_certPicture2Url;//证件反面照
    private TextView tv_certNumber;//证件号码
    private TextView tv_certValidityDate;//证件有效期
    private TextView tv_feeRate;//费率
    private ImageView iv_feeRateApplyPictureUrl;//费率申请单
    private TextView tv_bankCardType;//银行卡类型
    private TextView tv_bankUserName;//开户名
    private ImageView iv_bankCardPictureUrl;//银行卡正面照
    private TextView tv_bankCardNumber;//银行卡号码
    private TextView tv_bankName;//银行名称
    private TextView tv_bankSubbranchName;//银行支行名称
    private TextView tv_zfbAccount;//支付宝账号

    /**
     * Hidden or shown in success() according to the length of the licence number.
     */
    private LinearLayout ll_gone;

    /**
     * The layout that holds every view id looked up in initView.
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_jin_jian_details;
    }

    @Override
    protected void initData() {
        // The id comes from the "merchantId" extra of the Intent that opened this screen and is
        // passed to the presenter unchanged.
        String merchantId = getIntent().getStringExtra("merchantId");

        // The callback is an inner class, so the presenter's results can write straight into this
        // activity's fields and views.
        merchantsDetailsPresenter = new MerchantsDetailsPresenter(this, new MerchantsDetailsP());

        merchantsDetailsPresenter.reqeust(merchantId);
    }

    /**
     * Receives the presenter's result and fills the screen. Being non-static, it reaches the
     * activity's view fields and sets data, which the click handler later reads.
     */
    public class MerchantsDetailsP implements DataCall<Result<MerchantsDetailsBean>> {
        @Override
        public void success(Result<MerchantsDetailsBean> result) {
            // Only code "0" fills the screen; any other code leaves every view at its layout
            // default and data null, with no message shown.
            if (result.getCode().equals("0")) {

                data = result.getData();

                // Glide is given this screen, so these loads end with it; the placeholder stays
                // when a URL fails to load.
                Glide.with(JinJianDetailsActivity.this)
                        .load(data.getLicensePictureUrl())
                        .placeholder(R.drawable.iv_zhan) // 占位图
                        .into(iv_licensePicture); //营业执照
                tv_licenseType.setText(data.getLicenseType());  //证照类型
                tv_merchantNature.setText(data.getMerchantNature());//商户性质
                tv_licenseNumber.setText(data.getLicenseNumber());//证照号码
                tv_licenseValidityDate.setText(data.getLicenseValidityDate());//证照有效日期
                tv_merchantName.setText(data.getMerchantName());//商户名称
                tv_registerAddress.setText(data.getRegisterAddress());//注册地址
                tv_ownerName.setText(data.getOwnerName());//法人姓名
                tv_category.setText(data.getCategory());//经营类目
                tv_consumerHotLine.setText(data.getConsumerHotLine());//客服电话
                tv_merchantShortName.setText(data.getMerchantShortName());//商户简称
                tv_address.setText(data.getAddress());//地址
                // Province, city and district names are joined with no separator, so three parts
                // such as "A", "B" and "C" show as "ABC".
                tv_location.setText(data.getProvinceName() + data.getCityName() + data.getDistrictName());//位置


                Glide.with(JinJianDetailsActivity.this)
                        .load(data.getSpecialMaterialsUrl())
                        .placeholder(R.drawable.iv_zhan) // 占位图
                        .into(iv_specialMaterialsUrl);  // 业务授权

                Glide.with(JinJianDetailsActivity.this)
                        .load(data.getShopSignPictureUrl())
                        .placeholder(R.drawable.iv_zhan) // 占位图
                        .into(iv_shopSignPictureUrl);//经营场所门头照

                Glide.with(JinJianDetailsActivity.this)
                        .load(data.getShopInsidePictureUrl())
                        .placeholder(R.drawable.iv_zhan) // 占位图
                        .into(iv_shopInsidePictureUrl);//经营场所内部照

                Glide.with(JinJianDetailsActivity.this)
                        .load(data.getShopCashierPictureUrl())
                        .placeholder(R.drawable.iv_zhan) // 占位图
                        .into(iv_shopCashierPictureUrl);//经营场所收银台照

                Glide.with(JinJianDetailsActivity.this)
                        .load(data.getOrganizationCodePictureUrl())
                        .placeholder(R.drawable.iv_zhan) // 占位图
                        .into(iv_organizationCodePictureUrl);//组织结构代码证
                tv_certOwnerName.setText(data.getCertOwnerName());//证件持有人姓名

                Glide.with(JinJianDetailsActivity.this)
                        .load(data.getCertPicture1Url())
                        .placeholder(R.drawable.iv_zhan) // 占位图
                        .into(iv_certPicture1Url);//证件正面照

                Glide.with(JinJianDetailsActivity.this)
                        .load(data.getCertPicture2Url())
                        .placeholder(R.drawable.iv_zhan) // 占位图
                        .into(iv_certPicture2Url);//证件反面照

                tv_certNumber.setText(data.getCertNumber());//证件号码
                tv_certValidityDate.setText(data.getCertValidityDate());//证件有效期
                // The rate is multiplied by 1000 and shown as per mille using Java's default
                // double formatting, so a rate of 0.25 shows as "250.0‰".
                tv_feeRate.setText(data.getFeeRate() * 1000.0 + "‰");//费率

                Glide.with(JinJianDetailsActivity.this)
                        .load(data.getFeeRateApplyPictureUrl())
                        .placeholder(R.drawable.iv_zhan) // 占位图
                        .into(iv_feeRateApplyPictureUrl);//费率申请单
                tv_bankCardType.setText(data.getBankCardType());//银行卡类型
                tv_bankUserName.setText(data.getBankUserName());//开户名
                Glide.with(JinJianDetailsActivity.this)
                        .load(data.getBankCardPictureUrl())
                        .placeholder(R.drawable.iv_zhan) // 占位图
                        .into(iv_bankCardPictureUrl);//银行卡正面照
                tv_bankCardNumber.setText(data.getBankCardNumber());//银行卡号码
                tv_bankName.setText(data.getBankName());//银行名称
                tv_bankSubbranchName.setText(data.getBankSubbranchName());//银行支行名称
                tv_zfbAccount.setText(data.getZfbAccount());//支付宝账号

                // Only the character count is checked: a licence number of 18 or more characters
                // hides the ll_gone block, while one of 15 characters leaves it visible.
                if (data.getLicenseNumber().length() >= 18) {
                    ll_gone.setVisibility(View.GONE);
                } else {
                    ll_gone.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Does nothing here, so the views keep whatever they last showed.
         */
        @Override
        public void noWord(boolean b) {

        }

        /**
         * A failure is said in a toast; data stays null, so the pictures cannot be opened.
         */
        @Override
        public void fail(ApiException e) {
            Toast.makeText(JinJianDetailsActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void initView() {
        // success() writes into every field assigned here, so these lookups must be done before a
        // response arrives.
        ll_finish = findViewById(R.id.ll_finish);
        iv_licensePicture = findViewById(R.id.iv_licensePicture); //营业执照
        tv_licenseType = findViewById(R.id.tv_licenseType); //证照类型
        tv_merchantNature = findViewById(R.id.tv_merchantNature);//商户性质
        tv_licenseNumber = findViewById(R.id.tv_licenseNumber);//证照号码
        tv_licenseValidityDate = findViewById(R.id.tv_licenseValidityDate);//证照有效日期
        tv_merchantName = findViewById(R.id.tv_merchantName);//商户名称
        tv_registerAddress = findViewById(R.id.tv_registerAddress);//注册地址
        tv_ownerName = findViewById(R.id.tv_ownerName);//法人姓名
        tv_category = findViewById(R.id.tv_category);//经营类目
        tv_consumerHotLine = findViewById(R.id.tv_consumerHotLine);//客服电话
        tv_merchantShortName = findViewById(R.id.tv_merchantShortName);//商户简称
        tv_address = findViewById(R.id.tv_address);//地址
        tv_location = findViewById(R.id.tv_location);//位置

        iv_specialMaterialsUrl = findViewById(R.id.iv_specialMaterialsUrl);  //业务授权
        iv_shopSignPictureUrl = findViewById(R.id.iv_shopSignPictureUrl);//经营场所门头照
        iv_shopInsidePictureUrl = findViewById(R.id.iv_shopInsidePictureUrl);//经营场所内部照
        iv_shopCashierPictureUrl = findViewById(R.id.iv_shopCashierPictureUrl);//经营场所收银台照
        iv_organizationCodePictureUrl = findViewById(R.id.iv_organizationCodePictureUrl);//组织结构代码证

        tv_certOwnerName = findViewById(R.id.tv_certOwnerName);  //证件持有人姓名
        iv_certPicture1Url = findViewById(R.id.iv_certPicture1Url);//证件正面照
        iv_certPicture2Url = findViewById(R.id.iv_certPicture2Url);//证件反面照
        tv_certNumber = findViewById(R.id.tv_certNumber);//证件号码
        tv_certValidityDate = findViewById(R.id.tv_certValidityDate);//证件有效期
        tv_feeRate = findViewById(R.id.tv_feeRate);//费率
        iv_feeRateApplyPictureUrl = findViewById(R.id.iv_feeRateApplyPictureUrl);//费率申请单
        tv_bankCardType = findViewById(R.id.tv_bankCardType);//银行卡类型
        tv_bankUserName = findViewById(R.id.tv_bankUserName);//开户名
        iv_bankCardPictureUrl = findViewById(R.id.iv_bankCardPictureUrl);//银行卡正面照
        tv_bankCardNumber = findViewById(R.id.tv_bankCardNumber);//银行卡号码
        tv_bankName = findViewById(R.id.tv_bankName);//银行名称
        tv_bankSubbranchName = findViewById(R.id.tv_bankSubbranchName);//银行支行名称
        tv_zfbAccount = findViewById(R.id.tv_zfbAccount);//支付宝账号

        ll_gone = findViewById(R.id.ll_gone);

        // Only the back row and the ten pictures get click handling; the text views have none.
        ll_finish.setOnClickListener(this);
        iv_licensePicture.setOnClickListener(this);//营业执照
        iv_specialMaterialsUrl.setOnClickListener(this);//业务授权
        iv_shopSignPictureUrl.setOnClickListener(this);//经营场所门头照
        iv_shopInsidePictureUrl.setOnClickListener(this);//经营场所内部照
        iv_organizationCodePictureUrl.setOnClickListener(this);//组织结构代码证
        iv_shopCashierPictureUrl.setOnClickListener(this);//经营场所收银台照
        iv_certPicture1Url.setOnClickListener(this);//证件正面照
        iv_certPicture2Url.setOnClickListener(this);//证件反面照
        iv_feeRateApplyPictureUrl.setOnClickListener(this);//费率申请单
        iv_bankCardPictureUrl.setOnClickListener(this);//银行卡正面照

    }

    /**
     * Left empty because all listeners are attached at the end of initView.
     */
    @Override
    protected void initEvent() {
    }

    @Override
    public void onClick(View v) {
        // Each picture case sends the URL of the picture tapped, so adding a picture needs a
        // listener in initView and a case here with its matching getter.
        switch (v.getId()) {
            case R.id.iv_licensePicture://营业执照
                // Unlike the other picture cases, this one shows a "loading" toast when data has
                // not arrived yet instead of ignoring the tap.
                if (PreventDoubleClickUtil.noDoubleClick()) {
                    if (data == null) {
                        Toast.makeText(this, "加载中......", Toast.LENGTH_SHORT).show();
                    } else {
                        // Overwrites any URL left on the shared Intent by an earlier tap before
                        // the viewer is started.
                        intent.putExtra("image", data.getLicensePictureUrl());
                        startActivity(intent);
                    }
                }
                break;
            case R.id.iv_specialMaterialsUrl:
                // noDoubleClick() is called before the null check, so it runs on every tap, even
                // while data is still null.
                if (PreventDoubleClickUtil.noDoubleClick() && data != null) {
                    intent.putExtra("image", data.getSpecialMaterialsUrl());
                    startActivity(intent);
                }
                break;
            case R.id.iv_shopSignPictureUrl:
                if (PreventDoubleClickUtil.noDoubleClick() && data != null) {
                    intent.putExtra("image", data.getShopSignPictureUrl());
                    startActivity(intent);
                }
                break;
            case R.id.iv_shopInsidePictureUrl:
                if (PreventDoubleClickUtil.noDoubleClick() && data != null) {
                    intent.putExtra("image", data.getShopInsidePictureUrl());
                    startActivity(intent);
                }
                break;
            case R.id.iv_organizationCodePictureUrl:
                if (PreventDoubleClickUtil.noDoubleClick() && data != null) {
                    intent.putExtra("image", data.getOrganizationCodePictureUrl());
                    startActivity(intent);
                }
                break;
            case R.id.iv_shopCashierPictureUrl:
                if (PreventDoubleClickUtil.noDoubleClick() && data != null) {
                    intent.putExtra("image", data.getShopCashierPictureUrl());
                    startActivity(intent);
                }
                break;
            case R.id.iv_certPicture1Url:
                if (PreventDoubleClickUtil.noDoubleClick() && data != null) {
                    intent.putExtra("image", data.getCertPicture1Url());
                    startActivity(intent);
                }
                break;
            case R.id.iv_certPicture2Url:
                if (PreventDoubleClickUtil.noDoubleClick() && data != null) {
                    intent.putExtra("image", data.getCertPicture2Url());
                    startActivity(intent);
                }
                break;
            case R.id.iv_feeRateApplyPictureUrl:
                if (PreventDoubleClickUtil.noDoubleClick() && data != null) {
                    intent.putExtra("image", data.getFeeRateApplyPictureUrl());
                    startActivity(intent);
                }
                break;
            case R.id.iv_bankCardPictureUrl:
                if (PreventDoubleClickUtil.noDoubleClick() && data != null) {
                    intent.putExtra("image", data.getBankCardPictureUrl());
                    startActivity(intent);
                }
                break;
            // Closes this screen and returns to the previous one.
            case R.id.ll_finish://结束
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base class's own teardown.
        merchantsDetailsPresenter.unBind();
    }
}
