/*
 * Form that collects a name and a phone number and posts them as a JSON body through
 * AddMakerPresenter. The click handler validates the fields, builds the body and calls reqeust.
 * The result arrives in AddMakerP, which closes the page on code "0" and otherwise shows the
 * server's message.
 */
package com.zentetra.shualianbao.biz.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zentetra.shualianbao.biz.R;
import com.zentetra.shualianbao.biz.base.Base_ActivityBar;
import com.zentetra.shualianbao.biz.bean.Result;
import com.zentetra.shualianbao.biz.core.ApiException;
import com.zentetra.shualianbao.biz.core.DataCall;
import com.zentetra.shualianbao.biz.presenter.AddMakerPresenter;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 新增关联者
 */
public class AddGuestActivity extends Base_ActivityBar implements View.OnClickListener {

    //返回
    private LinearLayout ll_finish;
    private EditText et_name;
    private EditText et_phone;
    private Button bt_submit;
    private AddMakerPresenter addMakerPresenter;

    @Override
    protected int getLayout() {
        return R.layout.activity_add_guest;
    }

    @Override
    protected void initView() {
        ll_finish = findViewById(R.id.ll_finish);
        et_name = findViewById(R.id.et_name);
        et_phone = findViewById(R.id.et_phone);
        bt_submit = findViewById(R.id.bt_submit);
        ll_finish.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // AddMakerP is this presenter's callback; onDestroy unbinds it.
        addMakerPresenter = new AddMakerPresenter(this, new AddMakerP());
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_finish:
                finish();
                break;
            case R.id.bt_submit:
                String name = et_name.getText().toString().trim();
                String phone = et_phone.getText().toString().trim();
                // Both fields are trimmed, so input of only spaces counts as empty; the name is
                // checked first, so at most one toast shows per tap.
                if (name.isEmpty()) {
                    Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (phone.isEmpty()) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                map.put("name", name);
                map.put("phone", phone);
                // The map becomes a JSON object with the keys "name" and "phone", sent as UTF-8
                // JSON; HashMap leaves the key order unspecified.
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
                addMakerPresenter.reqeust(body);
                break;
        }
    }

    private class AddMakerP implements DataCall<Result> {
        @Override
        public void success(Result data) {
            // ContactsFragment reloads in onResume, so closing is enough.
            if (data.getCode().equals("0")) {
                finish();
            } else {
                Toast.makeText(AddGuestActivity.this, data.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * A failed request or a missing connection shows nothing; the form stays as typed, so
         * submit can be tapped again.
         */
        @Override
        public void fail(ApiException e) {

        }

        @Override
        public void noWord(boolean b) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        addMakerPresenter.unBind();
    }
}
