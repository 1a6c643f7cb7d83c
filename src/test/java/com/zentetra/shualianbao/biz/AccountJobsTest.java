package com.zentetra.shualianbao.biz;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.zentetra.shualianbao.biz.utils.SPUtils;
import com.zentetra.shualianbao.biz.view.ForgetPassActivity;
import com.zentetra.shualianbao.biz.view.ForgetPassYesActivity;
import com.zentetra.shualianbao.biz.view.InfoActivity;
import com.zentetra.shualianbao.biz.view.LoginActivity;
import com.zentetra.shualianbao.biz.view.MainActivity;
import com.zentetra.shualianbao.biz.view.MessageActivity;
import com.zentetra.shualianbao.biz.view.SettingActivity;
import com.zentetra.shualianbao.biz.view.UpdPassActivity;
import com.zentetra.shualianbao.biz.view.WebActivity;
import com.zentetra.shualianbao.biz.view.ZhiFuBaoActivity;
import com.zentetra.shualianbao.biz.view.fragment.PersonFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Objects;
import java.util.function.Predicate;

import stub.api.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 8: log in, policy pages, passwords, log out, the main tabs and update, 我的, and an expired login. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void logIn() {
        TestApi.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView error = login.findViewById(R.id.login_error);
        login.findViewById(R.id.bt_login).performClick();
        assertEquals("账号不能为空", text(error));
        type(login, R.id.et_phone, "shi中01");
        assertEquals("shi01", text(login.findViewById(R.id.et_phone)));
        login.findViewById(R.id.bt_login).performClick();
        assertEquals("密码不能为空", text(error));
        type(login, R.id.et_pass, "654321");
        login.findViewById(R.id.bt_login).performClick();
        TestApi.idleUntil(() -> text(error).equals("账号或密码错误"));
        type(login, R.id.et_pass, "123456");
        // with the server out of reach the failure is said
        TestApi.server.stop();
        login.findViewById(R.id.bt_login).performClick();
        TestApi.idleUntil(() -> text(error).equals("网络连接失败"));
        TestApi.start();
        login.findViewById(R.id.bt_login).performClick();
        open(MainActivity.class);
        assertTrue(login.isFinishing());
        assertFalse(sp("token").isEmpty());
        assertEquals("shi01|浙江省杭州市|11|2|周省|钱市|13800000011|", sp("username") + "|" + sp("region") + "|"
                + sp("manageLevel") + "|" + sp("manageId") + "|" + sp("referrerName") + "|" + sp("ownerName") + "|"
                + sp("ownerPhone") + "|" + sp("contactName"));
        assertEquals("shi01", SPUtils.getLoginHistory().get(0));
        // the saved token skips the login screen next time
        assertTrue(Robolectric.buildActivity(LoginActivity.class).setup().get().isFinishing());
        open(MainActivity.class);
    }

    @Test
    public void policyPagesFromLoginAndSettings() throws Exception {
        TestApi.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_user).performClick();
        assertPage(open(WebActivity.class), "https://company.example/mch-admin/face-policy/");
        TestApi.loginAs("shi01");
        SettingActivity settings = settings(open(MainActivity.class));
        TestApi.tap(settings.findViewById(R.id.ll_ys));
        assertPage(open(WebActivity.class), "https://policy.example/mch-admin/privacy-policy/");
    }

    @Test
    public void forgottenPassword() {
        TestApi.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forgetpass).performClick();
        ForgetPassActivity forget = open(ForgetPassActivity.class);
        TextView error = forget.findViewById(R.id.tv_error);
        TextView getCode = forget.findViewById(R.id.tv_hqyzm);
        getCode.performClick();
        assertEquals("请输入账号", text(error));
        type(forget, R.id.et_zhanghao, "qu01");
        getCode.performClick();
        assertEquals("请输入手机号", text(error));
        type(forget, R.id.et_phone, "13800000013");
        String before = ApiServer.lastCaptcha();
        getCode.performClick();
        assertEquals("60s后重试", text(getCode));
        assertFalse(getCode.isEnabled());
        TestApi.idleUntil(() -> !Objects.equals(before, ApiServer.lastCaptcha()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59s后重试", text(getCode));
        // a minute on (each tick is posted a little after the last one was due)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(62));
        assertEquals("获取验证码", text(getCode));
        assertTrue(getCode.isEnabled());

        String captcha = ApiServer.lastCaptcha();
        type(forget, R.id.et_yam, captcha.equals("000000") ? "000001" : "000000");
        type(forget, R.id.et_pass, "abc123");
        forget.findViewById(R.id.bt_submit).performClick();
        TestApi.idleUntil(() -> text(error).equals("验证码错误"));
        type(forget, R.id.et_yam, captcha);
        forget.findViewById(R.id.bt_submit).performClick();
        ForgetPassYesActivity yes = open(ForgetPassYesActivity.class);
        assertTrue(forget.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("(2秒)", text(yes.findViewById(R.id.tv_time)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(yes.isFinishing());

        // the new password logs in
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(again, R.id.et_phone, "qu01");
        type(again, R.id.et_pass, "abc123");
        again.findViewById(R.id.bt_login).performClick();
        open(MainActivity.class);
        assertEquals("12", sp("manageLevel"));
    }

    @Test
    public void forgottenPasswordFormNamesTheFirstEmptyField() {
        TestApi.start();
        ForgetPassActivity forget = Robolectric.buildActivity(ForgetPassActivity.class).setup().get();
        int[] fields = {R.id.et_zhanghao, R.id.et_phone, R.id.et_yam, R.id.et_pass};
        String[] messages = {"账号不能为空", "手机号不能为空", "验证码不能为空", "密码不能为空"};
        for (int i = 0; i < fields.length; i++) {
            forget.findViewById(R.id.bt_submit).performClick();
            assertEquals(messages[i], text(forget.findViewById(R.id.tv_error)));
            type(forget, fields[i], " ");
            forget.findViewById(R.id.bt_submit).performClick();
            assertEquals(messages[i], text(forget.findViewById(R.id.tv_error)));
            type(forget, fields[i], "x");
        }
    }

    @Test
    public void changePasswordFromSettings() throws Exception {
        TestApi.loginAs("shi01");
        SettingActivity settings = settings(open(MainActivity.class));
        TestApi.tap(settings.findViewById(R.id.ll_upd));
        UpdPassActivity upd = open(UpdPassActivity.class);
        assertEquals("shi01", text(upd.findViewById(R.id.et_zhanghao)));
        assertEquals("13800000011", text(upd.findViewById(R.id.et_phone)));
        upd.findViewById(R.id.tv_hqyzm).performClick();
        TestApi.idleUntil(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        type(upd, R.id.et_yam, ApiServer.lastCaptcha());
        type(upd, R.id.et_pass, "abc123");
        String old = sp("token");
        upd.findViewById(R.id.bt_submit).performClick();
        open(ForgetPassYesActivity.class);
        assertTrue(upd.isFinishing());
        assertNotEquals(old, sp("token"));
        assertEquals("0", TestApi.call("t/user/message/count/unRead", sp("token"), null).get("code").getAsString());
        assertEquals("10000", TestApi.call("t/user/message/count/unRead", old, null).get("code").getAsString());
    }

    @Test
    public void logOut() throws Exception {
        TestApi.loginAs("shi01");
        MainActivity main = open(MainActivity.class);
        SettingActivity settings = settings(main);
        String token = sp("token");
        settings.findViewById(R.id.bt_exit).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出", shadowOf(dialog).getTitle().toString());
        assertEquals("确定退出当前账号吗？", shadowOf(dialog).getMessage().toString());
        TestApi.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        LoginActivity login = open(LoginActivity.class);
        assertEquals("", sp("token"));
        assertTrue(settings.isFinishing());
        assertTrue(main.isFinishing());
        assertFalse(login.isFinishing());
        assertEquals("10000", TestApi.call("t/user/message/count/unRead", token, null).get("code").getAsString());

        // the login screen offers the account that logged in
        login.findViewById(R.id.iv_xia).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView();
        assertEquals("shi01", list.getAdapter().getItem(0));
        list.performItemClick(null, 0, 0);
        assertEquals("shi01", text(login.findViewById(R.id.et_phone)));
    }

    @Test
    public void tabsAndUpdateCheck() throws Exception {
        TestApi.loginAs("shi01");
        MainActivity main = open(MainActivity.class);
        Dialog optional = latestDialog(null);
        assertEquals("发现新版本 2.1.7", text(optional.findViewById(R.id.tv_title)));
        assertTrue(shadowOf(optional).isCancelable());
        optional.findViewById(R.id.wifi_tv_no).performClick();
        assertFalse(optional.isShowing());

        ViewPager pager = main.findViewById(R.id.main_vp_viewpager);
        int[] tabs = {R.id.main_rb2, R.id.main_rb3, R.id.main_rb4, R.id.main_rb1};
        int[] pages = {1, 2, 3, 0};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            assertEquals(pages[i], pager.getCurrentItem());
        }
        Object store = field(TestApi.server, "store");
        ((JsonObject) field(store, "app")).addProperty("updateType", 2);
        main.findViewById(R.id.main_rb5).performClick();
        assertEquals(4, pager.getCurrentItem());
        Dialog must = latestDialog(optional);
        assertFalse(shadowOf(must).isCancelable());
        TextView download = must.findViewById(R.id.wifi_tv_yes);
        assertEquals("立即更新", text(download));
        download.performClick();
        Intent install = next(i -> Intent.ACTION_VIEW.equals(i.getAction()));
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(app.getExternalCacheDir(), "update.apk");
        assertEquals("stand-in package file", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
    }

    @Test
    public void myTabShowsProfileAndOpensItsPages() throws Exception {
        TestApi.loginAs("shi01");
        MainActivity main = open(MainActivity.class);
        View me = myTab(main);
        TestApi.idleUntil(() -> text(me.findViewById(R.id.tv_unread)).equals("2"));
        assertEquals("shi01", text(me.findViewById(R.id.tv_username)));
        assertEquals("市级运营商", text(me.findViewById(R.id.tv_manageLevel)));

        TestApi.tap(me.findViewById(R.id.ll_info));
        InfoActivity info = open(InfoActivity.class);
        int[] ids = {R.id.tv_username, R.id.tv_manageLevel, R.id.tv_region, R.id.tv_referrerName, R.id.tv_ownerName,
                R.id.tv_ownerPhone, R.id.tv_contactName, R.id.tv_contactPhone};
        StringBuilder shown = new StringBuilder();
        for (int id : ids) {
            shown.append(text(info.findViewById(id))).append('|');
        }
        assertEquals("shi01|市级运营商|浙江省杭州市|周省|钱市|13800000011|无|无|", shown.toString());

        TestApi.tap(me.findViewById(R.id.ll_message));
        next(i -> MessageActivity.class.getName().equals(i.getComponent().getClassName()));
        TestApi.tap(me.findViewById(R.id.ll_setting));
        next(i -> SettingActivity.class.getName().equals(i.getComponent().getClassName()));
        TestApi.tap(me.findViewById(R.id.ll_zhifubao));
        ZhiFuBaoActivity pay = open(ZhiFuBaoActivity.class);
        assertEquals("https://app.example/static/ali-app-auth-qrcode?manageId=2",
                shadowOf((WebView) pay.findViewById(R.id.zhifubao_code)).getLastLoadedUrl());
    }

    @Test
    public void expiredLoginClearsDataAndOpensLogin() throws Exception {
        TestApi.loginAs("shi01");
        // the session ends on the server (as after a log out elsewhere)
        assertEquals("0", TestApi.call("t/logout", sp("token"), "").get("code").getAsString());
        open(MainActivity.class);
        LoginActivity login = open(LoginActivity.class);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", sp("token") + sp("username") + sp("manageId"));
        assertFalse(login.isFinishing());
    }

    // ---- helpers ----

    private String sp(String key) {
        return SPUtils.getParam(app, key, "");
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** Waits for a started activity matching the condition; other started ones are passed over. */
    private Intent next(Predicate<Intent> match) {
        Intent[] found = new Intent[1];
        TestApi.idleUntil(() -> {
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (match.test(i)) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private <T extends Activity> T open(Class<T> cls) {
        Intent intent = next(i -> i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName()));
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private View myTab(MainActivity main) {
        main.findViewById(R.id.main_rb5).performClick();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no 我的 tab");
    }

    private SettingActivity settings(MainActivity main) throws Exception {
        TestApi.tap(myTab(main).findViewById(R.id.ll_setting));
        return open(SettingActivity.class);
    }

    private static void assertPage(WebActivity web, String url) {
        assertEquals("隐私协议", text(web.findViewById(R.id.tv_title)));
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.wv_web)).getLastLoadedUrl());
    }

    private static Dialog latestDialog(Dialog other) {
        TestApi.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != other
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
