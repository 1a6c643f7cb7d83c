/*
 * Shows a paged contacts list loaded through ContactsListPresenter, with pull-to-refresh,
 * load-more and a button that opens AddGuestActivity. initView binds the views, and initData
 * builds the presenter and adapter and attaches the refresh listeners. onResume, the refresh
 * listener and the load-more listener all send reqeust(page, size). Replies arrive in
 * ContactsListP, which switches between the list, the empty view and the network view and passes
 * rows to setData. The page field is shared by all of these: requests read it, setData advances it
 * after a reply with rows, and resets set it back to 1.
 */
package com.zentetra.shualianbao.biz.view.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentetra.shualianbao.biz.R;
import com.zentetra.shualianbao.biz.adapter.RecyclerContactsAdapter;
import com.zentetra.shualianbao.biz.base.Base_Fragment;
import com.zentetra.shualianbao.biz.bean.ContactsListBean;
import com.zentetra.shualianbao.biz.bean.Result;
import com.zentetra.shualianbao.biz.core.ApiException;
import com.zentetra.shualianbao.biz.core.DataCall;
import com.zentetra.shualianbao.biz.presenter.ContactsListPresenter;
import com.zentetra.shualianbao.biz.utils.PreventDoubleClickUtil;
import com.zentetra.shualianbao.biz.view.AddGuestActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * func:通讯录
 */
public class ContactsFragment extends Base_Fragment implements View.OnClickListener{

    private ImageView iv_add_ck;
    private RecyclerView rv_contscts;
    private ContactsListPresenter contactsListPresenter;
    private RecyclerContactsAdapter recyclerContactsAdapter;
    /**
     * Next page to request, starting at 1; setData raises it after each reply that carries rows,
     * so after the first page loads it holds 2.
     */
    private int page=1;
    /**
     * Rows asked for per page; sent with every request.
     */
    private int size=10;
    private LinearLayout ll_no_data;
    private LinearLayout ll_network;
    private SmartRefreshLayout srl_refresh;
    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        contactsListPresenter.reqeust(page, size);
    }

    @Override
    protected void initData() {
        // Uses views that initView assigns, so initView must have run before this method.
        contactsListPresenter = new ContactsListPresenter(getActivity(),new ContactsListP());
        rv_contscts.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerContactsAdapter = new RecyclerContactsAdapter();
        rv_contscts.setAdapter(recyclerContactsAdapter);

        srl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarting at page 1 makes setData replace the adapter contents instead of
                // appending.
                page = 1;
                contactsListPresenter.reqeust(page, size);
            }
        });

        srl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Sends the current page unchanged, because setData has already moved it past the
                // last page shown.
                contactsListPresenter.reqeust(page, size);
            }
        });
    }



    @Override
    protected void initView(View view) {
        iv_add_ck = view.findViewById(R.id.iv_add_ck);
        rv_contscts = view.findViewById(R.id.rv_contscts);
        ll_no_data = view.findViewById(R.id.ll_no_data);
        ll_network = view.findViewById(R.id.ll_network);
        srl_refresh = view.findViewById(R.id.srl_refresh);
        iv_add_ck.setOnClickListener(this);
    }

    @Override
    protected int initLayout() {
        return  R.layout.fragment_contacts;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_add_ck:
                // Rapid repeat taps are filtered so a burst of clicks opens one AddGuestActivity.
                if (PreventDoubleClickUtil.noDoubleClick()) {
                    startActivity(new Intent(getActivity(),AddGuestActivity.class));
                }
                break;
        }
    }

    /**
     * Presenter callbacks. A code other than "0" leaves every view as it was, but the refresh
     * indicators are still stopped.
     */
    private class ContactsListP implements DataCall<Result<ContactsListBean>> {
        @Override
        public void success(Result<ContactsListBean> data) {
            if(data.getCode().equals("0")){
                ContactsListBean bean = data.getData();
                // A total of zero shows the empty view and skips setData, so page does not
                // advance.
                if(bean.getTotal() >0){
                    ll_no_data.setVisibility(View.GONE);
                    rv_contscts.setVisibility(View.VISIBLE);
                    ll_network.setVisibility(View.GONE);
                    // page==1 marks a fresh load: after a refresh page is 1, the list is replaced
                    // and page becomes 2; a later load-more reply arrives with page 2 and is
                    // appended.
                    setData(page==1, bean.getList());
                }else {
                    ll_no_data.setVisibility(View.VISIBLE);
                    rv_contscts.setVisibility(View.GONE);
                    ll_network.setVisibility(View.GONE);
                }
            }
            // Both finish calls run on success and on failure, so the indicator that started the
            // request stops either way.
            srl_refresh.finishLoadMore();
            srl_refresh.finishRefresh();
        }

        @Override
        public void fail(ApiException e) {
            srl_refresh.finishLoadMore();
            srl_refresh.finishRefresh();
        }

        @Override
        public void noWord(boolean b) {
            // Only a true flag changes the screen, showing the network view in place of the list
            // and the empty view.
            if (b) {
                ll_no_data.setVisibility(View.GONE);
                rv_contscts.setVisibility(View.GONE);
                ll_network.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The local size shadows the page-size field and counts the rows received. A refresh hands the
     * list to setNewData even when it is null; an append with no rows adds nothing, yet page still
     * advances, e.g. an empty page 3 moves page to 4.
     */
    private void setData(boolean isRefresh, List data){
        page++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            recyclerContactsAdapter.setNewData(data);
        } else {
            if (size > 0) {
                recyclerContactsAdapter.addData(data);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter once the fragment is destroyed.
        contactsListPresenter.unBind();
    }

}
