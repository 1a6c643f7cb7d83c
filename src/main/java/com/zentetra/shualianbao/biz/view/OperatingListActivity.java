/*
 * Shows a paged list of entries for the manageId and manageLevel given in the starting intent, and
 * can reopen itself one level down for a chosen entry. initData reads the extras, creates the
 * presenter with an OperatingP callback and requests page 1. Pull-to-refresh resets page to 1, and
 * load-more requests whatever page currently holds. OperatingP.success picks between the list and
 * the empty view, and hands a batch to setData, which raises page after each batch. Both refresh
 * indicators are stopped on success and on fail, and noWord switches to the network-error view.
 */
package com.zentetra.shualianbao.biz.view;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentetra.shualianbao.biz.R;
import com.zentetra.shualianbao.biz.adapter.RecyclerOperatingAdapter;
import com.zentetra.shualianbao.biz.base.Base_ActivityBar;
import com.zentetra.shualianbao.biz.bean.OperatingBean;
import com.zentetra.shualianbao.biz.bean.Result;
import com.zentetra.shualianbao.biz.core.ApiException;
import com.zentetra.shualianbao.biz.core.DataCall;
import com.zentetra.shualianbao.biz.presenter.OperatingPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class OperatingListActivity extends Base_ActivityBar implements View.OnClickListener {

    //返回
    private LinearLayout ll_finish;

    //标题
    private TextView tv_title;

    private RecyclerView rv_operating;
    private SmartRefreshLayout srl_refresh;
    private LinearLayout ll_no_data; //无数据
    private LinearLayout ll_network; //网络链接失败
    private RecyclerOperatingAdapter recyclerOperatingAdapter;
    private OperatingPresenter operatingPresenter;

    /**
     * Next page to request: it starts at 1, is reset to 1 by pull-to-refresh, and is raised by one
     * in setData after each batch that reaches the list.
     */
    private int page =1;
    /**
     * Rows asked for per request, sent unchanged with every page.
     */
    private int size =10;

    @Override
    protected int getLayout() {
        return R.layout.activity_operating_list;
    }

    @Override
    protected void initView() {

        tv_title = findViewById(R.id.tv_title);

        rv_operating = findViewById(R.id.rv_operating);
        srl_refresh = findViewById(R.id.srl_refresh);
        ll_no_data = findViewById(R.id.ll_no_data);
        ll_network = findViewById(R.id.ll_network);

        ll_finish = findViewById(R.id.ll_finish);
        ll_finish.setOnClickListener(this);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

        // These extras come from whoever started this screen, including this activity itself when
        // drilling down from an item.
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String manageId = intent.getStringExtra("manageId");
        String manageLevel = intent.getStringExtra("manageLevel");

        tv_title.setText(title);

        // Responses come back through OperatingP, which updates this activity's views and its page
        // counter.
        operatingPresenter = new OperatingPresenter(this,new OperatingP());

        rv_operating.setLayoutManager(new LinearLayoutManager(this));
        recyclerOperatingAdapter = new RecyclerOperatingAdapter();
        rv_operating.setAdapter(recyclerOperatingAdapter);

        // This is the first load, so page is still 1 and the response replaces the adapter data.
        operatingPresenter.reqeust(manageLevel,manageId,page,size);

        recyclerOperatingAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // The cast requires the adapter to hold OperatingBean.ListBean items.
                OperatingBean.ListBean listBean = (OperatingBean.ListBean) adapter.getItem(position);

                if(view.getId() == R.id.ll_data){
                    Intent intent1 = new Intent(OperatingListActivity.this,DataInfoActivity.class);
                    intent1.putExtra("manageId",listBean.getManageId());
                    startActivity(intent1);
                }else if(view.getId() == R.id.ll_tuandui){

                    // Reopens this activity for the tapped entry. Only levels "11" and "12" start
                    // it, each with its own title, and any other level makes the tap do nothing.
                    Intent intent1 = new Intent(OperatingListActivity.this,OperatingListActivity.class);
                    if(listBean.getManageLevel().equals("11")){
                        intent1.putExtra("title","运营商");
                        intent1.putExtra("manageId",listBean.getManageId());
                        intent1.putExtra("manageLevel",listBean.getManageLevel());
                        startActivity(intent1);
                    }else if(listBean.getManageLevel().equals("12")){
                        intent1.putExtra("title","创客");
                        intent1.putExtra("manageId",listBean.getManageId());
                        intent1.putExtra("manageLevel",listBean.getManageLevel());
                        startActivity(intent1);
                    }
                }
            }
        });

        srl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // With page back at 1, success sees page == 1 and replaces the list rather than
                // appending to it.
                page =1;
                operatingPresenter.reqeust(manageLevel,manageId,page,size);

            }
        });
        srl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // Sends the current page, which setData already moved past the last batch; e.g.
                // after the first load it is 2.
                operatingPresenter.reqeust(manageLevel,manageId,page,size);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_finish:
                finish();
                break;
        }
    }

    //设置数据
    private void setData(boolean isRefresh, List data){
        // Raised on every call, even for an empty batch. For example, the first batch, requested
        // at page 1, leaves page at 2 for the next load-more.
        page++;
        // A null list counts as zero rows, so a load-more that returns nothing leaves the list as
        // it is.
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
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

            // Only code "0" changes the views; any other code only stops the refresh indicators
            // below.
            if(data.getCode().equals("0")){

                OperatingBean operatingBean = data.getData();
                // The total over all pages decides between the list and the empty view, and
                // setData runs only when the total is above zero.
                if(operatingBean.getTotal() > 0){
                    ll_no_data.setVisibility(View.GONE);
                    rv_operating.setVisibility(View.VISIBLE);
                    ll_network.setVisibility(View.GONE);

                    // page == 1 is read at response time, so a pull-to-refresh, or the first load,
                    // replaces the list, and later pages are appended.
                    setData(page ==1,operatingBean.getList());

                }else{
                    ll_no_data.setVisibility(View.VISIBLE);
                    rv_operating.setVisibility(View.GONE);
                    ll_network.setVisibility(View.GONE);
                }

            }

            // Both indicators are stopped whichever gesture started the request, so neither keeps
            // spinning.
            srl_refresh.finishLoadMore();
            srl_refresh.finishRefresh();
        }

        @Override
        public void fail(ApiException e) {

            srl_refresh.finishLoadMore();
            srl_refresh.finishRefresh();
        }

        @Override
        public void noWord(boolean isNetWord) {

            // Only a true flag shows the network-error view; false leaves the views unchanged.
            if(isNetWord){
                ll_network.setVisibility(View.VISIBLE);
                ll_no_data.setVisibility(View.GONE);
                rv_operating.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unbinds the presenter created in initData when the screen is destroyed.
        operatingPresenter.unBind();
    }



}
