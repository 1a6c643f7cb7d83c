package com.zentetra.shualianbao.biz.view.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentetra.shualianbao.biz.R;
import com.zentetra.shualianbao.biz.base.Base_Fragment;
import com.zentetra.shualianbao.biz.bean.Result;
import com.zentetra.shualianbao.biz.core.ApiException;
import com.zentetra.shualianbao.biz.core.DataCall;
import com.zentetra.shualianbao.biz.presenter.UnReadNumPresenter;
import com.zentetra.shualianbao.biz.utils.PreventDoubleClickUtil;
import com.zentetra.shualianbao.biz.utils.SPUtils;
import com.zentetra.shualianbao.biz.view.InfoActivity;
import com.zentetra.shualianbao.biz.view.MessageActivity;
import com.zentetra.shualianbao.biz.view.SettingActivity;
import com.zentetra.shualianbao.biz.view.ZhiFuBaoActivity;

/**
 * func:我的
 */
public class PersonFragment extends Base_Fragment implements View.OnClickListener {

    private TextView tv_username;
    private TextView tv_manageLevel;
    //未读消息数
    private TextView tv_unread;
    private LinearLayout ll_info;
    private LinearLayout ll_message;
    private LinearLayout ll_setting;
    private LinearLayout ll_zhifubao;
    private UnReadNumPresenter unReadNumPresenter;

    @Override
    public void onResume() {
        super.onResume();
        // MessageActivity marks all messages read, so the count is fetched again on every return.
        unReadNumPresenter.reqeust();
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_person;
    }

    @Override
    protected void initView(View view) {
        tv_username = view.findViewById(R.id.tv_username);
        tv_manageLevel = view.findViewById(R.id.tv_manageLevel);
        tv_unread = view.findViewById(R.id.tv_unread);
        ll_info = view.findViewById(R.id.ll_info);
        ll_message = view.findViewById(R.id.ll_message);
        ll_setting = view.findViewById(R.id.ll_setting);
        ll_zhifubao = view.findViewById(R.id.ll_zhifubao);
        ll_info.setOnClickListener(this);
        ll_message.setOnClickListener(this);
        ll_setting.setOnClickListener(this);
        ll_zhifubao.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        String username = SPUtils.getParam(getActivity(), "username", "");
        String manageLevel = SPUtils.getParam(getActivity(), "manageLevel", "");
        tv_username.setText(username);
        if (manageLevel.equals("10")) {
            tv_manageLevel.setText("省级运营商");
        } else if (manageLevel.equals("11")) {
            tv_manageLevel.setText("市级运营商");
        } else if (manageLevel.equals("12")) {
            tv_manageLevel.setText("区/县级运营商");
        } else if (manageLevel.equals("13")) {
            tv_manageLevel.setText("创客");
        }
        unReadNumPresenter = new UnReadNumPresenter(getActivity(), new UnReadNumP());
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onClick(View v) {
        if (!PreventDoubleClickUtil.noDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_info: //个人信息
                startActivity(new Intent(getActivity(), InfoActivity.class));
                break;
            case R.id.ll_message: //消息
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
            case R.id.ll_setting: //设置
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.ll_zhifubao: //支付宝授权
                startActivity(new Intent(getActivity(), ZhiFuBaoActivity.class));
                break;
        }
    }

    private class UnReadNumP implements DataCall<Result<Integer>> {
        @Override
        public void success(Result<Integer> data) {
            if (data.getCode().equals("0")) {
                // The badge shows only while there are unread messages.
                if (data.getData() > 0) {
                    tv_unread.setVisibility(View.VISIBLE);
                    tv_unread.setText(data.getData() + "");
                } else {
                    tv_unread.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void fail(ApiException e) {

        }

        @Override
        public void noWord(boolean b) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unReadNumPresenter.unBind();
    }
}
