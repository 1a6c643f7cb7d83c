/*
 * Shows a paged, pull-to-refresh list of messages and lets the user delete one message or clear
 * them all. Four presenters each report to their own DataCall inner class: one loads pages, one
 * deletes a single message, one clears all, and one is fired once on open and its reply is
 * ignored. The shared page counter ties them together: setData advances it after each loaded page,
 * while pull-to-refresh and a successful clear reset it to 1. MessageList.success checks page == 1
 * to decide between replacing and appending adapter data. The list, empty and network-error views
 * are swapped so that one of them is shown after a reply.
 */
package com.zentetra.shualianbao.biz.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentetra.shualianbao.biz.R;
import com.zentetra.shualianbao.biz.adapter.MessageAdapter;
import com.zentetra.shualianbao.biz.base.Base_ActivityBar;
import com.zentetra.shualianbao.biz.bean.MessageBean;
import com.zentetra.shualianbao.biz.bean.Result;
import com.zentetra.shualianbao.biz.core.ApiException;
import com.zentetra.shualianbao.biz.core.DataCall;
import com.zentetra.shualianbao.biz.presenter.DelMessagePresenter;
import com.zentetra.shualianbao.biz.presenter.DeteleMessagePresenter;
import com.zentetra.shualianbao.biz.presenter.MessagePresenter;
import com.zentetra.shualianbao.biz.presenter.ReadMessagePresenter;
import com.hb.dialog.myDialog.MyAlertDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 消息列表
 */
public class MessageActivity extends Base_ActivityBar implements View.OnClickListener {


    private ImageView iv_clear;
    private LinearLayout ll_finish;


    private RecyclerView rv_message;
    private SmartRefreshLayout srl_refresh;

    /**
     * page is the next page to request, starting at 1; size is the page length sent with every
     * list request.
     */
    private int page=1;
    private int size=10;

    private MessagePresenter messagePresenter;
    private DeteleMessagePresenter deteleMessagePresenter;
    private DelMessagePresenter delMessagePresenter;
    private ReadMessagePresenter readMessagePresenter;
    private MessageAdapter messageAdapter;
    private LinearLayout ll_no_message,ll_network;


    @Override
    protected int getLayout() {
        return R.layout.activity_message;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        messagePresenter=new MessagePresenter(MessageActivity.this,new MessageList());
        deteleMessagePresenter=new DeteleMessagePresenter(MessageActivity.this,new DeteleMessageP());
        delMessagePresenter=new DelMessagePresenter(MessageActivity.this,new DelMessageP());
        readMessagePresenter=new ReadMessagePresenter(MessageActivity.this,new ReadMessageP());

        // Fired once when the screen opens; ReadMessageP's callbacks are all empty, so its reply
        // changes nothing here.
        readMessagePresenter.reqeust();

        rv_message.setLayoutManager(new LinearLayoutManager(this));
        messageAdapter = new MessageAdapter();
        rv_message.setAdapter(messageAdapter);

        // First page request; its reply replaces the adapter data, because page is still 1 when it
        // arrives.
        messagePresenter.reqeust(page,size);
        messageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MessageBean.ListBean listBean = (MessageBean.ListBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.iv_delete:
                        // The row is removed locally right away, without waiting for the delete
                        // reply, so it is gone from the list even if the request fails, until a
                        // reload brings it back.
                        delMessagePresenter.reqeust(listBean.getMessageId());
                        adapter.remove(position);

                        break;
                }
            }
        });
        srl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting page makes the reply go through setData with isRefresh true, replacing
                // the list instead of appending to it.
                page=1;
                messagePresenter.reqeust(page,size);
            }
        });
        srl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Requests the current page, which setData already moved past the last loaded one;
                // e.g. after the first load page is 2, so this fetches page 2 and appends it.
                messagePresenter.reqeust(page,size);
            }
        });

    }

    @Override
    protected void initView() {
        rv_message=findViewById(R.id.rv_message);
        ll_no_message=findViewById(R.id.ll_no_message);
        srl_refresh=findViewById(R.id.srl_refresh);
        ll_network=findViewById(R.id.ll_network);

        iv_clear=findViewById(R.id.iv_clear);
        ll_finish=findViewById(R.id.ll_finish);
        iv_clear.setOnClickListener(this);
        ll_finish.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_finish:
                finish();
                break;
            //消息清空
            case R.id.iv_clear:
                new MyAlertDialog(MessageActivity.this)
                        .builder()
                        .setTitle("消息")
                        .setMsg("确定清空消息列表吗？")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // On success DeteleMessageP reloads from page 1, which shows the
                                // empty view if the server then reports a zero total.
                                deteleMessagePresenter.reqeust();

                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
                break;

        }
    }

    /**
     * Reached only when the server reports a non-zero total. page advances on every call, even
     * when the returned list is empty. The local size counts returned items and hides the
     * page-length field. A refresh replaces the data, while a load-more with no items leaves the
     * adapter untouched.
     */
    private void setData(boolean isRefresh, List data) {
        page++;
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            messageAdapter.setNewData(data);
        } else {
            if (size > 0) {
                messageAdapter.addData(data);
            }
        }

    }

    private class MessageList implements DataCall<Result<MessageBean>>{

        @Override
        public void success(Result<MessageBean> data) {
            if (data.getCode().equals("0")){
                MessageBean messageBean = data.getData();

                // With a zero total the empty view replaces the list and setData is skipped, so
                // page is not advanced.
                if (messageBean.getTotal() > 0) {
                    rv_message.setVisibility(View.VISIBLE);
                    ll_no_message.setVisibility(View.GONE);
                    ll_network.setVisibility(View.GONE);
                    setData(page == 1, messageBean.getList());
                }else {
                    ll_no_message.setVisibility(View.VISIBLE);
                    rv_message.setVisibility(View.GONE);
                    ll_network.setVisibility(View.GONE);

                }
            }else {
                // A non-zero code only shows the server message as a toast; the visible views and
                // page stay as they were.
                Toast.makeText(MessageActivity.this,data.getMessage(),Toast.LENGTH_SHORT).show();
            }
            // Stops both indicators for every response code, since this callback cannot tell
            // whether a refresh or a load-more started it.
            srl_refresh.finishLoadMore();
            srl_refresh.finishRefresh();
        }

        @Override
        public void fail(ApiException e) {
            srl_refresh.finishLoadMore();
            srl_refresh.finishRefresh();
        }

        @Override
        public void noWord(boolean isNoWord) {
            // Only a true flag switches to the network view; false leaves whatever is showing.
            if (isNoWord){
                ll_network.setVisibility(View.VISIBLE);
                ll_no_message.setVisibility(View.GONE);
                rv_message.setVisibility(View.GONE);
            }
        }
    }
    public class DeteleMessageP implements DataCall<Result>{

        @Override
        public void success(Result data) {
            if (data.getCode().equals("0")){
                // Resetting to page 1 makes the reload replace the list rather than append to it.
                page=1;
                messagePresenter.reqeust(page
                        ,size);
            }
        }

        @Override
        public void fail(ApiException e) {

        }

        @Override
        public void noWord(boolean isNoWord) {

        }
    }
    public class ReadMessageP implements DataCall<Result>{

        @Override
        public void success(Result data) {

        }

        @Override
        public void fail(ApiException e) {

        }

        @Override
        public void noWord(boolean isNoWord) {

        }
    }

    public class DelMessageP implements DataCall<Result>{

        @Override
        public void success(Result data) {
            if (data.getCode().equals("0")){
               Toast.makeText(MessageActivity.this,"删除成功",Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void fail(ApiException e) {

        }

        @Override
        public void noWord(boolean isNoWord) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All four presenters are released; each was created in initData, which must have run
        // before this.
        messagePresenter.unBind();
        deteleMessagePresenter.unBind();
        delMessagePresenter.unBind();
        readMessagePresenter.unBind();
    }
}
