/*
 * Runs a four-page merchant application form (qualification, merchant, legal-person and account
 * details), and onStatus shows one page at a time and recolors four step indicators. Each page's
 * next button validates that page, largely by reading upload button labels as upload state, and
 * then moves on. The previous buttons step back without checks. Photos come from the album or the
 * camera, are compressed and are posted through one of four upload presenters chosen by request
 * code. The DataCall inner classes write recognized text into the form and keep the returned
 * picture values, which save and submit gather into one JSON map.
 */
package com.zentetra.shualianbao.biz.view;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zentetra.shualianbao.biz.R;
import com.zentetra.shualianbao.biz.adapter.AlertAdapter;
import com.zentetra.shualianbao.biz.adapter.GlideLoader;
import com.zentetra.shualianbao.biz.application.MyApp;
import com.zentetra.shualianbao.biz.base.Base_ActivityBar;
import com.zentetra.shualianbao.biz.bean.AlertBean;
import com.zentetra.shualianbao.biz.bean.CategoryListBean;
import com.zentetra.shualianbao.biz.bean.MerchantsDetailsBean;
import com.zentetra.shualianbao.biz.bean.Result;
import com.zentetra.shualianbao.biz.bean.UploadIdCardBean;
import com.zentetra.shualianbao.biz.bean.UploadLicenseBean;
import com.zentetra.shualianbao.biz.bean.UserLocationBean;
import com.zentetra.shualianbao.biz.core.ApiException;
import com.zentetra.shualianbao.biz.core.BankCardBean;
import com.zentetra.shualianbao.biz.core.DataCall;
import com.zentetra.shualianbao.biz.presenter.AddApplyPresenter;
import com.zentetra.shualianbao.biz.presenter.CategoryListPresenter;
import com.zentetra.shualianbao.biz.presenter.DelApplyPresenter;
import com.zentetra.shualianbao.biz.presenter.MerchantsDetailsPresenter;
import com.zentetra.shualianbao.biz.presenter.RegionALLPresenter;
import com.zentetra.shualianbao.biz.presenter.UoloadIdCardPresenter;
import com.zentetra.shualianbao.biz.presenter.UploadBankCardPresenter;
import com.zentetra.shualianbao.biz.presenter.UploadImagePresenter;
import com.zentetra.shualianbao.biz.presenter.UploadLicensePresenter;
import com.zentetra.shualianbao.biz.utils.BitmapUtil;
import com.zentetra.shualianbao.biz.utils.CategoryListPrDialog;
import com.zentetra.shualianbao.biz.utils.CityselectAllDialog;
import com.zentetra.shualianbao.biz.utils.PreventDoubleClickUtil;
import com.zentetra.shualianbao.biz.utils.ShowImageDialog;
import com.google.gson.Gson;
import com.hb.dialog.myDialog.ActionSheetDialog;
import com.hb.dialog.myDialog.MyAlertDialog;
import com.lcw.library.imagepicker.ImagePicker;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Base_ActivityBar supplies the layout, view, event and data hooks overridden below. The activity
 * registers itself as the click listener for each view bound in initView, so navigation,
 * validation, picker and upload decisions all go through the one switch in onClick. Network
 * results come back through the inner DataCall classes, which update the fields that onClick later
 * reads.
 */
public class AddMerchantsActivity extends Base_ActivityBar implements View.OnClickListener {

    /**
     * tv_title shows the current page name, and the four tv_status views are step indicators whose
     * backgrounds onStatus sets from the current page and from the rejection reasons.
     */
    private TextView tv_title, tv_status_one, tv_status_two,
            tv_status_three, tv_status_four;
    private ImageView iv_clear, iv_save;
    /**
     * Only one of these page containers is visible at a time. onStatus switches between them, so
     * fields on hidden pages keep their values while the user moves back and forth.
     */
    private View page_one, page_two, page_three, page_four;

    //准备资质信息
    private Button one_bt_xia;
    private TextView one_tv_shuoming;
    private Button one_bt_upload_image;
    private ImageView one_iv_image;
    private LinearLayout one_ll_zhengshu;
    private TextView one_tv_zs;
    private LinearLayout one_ll_xingzhi;
    private TextView one_tv_xz;
    /**
     * Later pages reuse these inputs. The length of one_et_zcm decides whether the organization
     * code section is required. one_ed_shmc and one_ed_zcdz prefill page two, and one_ed_ownerName
     * feeds the page-three name and the page-four account holder name.
     */
    private EditText one_et_zcm, one_et_yyqx, one_ed_shmc, one_ed_zcdz,one_ed_ownerName;
    private LinearLayout one_ll_bohui;
    private TextView one_tv_content;

    //商户信息
    private Button two_bt_xia, two_bt_shang;
    private TextView two_tv_shuoming;
    private LinearLayout two_ll_leimu;
    private TextView two_tv_jylm;
    private EditText two_et_call, two_et_shjc, two_ed_mddz;
    private ImageView two_iv_imageone, two_iv_imagetwo, two_iv_imagethree, two_iv_imagefour, two_iv_imagefive;
    private Button two_bt_buttonone, two_bt_buttontwo, two_bt_buttonthree, two_bt_buttonfour, two_bt_buttonfive;
    private LinearLayout two_ll_zzjgdmz;
    private TextView two_tv_location;
    private LinearLayout two_ll_location;
    private LinearLayout two_ll_bohui, ll_duigong, ll_faren;
    private TextView two_tv_content;


    //法人信息
    private Button three_bt_xia, three_bt_shang;
    private TextView three_tv_name;
    private ImageView three_iv_front, three_iv_back;
    private Button three_bt_front, three_bt_back;
    private EditText three_et_certNumber, three_ed_certValidityDate, three_ed_phone, three_ed_email;
    private TextView three_tv_tishi;
    private LinearLayout three_ll_bohui;
    private TextView three_tv_content;

    //账户信息
    private Button four_bt_xia, four_bt_shang;
    private TextView four_tv_khmc;
    private CheckBox four_cb_duigong, four_cb_duisi;
    private ImageView four_iv_feilv;
    private Button four_bt_feilv;
    private ImageView four_iv_bank;
    private Button four_bt_bank;
    private EditText four_ed_hao, four_ed_khh, four_ed_fl, four_ed_khzh, four_ed_zfb;
    private LinearLayout four_ll_bohui;
    private TextView four_tv_content;

    private AVLoadingIndicatorView avi;

    /**
     * initData pairs each presenter with one DataCall inner class, and onDestroy unbinds it.
     * onClick also asks the shared upload presenters isRunning() before changing the slot or side
     * for the next upload.
     */
    private AddApplyPresenter addApplyPresenter;
    private UploadLicensePresenter uploadLicensePresenter;
    private UploadImagePresenter uploadImagePresenter;
    private UoloadIdCardPresenter uoloadIdCardPresenter;
    private UploadBankCardPresenter uploadBankCardPresenter;
    private CategoryListPresenter categoryListPresenter;
    private RegionALLPresenter regionALLPresenter;
    private MerchantsDetailsPresenter merchantsDetailsPresenter;
    private DelApplyPresenter delApplyPresenter;

    Bitmap bitmap;

    //营业执照识别出的经营范围
    private String businessScope = "无";

    @Override
    protected int getLayout() {
        return R.layout.activity_add_merchants;
    }

    @Override
    protected void initView() {
        // Binds the views of all four pages at once, because later steps copy text across pages;
        // for example, the page-one merchant name is written into page two and into the page-four
        // holder name.
        avi = findViewById(R.id.avi);
        tv_title = findViewById(R.id.tv_title);
        tv_status_one = findViewById(R.id.tv_status_one);
        tv_status_two = findViewById(R.id.tv_status_two);
        tv_status_three = findViewById(R.id.tv_status_three);
        tv_status_four = findViewById(R.id.tv_status_four);

        iv_clear = findViewById(R.id.iv_clear);
        iv_save = findViewById(R.id.iv_save);

        page_one = findViewById(R.id.page_one);
        page_two = findViewById(R.id.page_two);
        page_three = findViewById(R.id.page_three);
        page_four = findViewById(R.id.page_four);

        //准备资质信息
        one_bt_xia = findViewById(R.id.one_bt_xia);
        one_tv_shuoming = findViewById(R.id.one_tv_shuoming);
        one_bt_upload_image = findViewById(R.id.one_bt_upload_image);
        one_iv_image = findViewById(R.id.one_iv_image);
        one_ll_zhengshu = findViewById(R.id.one_ll_zhengshu);
        one_tv_zs = findViewById(R.id.one_tv_zs);
        one_ll_xingzhi = findViewById(R.id.one_ll_xingzhi);
        one_tv_xz = findViewById(R.id.one_tv_xz);
        one_et_zcm = findViewById(R.id.one_et_zcm);
        one_et_yyqx = findViewById(R.id.one_et_yyqx);
        one_ed_shmc = findViewById(R.id.one_ed_shmc);
        one_ed_zcdz = findViewById(R.id.one_ed_zcdz);
        one_ed_ownerName = findViewById(R.id.one_ed_ownerName);
        one_ll_bohui = findViewById(R.id.one_ll_bohui);
        one_tv_content = findViewById(R.id.one_tv_content);

        //商户信息
        two_bt_xia = findViewById(R.id.two_bt_xia);
        two_bt_shang = findViewById(R.id.two_bt_shang);
        two_tv_shuoming = findViewById(R.id.two_tv_shuoming);
        two_ll_leimu = findViewById(R.id.two_ll_leimu);
        two_tv_jylm = findViewById(R.id.two_tv_jylm);
        two_et_call = findViewById(R.id.two_et_call);
        two_et_shjc = findViewById(R.id.two_et_shjc);
        two_ed_mddz = findViewById(R.id.two_ed_mddz);
        two_iv_imageone = findViewById(R.id.two_iv_imageone);
        two_bt_buttonone = findViewById(R.id.two_bt_buttonone);
        two_iv_imagetwo = findViewById(R.id.two_iv_imagetwo);
        two_bt_buttontwo = findViewById(R.id.two_bt_buttontwo);
        two_iv_imagethree = findViewById(R.id.two_iv_imagethree);
        two_bt_buttonthree = findViewById(R.id.two_bt_buttonthree);
        two_iv_imagefour = findViewById(R.id.two_iv_imagefour);
        two_bt_buttonfour = findViewById(R.id.two_bt_buttonfour);
        two_iv_imagefive = findViewById(R.id.two_iv_imagefive);
        two_bt_buttonfive = findViewById(R.id.two_bt_buttonfive);
        two_tv_location = findViewById(R.id.two_tv_location);
        two_ll_location = findViewById(R.id.two_ll_location);
        two_ll_zzjgdmz = findViewById(R.id.two_ll_zzjgdmz);
        two_ll_bohui = findViewById(R.id.two_ll_bohui);
        two_tv_content = findViewById(R.id.two_tv_content);

        //法人信息
        three_bt_xia = findViewById(R.id.three_bt_xia);
        three_bt_shang = findViewById(R.id.three_bt_shang);
        three_tv_name = findViewById(R.id.three_tv_name);
        three_iv_front = findViewById(R.id.three_iv_front);
        three_bt_front = findViewById(R.id.three_bt_front);
        three_iv_back = findViewById(R.id.three_iv_back);
        three_bt_back = findViewById(R.id.three_bt_back);
        three_et_certNumber = findViewById(R.id.three_et_certNumber);
        three_ed_certValidityDate = findViewById(R.id.three_ed_certValidityDate);
        three_tv_tishi = findViewById(R.id.three_tv_tishi);
        three_ed_phone = findViewById(R.id.three_ed_phone);
        three_ed_email = findViewById(R.id.three_ed_email);
        three_ll_bohui = findViewById(R.id.three_ll_bohui);
        three_tv_content = findViewById(R.id.three_tv_content);

        //账户信息
        four_bt_xia = findViewById(R.id.four_bt_xia);
        four_bt_shang = findViewById(R.id.four_bt_shang);
        four_tv_khmc = findViewById(R.id.four_tv_khmc);
        four_cb_duigong = findViewById(R.id.four_cb_duigong);
        four_cb_duisi = findViewById(R.id.four_cb_duisi);
        four_iv_feilv = findViewById(R.id.four_iv_feilv);
        four_bt_feilv = findViewById(R.id.four_bt_feilv);
        four_iv_bank = findViewById(R.id.four_iv_bank);
        four_bt_bank = findViewById(R.id.four_bt_bank);
        four_ed_hao = findViewById(R.id.four_ed_hao);
        four_ed_khh = findViewById(R.id.four_ed_khh);
        four_ed_fl = findViewById(R.id.four_ed_fl);
        four_ed_khzh = findViewById(R.id.four_ed_khzh);
        four_ed_zfb = findViewById(R.id.four_ed_zfb);
        four_ll_bohui = findViewById(R.id.four_ll_bohui);
        four_tv_content = findViewById(R.id.four_tv_content);
        ll_duigong = findViewById(R.id.ll_duigong);
        ll_faren = findViewById(R.id.ll_faren);

        // onClick has a case for each registered view. The preview image views are registered too,
        // so tapping a preview opens it enlarged through ShowImageDialog.
        iv_clear.setOnClickListener(this);
        iv_save.setOnClickListener(this);
        one_bt_xia.setOnClickListener(this);
        two_bt_xia.setOnClickListener(this);
        two_bt_shang.setOnClickListener(this);
        three_bt_xia.setOnClickListener(this);
        three_bt_shang.setOnClickListener(this);
        four_bt_xia.setOnClickListener(this);
        four_bt_shang.setOnClickListener(this);
        one_tv_shuoming.setOnClickListener(this);
        two_tv_shuoming.setOnClickListener(this);
        one_bt_upload_image.setOnClickListener(this);
        one_ll_zhengshu.setOnClickListener(this);
        one_ll_xingzhi.setOnClickListener(this);
        two_ll_leimu.setOnClickListener(this);
        two_bt_buttonone.setOnClickListener(this);
        two_bt_buttontwo.setOnClickListener(this);
        two_bt_buttonthree.setOnClickListener(this);
        two_bt_buttonfour.setOnClickListener(this);
        two_bt_buttonfive.setOnClickListener(this);
        three_bt_front.setOnClickListener(this);
        three_bt_back.setOnClickListener(this);
        four_bt_feilv.setOnClickListener(this);
        four_bt_bank.setOnClickListener(this);
        two_ll_location.setOnClickListener(this);
        one_iv_image.setOnClickListener(this);
        two_iv_imageone.setOnClickListener(this);
        two_iv_imagetwo.setOnClickListener(this);
        two_iv_imagethree.setOnClickListener(this);
        two_iv_imagefour.setOnClickListener(this);
        two_iv_imagefive.setOnClickListener(this);
        ll_faren.setOnClickListener(this);
        ll_duigong.setOnClickListener(this);

        three_iv_front.setOnClickListener(this);
        three_iv_back.setOnClickListener(this);
        four_iv_feilv.setOnClickListener(this);
        four_iv_bank.setOnClickListener(this);
    }

    @Override
    protected void initEvent() {

    }

    /**
     * The next-step cases share one pattern. An if-else chain picks the toast for the first
     * missing item, and only the final else does the step and breaks before toast.show(). For that
     * reason the toast variable is assigned on every other branch.
     */
    @Override
    public void onClick(View v) {
        Toast toast;
        switch (v.getId()) {
            case R.id.iv_clear:
                //清除进件信息
                new MyAlertDialog(this).builder().setTitle("删除")
                        .setMsg("确定删除进件信息吗？").setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With a merchantId, the application is deleted on the server, and
                        // DelApplyPr closes the screen once the reply code is "0". Without a
                        // merchantId, the activity finishes with no request.
                        if (merchantId != null && !merchantId.isEmpty()) {
                            delApplyPresenter.reqeust(merchantId);
                        } else {
                            finish();
                        }
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
                break;
            case R.id.one_iv_image:
                if (specialMaterialsUrl != null) {

                }
                // Shows the bitmap currently held by the preview enlarged in ShowImageDialog. The
                // preview cases below follow the same pattern for their own image views.
                ShowImageDialog.Show(this, ((BitmapDrawable) one_iv_image.getDrawable()).getBitmap());
                break;
            case R.id.two_iv_imageone:
                ShowImageDialog.Show(this, ((BitmapDrawable) two_iv_imageone.getDrawable()).getBitmap());
                break;
            case R.id.two_iv_imagetwo:
                ShowImageDialog.Show(this, ((BitmapDrawable) two_iv_imagetwo.getDrawable()).getBitmap());
                break;
            case R.id.two_iv_imagethree:
                ShowImageDialog.Show(this, ((BitmapDrawable) two_iv_imagethree.getDrawable()).getBitmap());
                break;
            case R.id.two_iv_imagefour:
                ShowImageDialog.Show(this, ((BitmapDrawable) two_iv_imagefour.getDrawable()).getBitmap());
                break;
            case R.id.two_iv_imagefive:
                ShowImageDialog.Show(this, ((BitmapDrawable) two_iv_imagefive.getDrawable()).getBitmap());
                break;
            case R.id.three_iv_front:
                ShowImageDialog.Show(this, ((BitmapDrawable) three_iv_front.getDrawable()).getBitmap());
                break;
            case R.id.three_iv_back:
                ShowImageDialog.Show(this, ((BitmapDrawable) three_iv_back.getDrawable()).getBitmap());
                break;
            case R.id.four_iv_feilv:
                ShowImageDialog.Show(this, ((BitmapDrawable) four_iv_feilv.getDrawable()).getBitmap());
                break;
            case R.id.four_iv_bank:
                ShowImageDialog.Show(this, ((BitmapDrawable) four_iv_bank.getDrawable()).getBitmap());
                break;
            case R.id.ll_duigong:
                //选择对公账户，开户名称取商户名称
                four_cb_duigong.setChecked(true);
                four_cb_duisi.setChecked(false);
                four_tv_khmc.setText(one_ed_shmc.getText().toString().trim());
                break;
            case R.id.ll_faren:
                //选择法人账户，开户名称取证件持有人
                four_cb_duigong.setChecked(false);
                four_cb_duisi.setChecked(true);
                four_tv_khmc.setText(one_ed_ownerName.getText().toString().trim());
                break;
            //上传营业执照照片
            case R.id.one_bt_upload_image:
                checkImage(1);
                break;
            // Page-two images and the fee form share uploadImagePresenter, so ImageType records
            // which slot the next reply fills. While an upload is still running, the slot is left
            // unchanged and the reply in flight is filed under the slot it was started for. The
            // picker still opens in that case.
            case R.id.two_bt_buttonone:
                if (!uploadImagePresenter.isRunning()) {
                    ImageType = 1;
                }
                checkImage(2);
                break;
            case R.id.two_bt_buttontwo:
                if (!uploadImagePresenter.isRunning()) {
                    ImageType = 2;
                }
                checkImage(2);
                break;
            case R.id.two_bt_buttonthree:
                if (!uploadImagePresenter.isRunning()) {
                    ImageType = 3;
                }
                checkImage(2);
                break;
            case R.id.two_bt_buttonfour:
                if (!uploadImagePresenter.isRunning()) {
                    ImageType = 4;
                }
                checkImage(2);
                break;
            case R.id.two_bt_buttonfive:
                if (!uploadImagePresenter.isRunning()) {
                    ImageType = 5;
                }
                checkImage(2);
                break;
            // side tells both the upload request and UoloadIdCardPr which face of the card is
            // being sent. Like ImageType, it only changes when no ID card upload is running, so a
            // pending reply stays matched with the side it was started for.
            case R.id.three_bt_front:
                //上传正面照
                if (!uoloadIdCardPresenter.isRunning()) {
                    side = "front";
                }
                checkImage(3);
                break;
            case R.id.three_bt_back:
                //上传背面照
                if (!uoloadIdCardPresenter.isRunning()) {
                    side = "back";
                }
                checkImage(3);
                break;
            // The bank card has its own request code 4 and its own presenter, so it needs no slot
            // variable. Its reply fills the card number and the bank name.
            case R.id.four_bt_bank:
                //银行卡上传
                checkImage(4);
                break;
            // The fee application form goes through the general image upload as slot 6, whose
            // reply fills image6 and the page-four fee preview.
            case R.id.four_bt_feilv:
                //费率申请表
                if (!uploadImagePresenter.isRunning()) {
                    ImageType = 6;
                }
                checkImage(2);
                break;
            case R.id.one_ll_zhengshu:
                //选择证书类型
                showBottomDialog();
                break;
            case R.id.one_ll_xingzhi:
                //选择商户性质
                showXingzhiDialog();
                break;
            // The category dialog exists only after CategoryListPr has received a list, which is
            // requested when page one passes. Before that, this tap does nothing.
            case R.id.two_ll_leimu:
                if (categoryListPrDialog != null) {
                    categoryListPrDialog.showPopcCity();
                }
                break;
            // RegionALLPr builds the region dialog from the list requested in initData. Until that
            // reply arrives, this tap does nothing.
            case R.id.two_ll_location:
                if (cityselectAllDialog != null) {
                    cityselectAllDialog.showPopcCity();
                }
                break;
            case R.id.one_tv_shuoming:
                //点击营业执照的说明，跳转到看说明页面
                if (PreventDoubleClickUtil.noDoubleClick()) {
                    startActivity(new Intent(this, ExplainActivity.class));
                }
                break;
            case R.id.two_tv_shuoming:
                //点击上传图片的说明，跳转到看说明页面
                Intent intent = new Intent(this, TSExplainActivity.class);
                // Both lists are cleared and rebuilt from ImageList, the special materials of the
                // chosen category, so repeated taps don't pile up entries. They are sent as
                // parallel extras, with name i belonging to url i.
                nameList.clear();
                urlList.clear();
                for (int i = 0; i < ImageList.size(); i++) {
                    nameList.add(ImageList.get(i).getName());
                    urlList.add(ImageList.get(i).getUrl());
                }
                intent.putStringArrayListExtra("name", nameList);
                intent.putStringArrayListExtra("url", urlList);
                if (PreventDoubleClickUtil.noDoubleClick()) {
                    startActivity(intent);
                }
                break;
            // Page-one validation. The license counts as chosen once its button no longer reads
            // "上传图片". UploadLicensePr and MerchantsDetailsPr change that label to "重新上传" on
            // success.
            case R.id.one_bt_xia:
                //准备资质信息页面的下一步
                if (one_bt_upload_image.getText().toString().trim().equals("上传图片"))
                    toast = Toast.makeText(this, "请选择营业执照", Toast.LENGTH_SHORT);
                else if (one_tv_zs.getText().toString().trim().isEmpty())
                    toast = Toast.makeText(this, "请选择证书类型", Toast.LENGTH_SHORT);
                else if (one_tv_xz.getText().toString().trim().isEmpty())
                    toast = Toast.makeText(this, "请选择商户性质", Toast.LENGTH_SHORT);
                else if (one_et_zcm.getText().toString().trim().isEmpty())
                    toast = Toast.makeText(this, "请输入营业执照注册码", Toast.LENGTH_SHORT);
                else if (one_et_yyqx.getText().toString().trim().isEmpty())
                    toast = Toast.makeText(this, "请输入营业期限", Toast.LENGTH_SHORT);
                else if (one_ed_shmc.getText().toString().trim().isEmpty())
                    toast = Toast.makeText(this, "请输入商户名称", Toast.LENGTH_SHORT);
                else if (one_ed_zcdz.getText().toString().trim().isEmpty())
                    toast = Toast.makeText(this, "请输入注册地址", Toast.LENGTH_SHORT);
                else if (one_ed_ownerName.getText().toString().trim().isEmpty())
                        toast = Toast.makeText(this, "请输入证件持有人", Toast.LENGTH_SHORT);
                else {
                    // On passing, page two opens with the merchant name as the short name and the
                    // registered address as the store address, overwriting what those fields held.
                    // The category list is requested again each time, so the category dialog is
                    // rebuilt for the merchant nature chosen now.
                    onStatus(2);
                    two_et_shjc.setText(one_ed_shmc.getText().toString().trim());
                    two_ed_mddz.setText(one_ed_zcdz.getText().toString().trim());
                    categoryListPresenter.reqeust();
                    // A registration number of 18 or more characters hides the organization code
                    // row and the fifth image slot. A shorter one, for example 15 characters,
                    // shows them, and page-two validation then requires that image through the
                    // same length check.
                    if (one_et_zcm.length() >= 18) {
                        two_ll_zzjgdmz.setVisibility(View.GONE);
                        two_iv_imagefive.setVisibility(View.GONE);
                        two_bt_buttonfive.setVisibility(View.GONE);
                    } else {
                        two_ll_zzjgdmz.setVisibility(View.VISIBLE);
                        two_iv_imagefive.setVisibility(View.VISIBLE);
                        two_bt_buttonfive.setVisibility(View.VISIBLE);
                    }
                    // This break leaves the switch before toast.show(), since no toast was made on
                    // this branch.
                    break;

                }
                toast.show();
                break;

            // Page-two validation. The category, hotline, short name, store address and region
            // must be non-empty, and the first four image buttons must no longer read "上传图片". The
            // fifth image is required only when the registration number is shorter than 18
            // characters.
            case R.id.two_bt_xia:
                //通过商户信息页面的下一步
                if (two_tv_jylm.getText().toString().trim().isEmpty())
                    toast = Toast.makeText(this, "请选择经验类目", Toast.LENGTH_SHORT);
                else if (two_et_call.getText().toString().trim().isEmpty())
                    toast = Toast.makeText(this, "请输入客服电话", Toast.LENGTH_SHORT);
                else if (two_et_shjc.getText().toString().trim().isEmpty())
                    toast = Toast.makeText(this, "请输入商户简称", Toast.LENGTH_SHORT);
                else if (two_ed_mddz.getText().toString().trim().isEmpty())
                    toast = Toast.makeText(this, "请输入门店地址", Toast.LENGTH_SHORT);
                else if (two_tv_location.getText().toString().trim().isEmpty())
                    toast = Toast.makeText(this, "请选择所在区域", Toast.LENGTH_SHORT);
                else if (two_bt_buttonone.getText().toString().trim()
                        .equals("上传图片"))
                    toast = Toast.makeText(this, "请选择特殊资质证书", Toast.LENGTH_SHORT);
                else if (two_bt_buttontwo.getText().toString().trim()
                        .equals("上传图片"))
                    toast = Toast.makeText(this, "请选择门头照", Toast.LENGTH_SHORT);
                else if (two_bt_buttonthree.getText().toString().trim()
                        .equals("上传图片"))
                    toast = Toast.makeText(this, "请选择店内场景", Toast.LENGTH_SHORT);
                else if (two_bt_buttonfour.getText().toString().trim()
                        .equals("上传图片"))
                    toast = Toast.makeText(this, "请选择收银台照片", Toast.LENGTH_SHORT);
                else if (one_et_zcm.length() < 18 && two_bt_buttonfive.getText().toString().trim()
                        .equals("上传图片"))
                    toast = Toast.makeText(this, "请选择组织机构代码证", Toast.LENGTH_SHORT);
                else {
                    // Page three takes its name label from the page-one owner name. The ID card
                    // reply is later compared with that same owner name.
                    onStatus(3);
                    three_tv_name.setText(one_ed_ownerName.getText().toString().trim());
                    break;
                }
                toast.show();
                break;

            case R.id.two_bt_shang:
                //返回准备资质页面
                onStatus(1);
                break;

            // The card faces are checked by their button labels. The ID card replies and
            // MerchantsDetailsPr replace "拍摄正面" and "拍摄反面" with "重新上传".
            case R.id.three_bt_xia:
                //通过法人信息的下一步
                if (three_bt_front.getText().toString().trim().equals("拍摄正面"))
                    toast = Toast.makeText(this, "请选择身份证照片", Toast.LENGTH_SHORT);
                else if (three_bt_back.getText().toString().trim().equals("拍摄反面"))
                    toast = Toast.makeText(this, "请选择身份证照片", Toast.LENGTH_SHORT);
                else if (three_et_certNumber.getText().toString().trim().isEmpty())
                    toast = Toast.makeText(this, "请输入法人身份证号", Toast.LENGTH_SHORT);
                else if (three_ed_certValidityDate.getText().toString().trim().isEmpty())
                    toast = Toast.makeText(this, "请输入证件有效期", Toast.LENGTH_SHORT);
                else if (three_ed_phone.getText().toString().trim().isEmpty())
                    toast = Toast.makeText(this, "请输入联系方式", Toast.LENGTH_SHORT);
                else if (three_ed_email.getText().toString().trim().isEmpty())
                    toast = Toast.makeText(this, "请输入邮箱地址", Toast.LENGTH_SHORT);
                else {
                    onStatus(4);
                    break;
                }
                toast.show();
                break;
            case R.id.three_bt_shang:
                //返回商户信息页面
                onStatus(2);
                break;
            // Page-four validation. Unlike the other pages, the fee form and bank card buttons
            // must read exactly "重新上传"; any other label counts as not uploaded.
            case R.id.four_bt_xia:
                //通过账户信息的下一步
                if (four_ed_fl.getText().toString().trim().isEmpty())
                    toast = Toast.makeText(this, "请输入费率", Toast.LENGTH_SHORT);
                else if (!four_bt_feilv.getText().toString().trim().equals("重新上传"))
                    toast = Toast.makeText(this, "请选择费率申请表", Toast.LENGTH_SHORT);
                else if (!four_bt_bank.getText().toString().trim().equals("重新上传"))
                    toast = Toast.makeText(this, "请选择银行卡照片", Toast.LENGTH_SHORT);
                else if (four_ed_hao.getText().toString().trim().isEmpty())
                    toast = Toast.makeText(this, "请输入银行卡卡号", Toast.LENGTH_SHORT);
                else if (four_ed_khh.getText().toString().trim().isEmpty())
                    toast = Toast.makeText(this, "请输入开户行", Toast.LENGTH_SHORT);
                else if (four_ed_khzh.getText().toString().trim().isEmpty())
                    toast = Toast.makeText(this, "请输入开户支行", Toast.LENGTH_SHORT);
                else if (four_ed_zfb.getText().toString().trim().isEmpty())
                    toast = Toast.makeText(this, "请输入支付宝账号", Toast.LENGTH_SHORT);
                else {
                    // okType is set before the request so that AddApplyP can tell a submit (1)
                    // from a save (0) when the reply arrives.
                    okType = 1;
                    Map<String, Object> map = new HashMap<>();

                    //准备资质信息
                    map.put("type", okType);
                    map.put("merchantId", merchantId);
                    map.put("licensePicture", licensePicture);
                    map.put("licenseType", one_tv_zs.getText().toString().trim());
                    map.put("merchantNature", one_tv_xz.getText().toString().trim());
                    // The merchant nature text becomes categoryId1: "个体工商户" 1, "企业" 2, "政府及事业单位"
                    // 3, "其他" 4. Any other text leaves merchantType1 at its previous value, which
                    // is 0 if no nature was ever matched.
                    String merchantNature = one_tv_xz.getText().toString().trim();
                    if (merchantNature.equals("个体工商户")) {
                        merchantType1 = 1;
                    } else if (merchantNature.equals("企业")) {
                        merchantType1 = 2;
                    } else if (merchantNature.equals("政府及事业单位")) {
                        merchantType1 = 3;
                    } else if (merchantNature.equals("其他")) {
                        merchantType1 = 4;
                    }
                    map.put("categoryId1", merchantType1);
                    map.put("licenseNumber", one_et_zcm.getText().toString().trim());
                    map.put("licenseValidityDate", one_et_yyqx.getText().toString().trim());
                    map.put("merchantName", one_ed_shmc.getText().toString().trim());
                    // businessScope starts as "无" but is replaced by whatever the license
                    // recognition or the loaded details return, and that value may be null. Here a
                    // null value is sent as "暂无".
                    if (businessScope == null) {
                        map.put("businessScope", "暂无");
                    } else {
                        map.put("businessScope", businessScope);
                    }
                    map.put("registerAddress", one_ed_zcdz.getText().toString().trim());
                    map.put("ownerName", one_ed_ownerName.getText().toString().trim());

                    //商户信息
                    map.put("categoryId2", categoryId2);
                    map.put("categoryId3", categoryId3);
                    map.put("category", two_tv_jylm.getText().toString().trim());
                    map.put("consumerHotLine", two_et_call.getText().toString().trim());
                    map.put("merchantShortName", two_et_shjc.getText().toString().trim());
                    map.put("address", two_ed_mddz.getText().toString().trim());
                    // Region codes and names come from the region dialog's onSure or from loaded
                    // details. They stay null if neither has happened.
                    map.put("provinceCode", shengCodeAddress);
                    map.put("provinceName", shengAddress);
                    map.put("cityCode", shiCodeAddress);
                    map.put("cityName", shiAddress);
                    map.put("districtCode", quCodeAddress);
                    map.put("districtName", quAddress);
                    // image1 to image6 hold the values returned by the uploads or by loaded
                    // details, not the local preview files.
                    map.put("specialMaterials", image1);
                    map.put("shopSignPicture", image2);
                    map.put("shopInsidePicture", image3);
                    map.put("shopCashierPicture", image4);
                    map.put("organizationCodePicture", image5);

                    //法人信息
                    map.put("certNumber", three_et_certNumber.getText().toString().trim());
                    // certPicture1 and certPicture2 are the front and back values from the ID card
                    // replies or from loaded details.
                    map.put("certPicture1", certPicture1);
                    map.put("certPicture2", certPicture2);
                    map.put("certOwnerName", three_tv_name.getText().toString().trim());
                    map.put("certValidityDate", three_ed_certValidityDate.getText().toString().trim());
                    map.put("ownerPhone", three_ed_phone.getText().toString().trim());
                    map.put("email", three_ed_email.getText().toString().trim());

                    //账户信息
                    map.put("feeRate", String.valueOf(Double.valueOf(four_ed_fl.getText().toString().trim()) / 1000));
                    map.put("feeRateApplyPicture", image6);
                    // bankCardType is added only when a box is checked. If the legal-person box is
                    // checked, it is written second and its value is the one kept.
                    if (four_cb_duigong.isChecked()) {
                        map.put("bankCardType", "对公账户");
                    }
                    if (four_cb_duisi.isChecked()) {
                        map.put("bankCardType", "法人账户");
                    }
                    map.put("bankCardPicture", bankCardPicture);
                    map.put("bankName", four_ed_khh.getText().toString().trim());
                    map.put("bankSubbranchName", four_ed_khzh.getText().toString().trim());
                    map.put("bankUserName", four_tv_khmc.getText().toString().trim());
                    map.put("bankCardNumber", four_ed_hao.getText().toString().trim());
                    map.put("zfbAccount", four_ed_zfb.getText().toString().trim());

                    // The whole map is serialized with Gson and posted as a UTF-8 JSON body.
                    // AddApplyP handles the reply for both submit and save.
                    RequestBody reqeusrBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));

                    addApplyPresenter.reqeust(reqeusrBody);
                    break;
                }
                toast.show();
                break;
            case R.id.four_bt_shang:
                onStatus(3);
                break;
            // Save sends the same fields as submit, but with type 0 and no validation, so any page
            // may be incomplete. It differs in two places: businessScope is sent as held, and
            // feeRate is added only when the fee box is not empty.
            case R.id.iv_save:
                okType = 0;
                Map<String, Object> map = new HashMap<>();

                map.put("type", okType);
                map.put("merchantId", merchantId);
                map.put("licensePicture", licensePicture);
                map.put("licenseType", one_tv_zs.getText().toString().trim());
                map.put("merchantNature", one_tv_xz.getText().toString().trim());
                String merchantNature = one_tv_xz.getText().toString().trim();
                if (merchantNature.equals("个体工商户")) {
                    merchantType1 = 1;
                } else if (merchantNature.equals("企业")) {
                    merchantType1 = 2;
                } else if (merchantNature.equals("政府及事业单位")) {
                    merchantType1 = 3;
                } else if (merchantNature.equals("其他")) {
                    merchantType1 = 4;
                }
                map.put("categoryId1", merchantType1);
                map.put("licenseNumber", one_et_zcm.getText().toString().trim());
                map.put("licenseValidityDate", one_et_yyqx.getText().toString().trim());
                map.put("merchantName", one_ed_shmc.getText().toString().trim());
                map.put("businessScope", businessScope);
                map.put("registerAddress", one_ed_zcdz.getText().toString().trim());
                map.put("ownerName", one_ed_ownerName.getText().toString().trim());

                //商户信息
                map.put("categoryId2", categoryId2);
                map.put("categoryId3", categoryId3);
                map.put("category", two_tv_jylm.getText().toString().trim());
                map.put("consumerHotLine", two_et_call.getText().toString().trim());
                map.put("merchantShortName", two_et_shjc.getText().toString().trim());
                map.put("address", two_ed_mddz.getText().toString().trim());
                map.put("provinceCode", shengCodeAddress);
                map.put("provinceName", shengAddress);
                map.put("cityCode", shiCodeAddress);
                map.put("cityName", shiAddress);
                map.put("districtCode", quCodeAddress);
                map.put("districtName", quAddress);
                map.put("specialMaterials", image1);
                map.put("shopSignPicture", image2);
                map.put("shopInsidePicture", image3);
                map.put("shopCashierPicture", image4);
                map.put("organizationCodePicture", image5);

                //法人信息
                map.put("certNumber", three_et_certNumber.getText().toString().trim());
                map.put("certPicture1", certPicture1);
                map.put("certPicture2", certPicture2);
                map.put("certOwnerName", three_tv_name.getText().toString().trim());
                map.put("certValidityDate", three_ed_certValidityDate.getText().toString().trim());
                map.put("ownerPhone", three_ed_phone.getText().toString().trim());
                map.put("email", three_ed_email.getText().toString().trim());

                //账户信息
                String feeRateText = four_ed_fl.getText().toString().trim();
                // The fee is entered per thousand and sent as a fraction: "6" becomes 6 / 1000 =
                // 0.006 and is sent as the string "0.006". MerchantsDetailsPr reverses this by
                // multiplying by 1000 when loading.
                if (!feeRateText.isEmpty()) {
                    map.put("feeRate", String.valueOf(Double.valueOf(feeRateText) / 1000));
                }
                map.put("feeRateApplyPicture", image6);
                if (four_cb_duigong.isChecked()) {
                    map.put("bankCardType", "对公账户");
                }
                if (four_cb_duisi.isChecked()) {
                    map.put("bankCardType", "法人账户");
                }
                map.put("bankCardPicture", bankCardPicture);
                map.put("bankName", four_ed_khh.getText().toString().trim());
                map.put("bankSubbranchName", four_ed_khzh.getText().toString().trim());
                map.put("bankUserName", four_tv_khmc.getText().toString().trim());
                map.put("bankCardNumber", four_ed_hao.getText().toString().trim());
                map.put("zfbAccount", four_ed_zfb.getText().toString().trim());

                RequestBody reqeusrBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));

                addApplyPresenter.reqeust(reqeusrBody);
                break;

        }
    }

    /**
     * Once set, side is "front" or "back". It is read both when building the ID card request and
     * in UoloadIdCardPr.
     */
    private String side = "";

    /**
     * initData replaces this with the intent extra, which may be null. A non-empty value means an
     * existing application is being edited, and it is sent with save and submit.
     */
    private String merchantId = "";

    private boolean isVisBoHui = false;

    /**
     * Slot for the next general image upload: 1 special materials, 2 shop sign, 3 shop inside, 4
     * cashier, 5 organization code, 6 fee form. These match image1 to image6.
     */
    private int ImageType = 1;

    /**
     * mFile is the camera output file. imageUri is the latest picked or captured image, and the
     * upload replies use it for the local preview.
     */
    private File mFile;
    private Uri imageUri;
    private static final int CAMERA_CODE = 200;//拍照

    /**
     * checkType records whether the last sheet choice was the album (0) or the camera (1).
     * onActivityResult reads it to decide where the image comes from.
     */
    int checkType;

    private int okType;//判断用户点击的是保存还是通过


    private int REQUEST_SELECT_IMAGES_CODE = 0;

    /**
     * Offers a choice of album or camera. type becomes the request code of the launched activity
     * and selects the upload in onActivityResult: 1 license, 2 general image, 3 ID card, 4 bank
     * card.
     */
    public void checkImage(final int type) {
        new ActionSheetDialog(this)
                .builder()
                .setTitle("请选择")
                .addSheetItem(
                        "相册",
                        null, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                checkType = 0;
                                // The picker allows one item and is started with type as the
                                // request code. onActivityResult reads the chosen path from the
                                // "selectItems" extra.
                                ImagePicker imagePicker = ImagePicker.getInstance();
                                imagePicker.setTitle("标题")
                                        .showCamera(false)//设置是否显示拍照按钮
                                        .showImage(true)//设置是否展示图片
                                        .showVideo(true)//设置是否展示视频
                                        .setMaxCount(1)//允许选择图片最大数
                                        .setSingleType(true)//设置图片视频不能同时选择
                                        .setImageLoader(new GlideLoader(AddMerchantsActivity.this))//设置自定义图片加载器
                                        .start(AddMerchantsActivity.this, type);
                            }
                        })
                .addSheetItem("拍照", null,
                        new ActionSheetDialog.OnSheetItemClickListener() {

                            @Override
                            public void onClick(int which) {
                                // checkType is set before the camera starts, because
                                // onActivityResult reads it when the result arrives.
                                checkType = 1;
                                openCamera(type);
                            }
                        }).show();
    }


    //打开相机
    private void openCamera(int type) {
        // Each capture gets a new file in the external cache, named by the current time in
        // milliseconds, so a new photo doesn't overwrite the file behind an earlier preview.
        mFile = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        if (!mFile.exists()) {
            try {
                mFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Before Android N, a file Uri can be handed to the camera app directly. From N on, a
        // content Uri from FileProvider is used, and its authority string must match the provider
        // declared for the app.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            imageUri = Uri.fromFile(mFile);
        } else {
            imageUri = FileProvider.getUriForFile(this, "com.zentetra.shualianbao.biz", mFile);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        //启动Camera程序

        if (PreventDoubleClickUtil.noDoubleClick()) {
            // The camera starts only when PreventDoubleClickUtil.noDoubleClick() allows it.
            // Otherwise no result comes back and no upload happens.
            startActivityForResult(intent, type);
        }
    }

    /**
     * list backs the license type dialog and lists backs the merchant nature dialog. initData
     * fills both, and they keep their checked item between openings.
     */
    private List<AlertBean> list;
    private List<AlertBean> lists;


    /**
     * Turns a picked or captured image into a multipart part and sends it to the presenter chosen
     * by requestCode. The loading indicator is shown before each request, and the matching
     * DataCall hides it on both success and fail.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //拍照取文件，相册取所选路径
        if (checkType == 1) {
            if (resultCode == RESULT_OK) {
                try {

                    // The camera writes into mFile, which is decoded and compressed by BitmapUtil
                    // with the arguments 40 and 1024. Exceptions in this step are caught and
                    // printed, so a failed decode sends nothing.
                    File file = BitmapUtil.compressByQuality(BitmapFactory.decodeFile(mFile.getPath()), 40, 1024);
                    MediaType formDataType = MediaType.parse("multipart/form-data");
                    RequestBody requestBody = MultipartBody.create(formDataType, file);
                    // Every upload uses the form field "file" with the file name "file.png",
                    // whatever the source image was.
                    MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", "file.png", requestBody);
                    if (requestCode == 1 && resultCode == RESULT_OK) {
                        avi.setVisibility(View.VISIBLE);
                        avi.show();
                        uploadLicensePresenter.reqeust(filePart);
                    } else if (requestCode == 2 && resultCode == RESULT_OK) {
                        avi.setVisibility(View.VISIBLE);
                        avi.show();
                        uploadImagePresenter.reqeust(filePart);
                    } else if (requestCode == 3 && resultCode == RESULT_OK) {
                        avi.setVisibility(View.VISIBLE);
                        avi.show();

                        // The ID card request also carries the side as a plain text part, taken
                        // from side at the moment the result arrives.
                        Map<String, RequestBody> map = new HashMap<>();
                        map.put("side", convertToRequestBody(side));
                        uoloadIdCardPresenter.reqeust(filePart, map);
                    } else if (requestCode == 4 && resultCode == RESULT_OK) {
                        avi.setVisibility(View.VISIBLE);
                        avi.show();
                        uploadBankCardPresenter.reqeust(filePart);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else if (checkType == 0) {
            if (data != null) {
                // The picker is limited to one item, so joining the paths yields a single file
                // path. The path is stored in imageUri so the success handler can preview it.
                ArrayList<String> paths = data.getStringArrayListExtra("selectItems");
                StringBuffer sbu = new StringBuffer();
                for (int i = 0; i < paths.size(); i++) {
                    sbu.append(paths.get(i));
                }
                imageUri = Uri.parse(sbu.toString());

                // The album image is decoded from the path just stored in imageUri, then
                // compressed and wrapped as on the camera branch.
                File file = BitmapUtil.compressByQuality(BitmapFactory.decodeFile(new File(imageUri.getPath()).getPath()), 40, 1024);
                MediaType formDataType = MediaType.parse("multipart/form-data");
                RequestBody requestBody = MultipartBody.create(formDataType, file);
                MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", "file.png", requestBody);
                // resultCode is checked here, so a result other than RESULT_OK starts no upload.
                if (requestCode == 1 && resultCode == RESULT_OK) {
                    avi.setVisibility(View.VISIBLE);
                    avi.show();
                    uploadLicensePresenter.reqeust(filePart);
                } else if (requestCode == 2 && resultCode == RESULT_OK) {
                    avi.setVisibility(View.VISIBLE);
                    avi.show();
                    uploadImagePresenter.reqeust(filePart);
                } else if (requestCode == 3 && resultCode == RESULT_OK) {
                    avi.setVisibility(View.VISIBLE);
                    avi.show();

                    Map<String, RequestBody> map = new HashMap<>();
                    map.put("side", convertToRequestBody(side));
                    uoloadIdCardPresenter.reqeust(filePart, map);
                } else if (requestCode == 4 && resultCode == RESULT_OK) {
                    avi.setVisibility(View.VISIBLE);
                    avi.show();

                    uploadBankCardPresenter.reqeust(filePart);
                }
            }
        }
    }

    /**
     * Wraps a string as a text/plain part. It is used for the side field of the ID card upload.
     */
    private RequestBody convertToRequestBody(String param) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), param);
        return requestBody;
    }

    /**
     * Bottom-sheet picker for the merchant nature. It uses the same dialog_zhengshu layout as the
     * license type picker but is backed by lists and writes the chosen name into one_tv_xz.
     */
    private void showXingzhiDialog() {
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View view = View.inflate(this, R.layout.dialog_zhengshu, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // 显示在底部
        window.setGravity(Gravity.BOTTOM);
        // 设置显示宽度
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        RecyclerView rvItem = view.findViewById(R.id.rv_item);
        TextView tvFinish = view.findViewById(R.id.tv_finish);
        rvItem.setLayoutManager(new LinearLayoutManager(this));
        final AlertAdapter adapter = new AlertAdapter(lists, this);
        rvItem.setAdapter(adapter);
        adapter.setItemClick(new AlertAdapter.ItemClick() {
            @Override
            public void onClick(String msg, int postion) {
                // Single choice: every item is unchecked before the tapped one is checked, then
                // the list is redrawn and the dialog closes. The checked flag is not updated when
                // one_tv_xz is filled by recognition or by loaded details.
                for (int i = 0; i < lists.size(); i++) {
                    lists.get(i).setCheck(false);
                }
                lists.get(postion).setCheck(true);
                one_tv_xz.setText(msg);
                adapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Bottom-sheet picker for the license type. It is backed by list, writes the chosen name into
     * one_tv_zs, and selects an item the same way as showXingzhiDialog.
     */
    private void showBottomDialog() {
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View view = View.inflate(this, R.layout.dialog_zhengshu, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // 显示在底部
        window.setGravity(Gravity.BOTTOM);
        // 设置显示宽度
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        RecyclerView rvItem = view.findViewById(R.id.rv_item);
        TextView tvFinish = view.findViewById(R.id.tv_finish);
        rvItem.setLayoutManager(new LinearLayoutManager(this));
        final AlertAdapter adapter = new AlertAdapter(list, this);
        rvItem.setAdapter(adapter);
        adapter.setItemClick(new AlertAdapter.ItemClick() {
            @Override
            public void onClick(String msg, int postion) {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setCheck(false);
                }
                list.get(postion).setCheck(true);
                one_tv_zs.setText(msg);
                adapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows page i (1 to 4) and recolors the indicators: steps up to i get jinjian_yes and later
     * steps get jinjian_no. A step with a non-empty rejection reason then gets bohui_yes if
     * reached and bohui_no if later. For example, i = 2 with a rejected account leaves indicator
     * four as bohui_no. Any other i changes nothing.
     */
    public void onStatus(int i) {
        switch (i) {
            case 1://准备资质
                tv_title.setText("资质信息");
                tv_status_one.setBackgroundResource(R.drawable.jinjian_yes);
                tv_status_two.setBackgroundResource(R.drawable.jinjian_no);
                tv_status_three.setBackgroundResource(R.drawable.jinjian_no);
                tv_status_four.setBackgroundResource(R.drawable.jinjian_no);
                if (licenseRefuseReason != null && !licenseRefuseReason.isEmpty()) {
                    tv_status_one.setBackgroundResource(R.drawable.bohui_yes);
                }
                if (merchantRefuseReason != null && !merchantRefuseReason.isEmpty()) {
                    tv_status_two.setBackgroundResource(R.drawable.bohui_no);
                }
                if (ownerRefuseReason != null && !ownerRefuseReason.isEmpty()) {
                    tv_status_three.setBackgroundResource(R.drawable.bohui_no);
                }
                if (cardRefuseReason != null && !cardRefuseReason.isEmpty()) {
                    tv_status_four.setBackgroundResource(R.drawable.bohui_no);
                }
                // The save button is hidden on page one and shown on pages two to four.
                iv_save.setVisibility(View.GONE);
                page_one.setVisibility(View.VISIBLE);
                page_two.setVisibility(View.GONE);
                page_three.setVisibility(View.GONE);
                page_four.setVisibility(View.GONE);
                break;

            case 2: //商户信息
                tv_title.setText("商户信息");
                tv_status_one.setBackgroundResource(R.drawable.jinjian_yes);
                tv_status_two.setBackgroundResource(R.drawable.jinjian_yes);
                tv_status_three.setBackgroundResource(R.drawable.jinjian_no);
                tv_status_four.setBackgroundResource(R.drawable.jinjian_no);
                if (licenseRefuseReason != null && !licenseRefuseReason.isEmpty()) {
                    tv_status_one.setBackgroundResource(R.drawable.bohui_yes);
                }
                if (merchantRefuseReason != null && !merchantRefuseReason.isEmpty()) {
                    tv_status_two.setBackgroundResource(R.drawable.bohui_yes);
                }
                if (ownerRefuseReason != null && !ownerRefuseReason.isEmpty()) {
                    tv_status_three.setBackgroundResource(R.drawable.bohui_no);
                }
                if (cardRefuseReason != null && !cardRefuseReason.isEmpty()) {
                    tv_status_four.setBackgroundResource(R.drawable.bohui_no);
                }
                iv_save.setVisibility(View.VISIBLE);
                page_one.setVisibility(View.GONE);
                page_two.setVisibility(View.VISIBLE);
                page_three.setVisibility(View.GONE);
                page_four.setVisibility(View.GONE);
                break;
            case 3://法人信息
                tv_title.setText("法人信息");
                tv_status_one.setBackgroundResource(R.drawable.jinjian_yes);
                tv_status_two.setBackgroundResource(R.drawable.jinjian_yes);
                tv_status_three.setBackgroundResource(R.drawable.jinjian_yes);
                tv_status_four.setBackgroundResource(R.drawable.jinjian_no);
                if (licenseRefuseReason != null && !licenseRefuseReason.isEmpty()) {
                    tv_status_one.setBackgroundResource(R.drawable.bohui_yes);
                }
                if (merchantRefuseReason != null && !merchantRefuseReason.isEmpty()) {
                    tv_status_two.setBackgroundResource(R.drawable.bohui_yes);
                }
                if (ownerRefuseReason != null && !ownerRefuseReason.isEmpty()) {
                    tv_status_three.setBackgroundResource(R.drawable.bohui_yes);
                }
                if (cardRefuseReason != null && !cardRefuseReason.isEmpty()) {
                    tv_status_four.setBackgroundResource(R.drawable.bohui_no);
                }
                iv_save.setVisibility(View.VISIBLE);
                page_one.setVisibility(View.GONE);
                page_two.setVisibility(View.GONE);
                page_three.setVisibility(View.VISIBLE);
                page_four.setVisibility(View.GONE);
                break;
            case 4:
                tv_title.setText("账户信息");
                tv_status_one.setBackgroundResource(R.drawable.jinjian_yes);
                tv_status_two.setBackgroundResource(R.drawable.jinjian_yes);
                tv_status_three.setBackgroundResource(R.drawable.jinjian_yes);
                tv_status_four.setBackgroundResource(R.drawable.jinjian_yes);
                if (licenseRefuseReason != null && !licenseRefuseReason.isEmpty()) {
                    tv_status_one.setBackgroundResource(R.drawable.bohui_yes);
                }
                if (merchantRefuseReason != null && !merchantRefuseReason.isEmpty()) {
                    tv_status_two.setBackgroundResource(R.drawable.bohui_yes);
                }
                if (ownerRefuseReason != null && !ownerRefuseReason.isEmpty()) {
                    tv_status_three.setBackgroundResource(R.drawable.bohui_yes);
                }
                if (cardRefuseReason != null && !cardRefuseReason.isEmpty()) {
                    tv_status_four.setBackgroundResource(R.drawable.bohui_yes);
                }
                iv_save.setVisibility(View.VISIBLE);
                page_one.setVisibility(View.GONE);
                page_two.setVisibility(View.GONE);
                page_three.setVisibility(View.GONE);
                page_four.setVisibility(View.VISIBLE);
                // Each time page four is shown, the account type is reset from the merchant
                // nature. For "个体工商户" it defaults to the legal-person account named after the
                // owner, and both rows stay clickable. Any other nature is fixed to the corporate
                // account named after the merchant, and both rows become unclickable. This also
                // replaces an account type or holder name loaded by MerchantsDetailsPr.
                if (one_tv_xz.getText().toString().trim().equals("个体工商户")) {
                    four_cb_duigong.setChecked(false);
                    four_cb_duisi.setChecked(true);
                    ll_duigong.setClickable(true);
                    ll_faren.setClickable(true);
                    four_tv_khmc.setText(one_ed_ownerName.getText().toString().trim());
                } else {
                    four_cb_duigong.setChecked(true);
                    four_cb_duisi.setChecked(false);
                    ll_duigong.setClickable(false);
                    ll_faren.setClickable(false);
                    four_tv_khmc.setText(one_ed_shmc.getText().toString().trim());
                }
                break;
        }

    }

    /**
     * Numeric form of the merchant nature. Submit and save recompute it before sending it as
     * categoryId1.
     */
    private int merchantType1;
    /**
     * Handles the reply to both save and submit, and tells them apart by okType.
     */
    public class AddApplyP implements DataCall<Result> {

        @Override
        public void success(Result data) {
            // On code "0", a save shows a toast and a submit opens AddFinishActivity; either way
            // this screen then finishes. Other codes show the server message if there is one and
            // keep the form open.
            if (data.getCode().equals("0")) {
                if (okType == 0) {
                    Toast.makeText(AddMerchantsActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                } else if (okType == 1) {
                    if (PreventDoubleClickUtil.noDoubleClick()) {
                        startActivity(new Intent(AddMerchantsActivity.this, AddFinishActivity.class));
                    }
                }
                finish();
            } else {
                if (data.getMessage() != null) {
                    Toast.makeText(AddMerchantsActivity.this, "" + data.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void fail(ApiException e) {

        }

        @Override
        public void noWord(boolean isNoWord) {

        }
    }

    /**
     * Value returned for the license image by the upload or by loaded details, sent as
     * licensePicture. The preview itself is shown from imageUri or from the loaded URL.
     */
    private String licensePicture;
    /**
     * Reply to the license upload. On code "0" it marks the license as uploaded, shows the local
     * image and overwrites the page-one fields with the recognized values, including certificate
     * type and merchant nature.
     */
    public class UploadLicensePr implements DataCall<Result<UploadLicenseBean>> {

        @Override
        public void success(Result<UploadLicenseBean> data) {
            avi.hide();
            avi.setVisibility(View.GONE);
            if (data.getCode().equals("0")) {
                one_bt_upload_image.setText("重新上传");
                one_iv_image.setImageURI(imageUri);
                UploadLicenseBean uploadLicenseBean = data.getData();
                licensePicture = uploadLicenseBean.getLicensePicture();
                one_et_zcm.setText(uploadLicenseBean.getLicenseNumber());
                one_et_yyqx.setText(uploadLicenseBean.getLicenseValidityDate());
                one_ed_shmc.setText(uploadLicenseBean.getMerchantName());
                one_ed_zcdz.setText(uploadLicenseBean.getRegisterAddress());
                one_ed_ownerName.setText(uploadLicenseBean.getOwnerName());
                one_tv_zs.setText(uploadLicenseBean.getLicenseType());
                one_tv_xz.setText(uploadLicenseBean.getMerchantNature());
                // This may set businessScope to null if the reply has none; submit then sends "暂无"
                // in its place.
                businessScope = uploadLicenseBean.getBusinessScope();
            }
        }

        @Override
        public void fail(ApiException e) {
            avi.hide();
            avi.setVisibility(View.GONE);
        }

        @Override
        public void noWord(boolean isNoWord) {

        }
    }

    //商户资料图片及费率申请表上传
    public class UploadImagePr implements DataCall<Result> {

        /**
         * Reply to a page-two or fee-form image upload. The returned data is read as a String and
         * stored in the image field for the current ImageType, and that slot's preview and button
         * label are updated as well.
         */
        @Override
        public void success(Result data) {
            avi.hide();
            avi.setVisibility(View.GONE);
            if (data.getCode().equals("0")) {

                String img = (String) data.getData();
                if (ImageType == 1) {
                    // imageUri holds the most recently picked or captured image, whichever slot
                    // it was for. The preview therefore shows the local file, not the server copy.
                    two_iv_imageone.setImageURI(imageUri);
                    two_bt_buttonone.setText("重新上传");
                    image1 = img;
                } else if (ImageType == 2) {
                    two_iv_imagetwo.setImageURI(imageUri);
                    two_bt_buttontwo.setText("重新上传");
                    image2 = img;
                } else if (ImageType == 3) {
                    two_iv_imagethree.setImageURI(imageUri);
                    two_bt_buttonthree.setText("重新上传");
                    image3 = img;
                } else if (ImageType == 4) {
                    two_iv_imagefour.setImageURI(imageUri);
                    two_bt_buttonfour.setText("重新上传");
                    image4 = img;
                } else if (ImageType == 5) {
                    two_iv_imagefive.setImageURI(imageUri);
                    two_bt_buttonfive.setText("重新上传");
                    image5 = img;
                } else if (ImageType == 6) {
                    four_iv_feilv.setImageURI(imageUri);
                    four_bt_feilv.setText("重新上传");
                    image6 = img;
                }
            }
        }

        @Override
        public void fail(ApiException e) {
            avi.hide();
            avi.setVisibility(View.GONE);
        }

        @Override
        public void noWord(boolean isNoWord) {

        }
    }

    //特殊资质
    private String image1;
    //门头照
    private String image2;
    //店内场景
    private String image3;
    //收银台
    private String image4;
    //组织机构代码证
    private String image5;
    //费率照片
    private String image6;

    /**
     * Reply to an ID card upload; side decides which part of the reply is used.
     */
    public class UoloadIdCardPr implements DataCall<Result<UploadIdCardBean>> {

        @Override
        public void success(Result<UploadIdCardBean> data) {
            avi.hide();
            avi.setVisibility(View.GONE);
            if (data.getCode().equals("0")) {
                UploadIdCardBean uploadIdCardBean = data.getData();
                // The front gives the certificate number and the owner name. three_tv_tishi is
                // shown when that name differs from the page-one owner name, as a visible mismatch
                // warning.
                if (side.equals("front")) {
                    certPicture1 = uploadIdCardBean.getCertPicture1();
                    three_bt_front.setText("重新上传");
                    three_iv_front.setImageURI(imageUri);
                    three_et_certNumber.setText(uploadIdCardBean.getCertNumber());
                    if (one_ed_ownerName.getText().toString().trim().equals(uploadIdCardBean.getCertOwnerName())) {
                        three_tv_tishi.setVisibility(View.GONE);
                    } else {
                        three_tv_tishi.setVisibility(View.VISIBLE);
                    }
                }
                // The back gives only the certificate validity date.
                if (side.equals("back")) {
                    certPicture2 = uploadIdCardBean.getCertPicture2();
                    three_bt_back.setText("重新上传");
                    three_iv_back.setImageURI(imageUri);
                    three_ed_certValidityDate.setText(uploadIdCardBean.getCertValidityDate());
                }
            }
        }

        @Override
        public void fail(ApiException e) {
            avi.hide();
            avi.setVisibility(View.GONE);
        }

        @Override
        public void noWord(boolean isNoWord) {

        }
    }

    /**
     * Reply to a bank card upload. On success it fills the recognized card number and bank name
     * and keeps the returned picture value for submit.
     */
    public class UploadBankCardPr implements DataCall<Result<BankCardBean>> {
        @Override
        public void success(Result<BankCardBean> data) {
            avi.hide();
            avi.setVisibility(View.GONE);
            if (data.getCode().equals("0")) {
                BankCardBean bankCardBean = data.getData();
                four_bt_bank.setText("重新上传");
                four_iv_bank.setImageURI(imageUri);
                four_ed_hao.setText(bankCardBean.getBankCardNumber());
                four_ed_khh.setText(bankCardBean.getBankName());
                bankCardPicture = bankCardBean.getBankCardPicture();
            }
        }

        @Override
        public void fail(ApiException e) {
            avi.hide();
            avi.setVisibility(View.GONE);
        }

        @Override
        public void noWord(boolean isNoWord) {

        }
    }

    /**
     * Builds the two-level category dialog from the full category list, using only the children of
     * the top-level entry whose name equals the chosen merchant nature.
     */
    public class CategoryListPr implements DataCall<Result<List<CategoryListBean>>> {

        @Override
        public void success(Result<List<CategoryListBean>> data) {
            if (data.getCode().equals("0")) {
                List<CategoryListBean.ChildrenBeanX> childrenBeanX = new ArrayList<>();
                List<CategoryListBean> categoryListBeans = data.getData();
                // If no entry matches, for example when no nature is chosen yet, childrenBeanX
                // stays empty. If several entries match, the last one wins.
                for (int i = 0; i < categoryListBeans.size(); i++) {
                    if (one_tv_xz.getText().toString().trim().equals(categoryListBeans.get(i).getName())) {
                        childrenBeanX = categoryListBeans.get(i).getChildren();
                    }
                }
                // The dialog is recreated on every reply, so its choices follow the merchant
                // nature chosen when page one last passed.
                categoryListPrDialog = new CategoryListPrDialog(AddMerchantsActivity.this, new CategoryListPrDialog.PopSure() {
                    @Override
                    public void onSure(String name2, String name3, String id2, String id3, List<CategoryListBean.ChildrenBeanX.ChildrenBean.SpecialMaterialsBean> list) {
                        String merchant = one_tv_xz.getText().toString().trim();
                        // The shown category is the nature and both chosen levels joined with "<",
                        // for example "企业<name2<name3". It is sent as the category text alongside the
                        // two ids.
                        two_tv_jylm.setText(merchant + "<" + name2 + "<" + name3);
                        categoryId2 = id2;
                        categoryId3 = id3;
                        // ImageList keeps the special materials of the chosen category for the
                        // explanation page opened from two_tv_shuoming.
                        ImageList = list;
                    }
                }, childrenBeanX);
            }
        }

        @Override
        public void fail(ApiException e) {

        }

        @Override
        public void noWord(boolean isNoWord) {

        }
    }

    /**
     * Null until the first category list reply, and replaced on every later reply.
     */
    private CategoryListPrDialog categoryListPrDialog;
    /**
     * Second and third level category ids, set by the category dialog or by loaded details and
     * sent as categoryId2 and categoryId3.
     */
    private String categoryId2;
    private String categoryId3;

    private CityselectAllDialog cityselectAllDialog;

    /**
     * Builds the region dialog once the region list arrives. Its onSure stores the province, city
     * and district codes and names that save and submit send.
     */
    public class RegionALLPr implements DataCall<Result<List<UserLocationBean>>> {
        @Override
        public void success(Result<List<UserLocationBean>> data) {
            if (data.getCode().equals("0")) {
                List<UserLocationBean> list = data.getData();
                cityselectAllDialog = new CityselectAllDialog(AddMerchantsActivity.this, new CityselectAllDialog.PopSure() {
                    @Override
                    public void onSure(String sheng, String shi, String qu, String shengCode, String shiCode, String quCode) {
                        shengCodeAddress = shengCode;
                        shiCodeAddress = shiCode;
                        quCodeAddress = quCode;
                        shengAddress = sheng;
                        shiAddress = shi;
                        quAddress = qu;
                        two_tv_location.setText(sheng + shi + qu);
                    }
                }, list);
            }
        }

        @Override
        public void fail(ApiException e) {

        }

        @Override
        public void noWord(boolean isNoWord) {

        }
    }

    /**
     * Front and back ID card picture values, from the ID card replies or from loaded details.
     */
    private String certPicture1;
    private String certPicture2;

    //银行卡照片
    private String bankCardPicture;

    private String specialMaterialsUrl;
    /**
     * Special materials of the selected category. It starts empty, so the explanation tap works
     * before any category is chosen.
     */
    private List<CategoryListBean.ChildrenBeanX.ChildrenBean.SpecialMaterialsBean> ImageList = new ArrayList<>();
    /**
     * Reused buffers for the explanation page extras, refilled from ImageList on each tap.
     */
    ArrayList<String> nameList = new ArrayList<>();
    ArrayList<String> urlList = new ArrayList<>();

    /**
     * Rejection reasons for pages two, three, one and four, filled by MerchantsDetailsPr. A
     * non-empty reason shows that page's rejection box and changes its indicator in onStatus.
     */
    private String merchantRefuseReason;
    private String ownerRefuseReason;
    private String licenseRefuseReason;
    private String cardRefuseReason;

    /**
     * Page to open after details load: 0 for none, otherwise the lowest-numbered page with a
     * rejection reason.
     */
    private int bohui = 0;

    /**
     * Region codes and names set by the region dialog or by loaded details, and sent with save and
     * submit.
     */
    private String shengCodeAddress;
    private String shiCodeAddress;
    private String quCodeAddress;

    private String shengAddress;
    private String shiAddress;
    private String quAddress;

    /**
     * Fills all four pages from an existing application. Each picture arrives twice: Glide loads
     * its URL into the preview, and its plain value goes into the field that save and submit send.
     * The button label is set to "重新上传" so validation treats the picture as uploaded.
     */
    public class MerchantsDetailsPr implements DataCall<Result<MerchantsDetailsBean>> {
        @Override
        public void success(Result<MerchantsDetailsBean> data) {
            uoloadIdCardPresenter.isRunning = false;
            if (data.getCode().equals("0")) {
                MerchantsDetailsBean merchantsDetailsBean = data.getData();
                Glide.with(MyApp.getContext())
                        .load(merchantsDetailsBean.getLicensePictureUrl())
                        .placeholder(R.drawable.iv_zhan)
                        .into(one_iv_image);

                licensePicture = merchantsDetailsBean.getLicensePicture();
                // The license counts as uploaded as soon as details load, whether or not its URL
                // loads into the preview.
                one_bt_upload_image.setText("重新上传");

                String licenseType = merchantsDetailsBean.getLicenseType();
                String merchantNature = merchantsDetailsBean.getMerchantNature();
                one_tv_zs.setText(licenseType);
                one_tv_xz.setText(merchantNature);

                one_et_zcm.setText(merchantsDetailsBean.getLicenseNumber());
                one_et_yyqx.setText(merchantsDetailsBean.getLicenseValidityDate());
                one_ed_shmc.setText(merchantsDetailsBean.getMerchantName());
                one_ed_zcdz.setText(merchantsDetailsBean.getRegisterAddress());
                one_ed_ownerName.setText(merchantsDetailsBean.getOwnerName());
                // businessScope is taken from the details even when null; submit then sends "暂无"
                // in its place.
                businessScope = merchantsDetailsBean.getBusinessScope();

                //商户信息
                two_tv_jylm.setText(merchantsDetailsBean.getCategory());
                categoryId2 = merchantsDetailsBean.getCategoryId2();
                categoryId3 = merchantsDetailsBean.getCategoryId3();
                two_et_call.setText(merchantsDetailsBean.getConsumerHotLine());
                two_et_shjc.setText(merchantsDetailsBean.getMerchantShortName());
                two_ed_mddz.setText(merchantsDetailsBean.getAddress());
                // The region label is set only when a province name exists; the codes and names
                // below are copied either way.
                if (merchantsDetailsBean.getProvinceName() != null) {
                    two_tv_location.setText(merchantsDetailsBean.getProvinceName() + merchantsDetailsBean.getCityName() + merchantsDetailsBean.getDistrictName());
                }
                shengCodeAddress = merchantsDetailsBean.getProvinceCode();
                shiCodeAddress = merchantsDetailsBean.getCityCode();
                quCodeAddress = merchantsDetailsBean.getDistrictCode();

                shengAddress = merchantsDetailsBean.getProvinceName();
                shiAddress = merchantsDetailsBean.getCityName();
                quAddress = merchantsDetailsBean.getDistrictName();
                specialMaterialsUrl = merchantsDetailsBean.getSpecialMaterialsUrl();
                // Each image block runs only when its URL is non-empty. Images missing from the
                // application keep their upload label and are still required by validation.
                if (merchantsDetailsBean.getSpecialMaterialsUrl() != null && !merchantsDetailsBean.getSpecialMaterialsUrl().isEmpty()) {
                    Glide.with(MyApp.getContext())
                            .load(merchantsDetailsBean.getSpecialMaterialsUrl())
                            .placeholder(R.drawable.iv_zhan)
                            .into(two_iv_imageone);
                    image1 = merchantsDetailsBean.getSpecialMaterials();
                    two_bt_buttonone.setText("重新上传");
                }
                if (merchantsDetailsBean.getShopSignPictureUrl() != null && !merchantsDetailsBean.getShopSignPictureUrl().isEmpty()) {
                    Glide.with(MyApp.getContext())
                            .load(merchantsDetailsBean.getShopSignPictureUrl())
                            .placeholder(R.drawable.iv_zhan)
                            .into(two_iv_imagetwo);
                    image2 = merchantsDetailsBean.getShopSignPicture();
                    two_bt_buttontwo.setText("重新上传");
                }
                if (merchantsDetailsBean.getShopInsidePictureUrl() != null && !merchantsDetailsBean.getShopInsidePictureUrl().isEmpty()) {
                    Glide.with(MyApp.getContext())
                            .load(merchantsDetailsBean.getShopInsidePictureUrl())
                            .placeholder(R.drawable.iv_zhan)
                            .into(two_iv_imagethree);
                    image3 = merchantsDetailsBean.getShopInsidePicture();
                    two_bt_buttonthree.setText("重新上传");
                }
                if (merchantsDetailsBean.getShopCashierPictureUrl() != null && !merchantsDetailsBean.getShopCashierPictureUrl().isEmpty()) {
                    Glide.with(MyApp.getContext())
                            .load(merchantsDetailsBean.getShopCashierPictureUrl())
                            .placeholder(R.drawable.iv_zhan)
                            .into(two_iv_imagefour);
                    image4 = merchantsDetailsBean.getShopCashierPicture();

                    two_bt_buttonfour.setText("重新上传");
                }
                if (merchantsDetailsBean.getOrganizationCodePictureUrl() != null && !merchantsDetailsBean.getOrganizationCodePictureUrl().isEmpty()) {
                    Glide.with(MyApp.getContext())
                            .load(merchantsDetailsBean.getOrganizationCodePictureUrl())
                            .placeholder(R.drawable.iv_zhan)
                            .into(two_iv_imagefive);
                    image5 = merchantsDetailsBean.getOrganizationCodePicture();

                    two_bt_buttonfive.setText("重新上传");
                }
//法人信息
                if (merchantsDetailsBean.getCertPicture1Url() != null && !merchantsDetailsBean.getCertPicture1Url().isEmpty()) {
                    Glide.with(MyApp.getContext())
                            .load(merchantsDetailsBean.getCertPicture1Url())
                            .placeholder(R.drawable.sf_no)
                            .into(three_iv_front);
                    certPicture1 = merchantsDetailsBean.getCertPicture1();
                    three_bt_front.setText("重新上传");
                }
                if (merchantsDetailsBean.getCertPicture2Url() != null && !merchantsDetailsBean.getCertPicture2Url().isEmpty()) {
                    Glide.with(MyApp.getContext())
                            .load(merchantsDetailsBean.getCertPicture2Url())
                            .placeholder(R.drawable.sf_no)
                            .into(three_iv_back);
                    certPicture2 = merchantsDetailsBean.getCertPicture2();
                    three_bt_back.setText("重新上传");
                }

                three_tv_name.setText(merchantsDetailsBean.getOwnerName());
                three_et_certNumber.setText(merchantsDetailsBean.getCertNumber());
                three_ed_certValidityDate.setText(merchantsDetailsBean.getCertValidityDate());

                // The mismatch hint is also shown when the loaded certificate owner name is null.
                if (merchantsDetailsBean.getCertOwnerName() != null && merchantsDetailsBean.getCertOwnerName().equals(one_ed_ownerName.getText().toString().trim())) {
                    three_tv_tishi.setVisibility(View.GONE);
                } else {
                    three_tv_tishi.setVisibility(View.VISIBLE);
                }

                three_ed_phone.setText(merchantsDetailsBean.getOwnerPhone());
                three_ed_email.setText(merchantsDetailsBean.getEmail());

                //账户信息
                Double feeRate = merchantsDetailsBean.getFeeRate();
                // The stored fraction is shown per thousand with two decimals: 0.0038 × 1000 =
                // 3.8, shown as "3.80". A null or zero rate leaves the field as it was.
                if (feeRate != null && feeRate > 0) {
                    DecimalFormat decimalFormat = new DecimalFormat("#.00");
                    four_ed_fl.setText(decimalFormat.format(feeRate * 1000));
                }

                if (merchantsDetailsBean.getFeeRateApplyPictureUrl() != null && !merchantsDetailsBean.getFeeRateApplyPictureUrl().isEmpty()) {
                    Glide.with(MyApp.getContext())
                            .load(merchantsDetailsBean.getFeeRateApplyPictureUrl())
                            .placeholder(R.drawable.iv_zhan)
                            .into(four_iv_feilv);
                    image6 = merchantsDetailsBean.getFeeRateApplyPicture();
                    four_bt_feilv.setText("重新上传");
                }


                // Any other or missing account type leaves the checkboxes unchanged.
                if (merchantsDetailsBean.getBankCardType() != null && merchantsDetailsBean.getBankCardType().equals("对公账户")) {
                    four_cb_duigong.setChecked(true);
                    four_cb_duisi.setChecked(false);
                } else if (merchantsDetailsBean.getBankCardType() != null && merchantsDetailsBean.getBankCardType().equals("法人账户")) {
                    four_cb_duigong.setChecked(false);
                    four_cb_duisi.setChecked(true);
                }
                // The holder name is loaded as stored, but showing page four resets it from page
                // one as onStatus describes.
                four_tv_khmc.setText(merchantsDetailsBean.getBankUserName());
                if (merchantsDetailsBean.getBankCardPictureUrl() != null && !merchantsDetailsBean.getBankCardPictureUrl().isEmpty()) {
                    Glide.with(MyApp.getContext())
                            .load(merchantsDetailsBean.getBankCardPictureUrl())
                            .placeholder(R.drawable.iv_bank)
                            .into(four_iv_bank);
                    bankCardPicture = merchantsDetailsBean.getBankCardPicture();
                    four_bt_bank.setText("重新上传");
                }

                four_ed_hao.setText(merchantsDetailsBean.getBankCardNumber());
                four_ed_khh.setText(merchantsDetailsBean.getBankName());
                four_ed_khzh.setText(merchantsDetailsBean.getBankSubbranchName());
                four_ed_zfb.setText(merchantsDetailsBean.getZfbAccount());
                cardRefuseReason = merchantsDetailsBean.getCardRefuseReason();
                ownerRefuseReason = merchantsDetailsBean.getOwnerRefuseReason();
                merchantRefuseReason = merchantsDetailsBean.getMerchantRefuseReason();
                licenseRefuseReason = merchantsDetailsBean.getLicenseRefuseReason();

                // The reasons are checked from page four down to page one, and each one overwrites
                // bohui, so the lowest rejected page wins. With rejections on pages two and four,
                // bohui ends as 2 and page two opens.
                if (cardRefuseReason != null && !cardRefuseReason.isEmpty()) {
                    four_ll_bohui.setVisibility(View.VISIBLE);
                    four_tv_content.setText(merchantsDetailsBean.getCardRefuseReason());
                    bohui = 4;
                } else {
                    four_ll_bohui.setVisibility(View.GONE);
                }
                if (ownerRefuseReason != null && !ownerRefuseReason.isEmpty()) {
                    three_ll_bohui.setVisibility(View.VISIBLE);
                    three_tv_content.setText(merchantsDetailsBean.getOwnerRefuseReason());
                    bohui = 3;
                } else {
                    three_ll_bohui.setVisibility(View.GONE);
                }
                if (merchantRefuseReason != null && !merchantRefuseReason.isEmpty()) {
                    two_ll_bohui.setVisibility(View.VISIBLE);
                    two_tv_content.setText(merchantsDetailsBean.getMerchantRefuseReason());
                    bohui = 2;
                } else {
                    two_ll_bohui.setVisibility(View.GONE);
                }
                if (licenseRefuseReason != null && !licenseRefuseReason.isEmpty()) {
                    one_ll_bohui.setVisibility(View.VISIBLE);
                    one_tv_content.setText(merchantsDetailsBean.getLicenseRefuseReason());
                    bohui = 1;
                } else {
                    one_ll_bohui.setVisibility(View.GONE);
                }
                // Without any rejection, the page that is currently showing is kept.
                if (bohui != 0) {
                    onStatus(bohui);
                }
            }
        }

        @Override
        public void fail(ApiException e) {

        }

        @Override
        public void noWord(boolean isNoWord) {

        }
    }

    /**
     * Reply to the delete request: the screen closes only when the code is "0", and otherwise it
     * stays open with no message.
     */
    public class DelApplyPr implements DataCall<Result> {

        @Override
        public void success(Result data) {
            if (data.getCode().equals("0")) {
                finish();
            }
        }

        @Override
        public void fail(ApiException e) {

        }

        @Override
        public void noWord(boolean isNoWord) {

        }
    }

    /**
     * Shows page one first, then creates each presenter with its DataCall before any request is
     * made. The region list is always requested; the details are requested only for a non-empty
     * merchantId.
     */
    @Override
    protected void initData() {
        onStatus(1);
        addApplyPresenter = new AddApplyPresenter(this, new AddApplyP());
        uploadLicensePresenter = new UploadLicensePresenter(this, new UploadLicensePr());
        uploadImagePresenter = new UploadImagePresenter(this, new UploadImagePr());
        uoloadIdCardPresenter = new UoloadIdCardPresenter(this, new UoloadIdCardPr());
        uploadBankCardPresenter = new UploadBankCardPresenter(this, new UploadBankCardPr());
        categoryListPresenter = new CategoryListPresenter(this, new CategoryListPr());
        regionALLPresenter = new RegionALLPresenter(this, new RegionALLPr());
        merchantsDetailsPresenter = new MerchantsDetailsPresenter(this, new MerchantsDetailsPr());
        delApplyPresenter = new DelApplyPresenter(this, new DelApplyPr());
        regionALLPresenter.reqeust();
        Intent intent = getIntent();
        merchantId = intent.getStringExtra("merchantId");
        if (merchantId != null && !merchantId.isEmpty()) {
            merchantsDetailsPresenter.reqeust(merchantId);
        }

        // License type choices offered by showBottomDialog, none checked at first.
        list = new ArrayList<>();
        list.add(new AlertBean("营业执照", false));
        list.add(new AlertBean("事业单位法人登记证书", false));
        list.add(new AlertBean("社会团体法人登记证书", false));
        list.add(new AlertBean("民办非企业单位证书", false));
        list.add(new AlertBean("基金会法人登记证书", false));

        // Merchant nature choices for showXingzhiDialog. These are the texts that submit and save
        // map to 1 to 4, and that CategoryListPr matches by name.
        lists = new ArrayList<>();
        lists.add(new AlertBean("个体工商户", false));
        lists.add(new AlertBean("企业", false));
        lists.add(new AlertBean("政府及事业单位", false));
        lists.add(new AlertBean("其他", false));
    }

    /**
     * Releases every presenter created in initData through unBind.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        addApplyPresenter.unBind();
        uploadLicensePresenter.unBind();
        uploadImagePresenter.unBind();
        uoloadIdCardPresenter.unBind();
        uploadBankCardPresenter.unBind();
        categoryListPresenter.unBind();
        regionALLPresenter.unBind();
        merchantsDetailsPresenter.unBind();
        delApplyPresenter.unBind();
    }


}
