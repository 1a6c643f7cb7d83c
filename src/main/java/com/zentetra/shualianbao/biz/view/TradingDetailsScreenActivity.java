/*
 * Filter screen for a trade-details list: the caller passes year and month extras, and the screen
 * lets the user pick one day of that month, one pay type and one device code. initData builds the
 * day list for the picker and the device rows from saved search history, using views that initView
 * has already looked up, so initView must have run first. onClick keeps the pay-type boxes
 * exclusive and, on submit, sends day, payType and deviceCode back through setResult on the
 * launching intent.
 */
package com.zentetra.shualianbao.biz.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentetra.shualianbao.biz.R;
import com.zentetra.shualianbao.biz.adapter.RecyclerShebeiListAdapter;
import com.zentetra.shualianbao.biz.base.Base_ActivityBar;
import com.zentetra.shualianbao.biz.bean.ShebeiListBean;
import com.zentetra.shualianbao.biz.utils.SPUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/*
 *@描述：交易详情筛选页面
 * */
public class TradingDetailsScreenActivity extends Base_ActivityBar implements View.OnClickListener {
    /**
     * onClick keeps the six pay-type boxes mutually exclusive by hand; cb_shebei_all is the "all
     * devices" option and is unchecked whenever a device row is tapped.
     */
    private CheckBox cb_all,cb_wxfacepay,cb_zfbscan,cb_wxscan,cb_shebei_all,cb_native,cb_zfb_code;
    private LinearLayout ll_finish;
    private RecyclerView rv_shebei;
    private RecyclerShebeiListAdapter recyclerShebeiListAdapter;
    private int page;
    //筛选时间
    private TextView tv_start_time;
    /**
     * Built anew each time the time text is tapped, in initCustomTimePicker.
     */
    private OptionsPickerView pvNoLinkOptions;
    private Calendar mInstance;
    private Calendar mCal;
    private String year;
    private String month;
    private Date date2;
    private Button bt_submit;
    /**
     * Device rows shown by the adapter; the click handlers flip the status flags on these same
     * items, so at most one row is marked selected.
     */
    List<ShebeiListBean> list = new ArrayList<>();
    /**
     * "" means no pay-type filter; it stays at its last value if no pay-type box is checked at
     * submit.
     */
    private String payType = "";
    /**
     * Set when a device row is tapped, and forced back to "" at submit if "all devices" is
     * checked.
     */
    private String deviceCode = "";
    private OptionsPickerView pvOptions;
    //设置日期選擇器三級
    private ArrayList<String> one = new ArrayList<>();
    private ArrayList<String> two = new ArrayList<>();
    private ArrayList<String> three = new ArrayList<>();
    /**
     * Stays "" until a day is picked in the picker, and is returned as is.
     */
    private String day = "";

    @Override
    protected void initData() {
        //获取筛选初始时间
        Intent intent = getIntent();
        // If either extra is missing, none of the setup below runs: the picker lists stay empty
        // and the device list gets no adapter.
        year = intent.getStringExtra("year");
        month = intent.getStringExtra("month");
        if (year!= null){
            if (month!= null){
                //当月的天数
                int days = getDaysByYearMonth(Integer.valueOf(year), Integer.valueOf(month));
                for (int i = 0; i < days; i++) {
                    // Evaluated left to right, so i+1 is summed as ints before becoming text: i =
                    // 0 gives "1".
                    two.add(i+1+"");
                }
                one.add("");
                three.add("");
                // Shows year-month until a day is picked, then the picker listener appends the
                // day.
                tv_start_time.setText(year+"-"+month);
                //刷新数据显示已经点击过的设备code
                List<String> searchHistory = SPUtils.getSearchHistory();
                for (int i = 0; i < searchHistory.size(); i++) {
                    list.add(new ShebeiListBean(false,searchHistory.get(i)));
                }
                rv_shebei.setLayoutManager(new LinearLayoutManager(this));
                recyclerShebeiListAdapter = new RecyclerShebeiListAdapter();
                rv_shebei.setAdapter(recyclerShebeiListAdapter);
                setData(true, list);
                recyclerShebeiListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Reads the item from the adapter but flags list.get(position), so this
                        // relies on the adapter's data and list having the same order.
                        ShebeiListBean item = (ShebeiListBean) adapter.getItem(position);
                        // Clears every flag first so only the tapped row ends up selected.
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setStatus(false);
                        }
                        list.get(position).setStatus(true);
                        // Unchecking "all devices" keeps the submit step from wiping the
                        // deviceCode set just below.
                        cb_shebei_all.setChecked(false);
                        deviceCode = item.getName();
                        recyclerShebeiListAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    //初始化控件

    @Override
    protected void initView() {
        cb_all = findViewById(R.id.cb_all);
        cb_wxfacepay = findViewById(R.id.cb_wxfacepay);
        cb_zfbscan = findViewById(R.id.cb_zfbscan);
        cb_zfb_code = findViewById(R.id.cb_zfb_code);
        cb_wxscan = findViewById(R.id.cb_wxscan);
        ll_finish = findViewById(R.id.ll_finish);
        rv_shebei = findViewById(R.id.rv_shebei);
        cb_shebei_all = findViewById(R.id.cb_shebei_all);
        tv_start_time = findViewById(R.id.tv_start_time);
        bt_submit = findViewById(R.id.bt_submit);
        cb_native = findViewById(R.id.cb_native);

        cb_all.setOnClickListener(this);
        cb_wxfacepay.setOnClickListener(this);
        cb_zfbscan.setOnClickListener(this);
        cb_zfb_code.setOnClickListener(this);
        cb_wxscan.setOnClickListener(this);
        ll_finish.setOnClickListener(this);
        cb_shebei_all.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
        tv_start_time.setOnClickListener(this);
        cb_native.setOnClickListener(this);

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_trading_details_screen;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_submit:
                //选择筛选条件
                if (cb_all.isChecked()){
                    payType = "";
                }
                if (cb_wxfacepay.isChecked()){
                    payType = "0";
                }
                if (cb_zfbscan.isChecked()){
                    payType = "3";
                }
                if (cb_wxscan.isChecked()){
                    payType = "2";
                }
                if (cb_native.isChecked()){
                    payType = "4";
                }
                if (cb_zfb_code.isChecked()){
                    payType = "5";
                }
                // "All devices" overrides any tapped row.
                if (cb_shebei_all.isChecked()){
                    deviceCode = "";
                }
                //把数据回传到交易详情页面
                Intent intent = getIntent();
                Bundle bundle = new Bundle();
                bundle.putString("day",day);
                bundle.putString("payType",payType);
                bundle.putString("deviceCode",deviceCode);
                intent.putExtras(bundle);
                setResult(RESULT_OK,intent);
                finish();
                break;
            // Each pay-type case checks its own box and clears the other five. A tap on an already
            // checked box toggles it off first, and setChecked(true) turns it back on, so a box
            // cannot be cleared by tapping it again.
            case R.id.cb_native:
                cb_all.setChecked(false);
                cb_wxfacepay.setChecked(false);
                cb_zfbscan.setChecked(false);
                cb_wxscan.setChecked(false);
                cb_native.setChecked(true);
                cb_zfb_code.setChecked(false);
                break;
            // Clears the row flags; deviceCode itself is only reset at submit.
            case R.id.cb_shebei_all:
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setStatus(false);
                }
                cb_shebei_all.setChecked(true);
                recyclerShebeiListAdapter.notifyDataSetChanged();
                break;
            case R.id.cb_zfbscan:
                cb_all.setChecked(false);
                cb_wxfacepay.setChecked(false);
                cb_zfbscan.setChecked(true);
                cb_wxscan.setChecked(false);
                cb_native.setChecked(false);
                cb_zfb_code.setChecked(false);
                break;
            case R.id.cb_zfb_code:
                cb_all.setChecked(false);
                cb_wxfacepay.setChecked(false);
                cb_zfbscan.setChecked(false);
                cb_wxscan.setChecked(false);
                cb_native.setChecked(false);
                cb_zfb_code.setChecked(true);
                break;

            case R.id.cb_all:
                cb_all.setChecked(true);
                cb_wxfacepay.setChecked(false);
                cb_zfbscan.setChecked(false);
                cb_wxscan.setChecked(false);
                cb_native.setChecked(false);
                cb_zfb_code.setChecked(false);
                break;
            case R.id.cb_wxfacepay:
                cb_all.setChecked(false);
                cb_wxfacepay.setChecked(true);
                cb_zfbscan.setChecked(false);
                cb_wxscan.setChecked(false);
                cb_native.setChecked(false);
                cb_zfb_code.setChecked(false);
                break;
            case R.id.cb_wxscan:
                cb_all.setChecked(false);
                cb_wxfacepay.setChecked(false);
                cb_zfbscan.setChecked(false);
                cb_wxscan.setChecked(true);
                cb_native.setChecked(false);
                cb_zfb_code.setChecked(false);
                break;
            // Closing here sets no result, so the caller gets RESULT_CANCELED.
            case R.id.ll_finish:
                finish();
                break;
            case R.id.tv_start_time:
                initCustomTimePicker();
                break;
        }
    }
    //设置数据
    private void setData(boolean isRefresh, List data) {
        page++;
        int size = data == null ? 0 : data.size();
        if (isRefresh) {//刷新
            recyclerShebeiListAdapter.setNewData(data);
        } else {//加载
            if (size > 0) {
                recyclerShebeiListAdapter.addData(data);
            }
        }
    }
    //不联动的日期选择器，只取第二级的日
    private void initCustomTimePicker() {
        pvNoLinkOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        day = two.get(options2);
                        tv_start_time.setText(year+"-"+month+"-"+day);
                    }
                }).setItemVisibleCount(5) //设置显示的行数
                .setTitleBgColor(getResources().getColor(R.color.color_FFFFFF))
                .setContentTextSize(14) //内容的字体大小
                .setTitleSize(12) //标题字体大小
                .setTitleColor(getResources().getColor(R.color.color_666666)) //标题字体颜色
                .setCancelColor(getResources().getColor( R.color.color_999999)) //取消按钮的颜色
                .setSubmitColor(getResources().getColor( R.color.color_Shop)) //确定按钮的字体颜色
                .setBgColor(Color.WHITE) //滚轮背景颜色
                .setLineSpacingMultiplier(2) //设置两横线之间 间隔 倍数
                .setTextColorCenter(getResources().getColor(R.color.color_333333)) //设置选中项文字颜色
                .setSubCalSize(14)
                .setTitleText("请选择时间")
                .build();

        //设置不联动的三级数据
        pvNoLinkOptions.setNPicker(one, two, three);
        //设置选中项
        pvNoLinkOptions.setSelectOptions(0,1,1);
        pvNoLinkOptions.show();
    }
    //获取当前年月有多少天
    public static int getDaysByYearMonth(int year, int month) {
        Calendar a = Calendar.getInstance();
        a.set(Calendar.YEAR, year);
        a.set(Calendar.MONTH, month - 1);
        a.set(Calendar.DATE, 1);//把日期设置为当月第一天
        a.roll(Calendar.DATE, -1);//日期回滚一天，也就是最后一天
        int maxDate = a.get(Calendar.DATE);
        return maxDate;
    }

    /**
     *
     * @param strTime
     * 要转换的字符串时间
     * @param type
     * 时间格式，如yyyy-MM-dd HH:mm:ss
     * @return 毫秒时间戳字符串，解析失败返回空字符串
     *
     */
    public static String timeStrToMillis(String strTime, String type) {

        String times;
        try {
            SimpleDateFormat sdr = new SimpleDateFormat(type);
            Date date = sdr.parse(strTime);
            long l = date.getTime();
            times = String.valueOf(l);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        return times;
    }
}
