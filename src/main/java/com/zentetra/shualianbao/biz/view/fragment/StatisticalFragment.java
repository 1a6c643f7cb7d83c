package com.zentetra.shualianbao.biz.view.fragment;

import android.view.View;
import android.widget.TextView;

import com.zentetra.shualianbao.biz.R;
import com.zentetra.shualianbao.biz.base.Base_Fragment;

/**
 * func:首页统计，本月和历史两个子页
 */
public class StatisticalFragment extends Base_Fragment implements View.OnClickListener {

    private TextView tv_month;
    private TextView tv_history;
    private MonthFragment monthFragment;
    private HistoryFragment historyFragment;

    @Override
    protected int initLayout() {
        return R.layout.fragment_statistical;
    }

    @Override
    protected void initView(View view) {
        tv_month = view.findViewById(R.id.tv_month);
        tv_history = view.findViewById(R.id.tv_history);
        tv_month.setOnClickListener(this);
        tv_history.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Both sub-tabs are added once to fl_statistical; the tabs only show or hide them.
        monthFragment = new MonthFragment();
        historyFragment = new HistoryFragment();
        getChildFragmentManager().beginTransaction()
                .add(R.id.fl_statistical, monthFragment)
                .add(R.id.fl_statistical, historyFragment)
                .hide(historyFragment)
                .commit();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_month:
                getChildFragmentManager().beginTransaction().show(monthFragment).hide(historyFragment).commit();
                tv_month.setTextColor(getResources().getColor(R.color.color_333333));
                tv_history.setTextColor(getResources().getColor(R.color.color_999999));
                break;
            case R.id.tv_history:
                getChildFragmentManager().beginTransaction().show(historyFragment).hide(monthFragment).commit();
                tv_month.setTextColor(getResources().getColor(R.color.color_999999));
                tv_history.setTextColor(getResources().getColor(R.color.color_333333));
                break;
        }
    }
}
