package com.zentetra.shualianbao.biz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zentetra.shualianbao.biz.adapter.RecyMerchantsAdapter;
import com.zentetra.shualianbao.biz.bean.MerchantsListBean;
import com.zentetra.shualianbao.biz.bean.PieChartBean;
import com.zentetra.shualianbao.biz.utils.SPUtils;
import com.zentetra.shualianbao.biz.view.JinJianDetailsActivity;
import com.zentetra.shualianbao.biz.view.MainActivity;
import com.zentetra.shualianbao.biz.view.MerchantsDetailsActivity;
import com.zentetra.shualianbao.biz.view.RewardDetailsActivity;
import com.zentetra.shualianbao.biz.view.RewardScreenActivity;
import com.zentetra.shualianbao.biz.view.ShebeiHistoryInfoActivity;
import com.zentetra.shualianbao.biz.view.StoreTradingActivity;
import com.zentetra.shualianbao.biz.view.TradingDetailsActivity;
import com.zentetra.shualianbao.biz.view.TradingDetailsScreenActivity;
import com.zentetra.shualianbao.biz.view.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J14-J18: a merchant's figures, from the merchants tab on, against the API stand-in's trades and rewards. */
@RunWith(RobolectricTestRunner.class)
public class FiguresJobsTest {
    private static final Map<String, String> PAY = new HashMap<>();
    private static final Map<String, Integer> PAY_BOX = new HashMap<>();

    static {
        String[][] pay = {{"0", "微信刷脸"}, {"2", "微信付款码"}, {"3", "支付宝付款码"}, {"4", "微信扫码"}, {"5", "支付宝扫码"}};
        int[] boxes = {R.id.cb_wxfacepay, R.id.cb_wxscan, R.id.cb_zfbscan, R.id.cb_native, R.id.cb_zfb_code};
        for (int i = 0; i < pay.length; i++) {
            PAY.put(pay[i][0], pay[i][1]);
            PAY_BOX.put(pay[i][0], boxes[i]);
        }
    }

    @Test
    public void merchantOverviewShowsTotalsPieChartDevicesAndEntries() throws Exception {
        MerchantsDetailsActivity details = openDetails("ck01", "100001");
        JsonObject info = api("t/merchant/info/100001").getAsJsonObject();
        assertEquals("100001", text(details, R.id.tv_licenseNumber));
        assertEquals("吴创/ck01", text(details, R.id.tv_referrerName));
        assertEquals("3.8‰", text(details, R.id.tv_feeRate));
        assertEquals(s(info, "tradeTotalQuantity") + "笔", text(details, R.id.tv_tradeTotalQuantity));
        assertEquals(s(info, "tradeTotalFee") + "元", text(details, R.id.tv_tradeTotalFee));
        assertEquals(s(info, "tradeTotalAmount") + "元", text(details, R.id.tv_tradeTotalAmount));

        String[] channels = {"WxFace", "WxScan", "ZfbScan", "WxNative"};
        String[] tabs = {"Amount", "Fee", "Quantity"};
        String[] names = {"金额", "手续费", "笔数"};
        RecyclerView tabRow = details.findViewById(R.id.rv_type);
        for (int t = 0; t < 3; t++) {
            View tab = row(tabRow, t);
            assertEquals(names[t], text(tab, R.id.textview));
            tab.performClick();
            assertEquals(View.VISIBLE, row(tabRow, t).findViewById(R.id.tab_icon).getVisibility());
            assertEquals(View.VISIBLE, details.findViewById(R.id.pc_chart).getVisibility());
            assertEquals(View.GONE, details.findViewById(R.id.ll_wu_data).getVisibility());
            List<PieChartBean> slices = slices(details);
            List<String> drawn = TestApi.drawnTexts(details.findViewById(R.id.pc_chart));
            double sum = 0;
            for (String c : channels) {
                sum += info.get("trade" + c + tabs[t]).getAsDouble();
            }
            assertEquals(4, slices.size());
            assertEquals(4, drawn.size());
            for (int c = 0; c < 4; c++) {
                double v = info.get("trade" + channels[c] + tabs[t]).getAsDouble();
                String label = drawn.get(c);
                assertEquals(v / sum * 100, slices.get(c).getValue(), 0.01);
                assertEquals(v, Double.parseDouble(label.substring(0, label.indexOf('('))), 0.01);
                assertTrue(label, label.endsWith(t == 2 ? "(单位/笔)" : "(金额/元)"));
            }
        }

        RecyclerView devices = details.findViewById(R.id.rv_shebei);
        JsonArray list = info.getAsJsonArray("deviceRewardList");
        assertEquals(2, devices.getAdapter().getItemCount());
        for (int i = 0; i < list.size(); i++) {
            checkDevice(row(devices, i), list.get(i).getAsJsonObject());
        }

        TestApi.tap(row(devices, 1).findViewById(R.id.tv_sb_mx));
        Intent intent = started(details, ShebeiHistoryInfoActivity.class);
        assertEquals("SN10010002", intent.getStringExtra("deviceCode"));
        assertEquals("100001", intent.getStringExtra("merchantId"));
        TestApi.tap(details.findViewById(R.id.ll_month_history));
        assertEquals("100001", started(details, StoreTradingActivity.class).getStringExtra("merchantId"));
        TestApi.tap(details.findViewById(R.id.ll_store_info));
        assertEquals("100001", started(details, JinJianDetailsActivity.class).getStringExtra("merchantId"));
        TestApi.tap(details.findViewById(R.id.ll_click));
        assertEquals("奖励政策", started(details, WebActivity.class).getStringExtra("title"));
    }

    @Test
    public void merchantWithoutTradesShowsNoDataOnEveryTab() throws Exception {
        MerchantsDetailsActivity details = openDetails("ck02", "100007");
        assertEquals("郑创/ck02", text(details, R.id.tv_referrerName));
        assertEquals("", text(details, R.id.tv_tradeTotalQuantity));
        assertEquals("", text(details, R.id.tv_tradeTotalAmount));
        assertEquals(0, ((RecyclerView) details.findViewById(R.id.rv_shebei)).getAdapter().getItemCount());
        assertNoDataOnEveryTab(details);
    }

    @Test
    public void merchantWhoseTradesAreAllOutsideTheChartsChannelsShowsNoDataOnEveryTab() throws Exception {
        Intent intent = openDetails("ck01", "100001").getIntent();
        // every trade paid by 支付宝扫码 (5), which has no slice: the totals stand, the four channels are all 0
        for (Object trade : (List<?>) ReflectionHelpers.getField(ReflectionHelpers.getField(TestApi.server, "store"), "trades")) {
            ReflectionHelpers.setField(trade, "payType", "5");
        }
        MerchantsDetailsActivity details = Robolectric.buildActivity(MerchantsDetailsActivity.class, intent).setup().get();
        TestApi.idleUntil(() -> !text(details, R.id.tv_tradeTotalAmount).isEmpty());
        assertNoDataOnEveryTab(details);
    }

    private static void assertNoDataOnEveryTab(MerchantsDetailsActivity details) {
        RecyclerView tabRow = details.findViewById(R.id.rv_type);
        for (int t = 0; t < 3; t++) {
            row(tabRow, t).performClick();
            assertEquals(View.VISIBLE, details.findViewById(R.id.ll_wu_data).getVisibility());
            assertEquals(View.GONE, details.findViewById(R.id.pc_chart).getVisibility());
            assertEquals(View.GONE, details.findViewById(R.id.ll_sku).getVisibility());
            assertEquals(0, slices(details).size());
        }
    }

    @Test
    public void deviceRewardsPerMonthGroupedByYear() throws Exception {
        MerchantsDetailsActivity details = openDetails("ck01", "100001");
        ShebeiHistoryInfoActivity history = openDeviceHistory(details);
        RecyclerView rv = history.findViewById(R.id.rv_shebei_item);
        JsonArray months = api("t/merchant/device/reward/stats?merchantId=100001&deviceCode=SN10010001").getAsJsonArray();
        TestApi.idleUntil(() -> rv.getAdapter().getItemCount() == months.size());
        Set<String> years = new LinkedHashSet<>();
        for (int i = 0; i < months.size(); i++) {
            JsonObject m = months.get(i).getAsJsonObject();
            View r = row(rv, i);
            assertEquals(years.add(s(m, "year")) ? View.VISIBLE : View.GONE, r.findViewById(R.id.tv_time).getVisibility());
            assertEquals(s(m, "year"), text(r, R.id.tv_time));
            assertEquals(s(m, "month") + "月", text(r, R.id.tv_month));
            checkDevice(r, m);
        }
        assertTrue(years.size() >= 2);
        // this month's row agrees with the device's row on the merchant screen
        View deviceRow = row(details.findViewById(R.id.rv_shebei), 0);
        assertEquals(text(deviceRow, R.id.tv_hd_one), text(row(rv, 0), R.id.tv_hd_one));
        assertEquals(text(deviceRow, R.id.tv_hd_two), text(row(rv, 0), R.id.tv_hd_two));

        JsonObject last = months.get(months.size() - 1).getAsJsonObject();
        TestApi.tap(row(rv, months.size() - 1).findViewById(R.id.tv_click));
        Intent intent = started(history, RewardDetailsActivity.class);
        assertEquals("100001", intent.getStringExtra("merchantId"));
        assertEquals(s(last, "year"), intent.getStringExtra("year"));
        assertEquals(s(last, "month"), intent.getStringExtra("month"));
        assertEquals("SN10010001", intent.getStringExtra("deviceCode"));
    }

    @Test
    public void rewardSettlementsPageFilterAndRefresh() throws Exception {
        ShebeiHistoryInfoActivity history = openDeviceHistory(openDetails("ck01", "100001"));
        RecyclerView months = history.findViewById(R.id.rv_shebei_item);
        JsonArray stats = api("t/merchant/device/reward/stats?merchantId=100001&deviceCode=SN10010001").getAsJsonArray();
        TestApi.idleUntil(() -> months.getAdapter().getItemCount() == stats.size());
        // the month with most settlements among those with camera rewards
        int pick = -1, most = 0;
        String query = null;
        for (int i = 0; i < stats.size(); i++) {
            JsonObject m = stats.get(i).getAsJsonObject();
            String q = "t/merchant/device/reward/stats/info?merchantId=100001&deviceCode=SN10010001&year=" + s(m, "year") + "&month=" + s(m, "month");
            int total = api(q + "&size=100").getAsJsonObject().get("total").getAsInt();
            if (total > most && api(q + "&rewardType=1").getAsJsonObject().get("total").getAsInt() > 0) {
                pick = i;
                most = total;
                query = q;
            }
        }
        assertTrue("two pages", most > 10);
        TestApi.tap(row(months, pick).findViewById(R.id.tv_click));
        ActivityController<RewardDetailsActivity> controller = Robolectric.buildActivity(RewardDetailsActivity.class,
                shadowOf(history).getNextStartedActivity()).setup();
        RewardDetailsActivity rewards = controller.get();
        JsonObject m = stats.get(pick).getAsJsonObject();
        assertEquals(s(m, "year") + "年" + s(m, "month") + "月", text(rewards, R.id.tv_time));
        RecyclerView rv = rewards.findViewById(R.id.rv_reward);
        JsonArray page1 = list(query + "&rewardType=&page=1&size=10");
        TestApi.idleUntil(() -> rv.getAdapter().getItemCount() == 10);
        checkRewards(rv, page1, 0);

        drag(rewards.findViewById(R.id.srl_refresh), rv, false);
        JsonArray page2 = list(query + "&rewardType=&page=2&size=10");
        TestApi.idleUntil(() -> rv.getAdapter().getItemCount() == 10 + page2.size());
        checkRewards(rv, page2, 10);
        // back on the screen without a new filter: the first page again, not the next one appended
        controller.pause().resume();
        TestApi.idleUntil(() -> rv.getAdapter().getItemCount() == 10);
        checkRewards(rv, page1, 0);

        rewards.findViewById(R.id.iv_sai).performClick();
        ShadowActivity.IntentForResult request = shadowOf(rewards).getNextStartedActivityForResult();
        assertEquals(RewardScreenActivity.class.getName(), request.intent.getComponent().getClassName());
        RewardScreenActivity screen = Robolectric.buildActivity(RewardScreenActivity.class, request.intent).setup().get();
        screen.findViewById(R.id.cb_jieru).performClick();
        screen.findViewById(R.id.bt_submit).performClick();
        controller.pause();
        shadowOf(rewards).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        controller.resume();
        JsonArray camera = list(query + "&rewardType=1&page=1&size=10");
        TestApi.idleUntil(() -> rv.getAdapter().getItemCount() == camera.size());
        checkRewards(rv, camera, 0);

        drag(rewards.findViewById(R.id.srl_refresh), rv, true);
        TestApi.idleUntil(() -> rv.getAdapter().getItemCount() == 10);
        checkRewards(rv, page1, 0);
    }

    @Test
    public void monthlyTradingGroupedByYearOpensTheMonth() throws Exception {
        MerchantsDetailsActivity details = openDetails("ck01", "100001");
        StoreTradingActivity trading = openTrading(details);
        RecyclerView rv = trading.findViewById(R.id.rv_history);
        JsonArray months = api("t/merchant/trade/stats/100001").getAsJsonArray();
        TestApi.idleUntil(() -> rv.getAdapter().getItemCount() == months.size());
        Set<String> years = new LinkedHashSet<>();
        int quantity = 0;
        for (int i = 0; i < months.size(); i++) {
            JsonObject m = months.get(i).getAsJsonObject();
            View r = row(rv, i);
            assertEquals(years.add(s(m, "year")) ? View.VISIBLE : View.GONE, r.findViewById(R.id.tv_time).getVisibility());
            assertEquals(s(m, "year"), text(r, R.id.tv_time));
            ViewGroup month = (ViewGroup) r.findViewById(R.id.tv_month).getParent();
            assertEquals(s(m, "month") + "月", text(month, R.id.tv_month) + ((TextView) month.getChildAt(1)).getText());
            assertEquals(s(m, "amount") + "元", text(r, R.id.tv_amount));
            assertEquals(s(m, "quantity") + "笔", text(r, R.id.tv_quantity));
            assertEquals(s(m, "fee") + "元", text(r, R.id.tv_fee));
            quantity += m.get("quantity").getAsInt();
        }
        assertTrue(years.size() >= 2);
        // the months add up to the merchant's total count
        assertEquals(quantity + "笔", text(details, R.id.tv_tradeTotalQuantity));

        SPUtils.saveSearchHistory("SN-OLD");
        JsonObject m = months.get(1).getAsJsonObject();
        TestApi.tap(row(rv, 1));
        List<String> devices = new ArrayList<>();
        for (JsonElement d : m.getAsJsonArray("deviceList")) {
            devices.add(d.getAsString());
        }
        assertEquals(devices, SPUtils.getSearchHistory());
        Intent intent = started(trading, TradingDetailsActivity.class);
        String[] keys = {"merchantId", "money", "num", "fee", "year", "month"};
        String[] values = {"100001", s(m, "amount"), s(m, "quantity"), s(m, "fee"), s(m, "year"), s(m, "month")};
        for (int i = 0; i < keys.length; i++) {
            assertEquals(values[i], intent.getStringExtra(keys[i]));
        }
    }

    @Test
    public void monthTransactionsPageFilterAndRefresh() throws Exception {
        StoreTradingActivity trading = openTrading(openDetails("ck01", "100001"));
        RecyclerView months = trading.findViewById(R.id.rv_history);
        JsonArray stats = api("t/merchant/trade/stats/100001").getAsJsonArray();
        TestApi.idleUntil(() -> months.getAdapter().getItemCount() == stats.size());
        // a month and a stored trade in it whose pay type, device and day each narrow the month's list
        int pick = -1;
        JsonObject trade = null;
        while (trade == null) {
            JsonObject month = stats.get(++pick).getAsJsonObject();
            if (month.get("quantity").getAsInt() <= 10) {
                continue;
            }
            JsonArray all = list("t/merchant/trade/stats/info?merchantId=100001&size=1000&year=" + s(month, "year") + "&month=" + s(month, "month"));
            for (JsonElement e : all) {
                int[] n = new int[4];
                for (JsonElement o : all) {
                    boolean p = same(e, o, "payType"), d = same(e, o, "deviceCode"), y = same(e, o, "day");
                    n[0] += p && d && y ? 1 : 0;
                    n[1] += d && y ? 1 : 0;
                    n[2] += p && y ? 1 : 0;
                    n[3] += p && d ? 1 : 0;
                }
                if (n[1] > n[0] && n[2] > n[0] && n[3] > n[0] && trade == null) {
                    trade = e.getAsJsonObject();
                }
            }
        }
        JsonObject m = stats.get(pick).getAsJsonObject();
        TestApi.tap(row(months, pick));
        ActivityController<TradingDetailsActivity> controller = Robolectric.buildActivity(TradingDetailsActivity.class,
                shadowOf(trading).getNextStartedActivity()).setup();
        TradingDetailsActivity details = controller.get();
        assertEquals("交易金额:" + s(m, "amount"), text(details, R.id.tv_monty));
        assertEquals("交易笔数:" + s(m, "quantity"), text(details, R.id.tv_num));
        assertEquals("手续费:" + s(m, "fee"), text(details, R.id.tv_fee));
        assertEquals(s(m, "year") + "年" + s(m, "month") + "月", text(details, R.id.tv_data));
        String query = "t/merchant/trade/stats/info?merchantId=100001&year=" + s(m, "year") + "&month=" + s(m, "month");
        RecyclerView rv = details.findViewById(R.id.rv_history_details);
        JsonArray page1 = list(query + "&page=1&size=10");
        TestApi.idleUntil(() -> rv.getAdapter().getItemCount() == 10);
        checkTrades(rv, page1, 0);

        drag(details.findViewById(R.id.srl_refresh), rv, false);
        JsonArray page2 = list(query + "&page=2&size=10");
        TestApi.idleUntil(() -> rv.getAdapter().getItemCount() == 10 + page2.size());
        checkTrades(rv, page2, 10);

        String payType = s(trade, "payType"), device = s(trade, "deviceCode");
        String day = String.valueOf(Integer.parseInt(s(trade, "createTime").substring(8, 10)));
        TestApi.tap(details.findViewById(R.id.iv_sai));
        ShadowActivity.IntentForResult request = shadowOf(details).getNextStartedActivityForResult();
        assertEquals(s(m, "year"), request.intent.getStringExtra("year"));
        TradingDetailsScreenActivity screen = Robolectric.buildActivity(TradingDetailsScreenActivity.class, request.intent).setup().get();
        screen.findViewById(PAY_BOX.get(payType)).performClick();
        assertEquals(PAY.get(payType), text(screen, PAY_BOX.get(payType)));
        RecyclerView deviceRows = screen.findViewById(R.id.rv_shebei);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < deviceRows.getAdapter().getItemCount(); i++) {
            shown.add(text(row(deviceRows, i), R.id.cb_item));
        }
        assertEquals(SPUtils.getSearchHistory(), shown);
        row(deviceRows, shown.indexOf(device)).performClick();
        screen.findViewById(R.id.tv_start_time).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("请选择时间", shadowOf(picker).getTitle().toString());
        ((NumberPicker) ((ViewGroup) shadowOf(picker).getView()).getChildAt(1)).setValue(Integer.parseInt(day) - 1);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(s(m, "year") + "-" + s(m, "month") + "-" + day, text(screen, R.id.tv_start_time));
        screen.findViewById(R.id.bt_submit).performClick();
        controller.pause();
        shadowOf(details).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        controller.resume();
        JsonArray filtered = list(query + "&payType=" + payType + "&deviceCode=" + device + "&day=" + day + "&page=1&size=10");
        TestApi.idleUntil(() -> rv.getAdapter().getItemCount() == filtered.size());
        checkTrades(rv, filtered, 0);

        drag(details.findViewById(R.id.srl_refresh), rv, true);
        TestApi.idleUntil(() -> rv.getAdapter().getItemCount() == 10);
        checkTrades(rv, page1, 0);
    }

    @Test
    public void filterScreensReturnTheChosenCodes() {
        int[] rewardBoxes = {R.id.cb_huodong, R.id.cb_jieru, R.id.cb_all};
        String[] rewardTypes = {"0", "1", ""};
        for (int i = 0; i < rewardBoxes.length; i++) {
            RewardScreenActivity screen = Robolectric.buildActivity(RewardScreenActivity.class, new Intent()).setup().get();
            if (i == 2) {
                screen.findViewById(R.id.cb_jieru).performClick();
            }
            screen.findViewById(rewardBoxes[i]).performClick();
            screen.findViewById(R.id.bt_submit).performClick();
            assertEquals(rewardTypes[i], shadowOf(screen).getResultIntent().getStringExtra("rewardType"));
        }
        RewardScreenActivity back = Robolectric.buildActivity(RewardScreenActivity.class, new Intent()).setup().get();
        back.findViewById(R.id.cb_jieru).performClick();
        back.findViewById(R.id.ll_finish).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());

        SPUtils.saveSearchHistory("SN1");
        SPUtils.saveSearchHistory("SN2");
        for (String payType : PAY_BOX.keySet()) {
            Intent intent = new Intent().putExtra("year", "2026").putExtra("month", "2");
            TradingDetailsScreenActivity screen = Robolectric.buildActivity(TradingDetailsScreenActivity.class, intent).setup().get();
            screen.findViewById(PAY_BOX.get(payType)).performClick();
            assertEquals(PAY.get(payType), text(screen, PAY_BOX.get(payType)));
            row(screen.findViewById(R.id.rv_shebei), 1).performClick();
            screen.findViewById(R.id.bt_submit).performClick();
            Intent result = shadowOf(screen).getResultIntent();
            assertEquals(payType, result.getStringExtra("payType"));
            assertEquals("SN2", result.getStringExtra("deviceCode"));
            assertEquals("", result.getStringExtra("day"));
        }
        // 全部 and 全部设备 after other choices clear them
        TradingDetailsScreenActivity screen = Robolectric.buildActivity(TradingDetailsScreenActivity.class,
                new Intent().putExtra("year", "2026").putExtra("month", "2")).setup().get();
        screen.findViewById(R.id.cb_wxscan).performClick();
        screen.findViewById(R.id.cb_all).performClick();
        row(screen.findViewById(R.id.rv_shebei), 0).performClick();
        screen.findViewById(R.id.cb_shebei_all).performClick();
        screen.findViewById(R.id.tv_start_time).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(28, ((NumberPicker) ((ViewGroup) shadowOf(picker).getView()).getChildAt(1)).getDisplayedValues().length);
        screen.findViewById(R.id.bt_submit).performClick();
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("", result.getStringExtra("payType"));
        assertEquals("", result.getStringExtra("deviceCode"));
    }

    // ---- helpers ----

    /** Logs in, opens the merchants tab and taps the merchant's row; waits for the merchant's figures. */
    private static MerchantsDetailsActivity openDetails(String user, String merchantId) {
        TestApi.loginAs(user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_rb4).performClick();
        RecyclerView rv = main.findViewById(R.id.rv_merchants);
        TestApi.idleUntil(() -> rv.getAdapter().getItemCount() > 0);
        RecyMerchantsAdapter adapter = (RecyMerchantsAdapter) rv.getAdapter();
        int i = 0;
        while (!((MerchantsListBean.ListBean) adapter.getItem(i)).getMerchantId().equals(merchantId)) {
            i++;
        }
        TestApi.tap(row(rv, i));
        MerchantsDetailsActivity details = Robolectric.buildActivity(MerchantsDetailsActivity.class,
                started(main, MerchantsDetailsActivity.class)).setup().get();
        TestApi.idleUntil(() -> text(details, R.id.tv_licenseNumber).equals(merchantId));
        return details;
    }

    private static ShebeiHistoryInfoActivity openDeviceHistory(MerchantsDetailsActivity details) {
        TestApi.tap(row(details.findViewById(R.id.rv_shebei), 0).findViewById(R.id.tv_sb_mx));
        return Robolectric.buildActivity(ShebeiHistoryInfoActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
    }

    private static StoreTradingActivity openTrading(MerchantsDetailsActivity details) {
        TestApi.tap(details.findViewById(R.id.ll_month_history));
        return Robolectric.buildActivity(StoreTradingActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
    }

    private static Intent started(Activity from, Class<?> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Pulls the list down at its top (refresh) or up at its end (load more). */
    private static void drag(View refresh, RecyclerView rv, boolean down) {
        row(rv, down ? 0 : rv.getAdapter().getItemCount() - 1);
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f, y = refresh.getHeight() / 2f, to = y + (down ? 200 : -200);
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {y, (y + to) / 2, to, to};
        for (int i = 0; i < actions.length; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], x, ys[i], 0));
        }
    }

    /** A device's reward progress, on the merchant screen or in a month's row. */
    private static void checkDevice(View r, JsonObject d) {
        assertEquals(s(d, "deviceCode"), text(r, R.id.tv_deviceCode));
        assertEquals("(" + s(d, "currentTradeReward") + "/" + s(d, "maxTradeReward") + "元)", text(r, R.id.tv_hd_one));
        assertEquals("(" + s(d, "currentMonthTradeReward") + "/" + s(d, "maxMonthTradeReward") + "元)", text(r, R.id.tv_hd_two));
        assertEquals("(" + s(d, "currentCameraQuantity") + "/" + s(d, "cameraTotalQuantity") + "元)", text(r, R.id.tv_jr_one));
        assertEquals(s(d, "currentMonthCameraQuantity") + "人", text(r, R.id.tv_jr_two));
    }

    private static void checkRewards(RecyclerView rv, JsonArray list, int from) {
        for (int i = 0; i < list.size(); i++) {
            JsonObject o = list.get(i).getAsJsonObject();
            View r = row(rv, from + i);
            assertEquals(s(o, "amount") + "元", text(r, R.id.tv_amount));
            assertEquals(s(o, "tradeReward") + "元", text(r, R.id.tv_tradeReward));
            assertEquals("+" + s(o, "tradeRewardAdd") + "元", text(r, R.id.tv_tradeRewardAdd));
            assertEquals(s(o, "cameraQuantity") + "人", text(r, R.id.tv_cameraQuantity));
            assertEquals("+" + s(o, "cameraQuantityAdd") + "人", text(r, R.id.tv_cameraQuantityAdd));
            assertEquals(o.get("cameraQuantityAdd").getAsInt() > 0 ? View.VISIBLE : View.GONE,
                    r.findViewById(R.id.tv_cameraQuantityAdd).getVisibility());
            assertEquals(s(o, "code"), text(r, R.id.tv_code));
            assertEquals(s(o, "deviceCode"), text(r, R.id.tv_deviceCode));
            assertEquals(s(o, "createTime"), text(r, R.id.tv_createTime));
        }
    }

    private static void checkTrades(RecyclerView rv, JsonArray list, int from) {
        for (int i = 0; i < list.size(); i++) {
            JsonObject o = list.get(i).getAsJsonObject();
            View r = row(rv, from + i);
            assertEquals(s(o, "amount"), text(r, R.id.tv_amount));
            assertEquals("手续费 " + s(o, "fee"), text(r, R.id.tv_fee));
            assertEquals(s(o, "code"), text(r, R.id.tv_code));
            assertEquals(s(o, "deviceCode"), text(r, R.id.tv_deviceCode));
            assertEquals(s(o, "createTime"), text(r, R.id.tv_createTime));
            assertEquals(PAY.get(s(o, "payType")), text(r, R.id.tv_paytype));
        }
    }

    /** The pie chart's slices. */
    private static List<PieChartBean> slices(Activity a) {
        return ReflectionHelpers.getField(a.findViewById(R.id.pc_chart), "data");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Whether two trades have the same value, or the same day. */
    private static boolean same(JsonElement a, JsonElement b, String key) {
        String k = key.equals("day") ? "createTime" : key, x = s(a.getAsJsonObject(), k), y = s(b.getAsJsonObject(), k);
        return key.equals("day") ? x.substring(0, 10).equals(y.substring(0, 10)) : x.equals(y);
    }

    private static String s(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    private static JsonArray list(String path) throws IOException {
        return api(path).getAsJsonObject().getAsJsonArray("list");
    }

    /** The data of a stand-in answer, read with the logged-in user's token. */
    private static JsonElement api(String path) {
        JsonObject o = TestApi.api(path, null);
        assertEquals("0", o.get("code").getAsString());
        return o.get("data");
    }
}
