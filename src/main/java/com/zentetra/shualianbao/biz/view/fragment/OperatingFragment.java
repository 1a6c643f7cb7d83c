/*
 * Paged list of the operators under the manageId and manageLevel saved in prefs. initData wires
 * OperatingPresenter, the adapter and the refresh layout, then requests page 1. Each response
 * lands in OperatingP, which switches between the list, the empty view and the network error view
 * and hands rows to setData. The page field is shared by the request sites and setData: setData
 * advances it after each delivered page, and pull-to-refresh resets it to 1. Row taps open
 * DataInfoActivity for that row or drill into OperatingListActivity.
 */
package com.zentetra.shualianbao.biz.view.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentetra.shualianbao.biz.R;
import com.zentetra.shualianbao.biz.adapter.RecyclerOperatingAdapter;
import com.zentetra.shualianbao.biz.base.Base_Fragment;
import com.zentetra.shualianbao.biz.bean.OperatingBean;
import com.zentetra.shualianbao.biz.bean.Result;
import com.zentetra.shualianbao.biz.core.ApiException;
import com.zentetra.shualianbao.biz.core.DataCall;
import com.zentetra.shualianbao.biz.presenter.OperatingPresenter;
import com.zentetra.shualianbao.biz.utils.PreventDoubleClickUtil;
import com.zentetra.shualianbao.biz.utils.SPUtils;
import com.zentetra.shualianbao.biz.view.DataInfoActivity;
import com.zentetra.shualianbao.biz.view.OperatingListActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * func:我的运营，登录用户的直属下级
 */
public class OperatingFragment extends Base_Fragment implements View.OnClickListener {

    //我的数据
    private LinearLayout ll_my_data;
    private RecyclerView rv_operating;
    private SmartRefreshLayout srl_refresh;
    private LinearLayout ll_no_data; //无数据
    private LinearLayout ll_network; //网络链接失败
    private RecyclerOperatingAdapter recyclerOperatingAdapter;
    private OperatingPresenter operatingPresenter;
    /**
     * Read once in initData from prefs, the empty string when absent, and reused for every request
     * and for 我的数据.
     */
    private String manageId;
    private String manageLevel;
    /**
     * Number of the next page to request; page == 1 in success is what marks a response as a
     * refresh.
     */
    private int page = 1;
    /**
     * Page size sent with each request; setData declares a local of the same name for the row
     * count.
     */
    private int size = 10;

    @Override
    protected int initLayout() {
        return R.layout.fragment_operating;
    }

    @Override
    protected void initView(View view) {
        ll_my_data = view.findViewById(R.id.ll_my_data);
        rv_operating = view.findViewById(R.id.rv_operating);
        srl_refresh = view.findViewById(R.id.srl_refresh);
        ll_no_data = view.findViewById(R.id.ll_no_data);
        ll_network = view.findViewById(R.id.ll_network);
        ll_my_data.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        manageId = SPUtils.getParam(getActivity(), "manageId", "");
        manageLevel = SPUtils.getParam(getActivity(), "manageLevel", "");

        operatingPresenter = new OperatingPresenter(getActivity(), new OperatingP());

        rv_operating.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerOperatingAdapter = new RecyclerOperatingAdapter();
        rv_operating.setAdapter(recyclerOperatingAdapter);

        operatingPresenter.reqeust(manageLevel, manageId, page, size);

        recyclerOperatingAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // getItem returns Object, so the row is cast to the adapter's row type.
                OperatingBean.ListBean listBean = (OperatingBean.ListBean) adapter.getItem(position);

                if (view.getId() == R.id.ll_data) {
                    Intent intent = new Intent(getActivity(), DataInfoActivity.class);
                    intent.putExtra("manageId", listBean.getManageId());
                    startActivity(intent);
                } else if (view.getId() == R.id.ll_tuandui) {

                    // The intent is built before the level check; a tap on a row of any other
                    // level does nothing.
                    Intent intent = new Intent(getActivity(), OperatingListActivity.class);
                    // Same drill-down as OperatingListActivity: only levels "11" and "12".
                    if (listBean.getManageLevel().equals("11")) {
                        intent.putExtra("title", "运营商");
                        intent.putExtra("manageId", listBean.getManageId());
                        intent.putExtra("manageLevel", listBean.getManageLevel());
                        startActivity(intent);
                    } else if (listBean.getManageLevel().equals("12")) {
                        intent.putExtra("title", "创客");
                        intent.putExtra("manageId", listBean.getManageId());
                        intent.putExtra("manageLevel", listBean.getManageLevel());
                        startActivity(intent);
                    }
                }
            }
        });

        srl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the next success replace the list instead of appending to
                // it.
                page = 1;
                operatingPresenter.reqeust(manageLevel, manageId, page, size);
            }
        });
        srl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the current page value, which setData has already advanced. E.g. the
                // first load asks for page 1 and leaves page 2; load more asks for 2, appends, and
                // leaves 3.
                operatingPresenter.reqeust(manageLevel, manageId, page, size);
            }
        });
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_my_data: //我的数据
                // Skips the tap when noDoubleClick returns false, so a quick double tap opens one
                // DataInfoActivity.
                if (PreventDoubleClickUtil.noDoubleClick()) {
                    Intent intent = new Intent(getActivity(), DataInfoActivity.class);
                    // Passes the id from prefs rather than a row's, so this page shows the
                    // operator's own figures.
                    intent.putExtra("manageId", manageId);
                    startActivity(intent);
                }
                break;
        }
    }

    //设置数据
    private void setData(boolean isRefresh, List data) {
        // Advanced on every delivered page, empty or not, so a load more that returns no rows
        // still moves to the next page number.
        page++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            // On refresh the adapter's rows are replaced by what arrived.
            recyclerOperatingAdapter.setNewData(data);
        } else {
            if (size > 0) {
                recyclerOperatingAdapter.addData(data);
            }
        }
    }

    private class OperatingP implements DataCall<Result<OperatingBean>> {

        @Override
        public void success(Result<OperatingBean> data) {
            // A code other than "0" changes no view, but the spinners below are still stopped.
            if (data.getCode().equals("0")) {
                OperatingBean operatingBean = data.getData();
                // With a total of 0 the empty view shows and setData is not called, so page stays
                // where it was.
                if (operatingBean.getTotal() > 0) {
                    ll_no_data.setVisibility(View.GONE);
                    rv_operating.setVisibility(View.VISIBLE);
                    ll_network.setVisibility(View.GONE);
                    setData(page == 1, operatingBean.getList());
                } else {
                    ll_no_data.setVisibility(View.VISIBLE);
                    rv_operating.setVisibility(View.GONE);
                    ll_network.setVisibility(View.GONE);
                }
            }
            // Both are called because the same callback serves pull-to-refresh and load more.
            srl_refresh.finishLoadMore();
            srl_refresh.finishRefresh();
        }

        @Override
        public void fail(ApiException e) {
            // page is not advanced on failure, so the next load more asks for the same page again.
            srl_refresh.finishLoadMore();
            srl_refresh.finishRefresh();
        }

        @Override
        public void noWord(boolean isNetWord) {
            // Only a true flag changes the views; false leaves the current state.
            if (isNetWord) {
                ll_network.setVisibility(View.VISIBLE);
                ll_no_data.setVisibility(View.GONE);
                rv_operating.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        operatingPresenter.unBind();
    }
}
