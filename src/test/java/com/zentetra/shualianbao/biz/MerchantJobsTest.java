/*
 * Drives the merchants tab of MainActivity and the multi-page application screen through
 * Robolectric, and checks both what they show and what the backend holds afterwards, read back
 * through TestApi.api. Most tests log in with TestApi.loginAs and open the tab with openList. They
 * then tap rows, buttons and wheel sheets through helpers that lay out RecyclerView rows, answer
 * dialogs and hand started-activity results back by hand. openFilter and submitFilter read the
 * static main controller that openList sets, and submitFilter answers the request that openFilter
 * stored. The counts and names asserted depend on the records each account already has when it
 * logs in.
 */
package com.zentetra.shualianbao.biz;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lcw.library.imagepicker.ImagePickerActivity;
import com.zentetra.shualianbao.biz.bean.CategoryListBean;
import com.zentetra.shualianbao.biz.bean.UserLocationBean;
import com.zentetra.shualianbao.biz.utils.CategoryListPrDialog;
import com.zentetra.shualianbao.biz.utils.CityselectAllDialog;
import com.zentetra.shualianbao.biz.utils.SPUtils;
import com.zentetra.shualianbao.biz.view.AddFinishActivity;
import com.zentetra.shualianbao.biz.view.AddMerchantsActivity;
import com.zentetra.shualianbao.biz.view.ExplainActivity;
import com.zentetra.shualianbao.biz.view.JinJianDetailsActivity;
import com.zentetra.shualianbao.biz.view.LookImageActivity;
import com.zentetra.shualianbao.biz.view.MainActivity;
import com.zentetra.shualianbao.biz.view.MerchantsDetailsActivity;
import com.zentetra.shualianbao.biz.view.MerchantsScreenActivity;
import com.zentetra.shualianbao.biz.view.TSExplainActivity;
import com.zentetra.shualianbao.biz.view.fragment.MerchantsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The merchants tab (browse, filter, a pending application) and the merchant application (进件). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MerchantJobsTest.ShadowFdImageDecoder.class)
public class MerchantJobsTest {

    /**
     * Controller of the MainActivity that openList built most recently; each openList call
     * replaces it. Tests pause and resume it so the tab reloads or receives a result.
     */
    private static ActivityController<MainActivity> main;
    /**
     * The start-for-result request that openFilter took from MainActivity. submitFilter answers
     * this same intent, so the result reaches the request MainActivity made.
     */
    private static ShadowActivity.IntentForResult filter;

    /**
     * The camera shot's preview decodes its FileProvider URI from a file descriptor, which Robolectric's legacy
     * graphics cannot do on SDK 35 (nor close it without java.io opened): this reads it as a stream instead.
     */
    @Implements(ImageDecoder.class)
    public static class ShadowFdImageDecoder extends ShadowImageDecoder {
        @Implementation
        protected static ImageDecoder createFromAssetFileDescriptor(AssetFileDescriptor fd, boolean preferAnimation, ImageDecoder.Source src) {
            // Opens a FileInputStream on the descriptor and passes it, with a 4096-byte read
            // buffer, to the stream-based creator, keeping the given Source; preferAnimation is
            // not used.
            return ImageDecoder_nCreateInputStream(new FileInputStream(fd.getFileDescriptor()), new byte[4096], src);
        }
    }

    /** A small PNG, as the album or the camera gives it. */
    private static final byte[] PHOTO = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mOw6bmDFTEMLQkA3yBpAWXsDLUAAAAASUVORK5CYII=", 0);

    @Test
    public void browseMerchants() {
        TestApi.loginAs("ck01");
        // Seven drafts on top of the account's four records make 11. The first page shows 10, so
        // the eleventh row appears only after loading more.
        for (int i = 1; i <= 7; i++) {
            TestApi.api("t/p/merchant/apply/add", "{\"type\":0,\"merchantName\":\"草稿" + i + "\"}");
        }
        View tab = openList();
        RecyclerView rv = tab.findViewById(R.id.rv_merchants);
        TestApi.idleUntil(() -> rv.getAdapter().getItemCount() == 10);
        // The total label counts all 11 records even though only 10 rows are loaded.
        assertEquals("累计:11条", text(tab, R.id.tv_total));
        // Scrolling to the last loaded row puts the list at its bottom, so the upward drag from
        // y=300 to y=50 loads the next page instead of scrolling.
        row(rv, 9);
        drag(tab.findViewById(R.id.srl_refresh), 100, 300, 100, 50);
        TestApi.idleUntil(() -> rv.getAdapter().getItemCount() == 11);
        // Size 20 returns all 11 records in one response. Rows must follow the server's order and
        // map applyStatus to the badge by index, e.g. applyStatus 1 shows 待审核.
        JsonArray list = TestApi.api("t/merchant/list?page=1&size=20", null).getAsJsonObject("data").getAsJsonArray("list");
        String[] badges = {"待完善", "待审核", "已完成", "待修改"};
        for (int i = 0; i < 11; i++) {
            JsonObject m = list.get(i).getAsJsonObject();
            assertEquals(m.get("name").getAsString(), text(row(rv, i), R.id.tv_name));
            assertEquals(badges[m.get("applyStatus").getAsInt()], text(row(rv, i), R.id.tv_card));
        }
        View shop = rowOf(rv, "杭州青禾便利店");
        // Region, owner, phone and device count are joined and compared; the draft row below lacks
        // region and phone, so both fields show 暂无.
        assertEquals("浙江省杭州市西湖区陈青13900000001设备激活数量:2", text(shop, R.id.tv_region) + text(shop, R.id.tv_ownerName)
                + text(shop, R.id.tv_ownerPhone) + text(shop, R.id.tv_deviceQuantity));
        assertEquals("暂无暂无", text(rowOf(rv, "草稿1"), R.id.tv_region) + text(rowOf(rv, "草稿1"), R.id.tv_ownerPhone));
        // a row opens the screen of its status
        TestApi.tap(rowOf(rv, "草稿7"));
        // The screen a row opens depends on its status. A draft opens the application with flag 0,
        // 100004 opens JinJianDetailsActivity, 100001 opens MerchantsDetailsActivity, and rejected
        // 100005 opens the application with flag 3.
        assertEquals(0, opens(AddMerchantsActivity.class, null).getIntExtra("flag", -1));
        TestApi.tap(rowOf(rv, "杭州云朵烘焙坊"));
        opens(JinJianDetailsActivity.class, "100004");
        TestApi.tap(rowOf(rv, "杭州青禾便利店"));
        opens(MerchantsDetailsActivity.class, "100001");
        TestApi.tap(rowOf(rv, "杭州橙果茶饮店"));
        assertEquals(3, opens(AddMerchantsActivity.class, "100005").getIntExtra("flag", -1));
        TestApi.tap(tab.findViewById(R.id.iv_jinjian));
        // The 进件 icon starts a new application with no extras at all, unlike a draft row, which
        // carries flag 0.
        assertNull(opens(AddMerchantsActivity.class, null).getExtras());
        // refresh shows the first page again, with what was added since
        TestApi.api("t/p/merchant/apply/add", "{\"type\":0,\"merchantName\":\"草稿8\"}");
        // Row 0 brings the list to its top, so the downward drag from y=50 to y=300 is a
        // pull-to-refresh rather than a scroll.
        row(rv, 0);
        drag(tab.findViewById(R.id.srl_refresh), 100, 50, 100, 300);
        TestApi.idleUntil(() -> text(tab, R.id.tv_total).equals("累计:12条"));
        // Refresh reloads page 1 only: the total rises to 12, but the adapter drops back to 10
        // rows instead of keeping the 11 already loaded.
        assertEquals(10, rv.getAdapter().getItemCount());
    }

    @Test
    public void filterMerchants() {
        TestApi.loginAs("ck01");
        View tab = openList();
        // Waiting for the first load to finish means the later filter result cannot be overwritten
        // by it.
        TestApi.idleUntil(() -> text(tab, R.id.tv_total).equals("累计:4条"));
        Activity screen = openFilter(tab);
        // With no region picked, the location label reads 全国.
        assertEquals("全国", text(screen, R.id.tv_location));
        TestApi.tap(screen.findViewById(R.id.cb_jinjian_all));
        TestApi.tap(screen.findViewById(R.id.cb_shebei_no));
        TestApi.tap(screen.findViewById(R.id.cb_time_threemonth));
        // ck01's sheet has all three wheels, and the label joins the three picks with dashes.
        pick(screen.findViewById(R.id.bt_location), "浙江省", "杭州市", "西湖区");
        assertEquals("浙江省-杭州市-西湖区", text(screen, R.id.tv_location));
        submitFilter(screen);
        // no active device, made in the last three months, in 西湖区: 100004 and 100006
        TestApi.idleUntil(() -> text(tab, R.id.tv_total).equals("累计:2条"));
        RecyclerView rv = tab.findViewById(R.id.rv_merchants);
        // The two matches keep the server's order.
        assertEquals("杭州北巷书屋杭州云朵烘焙坊", text(row(rv, 0), R.id.tv_name) + text(row(rv, 1), R.id.tv_name));
        // pulling to refresh drops the filter
        row(rv, 0);
        // The same top-of-list pull as in browseMerchants. The total going back to 4 shows that
        // the refresh query carries none of the filter's choices.
        drag(tab.findViewById(R.id.srl_refresh), 100, 50, 100, 300);
        TestApi.idleUntil(() -> text(tab, R.id.tv_total).equals("累计:4条"));
    }

    @Test
    public void filterRegionWheelsFollowManageLevel() {
        TestApi.loginAs("shi01");
        View tab = openList();
        Activity screen = openFilter(tab);
        TestApi.tap(screen.findViewById(R.id.cb_jinjian_waitws));
        // For shi01 the only pick, a district, sits on the first wheel.
        Dialog wheels = pick(screen.findViewById(R.id.bt_location), "西湖区");
        assertEquals(View.GONE, wheels.findViewById(R.id.ll_city).getVisibility());
        assertEquals(View.GONE, wheels.findViewById(R.id.ll_qu).getVisibility());
        // The city and district rows are hidden, and the label puts the account's fixed province
        // and city before the dash.
        assertEquals("浙江省杭州市-西湖区", text(screen, R.id.tv_location));
        submitFilter(screen);
        TestApi.idleUntil(() -> text(tab, R.id.tv_total).equals("累计:1条"));
        assertEquals("杭州北巷书屋", text(row(tab.findViewById(R.id.rv_merchants), 0), R.id.tv_name));

        TestApi.loginAs("sheng01");
        View tab10 = openList();
        screen = openFilter(tab10);
        // For sheng01 the picked city sits on the first wheel; the city row stays visible and the
        // district row is hidden.
        wheels = pick(screen.findViewById(R.id.bt_location), "宁波市");
        assertEquals(View.VISIBLE, wheels.findViewById(R.id.ll_city).getVisibility());
        assertEquals(View.GONE, wheels.findViewById(R.id.ll_qu).getVisibility());
        submitFilter(screen);
        TestApi.idleUntil(() -> text(tab10, R.id.tv_total).equals("累计:1条"));
        assertEquals("宁波木子水果店", text(row(tab10.findViewById(R.id.rv_merchants), 0), R.id.tv_name));

        TestApi.loginAs("qu01");
        // For qu01 the filter screen hides the ll_weizi row entirely.
        assertEquals(View.GONE, openFilter(openList()).findViewById(R.id.ll_weizi).getVisibility());

        // a level the app does not know keeps all three wheels, each following the one before it
        TestApi.loginAs("ck01");
        View tab14 = openList();
        // Overwrites the stored manageLevel after login but before the filter screen is built, so
        // the sheet is set up for level 14.
        SPUtils.putParam(tab14.getContext(), "manageLevel", "14");
        wheels = pick(openFilter(tab14).findViewById(R.id.bt_location), "浙江省", "杭州市");
        // rows() reads every entry of a wheel after the picks. The city wheel lists 全部 and the
        // picked province's cities, and the district wheel lists 全部 and the picked city's
        // districts.
        assertEquals("全部杭州市宁波市|全部上城区西湖区滨江区", rows(wheels, R.id.wheelview_city) + "|" + rows(wheels, R.id.wheelview_qu));
    }

    @Test
    public void pendingApplication() {
        TestApi.loginAs("ck01");
        RecyclerView rv = openList().findViewById(R.id.rv_merchants);
        TestApi.idleUntil(() -> rv.getAdapter().getItemCount() == 4);
        TestApi.tap(rowOf(rv, "杭州云朵烘焙坊"));
        // next() returns the intent the row tap started; the details screen built from it loads
        // record 100004.
        Activity d = Robolectric.buildActivity(JinJianDetailsActivity.class, next()).setup().get();
        TestApi.idleUntil(() -> text(d, R.id.tv_merchantName).equals("杭州云朵烘焙坊"));
        JsonObject m = TestApi.api("t/merchant/apply/info/100004", null).getAsJsonObject("data");
        for (String f : new String[]{"licenseType", "merchantNature", "licenseNumber", "licenseValidityDate", "ownerName", "category",
                "consumerHotLine", "merchantShortName", "address", "certOwnerName", "certNumber", "certValidityDate", "bankCardType",
                "bankUserName", "bankCardNumber", "bankName", "bankSubbranchName", "zfbAccount"}) {
            // Each field is compared with the TextView named tv_ plus the field name, looked up at
            // run time. An unknown name gives id 0, and text() then fails on the null view.
            assertEquals(f, m.get(f).getAsString(), text(d, d.getResources().getIdentifier("tv_" + f, "id", d.getPackageName())));
        }
        assertEquals("浙江省杭州市西湖区", text(d, R.id.tv_location));
        // The fee rate is shown in per mille, e.g. 3.8‰.
        assertEquals("3.8‰", text(d, R.id.tv_feeRate));
        assertEquals(View.GONE, d.findViewById(R.id.ll_gone).getVisibility());
        // a picture opens full size
        TestApi.tap(d.findViewById(R.id.iv_bankCardPictureUrl));
        // The bank-card slot passes the stored URL on unchanged.
        assertEquals(m.get("bankCardPictureUrl").getAsString(), next().getStringExtra("image"));
        TestApi.tap(d.findViewById(R.id.iv_licensePicture));
        Intent look = opens(LookImageActivity.class, null);
        // The licence picture's intent carries the api.url base followed by file/ and the image
        // id.
        assertEquals(System.getProperty("api.url") + "file/img1", look.getStringExtra("image"));
        Activity full = Robolectric.buildActivity(LookImageActivity.class, look).setup().get();
        TestApi.tap(full.findViewById(R.id.iv_image));
        // A tap on the full-size image closes the viewer.
        assertTrue(full.isFinishing());
    }

    @Test
    public void applyForMerchant() throws Exception {
        TestApi.loginAs("ck01");
        // open() taps the 进件 icon and builds the application from the intent that tap started.
        Activity a = open(openList().findViewById(R.id.iv_jinjian));
        assertEquals("资质信息", text(a, R.id.tv_title));
        // Page 1 refuses in order: the licence picture, then the certificate type, then the owner
        // name after the other text fields. Each refuse() checks the toast and that the title did
        // not change.
        refuse(a, R.id.one_bt_xia, "请选择营业执照");
        upload(a, R.id.one_bt_upload_image, false);
        refuse(a, R.id.one_bt_xia, "请选择证书类型");
        choose(a, R.id.one_ll_zhengshu, "营业执照");
        choose(a, R.id.one_ll_xingzhi, "个体工商户");
        // type() takes id and value pairs; four fields are filled here.
        type(a, R.id.one_et_zcm, "330106600077", R.id.one_et_yyqx, "长期", R.id.one_ed_shmc, "杭州南山茶舍", R.id.one_ed_zcdz, "南山路7号");
        refuse(a, R.id.one_bt_xia, "请输入证件持有人");
        type(a, R.id.one_ed_ownerName, "高山");
        TestApi.tap(a.findViewById(R.id.one_bt_xia));
        // Page 2 prefills the short name with the merchant name typed on page 1.
        assertEquals("商户信息|杭州南山茶舍", texts(a, R.id.tv_title, R.id.two_et_shjc));

        refuse(a, R.id.two_bt_xia, "请选择经验类目");
        // The category picks on this real sheet are shown later after the merchant nature, joined
        // with <.
        pick(a.findViewById(R.id.two_ll_leimu), "零售", "水果生鲜");
        // an entry with 全部 chooses no second level: its ID and samples are empty, not those of the entry before
        List<CategoryListBean.ChildrenBeanX> tree = new Gson().fromJson("[{id:'1',name:'零售',children:[{id:'11',name:'水果',"
                + "specialMaterials:[{name:'证'}]},{id:'',name:'全部'}]},{id:'2',name:'餐饮',children:[{id:'',name:'全部'}]}]",
                new TypeToken<List<CategoryListBean.ChildrenBeanX>>() {}.getType());
        List<String> sure = new ArrayList<>();
        // Builds the category sheet on a small tree. The callback joins main name, sub name, both
        // IDs and the sample count: 零售 then 全部 gives 零售 + empty + 1 + empty + 0 = 零售10.
        CategoryListPrDialog wheels = new CategoryListPrDialog(a, (m, s, mId, sId, list) -> sure.add(m + s + mId + sId + list.size()), tree);
        View trigger = new View(a);
        // A plain View whose click shows the sheet lets pick() drive it like any other trigger.
        trigger.setOnClickListener(v -> wheels.showPopcCity());
        pick(trigger, "餐饮");
        pick(trigger, "零售", "全部");
        assertEquals("[餐饮20, 零售10]", sure.toString());
        // so with the place: a 全部 city or district sends no code, not the first entry's
        List<UserLocationBean> places = new Gson().fromJson("[{name:'浙江省',code:'33',children:[{name:'杭州市',code:'3301',"
                + "children:[{name:'西湖区',code:'330106'}]},{name:'全部',code:'',children:[{name:'全部',code:''}]}]}]",
                new TypeToken<List<UserLocationBean>>() {}.getType());
        // The place callback joins names and codes. 浙江省 then 全部 gives 浙江省 + empty + empty + 33 +
        // empty + empty, read at index 2 because the category sheet already added two entries.
        CityselectAllDialog place = new CityselectAllDialog(a, (p, c, d, pCode, cCode, dCode) -> sure.add(p + c + d + pCode + cCode + dCode), places);
        trigger.setOnClickListener(v -> place.showPopcCity());
        pick(trigger, "浙江省", "全部");
        assertEquals("浙江省33", sure.get(2));
        type(a, R.id.two_et_call, "0571-88880000");
        // The codes behind these picks are checked later in the stored record.
        pick(a.findViewById(R.id.two_ll_location), "浙江省", "杭州市", "西湖区");
        assertEquals("个体工商户<零售<水果生鲜|浙江省杭州市西湖区", texts(a, R.id.two_tv_jylm, R.id.two_tv_location));
        // Once a category is picked, page 2 requires its picture slots.
        refuse(a, R.id.two_bt_xia, "请选择特殊资质证书");
        upload(a, R.id.two_bt_buttonone, false);
        // The slots alternate between album and camera, so both upload paths are used.
        upload(a, R.id.two_bt_buttontwo, true);
        upload(a, R.id.two_bt_buttonthree, false);
        upload(a, R.id.two_bt_buttonfour, true);
        // The 12-character licence number typed on page 1 makes the 组织机构代码证 slot required; the
        // 18-character number used in pageOne does not.
        refuse(a, R.id.two_bt_xia, "请选择组织机构代码证");
        upload(a, R.id.two_bt_buttonfive, false);
        TestApi.tap(a.findViewById(R.id.two_bt_xia));
        // Page 3 shows the owner name typed on page 1.
        assertEquals("法人信息|高山", texts(a, R.id.tv_title, R.id.three_tv_name));

        refuse(a, R.id.three_bt_xia, "请选择身份证照片");
        upload(a, R.id.three_bt_front, true);
        upload(a, R.id.three_bt_back, false);
        type(a, R.id.three_et_certNumber, "330106199707070077", R.id.three_ed_certValidityDate, "2020.01.01-2040.01.01",
                R.id.three_ed_phone, "13900000077");
        refuse(a, R.id.three_bt_xia, "请输入邮箱地址");
        type(a, R.id.three_ed_email, "tea@example.com");
        TestApi.tap(a.findViewById(R.id.three_bt_xia));
        assertEquals("账户信息|高山", texts(a, R.id.tv_title, R.id.four_tv_khmc));

        refuse(a, R.id.four_bt_xia, "请输入费率");
        // 3.8 typed here is stored as 0.0038, i.e. 3.8 / 1000.
        type(a, R.id.four_ed_fl, "3.8");
        upload(a, R.id.four_bt_feilv, false);
        upload(a, R.id.four_bt_bank, true);
        type(a, R.id.four_ed_hao, "6200000000000000077", R.id.four_ed_khh, "示例银行", R.id.four_ed_khzh, "示例银行西湖支行",
                R.id.four_ed_zfb, "13900000077");
        TestApi.tap(a.findViewById(R.id.ll_duigong));
        // Choosing the corporate account fills the account name with the merchant name.
        assertEquals("杭州南山茶舍", text(a, R.id.four_tv_khmc));
        TestApi.tap(a.findViewById(R.id.four_bt_xia));
        // The last page submits, finishes the screen and starts AddFinishActivity.
        TestApi.idleUntil(a::isFinishing);
        opens(AddFinishActivity.class, null);

        // The stored record is found by name, and every listed field is compared, e.g.
        // categoryId2=102 from the 零售 pick and cityCode=330100 from 杭州市.
        JsonObject m = stored("杭州南山茶舍");
        String expected = "applyStatus=1;licenseType=营业执照;merchantNature=个体工商户;categoryId1=1;"
                + "licenseNumber=330106600077;licenseValidityDate=长期;registerAddress=南山路7号;ownerName=高山;"
                + "categoryId2=102;categoryId3=10202;category=个体工商户<零售<水果生鲜;consumerHotLine=0571-88880000;"
                + "merchantShortName=杭州南山茶舍;address=南山路7号;provinceCode=330000;provinceName=浙江省;cityCode=330100;"
                + "cityName=杭州市;districtCode=330106;districtName=西湖区;certNumber=330106199707070077;certOwnerName=高山;"
                + "certValidityDate=2020.01.01-2040.01.01;ownerPhone=13900000077;email=tea@example.com;feeRate=0.0038;"
                + "bankCardType=对公账户;bankName=示例银行;bankSubbranchName=示例银行西湖支行;bankUserName=杭州南山茶舍;"
                + "bankCardNumber=6200000000000000077;zfbAccount=13900000077";
        for (String kv : expected.split(";")) {
            // Key and value come from either side of the first '='; the whole pair is the failure
            // message.
            assertEquals(kv, kv.substring(kv.indexOf('=') + 1), m.get(kv.substring(0, kv.indexOf('='))).getAsString());
        }
        // each of the ten slots holds its own upload, which the stand-in serves back
        Set<String> ids = new HashSet<>();
        // Each picture field holds a file id, and its Url field ends with /file/ plus that id. Ten
        // distinct ids show that no slot reused another slot's upload.
        for (String p : new String[]{"licensePicture", "specialMaterials", "shopSignPicture", "shopInsidePicture", "shopCashierPicture",
                "organizationCodePicture", "certPicture1", "certPicture2", "feeRateApplyPicture", "bankCardPicture"}) {
            assertTrue(p, m.get(p + "Url").getAsString().endsWith("/file/" + m.get(p).getAsString()));
            ids.add(m.get(p).getAsString());
        }
        assertEquals(10, ids.size());
    }

    @Test
    public void reopenDraftAndRejectedApplication() {
        TestApi.loginAs("ck01");
        String kv = "type=0;licensePicture=img1;licenseType=营业执照;merchantNature=企业;category=企业<生活服务<洗衣;"
                + "licenseNumber=91330106MA2C000099;licenseValidityDate=长期;merchantName=杭州白云洗衣有限公司;"
                + "registerAddress=白云路9号;ownerName=白云;consumerHotLine=0571-89990000;merchantShortName=白云洗衣;"
                + "address=白云路9号;provinceName=浙江省;cityName=杭州市;districtName=西湖区;specialMaterials=img1;"
                + "shopSignPicture=img1;shopInsidePicture=img1;shopCashierPicture=img1;certNumber=330106199909090099;"
                + "certPicture1=img1;certPicture2=img1;certValidityDate=长期;ownerPhone=13900000099;"
                + "email=wash@example.com;feeRate=0.006;bankCardType=法人账户";
        // Builds the draft body from pairs split on ';' and then '='. Every value is a string, so
        // feeRate goes in as "0.006".
        JsonObject draft = new JsonObject();
        for (String f : kv.split(";")) {
            draft.addProperty(f.split("=")[0], f.split("=")[1]);
        }
        TestApi.api("t/p/merchant/apply/add", draft.toString());
        RecyclerView rv = openList().findViewById(R.id.rv_merchants);
        // Four records plus this draft make five rows.
        TestApi.idleUntil(() -> rv.getAdapter().getItemCount() == 5);
        Activity a = open(rowOf(rv, "杭州白云洗衣有限公司"));
        // Waits until the loaded record has filled page 1.
        TestApi.idleUntil(() -> text(a, R.id.one_ed_shmc).equals("杭州白云洗衣有限公司"));
        // the stored ID card photos (img1, the same picture as PHOTO) show in their slots
        Bitmap photo = BitmapFactory.decodeByteArray(PHOTO, 0, PHOTO.length);
        // Each slot's bitmap must equal the decoded PHOTO pixel for pixel; the lambda captures
        // slot anew on each pass.
        for (int slot : new int[]{R.id.three_iv_front, R.id.three_iv_back}) {
            TestApi.idleUntil(() -> ((BitmapDrawable) ((ImageView) a.findViewById(slot)).getDrawable()).getBitmap().sameAs(photo));
        }
        // 6.00 is the stored 0.006 shown in per mille with two decimals.
        assertEquals("资质信息|企业|企业<生活服务<洗衣|浙江省杭州市西湖区|白云|6.00",
                texts(a, R.id.tv_title, R.id.one_tv_xz, R.id.two_tv_jylm, R.id.two_tv_location, R.id.three_tv_name, R.id.four_ed_fl));
        // the filled pages pass their checks; an 18-character licence number needs no 组织机构代码证
        TestApi.tap(a.findViewById(R.id.one_bt_xia));
        // Page 2 hides the 组织机构代码证 row for this licence number.
        assertEquals(View.GONE, a.findViewById(R.id.two_ll_zzjgdmz).getVisibility());
        TestApi.tap(a.findViewById(R.id.two_bt_xia));
        TestApi.tap(a.findViewById(R.id.three_bt_xia));
        assertEquals("账户信息", text(a, R.id.tv_title));
        // not a 个体工商户: the account is the company's, whatever the draft said, and a tap cannot change it
        TestApi.idleUntil(() -> a.findViewById(R.id.ll_faren).getHeight() > 0);
        touch(a.findViewById(R.id.ll_faren));
        // After the touch, the corporate box is still checked and the account name is still the
        // merchant name.
        assertTrue(((CheckBox) a.findViewById(R.id.four_cb_duigong)).isChecked());
        assertEquals("杭州白云洗衣有限公司", text(a, R.id.four_tv_khmc));

        // rejected on pages 2 and 4: opens at page 2, both reasons shown
        Activity b = open(rowOf(rv, "杭州橙果茶饮店"));
        TestApi.idleUntil(() -> text(b, R.id.tv_title).equals("商户信息"));
        assertEquals(View.GONE, b.findViewById(R.id.one_ll_bohui).getVisibility());
        assertEquals(View.VISIBLE, b.findViewById(R.id.two_ll_bohui).getVisibility());
        assertEquals(View.VISIBLE, b.findViewById(R.id.four_ll_bohui).getVisibility());
        assertEquals("门店照片不清晰，请重新上传|银行卡号与开户名不符", texts(b, R.id.two_tv_content, R.id.four_tv_content));
    }

    @Test
    public void saveDraft() throws Exception {
        TestApi.loginAs("ck01");
        View tab = openList();
        Activity a = open(tab.findViewById(R.id.iv_jinjian));
        // The save icon is hidden on page 1 and appears once pageOne moves on to page 2.
        assertEquals(View.GONE, a.findViewById(R.id.iv_save).getVisibility());
        pageOne(a, "杭州东坡书店");
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_save).getVisibility());
        type(a, R.id.two_et_call, "0571-86660000");
        TestApi.tap(a.findViewById(R.id.iv_save));
        TestApi.idleUntil(a::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JsonObject m = stored("杭州东坡书店");
        // The saved record has applyStatus 0 and keeps the phone number typed on page 2.
        assertEquals("0|0571-86660000", m.get("applyStatus").getAsString() + "|" + m.get("consumerHotLine").getAsString());
        // back on the list, the draft is there as 待完善
        main.pause().resume();
        TestApi.idleUntil(() -> text(tab, R.id.tv_total).equals("累计:5条"));
        assertEquals("待完善", text(rowOf(tab.findViewById(R.id.rv_merchants), "杭州东坡书店"), R.id.tv_card));
    }

    @Test
    public void deleteApplication() {
        TestApi.loginAs("ck01");
        View tab = openList();
        RecyclerView rv = tab.findViewById(R.id.rv_merchants);
        TestApi.idleUntil(() -> rv.getAdapter().getItemCount() == 4);
        Activity a = open(rowOf(rv, "杭州北巷书屋"));
        TestApi.tap(a.findViewById(R.id.iv_clear));
        // The clear icon asks for confirmation in an AlertDialog; its positive button deletes the
        // record and closes the screen.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("删除", shadowOf(confirm).getTitle().toString());
        assertEquals("确定删除进件信息吗？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApi.idleUntil(a::isFinishing);
        // stored() returns null once no listed record carries the name.
        assertNull(stored("杭州北巷书屋"));
        main.pause().resume();
        TestApi.idleUntil(() -> text(tab, R.id.tv_total).equals("累计:3条"));
        // All three remaining rows are checked; none may still carry the deleted name.
        for (int i = 0; i < 3; i++) {
            assertNotEquals("杭州北巷书屋", text(row(rv, i), R.id.tv_name));
        }
        // a new, unsaved application just closes
        Activity fresh = open(tab.findViewById(R.id.iv_jinjian));
        TestApi.tap(fresh.findViewById(R.id.iv_clear));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApi.idleUntil(fresh::isFinishing);
    }

    @Test
    public void explanationPages() throws Exception {
        TestApi.loginAs("ck01");
        Activity a = open(openList().findViewById(R.id.iv_jinjian));
        TestApi.tap(a.findViewById(R.id.one_tv_shuoming));
        Intent explain = opens(ExplainActivity.class, null);
        // Page 1's explanation link passes no extras, and building ExplainActivity shows that it
        // sets up from an empty intent.
        assertNull(explain.getExtras());
        Robolectric.buildActivity(ExplainActivity.class, explain).setup();

        pageOne(a, "杭州西溪果园");
        pick(a.findViewById(R.id.two_ll_leimu), "零售", "水果生鲜");
        TestApi.tap(a.findViewById(R.id.two_tv_shuoming));
        Intent samples = opens(TSExplainActivity.class, null);
        // The samples link carries the picked category's sample image URLs, each the api.url base
        // plus file/ and an id.
        assertEquals(System.getProperty("api.url") + "file/img1", samples.getStringArrayListExtra("url").get(0));
        Activity t = Robolectric.buildActivity(TSExplainActivity.class, samples).setup().get();
        RecyclerView flow = t.findViewById(R.id.rv_flow);
        // This category has two samples; the name label shows the centred one.
        assertEquals(2, flow.getAdapter().getItemCount());
        assertEquals("食品经营许可证", text(t, R.id.tv_name));
        // a swipe brings the next sample to the middle, with its name
        drag(flow, 280, 150, 40, 150);
        // Three seconds of main-looper time let delayed callbacks run before the name is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("卫生许可证", text(t, R.id.tv_name));
    }

    // ---- helpers ----

    /** Taps the row (or 进件) and opens the application it starts. */
    private static Activity open(View v) {
        TestApi.tap(v);
        return Robolectric.buildActivity(AddMerchantsActivity.class, next()).setup().get();
    }

    /** Fills page 1 for a 个体工商户 with this name and goes on to page 2. */
    private static void pageOne(Activity a, String name) throws Exception {
        upload(a, R.id.one_bt_upload_image, false);
        choose(a, R.id.one_ll_zhengshu, "营业执照");
        choose(a, R.id.one_ll_xingzhi, "个体工商户");
        // The licence number here has 18 characters, so page 2 later hides the 组织机构代码证 slot.
        type(a, R.id.one_et_zcm, "92330106MA2C000088", R.id.one_et_yyqx, "长期", R.id.one_ed_shmc, name,
                R.id.one_ed_zcdz, "西溪路8号", R.id.one_ed_ownerName, "钟西");
        TestApi.tap(a.findViewById(R.id.one_bt_xia));
    }

    /** Taps the button, which must refuse with this message and stay on the page. */
    private static void refuse(Activity a, int button, String message) {
        // The title is read before the tap so the last check can prove the page did not change.
        String title = text(a, R.id.tv_title);
        TestApi.tap(a.findViewById(button));
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertEquals(title, text(a, R.id.tv_title));
    }

    /** Types each value into the field before it. */
    private static void type(Activity a, Object... idsAndValues) {
        // The arguments must alternate id and value: (id1, "a", id2, "b") sets two fields.
        for (int i = 0; i < idsAndValues.length; i += 2) {
            ((EditText) a.findViewById((Integer) idsAndValues[i])).setText((String) idsAndValues[i + 1]);
        }
    }

    /**
     * Joins the views' texts with |, with none before the first, e.g. the title and one field give
     * "商户信息|...".
     */
    private static String texts(Activity a, int... ids) {
        StringBuilder sb = new StringBuilder();
        for (int id : ids) {
            sb.append(sb.length() == 0 ? "" : "|").append(text(a, id));
        }
        return sb.toString();
    }

    /** A finger's tap, which (unlike performClick) does nothing on a view made unclickable. */
    private static void touch(View v) {
        long t = SystemClock.uptimeMillis();
        // Both events share down time t, and the up comes 50 ms later at the same point, so
        // together they form a tap.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // An always-true condition, used only to give queued main-thread work a chance to run
        // before returning.
        TestApi.idleUntil(() -> true);
    }

    /** Opens the choice sheet of the row and taps the item. */
    private static void choose(Activity a, int rowId, String item) {
        TestApi.tap(a.findViewById(rowId));
        TestApi.idleUntil(() -> true);
        // The sheet's list is a RecyclerView, so the item is found by its tv_name text, the same
        // way as a merchant row.
        rowOf(ShadowDialog.getLatestDialog().findViewById(R.id.rv_item), item).performClick();
    }

    /**
     * Taps the upload button and picks 相册 (the picker stand-in, answered by the system's document picker) or 拍照
     * (the camera, which writes the file behind the FileProvider URI it is given); waits until the slot shows the upload.
     */
    private static void upload(Activity a, int button, boolean camera) throws Exception {
        TestApi.tap(a.findViewById(button));
        TestApi.pause();
        // Item 0 of the source dialog is the album, item 1 the camera.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(camera ? 1 : 0);
        // The application's own request is taken so that exactly that intent can be answered.
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        Intent result = null;
        if (camera) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
            Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            File shot = new File(a.getExternalCacheDir(), output.getLastPathSegment());
            // The file is rebuilt from the URI's last path segment in the external cache. The
            // assertion proves the FileProvider authority maps it back to the same URI, so writing
            // PHOTO there does what the camera would.
            assertEquals(output, FileProvider.getUriForFile(a, "com.zentetra.shualianbao.biz", shot));
            Files.write(shot.toPath(), PHOTO);
        } else {
            // The picker activity starts its own request. That request is answered with a file
            // URI, and the picker's result intent is then passed on to the application.
            Activity picker = Robolectric.buildActivity(ImagePickerActivity.class, request.intent).setup().get();
            File photo = new File(a.getCacheDir(), "album.png");
            Files.write(photo.toPath(), PHOTO);
            shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(photo)));
            result = shadowOf(picker).getResultIntent();
        }
        // For the camera, result stays null because the picture is already in the file; for the
        // album, it is the picker's result.
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, result);
        // The wait ends when the button reads 重新上传, which shows the slot holds the upload.
        TestApi.idleUntil(() -> text(a, button).equals("重新上传"));
    }

    /** The application with this name, as the stand-in keeps it. */
    private static JsonObject stored(String name) {
        // Lists up to 50 records so that every record the tests create fits in one page. The first
        // name match wins and its full record is fetched by merchantId; the result is null when no
        // name matches.
        for (JsonElement e : TestApi.api("t/merchant/list?page=1&size=50", null).getAsJsonObject("data").getAsJsonArray("list")) {
            if (e.getAsJsonObject().get("name").getAsString().equals(name)) {
                return TestApi.api("t/merchant/apply/info/" + e.getAsJsonObject().get("merchantId").getAsString(), null).getAsJsonObject("data");
            }
        }
        return null;
    }

    /** Opens MainActivity, taps tab 4; returns the merchants tab's view. */
    private static View openList() {
        // Each call builds a fresh MainActivity and keeps its controller in main; the tab 4 button
        // shows MerchantsFragment.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        TestApi.tap(main.get().findViewById(R.id.main_rb4));
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MerchantsFragment) {
                return f.getView();
            }
        }
        // Reached only when no MerchantsFragment is among the fragments after the tap.
        throw new AssertionError();
    }

    private static Activity openFilter(View tab) {
        TestApi.tap(tab.findViewById(R.id.iv_screen));
        // The filter screen is started for result from MainActivity, so the request is taken from
        // main's shadow and kept in filter for submitFilter.
        filter = shadowOf(main.get()).getNextStartedActivityForResult();
        return Robolectric.buildActivity(MerchantsScreenActivity.class, filter.intent).setup().get();
    }

    /** Taps 确定; MainActivity gets the result as it comes back to the front. */
    private static void submitFilter(Activity screen) {
        TestApi.tap(screen.findViewById(R.id.bt_submit));
        assertTrue(screen.isFinishing());
        main.pause();
        // Delivery happens between pause and resume, as when the finished screen uncovers
        // MainActivity; the code and intent are copied from the screen's shadow.
        shadowOf(main.get()).receiveResult(filter.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        main.resume();
    }

    /** Taps the view until its wheels (built once their data has loaded) show, taps the items on them in turn, then 确定. */
    private static Dialog pick(View trigger, String... items) {
        // Remembers the latest dialog so the loop can tell when a tap has produced a new one.
        Dialog before = ShadowDialog.getLatestDialog();
        TestApi.idleUntil(() -> {
            // The tap repeats inside the condition because the sheet opens only after its data has
            // loaded.
            TestApi.tap(trigger);
            return ShadowDialog.getLatestDialog() != before;
        });
        Dialog d = ShadowDialog.getLatestDialog();
        int[] wheels = {R.id.wheelview_sheng, R.id.wheelview_city, R.id.wheelview_qu};
        for (int w = 0; w < items.length; w++) {
            // Item w goes on wheel w. The wheel's first child holds one TextView per entry, and
            // every entry equal to the item is clicked.
            ViewGroup rows = (ViewGroup) ((ViewGroup) d.findViewById(wheels[w])).getChildAt(0);
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (((TextView) rows.getChildAt(i)).getText().toString().equals(items[w])) {
                    rows.getChildAt(i).performClick();
                }
            }
        }
        // tv_select confirms the sheet; the dialog is returned so callers can check which wheel
        // rows are visible.
        TestApi.tap(d.findViewById(R.id.tv_select));
        return d;
    }

    /** The entries of a wheel on the sheet, padding included. */
    private static String rows(Dialog d, int wheel) {
        ViewGroup rows = (ViewGroup) ((ViewGroup) d.findViewById(wheel)).getChildAt(0);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Texts are joined with no separator, e.g. 全部杭州市宁波市.
            sb.append(((TextView) rows.getChildAt(i)).getText());
        }
        return sb.toString();
    }

    private static Intent next() {
        // Reads from the application's shadow, so starts made by any of the screens under test
        // appear here.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next started screen is this one, with this merchantId (any, if null). */
    private static Intent opens(Class<?> cls, String merchantId) {
        Intent intent = next();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // A null merchantId skips the extra check; callers use it for any merchantId, or when
        // there is none.
        if (merchantId != null) {
            assertEquals(merchantId, intent.getStringExtra("merchantId"));
        }
        return intent;
    }

    private static View rowOf(RecyclerView rv, String name) {
        // Lays out each position in turn until its tv_name equals the name, and fails with the
        // name as the message.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            if (text(row(rv, i), R.id.tv_name).equals(name)) {
                return row(rv, i);
            }
        }
        throw new AssertionError(name);
    }

    /** Scrolls the row into view and lays it out. */
    private static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        // Forces the pending measure and layout at the current size, so the holder for the
        // scrolled-to position is bound before it is looked up.
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        // Both overloads cast to TextView, so the id must name one.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A finger's drag across the view from (x0, y0) to (x1, y1). */
    private static void drag(View v, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        // Six events 16 ms apart: DOWN at the start, then MOVEs at fractions 0.25, 0.5, 0.75 and
        // 1, then UP at the end point.
        for (int i = 0; i < 6; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // min(i, 4)/4 gives 0, .25, .5, .75, 1, 1, so a drag from y=300 to y=50 passes 237.5,
            // 175 and 112.5 before reaching 50.
            float f = Math.min(i, 4) / 4f;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, action, x0 + (x1 - x0) * f, y0 + (y1 - y0) * f, 0));
        }
    }
}
