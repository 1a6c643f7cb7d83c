/*
 * Shows a yearly history chart of monthly figures, with one horizontal bar per month and a total,
 * for a statistic chosen by a row of six category tags and the checkboxes inside each category's
 * panel. initView binds the views and makes the fragment the click listener for every checkbox.
 * initData fills the year dropdown and the tag row and sends the first request; after that, each
 * tag or checkbox choice calls HistoryPresenter.reqeust with the displayed year and a numeric
 * statistic code. Results come back through the inner HistoryP, which turns the month list into
 * bar entities labelled with the unit held in the type field. The year text in tex, the type field
 * and isChanged are shared by all handlers, and mHistoryPresenter is created in initData and used
 * by every handler and by onDestroy.
 */
package com.zentetra.shualianbao.biz.view.fragment;

import android.icu.util.Calendar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentetra.shualianbao.biz.R;
import com.zentetra.shualianbao.biz.adapter.HestoryNextAdapter;
import com.zentetra.shualianbao.biz.adapter.RecyTagAdapter;
import com.zentetra.shualianbao.biz.base.Base_Fragment;
import com.zentetra.shualianbao.biz.bean.HistoryBean;
import com.zentetra.shualianbao.biz.bean.Result;
import com.zentetra.shualianbao.biz.bean.TagBean;
import com.zentetra.shualianbao.biz.core.ApiException;
import com.zentetra.shualianbao.biz.core.DataCall;
import com.zentetra.shualianbao.biz.presenter.HistoryPresenter;
import com.zentetra.shualianbao.biz.utils.HorizontalBarView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Overrides the Base_Fragment hooks. initData uses views that initView looks up (tex, rv, sp, iv,
 * tv_danwei and the tag row), so initView has to have run before it.
 */
public class HistoryFragment extends Base_Fragment implements View.OnClickListener {

    /**
     * Year dropdown list. The sp header toggle shows or hides it, and picking a year hides it
     * again.
     */
    private RecyclerView rv;
    private RecyTagAdapter recyTagAdapter;
    /**
     * Adapter for the year dropdown. It is created once in initData over the years list.
     */
    private HestoryNextAdapter hestoryNextAdapter;
    /**
     * Tag models for the six categories. The tag click handler flips the check flags on these
     * objects and then calls notifyDataSetChanged to redraw the row.
     */
    private List<TagBean> list = new ArrayList<>();
    private RecyclerView rv_tap;
    /**
     * Chart view. It receives the rebuilt hoBarEntities list on each successful response.
     */
    private HorizontalBarView horizontalbar;
    /**
     * Unit caption above the chart. Each handler sets it together with, or without, the type
     * field.
     */
    private TextView tv_danwei;
    private LinearLayout ll_feilv;
    private LinearLayout ll_jiangli;
    private LinearLayout ll_jiaoyi;
    private LinearLayout ll_shanghu;
    private LinearLayout ll_shebei;
    private LinearLayout ll_guke;
    private ImageView iv;
    /**
     * Selectable years in ascending order. initData appends them once and then reverses them.
     */
    private ArrayList<String> years = new ArrayList<>();
    /**
     * Clickable header that opens and closes the year dropdown. Its listener is replaced on each
     * tag selection and on each newly checked option, every time with the same open/close logic.
     */
    private LinearLayout sp;
    private TextView tex;
    private String text;
    /**
     * Created in initData and unbound in onDestroy. Every tag and checkbox request goes through
     * it.
     */
    private HistoryPresenter mHistoryPresenter;
    private TextView mTv_total;
    private int statisticType = 1;
    /**
     * Options of the 费率 panel, and below them one group per panel. The handlers keep one box of
     * each group checked.
     */
    private CheckBox cb_renmai;
    private CheckBox cb_quyu;
    private CheckBox cb_jieru;
    private CheckBox cb_huodong;
    private CheckBox cb_bishu;
    private CheckBox cb_jine;
    private CheckBox cb_jinjian;
    private CheckBox cb_kaitong;
    private CheckBox cb_dengdai;
    private CheckBox cb_shebei_yes;
    private CheckBox cb_shebei_no;
    private CheckBox cb_xinzeng;
    private CheckBox cb_huoyue;
    /**
     * Reused bar buffer. It is cleared and refilled on each successful response and then handed to
     * horizontalbar.
     */
    ArrayList<HorizontalBarView.HoBarEntity> hoBarEntities = new ArrayList<>();
    /**
     * Unit label copied into every bar entity by HistoryP.success. initData and each tag branch
     * set it. Among the checkbox cases, only cb_bishu and cb_jine assign it, so the other checkbox
     * choices keep the unit from the last tag or from those two cases.
     */
    private String type = "";


    @Override
    protected int initLayout() {
        return R.layout.fragment_history;
    }

    @Override
    protected void initView(View view) {
        // Only looks up views and registers listeners. The six ll_ panels map to the six tags, and
        // their visibility is changed only in the tag click handler.
        rv_tap =view.findViewById(R.id.rv_tap);
        horizontalbar = view.findViewById(R.id.horizontalbar);
        mTv_total = view.findViewById(R.id.tv_total);
        //费率
        cb_renmai = view.findViewById(R.id.cb_renmai);
        cb_quyu = view.findViewById(R.id.cb_quyu);
        ll_feilv = view.findViewById(R.id.ll_feilv);
        ll_jiangli = view.findViewById(R.id.ll_jiangli);
        ll_jiaoyi = view.findViewById(R.id.ll_jiaoyi);
        ll_shanghu = view.findViewById(R.id.ll_shanghu);
        ll_shebei = view.findViewById(R.id.ll_shebei);
        ll_guke = view.findViewById(R.id.ll_guke);
        //奖励
        cb_jieru = view.findViewById(R.id.cb_jieru);
        cb_huodong = view.findViewById(R.id.cb_huodong);
        //交易
        cb_bishu = view.findViewById(R.id.cb_bishu);
        cb_jine = view.findViewById(R.id.cb_jine);
        //商户
        cb_jinjian = view.findViewById(R.id.cb_jinjian);
        cb_kaitong = view.findViewById(R.id.cb_kaitong);
        cb_dengdai = view.findViewById(R.id.cb_dengdai);
        //设备
        cb_shebei_yes = view.findViewById(R.id.cb_shebei_yes);
        cb_shebei_no = view.findViewById(R.id.cb_shebei_no);
        //顾客
        cb_xinzeng = view.findViewById(R.id.cb_xinzeng);
        cb_huoyue = view.findViewById(R.id.cb_huoyue);
        //单位
        tv_danwei = view.findViewById(R.id.tv_danwei);
        // sp is bound to the iv_next layout, while the arrow icon it swaps is iv (hs_iv) and the
        // list it toggles is rv (hs_rv).
        sp = view.findViewById(R.id.iv_next);
        rv = view.findViewById(R.id.hs_rv);
        tex = view.findViewById(R.id.hs_tv);
        iv = view.findViewById(R.id.hs_iv);
        // Every checkbox routes to this fragment's onClick, which switches on the view id. A new
        // checkbox needs both a registration here and a case there.
        cb_renmai.setOnClickListener(this);
        cb_quyu.setOnClickListener(this);
        cb_jieru.setOnClickListener(this);
        cb_huodong.setOnClickListener(this);
        cb_bishu.setOnClickListener(this);
        cb_jine.setOnClickListener(this);
        cb_jinjian.setOnClickListener(this);
        cb_kaitong.setOnClickListener(this);
        cb_dengdai.setOnClickListener(this);
        cb_shebei_yes.setOnClickListener(this);
        cb_shebei_no.setOnClickListener(this);
        cb_xinzeng.setOnClickListener(this);
        cb_huoyue.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        //获取当前时间
        Calendar ca = Calendar.getInstance();
        //获取年份
        int year = ca.get(Calendar.YEAR);
        // The header starts on the current year. The tag and checkbox requests read the year back
        // from this text, so it must always hold the year being shown.
        tex.setText(year + "");
        //开始年份
        int startYear = 2019;
        // Counts the years from startYear through the current year, inclusive. With a current year
        // of startYear + 2, count is 3; the loop adds the current year, then one less, then
        // startYear, and the reverse below leaves them in ascending order. If the device clock
        // reports a year before startYear, count is zero or negative and the list stays empty.
        int count = year - startYear + 1;
        for (int i = 0; i < count; i++) {
            years.add(year + "");
            year--;
        }
        Collections.reverse(years);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets the list after the reversal, so the dropdown shows the oldest year
        // first.
        hestoryNextAdapter = new HestoryNextAdapter(getContext(), years);
        rv.setAdapter(hestoryNextAdapter);
        // Picking a year updates the header, requests that year, closes the dropdown and resets
        // isChanged, so the next tap on the header opens it again. This uses the one-argument
        // reqeust, which passes no statistic code.
        hestoryNextAdapter.setOnTextClickListener(new HestoryNextAdapter.OnTextClickListener() {
            @Override
            public void onClick(String pickedYear,int pos) {
                tex.setText(pickedYear);
                mHistoryPresenter.reqeust(pickedYear);
                rv.setVisibility(View.GONE);
                // Puts the arrow back to the closed icon to match the hidden list.
                iv.setImageDrawable(getResources().getDrawable(R.mipmap.he_next));
                isChanged = false;
            }
        });
        // isChanged true means the list is open. A tap flips the icon and the visibility. When
        // opening, it also passes the current year text to the adapter's setFlge, then flips the
        // flag.
        sp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isChanged) {
                    iv.setImageDrawable(getResources().getDrawable(R.mipmap.he_next));
                    rv.setVisibility(View.GONE);
                } else {
                    iv.setImageDrawable(getResources().getDrawable(R.mipmap.he_top));
                    rv.setVisibility(View.VISIBLE);
                    hestoryNextAdapter.setFlge(tex.getText().toString());
                }
                isChanged = !isChanged;
            }
        });
        // The presenter is built here, after tex already holds the current year. The first request
        // uses code 1, the same code the tag handler sends for position 0, which is the tag marked
        // checked below.
        mHistoryPresenter = new HistoryPresenter(getActivity(), new HistoryP());
        mHistoryPresenter.reqeust(tex.getText().toString(), 1);
        // The starting unit matches the 费率 tag. type is assigned after the request is sent; bars
        // take whatever type holds when success runs.
        tv_danwei.setText("单位：(元)");
        type = "元";
        // The order of the tags fixes the positions handled in onItemClick: 0 费率, 1 奖励, 2 交易, 3
        // 商户, 4 设备, 5 顾客. Reordering them here means reordering the branches there.
        list.add(new TagBean("费率", true));
        list.add(new TagBean("奖励", false));
        list.add(new TagBean("交易", false));
        list.add(new TagBean("商户", false));
        list.add(new TagBean("设备", false));
        list.add(new TagBean("顾客", false));
        rv_tap.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyTagAdapter = new RecyTagAdapter();
        rv_tap.setAdapter(recyTagAdapter);
        // With isRef true, the adapter's data is replaced by the tag list rather than appended to.
        setData(true, list);

        // On a tag tap, clear every check flag and mark the tapped tag. Then, for that position,
        // send the category's first statistic code, show only that category's panel, set the unit
        // caption and type, and reset the panel's checkboxes to its first option.
        recyTagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setCheck(false);
                }
                list.get(position).setCheck(true);
                // Each branch installs a new header listener with the same toggle as the one set
                // in initData. The v == sp test passes on every call, because this listener is
                // only attached to sp.
                if (position == 0) {
                    sp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v == sp) {
                                if (isChanged) {
                                    iv.setImageDrawable(getResources().getDrawable(R.mipmap.he_next));
                                    rv.setVisibility(View.GONE);
                                } else {
                                    iv.setImageDrawable(getResources().getDrawable(R.mipmap.he_top));
                                    rv.setVisibility(View.VISIBLE);
                                    hestoryNextAdapter.setFlge(tex.getText().toString());
                                }
                                isChanged = !isChanged;
                            }
                        }
                    });
                    // Code 1 is also the code sent for cb_renmai in onClick, so the request
                    // matches the option checked below.
                    mHistoryPresenter.reqeust(tex.getText().toString(), 1);
                    // Exactly one of the six panels is visible after each branch: here ll_feilv.
                    ll_feilv.setVisibility(View.VISIBLE);
                    ll_jiangli.setVisibility(View.GONE);
                    ll_jiaoyi.setVisibility(View.GONE);
                    ll_shanghu.setVisibility(View.GONE);
                    ll_shebei.setVisibility(View.GONE);
                    ll_guke.setVisibility(View.GONE);
                    // The caption and type are set together, so bars from the coming response
                    // carry the same unit as the caption.
                    tv_danwei.setText("单位：(元)");
                    type="元";
                    cb_renmai.setChecked(true);
                    cb_quyu.setChecked(false);

                } else if (position == 1) {
                    // Code 5 is the cb_jieru code, the option reset to checked below.
                    mHistoryPresenter.reqeust(tex.getText().toString(), 5);
                    sp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v == sp) {
                                if (isChanged) {
                                    iv.setImageDrawable(getResources().getDrawable(R.mipmap.he_next));
                                    rv.setVisibility(View.GONE);
                                } else {
                                    iv.setImageDrawable(getResources().getDrawable(R.mipmap.he_top));
                                    rv.setVisibility(View.VISIBLE);
                                    hestoryNextAdapter.setFlge(tex.getText().toString());
                                }
                                isChanged = !isChanged;
                            }
                        }
                    });
                    ll_feilv.setVisibility(View.GONE);
                    ll_jiangli.setVisibility(View.VISIBLE);
                    ll_jiaoyi.setVisibility(View.GONE);
                    ll_shanghu.setVisibility(View.GONE);
                    ll_shebei.setVisibility(View.GONE);
                    ll_guke.setVisibility(View.GONE);
                    tv_danwei.setText("单位：(元)");
                    type="元";
                    // The reward panel's first option is cb_jieru, which is checked to match the
                    // code 5 request.
                    cb_jieru.setChecked(true);
                    cb_huodong.setChecked(false);
                } else if (position == 2) {
                    // Code 12 is the cb_bishu code. The unit changes to 笔 for counts.
                    mHistoryPresenter.reqeust(tex.getText().toString(), 12);
                    sp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v == sp) {
                                if (isChanged) {
                                    iv.setImageDrawable(getResources().getDrawable(R.mipmap.he_next));
                                    rv.setVisibility(View.GONE);
                                } else {
                                    iv.setImageDrawable(getResources().getDrawable(R.mipmap.he_top));
                                    rv.setVisibility(View.VISIBLE);
                                    hestoryNextAdapter.setFlge(tex.getText().toString());
                                }
                                isChanged = !isChanged;
                            }
                        }
                    });
                    ll_feilv.setVisibility(View.GONE);
                    ll_jiangli.setVisibility(View.GONE);
                    ll_jiaoyi.setVisibility(View.VISIBLE);
                    ll_shanghu.setVisibility(View.GONE);
                    ll_shebei.setVisibility(View.GONE);
                    ll_guke.setVisibility(View.GONE);
                    tv_danwei.setText("单位：(笔)");
                    type="笔";
                    cb_bishu.setChecked(true);
                    cb_jine.setChecked(false);
                } else if (position == 3) {
                    // Code 7 is the cb_jinjian code. All three merchant boxes are reset, so only
                    // cb_jinjian stays checked.
                    mHistoryPresenter.reqeust(tex.getText().toString(), 7);
                    sp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v == sp) {
                                if (isChanged) {
                                    iv.setImageDrawable(getResources().getDrawable(R.mipmap.he_next));
                                    rv.setVisibility(View.GONE);
                                } else {
                                    iv.setImageDrawable(getResources().getDrawable(R.mipmap.he_top));
                                    rv.setVisibility(View.VISIBLE);
                                    hestoryNextAdapter.setFlge(tex.getText().toString());
                                }
                                isChanged = !isChanged;
                            }
                        }
                    });
                    ll_feilv.setVisibility(View.GONE);
                    ll_jiangli.setVisibility(View.GONE);
                    ll_jiaoyi.setVisibility(View.GONE);
                    ll_shanghu.setVisibility(View.VISIBLE);
                    ll_shebei.setVisibility(View.GONE);
                    ll_guke.setVisibility(View.GONE);
                    // Merchant figures use the unit 个.
                    tv_danwei.setText("单位：(个)");
                    type="个";
                    cb_jinjian.setChecked(true);
                    cb_kaitong.setChecked(false);
                    cb_dengdai.setChecked(false);
                } else if (position == 4) {
                    // Code 10 is the cb_shebei_yes code.
                    mHistoryPresenter.reqeust(tex.getText().toString(), 10);
                    sp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v == sp) {
                                if (isChanged) {
                                    iv.setImageDrawable(getResources().getDrawable(R.mipmap.he_next));
                                    rv.setVisibility(View.GONE);
                                } else {
                                    iv.setImageDrawable(getResources().getDrawable(R.mipmap.he_top));
                                    rv.setVisibility(View.VISIBLE);
                                    hestoryNextAdapter.setFlge(tex.getText().toString());
                                }
                                isChanged = !isChanged;
                            }
                        }
                    });
                    ll_feilv.setVisibility(View.GONE);
                    ll_jiangli.setVisibility(View.GONE);
                    ll_jiaoyi.setVisibility(View.GONE);
                    ll_shanghu.setVisibility(View.GONE);
                    ll_shebei.setVisibility(View.VISIBLE);
                    ll_guke.setVisibility(View.GONE);
                    tv_danwei.setText("单位：(台)");
                    type="台";
                    cb_shebei_yes.setChecked(true);
                    cb_shebei_no.setChecked(false);
                } else if (position == 5) {
                    // Code 14 is the cb_xinzeng code.
                    mHistoryPresenter.reqeust(tex.getText().toString(), 14);
                    sp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v == sp) {
                                if (isChanged) {
                                    iv.setImageDrawable(getResources().getDrawable(R.mipmap.he_next));
                                    rv.setVisibility(View.GONE);
                                } else {
                                    iv.setImageDrawable(getResources().getDrawable(R.mipmap.he_top));
                                    rv.setVisibility(View.VISIBLE);
                                    hestoryNextAdapter.setFlge(tex.getText().toString());
                                }
                                isChanged = !isChanged;
                            }
                        }
                    });
                    ll_feilv.setVisibility(View.GONE);
                    ll_jiangli.setVisibility(View.GONE);
                    ll_jiaoyi.setVisibility(View.GONE);
                    ll_shanghu.setVisibility(View.GONE);
                    ll_shebei.setVisibility(View.GONE);
                    ll_guke.setVisibility(View.VISIBLE);
                    tv_danwei.setText("单位：(名)");
                    type="名";
                    cb_xinzeng.setChecked(true);
                    cb_huoyue.setChecked(false);
                }
                // Redraws the tag row so the flag changes above show up as the new highlight.
                recyTagAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initEvent() {

    }

    /**
     * True while the year dropdown is open. Every header listener reads and flips it, and picking
     * a year forces it to false, which keeps the arrow icon and rv visibility paired.
     */
    private boolean isChanged = false;

    /**
     * When isRef is true, replaces the adapter's data, even with an empty or null list. Otherwise
     * it appends, but only when moreList has items. This class calls only the replace path.
     */
    private void setData(boolean isRef, List moreList) {
        int size = moreList == null ? 0 : moreList.size();
        if (isRef) {
            recyTagAdapter.setNewData(moreList);
        } else {
            if (size > 0) {
                recyTagAdapter.addData(moreList);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A CheckBox toggles its state before its click listener runs, so isChecked() here is the
        // new state. Clicking the already-selected option unchecks it, fails the test and sends
        // nothing, and the setChecked calls after the if check it again. Clicking another option
        // sends that option's code. Either way the group ends with only the clicked box checked,
        // like a radio group.
        switch (v.getId()) {
            // Transaction count. This case and cb_jine are the only checkbox cases that also
            // update type.
            case R.id.cb_bishu:
                if (cb_bishu.isChecked()) {
                    mHistoryPresenter.reqeust(tex.getText().toString(), 12);
                    sp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v == sp) {
                                if (isChanged) {
                                    iv.setImageDrawable(getResources().getDrawable(R.mipmap.he_next));
                                    rv.setVisibility(View.GONE);
                                } else {
                                    iv.setImageDrawable(getResources().getDrawable(R.mipmap.he_top));
                                    rv.setVisibility(View.VISIBLE);
                                    hestoryNextAdapter.setFlge(tex.getText().toString());
                                }
                                isChanged = !isChanged;
                            }
                        }
                    });
                }
                // The box is checked again even when the test above failed, so the group never
                // ends up with no selection.
                cb_bishu.setChecked(true);
                cb_jine.setChecked(false);
                tv_danwei.setText("单位：(笔)");
                type="笔";
                break;

            // Merchant option with code 9. The other two merchant boxes are cleared below.
            case R.id.cb_dengdai:
                if (cb_dengdai.isChecked()) {
                    mHistoryPresenter.reqeust(tex.getText().toString(), 9);
                    sp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v == sp) {
                                if (isChanged) {
                                    iv.setImageDrawable(getResources().getDrawable(R.mipmap.he_next));
                                    rv.setVisibility(View.GONE);
                                } else {
                                    iv.setImageDrawable(getResources().getDrawable(R.mipmap.he_top));
                                    rv.setVisibility(View.VISIBLE);
                                    hestoryNextAdapter.setFlge(tex.getText().toString());
                                }
                                isChanged = !isChanged;
                            }
                        }
                    });
                }
                // Clears both sibling options, because the merchant group has three boxes.
                cb_jinjian.setChecked(false);
                cb_kaitong.setChecked(false);
                cb_dengdai.setChecked(true);
                tv_danwei.setText("单位：(个)");
                break;
            // Reward option with code 6.
            case R.id.cb_huodong:
                if (cb_huodong.isChecked()) {
                    mHistoryPresenter.reqeust(tex.getText().toString(), 6);
                    sp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v == sp) {
                                if (isChanged) {
                                    iv.setImageDrawable(getResources().getDrawable(R.mipmap.he_next));
                                    rv.setVisibility(View.GONE);
                                } else {
                                    iv.setImageDrawable(getResources().getDrawable(R.mipmap.he_top));
                                    rv.setVisibility(View.VISIBLE);
                                    hestoryNextAdapter.setFlge(tex.getText().toString());
                                }
                                isChanged = !isChanged;
                            }
                        }
                    });
                }
                // The unit caption is set, but type is left as it was.
                cb_jieru.setChecked(false);
                cb_huodong.setChecked(true);
                tv_danwei.setText("单位：(元)");
                break;
            // Customer option with code 15.
            case R.id.cb_huoyue:
                if (cb_huoyue.isChecked()) {
                    mHistoryPresenter.reqeust(tex.getText().toString(), 15);
                    sp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v == sp) {
                                if (isChanged) {
                                    iv.setImageDrawable(getResources().getDrawable(R.mipmap.he_next));
                                    rv.setVisibility(View.GONE);
                                } else {
                                    iv.setImageDrawable(getResources().getDrawable(R.mipmap.he_top));
                                    rv.setVisibility(View.VISIBLE);
                                    hestoryNextAdapter.setFlge(tex.getText().toString());
                                }
                                isChanged = !isChanged;
                            }
                        }
                    });
                }
                cb_xinzeng.setChecked(false);
                cb_huoyue.setChecked(true);
                tv_danwei.setText("单位：(名)");
                break;
            // Reward option with code 5, the same code the tag handler sends for position 1.
            case R.id.cb_jieru:
                if (cb_jieru.isChecked()) {
                    mHistoryPresenter.reqeust(tex.getText().toString(), 5);
                    sp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v == sp) {
                                if (isChanged) {
                                    iv.setImageDrawable(getResources().getDrawable(R.mipmap.he_next));
                                    rv.setVisibility(View.GONE);
                                } else {
                                    iv.setImageDrawable(getResources().getDrawable(R.mipmap.he_top));
                                    rv.setVisibility(View.VISIBLE);
                                    hestoryNextAdapter.setFlge(tex.getText().toString());
                                }
                                isChanged = !isChanged;
                            }
                        }
                    });
                }
                cb_jieru.setChecked(true);
                cb_huodong.setChecked(false);
                tv_danwei.setText("单位：(元)");
                break;
            // Transaction amount is measured in 元, so type switches back from 笔.
            case R.id.cb_jine:
                if (cb_jine.isChecked()) {
                    mHistoryPresenter.reqeust(tex.getText().toString(), 13);
                    sp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v == sp) {
                                if (isChanged) {
                                    iv.setImageDrawable(getResources().getDrawable(R.mipmap.he_next));
                                    rv.setVisibility(View.GONE);
                                } else {
                                    iv.setImageDrawable(getResources().getDrawable(R.mipmap.he_top));
                                    rv.setVisibility(View.VISIBLE);
                                    hestoryNextAdapter.setFlge(tex.getText().toString());
                                }
                                isChanged = !isChanged;
                            }
                        }
                    });
                }
                cb_bishu.setChecked(false);
                // Unchecking cb_bishu keeps the transaction pair exclusive.
                cb_jine.setChecked(true);
                tv_danwei.setText("单位：(元)");
                type="元";
                break;
            // Merchant option with code 7, the tag handler's default for position 3.
            case R.id.cb_jinjian:
                if (cb_jinjian.isChecked()) {
                    mHistoryPresenter.reqeust(tex.getText().toString(), 7);
                    sp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v == sp) {
                                if (isChanged) {
                                    iv.setImageDrawable(getResources().getDrawable(R.mipmap.he_next));
                                    rv.setVisibility(View.GONE);
                                } else {
                                    iv.setImageDrawable(getResources().getDrawable(R.mipmap.he_top));
                                    rv.setVisibility(View.VISIBLE);
                                    hestoryNextAdapter.setFlge(tex.getText().toString());
                                }
                                isChanged = !isChanged;
                            }
                        }
                    });
                }
                // The same three-way reset as in the tag handler's position 3 branch.
                cb_jinjian.setChecked(true);
                cb_kaitong.setChecked(false);
                cb_dengdai.setChecked(false);
                tv_danwei.setText("单位：(个)");
                break;
            // Merchant option with code 8.
            case R.id.cb_kaitong:

                if (cb_kaitong.isChecked()) {
                    mHistoryPresenter.reqeust(tex.getText().toString(), 8);
                    sp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v == sp) {
                                if (isChanged) {
                                    iv.setImageDrawable(getResources().getDrawable(R.mipmap.he_next));
                                    rv.setVisibility(View.GONE);
                                } else {
                                    iv.setImageDrawable(getResources().getDrawable(R.mipmap.he_top));
                                    rv.setVisibility(View.VISIBLE);
                                    hestoryNextAdapter.setFlge(tex.getText().toString());
                                }
                                isChanged = !isChanged;
                            }
                        }
                    });
                }
                cb_jinjian.setChecked(false);
                cb_kaitong.setChecked(true);
                cb_dengdai.setChecked(false);
                tv_danwei.setText("单位：(个)");
                break;
            // Sending code 2 depends on cb_renmai's state, which this click does not change. It is
            // sent when cb_renmai was the selected option and skipped when cb_quyu already was.
            case R.id.cb_quyu:
                if (cb_renmai.isChecked()) {
                    mHistoryPresenter.reqeust(tex.getText().toString(), 2);
                    sp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v == sp) {
                                if (isChanged) {
                                    iv.setImageDrawable(getResources().getDrawable(R.mipmap.he_next));
                                    rv.setVisibility(View.GONE);
                                } else {
                                    iv.setImageDrawable(getResources().getDrawable(R.mipmap.he_top));
                                    rv.setVisibility(View.VISIBLE);
                                    hestoryNextAdapter.setFlge(tex.getText().toString());
                                }
                                isChanged = !isChanged;
                            }
                        }
                    });
                }
                // Moves the selection from cb_renmai to cb_quyu whether or not a request was sent.
                cb_renmai.setChecked(false);
                cb_quyu.setChecked(true);
                tv_danwei.setText("单位：(元)");
                break;
            // Fee option with code 1. This matches the initial request and tag position 0.
            case R.id.cb_renmai:
                if (cb_renmai.isChecked()) {
                    mHistoryPresenter.reqeust(tex.getText().toString(), 1);
                    sp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v == sp) {
                                if (isChanged) {
                                    iv.setImageDrawable(getResources().getDrawable(R.mipmap.he_next));
                                    rv.setVisibility(View.GONE);
                                } else {
                                    iv.setImageDrawable(getResources().getDrawable(R.mipmap.he_top));
                                    rv.setVisibility(View.VISIBLE);
                                    hestoryNextAdapter.setFlge(tex.getText().toString());
                                }
                                isChanged = !isChanged;
                            }
                        }
                    });
                }

                cb_renmai.setChecked(true);
                cb_quyu.setChecked(false);
                tv_danwei.setText("单位：(元)");
                break;
            // Device option with code 11.
            case R.id.cb_shebei_no:
                if (cb_shebei_no.isChecked()) {
                    mHistoryPresenter.reqeust(tex.getText().toString(), 11);
                    sp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v == sp) {
                                if (isChanged) {
                                    iv.setImageDrawable(getResources().getDrawable(R.mipmap.he_next));
                                    rv.setVisibility(View.GONE);
                                } else {
                                    iv.setImageDrawable(getResources().getDrawable(R.mipmap.he_top));
                                    rv.setVisibility(View.VISIBLE);
                                    hestoryNextAdapter.setFlge(tex.getText().toString());
                                }
                                isChanged = !isChanged;
                            }
                        }
                    });
                }
                cb_shebei_yes.setChecked(false);
                cb_shebei_no.setChecked(true);
                tv_danwei.setText("单位：(台)");
                break;
            // Device option with code 10, the tag handler's default for position 4.
            case R.id.cb_shebei_yes:
                if (cb_shebei_yes.isChecked()) {
                    mHistoryPresenter.reqeust(tex.getText().toString(), 10);
                    sp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v == sp) {
                                if (isChanged) {
                                    iv.setImageDrawable(getResources().getDrawable(R.mipmap.he_next));
                                    rv.setVisibility(View.GONE);
                                } else {
                                    iv.setImageDrawable(getResources().getDrawable(R.mipmap.he_top));
                                    rv.setVisibility(View.VISIBLE);
                                    hestoryNextAdapter.setFlge(tex.getText().toString());
                                }
                                isChanged = !isChanged;
                            }
                        }
                    });
                }
                cb_shebei_yes.setChecked(true);
                cb_shebei_no.setChecked(false);
                tv_danwei.setText("单位：(台)");
                break;
            // Customer option with code 14, the tag handler's default for position 5.
            case R.id.cb_xinzeng:
                if (cb_xinzeng.isChecked()) {
                    mHistoryPresenter.reqeust(tex.getText().toString(), 14);
                    sp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v == sp) {
                                if (isChanged) {
                                    iv.setImageDrawable(getResources().getDrawable(R.mipmap.he_next));
                                    rv.setVisibility(View.GONE);
                                } else {
                                    iv.setImageDrawable(getResources().getDrawable(R.mipmap.he_top));
                                    rv.setVisibility(View.VISIBLE);
                                    hestoryNextAdapter.setFlge(tex.getText().toString());
                                }
                                isChanged = !isChanged;
                            }
                        }
                    });
                }
                cb_xinzeng.setChecked(true);
                cb_huoyue.setChecked(false);
                tv_danwei.setText("单位：(名)");
                break;
        }
    }


    @Override
    public void onDestroy() {
        // Releases the presenter after the base teardown. mHistoryPresenter is set only in
        // initData, so it depends on initData having run.
        super.onDestroy();
        mHistoryPresenter.unBind();
    }

    /**
     * Receives presenter results for this fragment. When a request fails the chart and total keep
     * their last values, and a toast says so; noWord does nothing.
     */
    public class HistoryP implements DataCall<Result<HistoryBean>> {

        @Override
        public void fail(ApiException e) {
            // Failures change nothing else in the view.
            Toast.makeText(getContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void success(Result<HistoryBean> mHistoryBeanResult) {
            // Only code "0" updates the view; any other code leaves the previous chart and total
            // as they were. Each list item becomes one bar: a month value of 3 gives the label 3月,
            // its quantity becomes the bar count, and type supplies the unit.
            String code = mHistoryBeanResult.getCode();
            if (code.equals("0")) {
                HistoryBean data = mHistoryBeanResult.getData();
                // The total text is shown exactly as the response gives it.
                mTv_total.setText(data.getTotal());
                List<HistoryBean.ListBean> list = data.getList();
                // Clearing first keeps bars from an earlier statistic or year out of the new
                // chart.
                hoBarEntities.clear();
                for (int i = 0; i < list.size(); i++) {
                    HorizontalBarView.HoBarEntity entity = new HorizontalBarView.HoBarEntity();
                    entity.content = list.get(i).getMonth() + "月";
                    entity.count = list.get(i).getQuantity();
                    entity.type=type;
                    hoBarEntities.add(entity);
                }
                // The chart gets the refilled shared list, including the case where the response
                // list was empty.
                horizontalbar.setHoBarData(hoBarEntities);
            }
        }

        @Override
        public void noWord(boolean isNoWord) {

        }
    }
}
