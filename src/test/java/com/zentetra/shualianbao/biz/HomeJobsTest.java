/*
 * Robolectric tests that log in as a test user, follow the intent the login started into
 * MainActivity, and drive its tabs with clicks and synthetic drags. Each check reads the same
 * figures back from the test server through TestApi's HTTP calls, as the logged-in user, and
 * compares them with the texts the screens drew. Activities opened from the tabs are taken one at
 * a time from the shadow application's queue of started intents, so next must be called in the
 * order the screens were opened. The held MainActivity controller is paused and resumed around
 * those screens. Waits go through TestApi.idleUntil, often after blanking a view so that only a
 * fresh reply can satisfy the condition.
 */
package com.zentetra.shualianbao.biz;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zentetra.shualianbao.biz.view.AddGuestActivity;
import com.zentetra.shualianbao.biz.view.DataInfoActivity;
import com.zentetra.shualianbao.biz.view.MainActivity;
import com.zentetra.shualianbao.biz.view.MessageActivity;
import com.zentetra.shualianbao.biz.view.OperatingListActivity;
import com.zentetra.shualianbao.biz.view.fragment.ContactsFragment;
import com.zentetra.shualianbao.biz.view.fragment.HistoryFragment;
import com.zentetra.shualianbao.biz.view.fragment.MonthFragment;
import com.zentetra.shualianbao.biz.view.fragment.OperatingFragment;
import com.zentetra.shualianbao.biz.view.fragment.PersonFragment;
import com.zentetra.shualianbao.biz.view.fragment.StatisticalFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Home (this month, history), operators and their figures, contacts and messages, run from MainActivity's tabs. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /** The figures' keys and the unit the screens put after them. */
    private static final String[][] UNITS = {{"personIncome", "元"}, {"regionIncome", "元"}, {"directPerson", "个"},
            {"cameraReward", "元"}, {"tradeReward", "元"}, {"tradeQuantity", "笔"}, {"tradeAmount", "元"},
            {"merchantApply", "个"}, {"merchantPass", "个"}, {"merchantWait", "个"}, {"deviceActivated", "台"},
            {"deviceUnactivated", "台"}, {"newCustomerQuantity", "名"}, {"activeCustomerQuantity", "名"}};
    /** History: per tag, its boxes and their statisticType; the tag asks for its first box's type. */
    private static final int[][] TAG_BOXES = {{R.id.cb_renmai, 1, R.id.cb_quyu, 2}, {R.id.cb_jieru, 5, R.id.cb_huodong, 6},
            {R.id.cb_bishu, 12, R.id.cb_jine, 13}, {R.id.cb_jinjian, 7, R.id.cb_kaitong, 8, R.id.cb_dengdai, 9},
            {R.id.cb_shebei_yes, 10, R.id.cb_shebei_no, 11}, {R.id.cb_xinzeng, 14, R.id.cb_huoyue, 15}};
    /** The unit of statisticType N is character N. */
    private static final String TYPE_UNITS = "-元元--元元个个个台台笔元名名";
    /**
     * Indexed by a relation's status number: status 0 shows the first name, 1 the second and 2 the
     * third.
     */
    private static final String[] STATUS = {"未激活", "已激活", "无效"};

    /**
     * Gives the started-intent queue and the resource ids looked up by name in assertFigures.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by main() so later steps can pause MainActivity while another activity is in front and
     * resume it afterwards.
     */
    private ActivityController<MainActivity> mainCtl;

    @Test
    public void monthFiguresShowWithUnitsAndPullToRefreshReloadsThem() throws Exception {
        TestApi.loginAs("sheng01");
        View month = fragmentView(main(), MonthFragment.class);
        TextView amount = month.findViewById(R.id.tv_tradeAmount);
        // The first load is asynchronous, so the figures are checked only once the amount text is
        // non-empty.
        TestApi.idleUntil(() -> amount.length() > 0);
        JsonObject data = data("t/statistic/current");
        // Of the 28 candidate ids (14 keys, each with and without the total prefix), the month
        // screen has 13.
        assertEquals(13, assertFigures(month, data));

        // Blanked so that only a reply to the pull below can fill it again.
        amount.setText("");
        // A positive dy drags downward, which asks the refresh layout to reload.
        pull(month.findViewById(R.id.srl_refresh), 300);
        TestApi.idleUntil(() -> amount.length() > 0);
        assertEquals(data.get("tradeAmount").getAsString() + "元", amount.getText().toString());
    }

    @Test
    public void historyTagsAndBoxesAskForTheirTypeAndAPickedYearReloads() throws Exception {
        // Robolectric's device clock starts in 1970: set it to today, as the stand-in's is (the year list ends at it).
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        TestApi.loginAs("sheng01");
        MainActivity main = main();
        // The history screen is reached from the statistics fragment's history link, not from a
        // tab button.
        fragmentView(main, StatisticalFragment.class).findViewById(R.id.tv_history).performClick();
        View his = fragmentView(main, HistoryFragment.class);
        TextView total = his.findViewById(R.id.tv_total);
        TestApi.idleUntil(() -> total.length() > 0);
        // The year shown decides which history every later ask compares against.
        String year = text(his, R.id.hs_tv);
        // Before any tap the screen shows statisticType 1, the first box of the first tag.
        assertHistory(his, year, 1);
        for (int tag = 0; tag < TAG_BOXES.length; tag++) {
            int[] boxes = TAG_BOXES[tag];
            // Tapping a tag row asks for its first box's type: for tag 3 that is type 7.
            ask(his, row(his, R.id.rv_tap, tag), year, boxes[1]);
            for (int i = 2; i < boxes.length; i += 2) {
                ask(his, his.findViewById(boxes[i]), year, boxes[i + 1]);
            }
            // Going back to the first box asks for its type again after another box was picked:
            // for tag 3, type 7 follows types 8 and 9.
            ask(his, his.findViewById(boxes[0]), year, boxes[1]);
        }

        // Opens the year list, which is hidden until then.
        his.findViewById(R.id.iv_next).performClick();
        RecyclerView years = his.findViewById(R.id.hs_rv);
        assertEquals(View.VISIBLE, years.getVisibility());
        int count = years.getAdapter().getItemCount();
        // One row per year from 2019 up to and including the shown year.
        assertEquals(Integer.parseInt(year) - 2019 + 1, count);
        assertEquals("2019", text(row(his, R.id.hs_rv, 0), R.id.rv_tv));
        String last = text(row(his, R.id.hs_rv, count - 2), R.id.rv_tv);
        assertEquals(String.valueOf(Integer.parseInt(year) - 1), last);
        // The last type asked was 14, the first box of the last tag, so the picked previous year
        // reloads with type 14 still selected.
        ask(his, row(his, R.id.hs_rv, count - 2), last, 14);
        assertEquals(last, text(his, R.id.hs_tv));
        assertEquals(View.GONE, years.getVisibility());
    }

    @Test
    public void operatorsTabListsDirectSubordinatesAndDrillsDownByLevel() throws Exception {
        TestApi.loginAs("sheng01");
        MainActivity main = main();
        // The second main tab shows the operators fragment.
        main.findViewById(R.id.main_rb2).performClick();
        View operating = fragmentView(main, OperatingFragment.class);
        assertOperators(operating, "10", "1", 2);

        // The team link of the first subordinate opens the next level's list in a new
        // OperatingListActivity.
        row(operating, R.id.rv_operating, 0).findViewById(R.id.ll_tuandui).performClick();
        Intent city = next(OperatingListActivity.class);
        assertEquals("运营商", city.getStringExtra("title"));
        // The started intent is replayed into a freshly built activity, since Robolectric records
        // the start without launching it.
        View cityList = Robolectric.buildActivity(OperatingListActivity.class, city).setup().get().getWindow().getDecorView();
        assertEquals("运营商", text(cityList, R.id.tv_title));
        assertOperators(cityList, "11", "2", 1);

        row(cityList, R.id.rv_operating, 0).findViewById(R.id.ll_tuandui).performClick();
        Intent district = next(OperatingListActivity.class);
        View makers = Robolectric.buildActivity(OperatingListActivity.class, district).setup().get().getWindow().getDecorView();
        assertEquals("创客", text(makers, R.id.tv_title));
        assertOperators(makers, "12", "4", 2);
    }

    @Test
    public void dataInfoShowsTheUsersOwnAndASubordinatesFigures() throws Exception {
        TestApi.loginAs("sheng01");
        MainActivity main = main();
        main.findViewById(R.id.main_rb2).performClick();
        View operating = fragmentView(main, OperatingFragment.class);
        // The user's own figures go out with manageId 1, while the first subordinate's go out with
        // manageId 2.
        TestApi.tap(operating.findViewById(R.id.ll_my_data));
        assertDataInfo(next(DataInfoActivity.class), "1");

        RecyclerView rv = operating.findViewById(R.id.rv_operating);
        // The subordinate list loads separately, so its first row can only be tapped after it is
        // filled.
        TestApi.idleUntil(() -> rv.getAdapter().getItemCount() > 0);
        row(operating, R.id.rv_operating, 0).findViewById(R.id.ll_data).performClick();
        assertDataInfo(next(DataInfoActivity.class), "2");
    }

    @Test
    public void contactsShowStatusesLoadMoreOnPullUpAndRefreshOnPullDown() throws Exception {
        TestApi.loginAs("ck01");
        // Nine added relations plus the one the user already has make ten, one full first page.
        for (int i = 1; i <= 9; i++) {
            addRelation("关联" + i, "1360000000" + i);
        }
        MainActivity main = main();
        main.findViewById(R.id.main_rb3).performClick();
        View contacts = fragmentView(main, ContactsFragment.class);
        RecyclerView rv = contacts.findViewById(R.id.rv_contscts);
        TestApi.idleUntil(() -> rv.getAdapter().getItemCount() > 0);
        assertContacts(contacts, 10);

        // Lays the list out down to its tenth row before the drag up.
        row(contacts, R.id.rv_contscts, 9);
        // A negative dy drags upward, which loads the next page: two more rows, twelve in all.
        pull(contacts.findViewById(R.id.srl_refresh), -300);
        TestApi.idleUntil(() -> rv.getAdapter().getItemCount() == 12);
        assertContacts(contacts, 12);

        addRelation("关联10", "13600000010");
        // A drag down reloads only the first page, so the count falls back to ten with the newest
        // relation at the top.
        pull(contacts.findViewById(R.id.srl_refresh), 300);
        TestApi.idleUntil(() -> rv.getAdapter().getItemCount() == 10);
        assertEquals("关联10", text(row(contacts, R.id.rv_contscts, 0), R.id.tv_name));
        assertContacts(contacts, 10);
    }

    @Test
    public void addGuestAsksForEmptyFieldsAndTheListThenShowsTheNewRelation() throws Exception {
        TestApi.loginAs("ck02");
        MainActivity main = main();
        main.findViewById(R.id.main_rb3).performClick();
        View contacts = fragmentView(main, ContactsFragment.class);
        // This user starts with no relations, so the empty view shows instead of the list.
        TestApi.idleUntil(() -> contacts.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);

        TestApi.tap(contacts.findViewById(R.id.iv_add_ck));
        Intent intent = next(AddGuestActivity.class);
        // MainActivity is paused while AddGuestActivity is in front, so its resume below can
        // reload the contacts.
        mainCtl.pause();
        AddGuestActivity add = Robolectric.buildActivity(AddGuestActivity.class, intent).setup().get();
        // Each field is checked in turn: an empty name is reported first, then an empty phone.
        add.findViewById(R.id.bt_submit).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_name)).setText("冯六");
        add.findViewById(R.id.bt_submit).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_phone)).setText("13700000006");
        add.findViewById(R.id.bt_submit).performClick();
        // A successful add finishes the activity.
        TestApi.idleUntil(add::isFinishing);

        mainCtl.resume();
        RecyclerView rv = contacts.findViewById(R.id.rv_contscts);
        TestApi.idleUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, rv.getVisibility());
        View row = row(contacts, R.id.rv_contscts, 0);
        assertEquals("冯六", text(row, R.id.tv_name));
        assertEquals("13700000006", text(row, R.id.tv_phone));
        // A new relation has status 0.
        assertEquals("未激活", text(row, R.id.tv_card));
        assertContacts(contacts, 1);
    }

    @Test
    public void messagesListMarkReadDeleteOneAndClearAll() throws Exception {
        TestApi.loginAs("ck01");
        MainActivity main = main();
        main.findViewById(R.id.main_rb5).performClick();
        View person = fragmentView(main, PersonFragment.class);
        TextView unread = person.findViewById(R.id.tv_unread);
        TestApi.idleUntil(() -> unread.getVisibility() == View.VISIBLE);
        // The badge must match the server's unread count, which is four for this user.
        assertEquals(api("t/user/message/count/unRead", null).get("data").getAsString(), unread.getText().toString());
        assertEquals("4", unread.getText().toString());

        View messages = openMessages(person);
        // a refused reload shows the server's message and stops the indicator, so the next pull reloads
        Object store = ReflectionHelpers.getField(TestApi.server, "store");
        Object kept = ReflectionHelpers.getField(store, "messages");
        // With the messages removed from the server's store, the reload gets an error reply; they
        // are put back once its toast shows.
        ReflectionHelpers.setField(store, "messages", null);
        pull(messages.findViewById(R.id.srl_refresh), 300);
        TestApi.idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("服务器错误"));
        ReflectionHelpers.setField(store, "messages", kept);
        BaseQuickAdapter list = (BaseQuickAdapter) ((RecyclerView) messages.findViewById(R.id.rv_message)).getAdapter();
        // The adapter is emptied so that only a successful second reload can bring the count back
        // to four.
        list.setNewData(new ArrayList<>());
        pull(messages.findViewById(R.id.srl_refresh), 300);
        TestApi.idleUntil(() -> list.getItemCount() == 4);
        // Deleting the first row leaves three, which the server must agree with.
        row(messages, R.id.rv_message, 0).findViewById(R.id.iv_delete).performClick();
        TestApi.idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertMessages(messages, 3);

        // Leaving the messages screen and resuming MainActivity reloads the badge, which hides now
        // that the messages have been read.
        messages.findViewById(R.id.ll_finish).performClick();
        mainCtl.resume();
        TestApi.idleUntil(() -> unread.getVisibility() == View.GONE);

        messages = openMessages(person);
        messages.findViewById(R.id.iv_clear).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("消息", shadowOf(dialog).getTitle().toString());
        assertEquals("确定清空消息列表吗？", shadowOf(dialog).getMessage().toString());
        // Confirming the dialog clears the list on the server, which then reports a total of 0.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        View empty = messages.findViewById(R.id.ll_no_message);
        TestApi.idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, data("t/user/message/list?page=1&size=10").get("total").getAsInt());
    }

    // ---- helpers ----

    /** Follows the intent the login started to MainActivity. */
    private MainActivity main() {
        // Consumes the intent that loginAs queued, so it must be the first next() call after
        // logging in.
        mainCtl = Robolectric.buildActivity(MainActivity.class, next(MainActivity.class)).setup();
        return mainCtl.get();
    }

    private Intent next(Class<?> cls) {
        // Each call takes the next queued intent, so the calls must follow the order in which
        // activities were started.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Works only after setup, when the fragment has a view.
     */
    private static View fragmentView(MainActivity main, Class<? extends Fragment> cls) {
        return find(main.getSupportFragmentManager(), cls).getView();
    }

    private static Fragment find(FragmentManager fm, Class<? extends Fragment> cls) {
        for (Fragment f : fm.getFragments()) {
            // Depth-first over nested fragments; gives the first instance of cls, or null when
            // none is attached.
            Fragment found = cls.isInstance(f) ? f : find(f.getChildFragmentManager(), cls);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lays the list out large enough for all its rows, then gives the row's view. */
    private static View row(View root, int listId, int position) {
        RecyclerView rv = root.findViewById(listId);
        // A 4000 by 4000 exact size binds every row these short lists hold; a row outside the
        // layout would have no view holder.
        int spec = View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY);
        rv.measure(spec, spec);
        rv.layout(0, 0, 4000, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A drag down (dy > 0) or up on the refresh layout. */
    private static void pull(View refresh, int dy) {
        // All three events share t as their down time, and their event times are 50 ms apart.
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 400 + dy, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 400 + dy, 0));
    }

    /** Reads the stand-in through the same HTTP API, as the logged-in user. */
    private JsonObject api(String path, String json) {
        JsonObject result = TestApi.api(path, json);
        // The whole reply is the failure message, so a non-zero code shows what the server said.
        assertEquals(result.toString(), "0", result.get("code").getAsString());
        return result;
    }

    private JsonObject data(String path) throws IOException {
        return api(path, null).getAsJsonObject("data");
    }

    private void addRelation(String name, String phone) throws IOException {
        // Posts the name and phone as a JSON body to the add endpoint, as the logged-in user.
        api("t/p/relation/maker/add", "{\"name\":\"" + name + "\",\"phone\":\"" + phone + "\"}");
    }

    /** Each tv_key / tv_totalKey shown equals the figure with its unit; gives how many were shown. */
    private int assertFigures(View root, JsonObject data) {
        int shown = 0;
        for (String[] unit : UNITS) {
            String key = unit[0];
            // Each key is tried as it stands and with the total prefix: tradeAmount gives
            // tv_tradeAmount and tv_totalTradeAmount.
            for (String name : new String[]{key, "total" + Character.toUpperCase(key.charAt(0)) + key.substring(1)}) {
                int id = app.getResources().getIdentifier("tv_" + name, "id", app.getPackageName());
                // getIdentifier gives 0 when no id has that name, and findViewById gives null when
                // this screen lacks the view; either case is skipped and not counted.
                if (id != 0 && root.findViewById(id) != null) {
                    assertEquals(name, data.get(name).getAsString() + unit[1], text(root, id));
                    shown++;
                }
            }
        }
        return shown;
    }

    private void assertDataInfo(Intent intent, String manageId) throws IOException {
        assertEquals(manageId, intent.getStringExtra("manageId"));
        View info = Robolectric.buildActivity(DataInfoActivity.class, intent).setup().get().getWindow().getDecorView();
        TextView total = info.findViewById(R.id.tv_totalTradeAmount);
        TestApi.idleUntil(() -> total.length() > 0);
        // The data screen shows both forms of all 14 keys, 28 candidates, of which 26 exist there.
        assertEquals(26, assertFigures(info, data("t/manage/statistic/data?manageId=" + manageId)));
    }

    /** Blanks the total, taps, and checks what the reply drew against the stand-in's history. */
    private void ask(View his, View tap, String year, int type) throws IOException {
        TextView total = his.findViewById(R.id.tv_total);
        // Blanked so the wait below ends only when the reply to this tap has been drawn.
        total.setText("");
        tap.performClick();
        TestApi.idleUntil(() -> total.length() > 0);
        assertHistory(his, year, type);
    }

    private void assertHistory(View his, String year, int type) throws IOException {
        JsonObject data = data("t/statistic/history?year=" + year + "&statisticType=" + type);
        // statisticType 12 picks character 12 of TYPE_UNITS, the 笔 unit of the trade count.
        String unit = TYPE_UNITS.substring(type, type + 1);
        assertEquals("type " + type, data.get("total").getAsString(), text(his, R.id.tv_total));
        assertEquals("单位：(" + unit + ")", text(his, R.id.tv_danwei));
        List<String> bars = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("list")) {
            bars.add(e.getAsJsonObject().get("month").getAsString() + "月");
            // Trailing zeros are dropped and plain notation kept: 120.50 is drawn as 120.5, and
            // 100.00 as 100 rather than 1E+2.
            bars.add(new BigDecimal(e.getAsJsonObject().get("quantity").getAsString()).stripTrailingZeros().toPlainString() + unit);
        }
        // The chart's drawn texts must come in the same order: each month label followed by its
        // quantity.
        assertEquals(bars, TestApi.drawnTexts(his.findViewById(R.id.horizontalbar)));
    }

    /** The rows show the manageId's direct subordinates as the stand-in lists them, by level. */
    private void assertOperators(View root, String level, String manageId, int count) throws IOException {
        RecyclerView rv = root.findViewById(R.id.rv_operating);
        TestApi.idleUntil(() -> rv.getAdapter().getItemCount() > 0);
        JsonArray list = data("t/manage/sub/list?manageLevel=" + level + "&manageId=" + manageId + "&page=1&size=10")
                .getAsJsonArray("list");
        assertEquals(count, list.size());
        assertEquals(count, rv.getAdapter().getItemCount());
        for (int i = 0; i < count; i++) {
            JsonObject o = list.get(i).getAsJsonObject();
            View row = row(root, R.id.rv_operating, i);
            assertEquals(o.get("name").getAsString(), text(row, R.id.tv_name));
            assertEquals(o.get("phone").getAsString(), text(row, R.id.tv_phone));
            assertEquals(o.get("region").getAsString(), text(row, R.id.tv_region));
            String rowLevel = o.get("manageLevel").getAsString();
            // manageLevel 10 to 13 indexes this array from 0, so level 12 expects the third label.
            assertEquals(new String[]{"省级运营商", "市级", "区县级", "创客"}[Integer.parseInt(rowLevel) - 10], text(row, R.id.tv_card));
            // Level 13 rows have no team link, level 11 rows show 团队信息, and the other levels show
            // 创客管理.
            if (rowLevel.equals("13")) {
                assertEquals(View.GONE, row.findViewById(R.id.ll_tuandui).getVisibility());
            } else {
                assertEquals(rowLevel.equals("11") ? "团队信息" : "创客管理", text(row, R.id.tv_type));
            }
        }
    }

    /** The first count relations as the stand-in lists them, with their status names. */
    private void assertContacts(View root, int count) throws IOException {
        RecyclerView rv = root.findViewById(R.id.rv_contscts);
        // One page of 20 holds every row these tests expect, up to twelve.
        JsonArray list = data("t/relation/direct?page=1&size=20").getAsJsonArray("list");
        assertEquals(count, rv.getAdapter().getItemCount());
        for (int i = 0; i < count; i++) {
            JsonObject o = list.get(i).getAsJsonObject();
            View row = row(root, R.id.rv_contscts, i);
            assertEquals(o.get("name").getAsString(), text(row, R.id.tv_name));
            assertEquals(o.get("phone").getAsString(), text(row, R.id.tv_phone));
            assertEquals(o.get("region").getAsString(), text(row, R.id.tv_region));
            assertEquals("加入时间:" + o.get("addTime").getAsString(), text(row, R.id.tv_addTime));
            assertEquals("更新时间:" + o.get("updateTime").getAsString(), text(row, R.id.tv_updateTime));
            assertEquals(STATUS[o.get("status").getAsInt()], text(row, R.id.tv_card));
        }
    }

    /** Taps 消息 on the 我的 tab and gives MessageActivity's view once its list shows the stand-in's. */
    private View openMessages(View person) throws Exception {
        TestApi.tap(person.findViewById(R.id.ll_message));
        Intent intent = next(MessageActivity.class);
        mainCtl.pause();
        // MainActivity is paused here as well, so that its later resume reloads the unread badge.
        View messages = Robolectric.buildActivity(MessageActivity.class, intent).setup().get().getWindow().getDecorView();
        RecyclerView rv = messages.findViewById(R.id.rv_message);
        TestApi.idleUntil(() -> rv.getAdapter().getItemCount() > 0);
        // The list must show the server's full total, not just some rows.
        assertMessages(messages, data("t/user/message/list?page=1&size=10").get("total").getAsInt());
        return messages;
    }

    private void assertMessages(View root, int count) throws IOException {
        // The server's first page of ten is compared row by row with the list, so both lists must
        // be in the same order.
        JsonArray list = data("t/user/message/list?page=1&size=10").getAsJsonArray("list");
        assertEquals(count, list.size());
        assertEquals(count, ((RecyclerView) root.findViewById(R.id.rv_message)).getAdapter().getItemCount());
        for (int i = 0; i < count; i++) {
            JsonObject o = list.get(i).getAsJsonObject();
            View row = row(root, R.id.rv_message, i);
            assertEquals(o.get("title").getAsString(), text(row, R.id.tv_title));
            assertEquals(o.get("content").getAsString(), text(row, R.id.tv_content));
            assertEquals(o.get("createTime").getAsString(), text(row, R.id.tv_createTime));
        }
    }
}
