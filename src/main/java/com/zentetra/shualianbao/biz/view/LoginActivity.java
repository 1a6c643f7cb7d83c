/*
 * Login screen that sends the user straight to MainActivity when a saved token exists, and
 * otherwise collects an account and password and posts them as JSON through LoginPresenter.
 * Replies come back in the inner LoainP callback. On success it writes the token and profile
 * values through SPUtils, which is what lets the next launch skip this screen. initData attaches
 * watchers to views that initView looks up, so it relies on initView having run first. The other
 * controls clear the fields, toggle password masking, show stored account history in a popup, and
 * open the forgot-password and privacy pages.
 */
package com.zentetra.shualianbao.biz.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.zentetra.shualianbao.biz.R;
import com.zentetra.shualianbao.biz.base.Base_Activity;
import com.zentetra.shualianbao.biz.bean.LoginBean;
import com.zentetra.shualianbao.biz.bean.Result;
import com.zentetra.shualianbao.biz.core.ApiException;
import com.zentetra.shualianbao.biz.core.DataCall;
import com.zentetra.shualianbao.biz.presenter.LoginPresenter;
import com.zentetra.shualianbao.biz.utils.SPUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @desc: 登录
 */
public class LoginActivity extends Base_Activity implements View.OnClickListener {

    private ImageView iv_cha;
    private EditText et_phone;
    private LinearLayout iv_xia;
    private ImageView iv_pass_cha;
    private ImageView iv_yan;
    private EditText et_pass;
    private Button bt_login;
    private TextView tv_forgetpass;
    /**
     * True while the password is masked; each tap on iv_yan flips it and swaps the transformation
     * and eye icon to match.
     */
    private boolean isxianshi = true;
    private TextView login_error;
    private SharedPreferences sharedPreferences;
    private String token;
    private LoginPresenter loginPresenter;

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        sharedPreferences = this.getSharedPreferences("shop", Context.MODE_PRIVATE);
        // Replies to loginPresenter.reqeust arrive in the LoainP callback, which updates this
        // activity's views and stored values.
        loginPresenter = new LoginPresenter(this, new LoainP());

        // A non-empty token is written only after a successful login in LoainP, so if one is
        // present the user can go straight to MainActivity.
        token = SPUtils.getParam(this, "token", "");
        if (!"".equals(token)) {
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
            // finish() does not return from initData, so the watcher setup below still runs on
            // this closing activity.
            finish();
        }

        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Removes characters in the CJK Unified Ideographs range U+4E00 to U+9FFF from the
            // account field after each edit. Editing the Editable inside afterTextChanged makes
            // Android call this method again with the shortened text, so each deletion runs the
            // scan again.
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    for (int i = 0; i < editable.length(); i++) {
                        char e = editable.charAt(i);
                        if (e >= '\u4e00' && e <= '\u9fff'){
                            editable.delete(i,i+1);
                        }
                    }
                }
            }
        });


        et_pass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // The clear and show-password icons appear only while the password field has text; an
            // empty field hides both.
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().isEmpty()) {
                    iv_pass_cha.setVisibility(View.GONE);
                    iv_yan.setVisibility(View.GONE);
                } else {
                    iv_pass_cha.setVisibility(View.VISIBLE);
                    iv_yan.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * Shows saved account names in a dropdown anchored under the account field. Picking one fills
     * the field, moves the cursor to its end and closes the popup. The iv_xia click only calls
     * this when the list is non-empty.
     */
    private void showListPopulWindow(final List<String> searchHistory) {
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, searchHistory));// 用android内置布局
        listPopupWindow.setAnchorView(et_phone);// 以et_phone为基准
        // A modal popup takes all touch and key input and is dismissed by a touch outside its
        // content.
        listPopupWindow.setModal(true);

        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                et_phone.setText("");
                et_phone.setText(searchHistory.get(position));
                et_phone.setSelection(searchHistory.get(position).length());
                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.show();
    }

    /**
     * Looks up every view and sends all their clicks to onClick; initData depends on these fields
     * being set.
     */
    @Override
    protected void initView() {
        et_phone = findViewById(R.id.et_phone);
        et_pass = findViewById(R.id.et_pass);
        iv_cha = findViewById(R.id.iv_cha);
        iv_xia = findViewById(R.id.iv_xia);
        iv_pass_cha = findViewById(R.id.iv_pass_cha);
        iv_yan = findViewById(R.id.iv_yan);
        bt_login = findViewById(R.id.bt_login);
        tv_forgetpass = findViewById(R.id.tv_forgetpass);
        login_error = findViewById(R.id.login_error);
        tv_user = findViewById(R.id.tv_user);
        bt_login.setOnClickListener(this);
        tv_forgetpass.setOnClickListener(this);
        iv_yan.setOnClickListener(this);
        iv_cha.setOnClickListener(this);
        iv_pass_cha.setOnClickListener(this);
        iv_xia.setOnClickListener(this);
        tv_user.setOnClickListener(this);
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Back moves the whole task to the background instead of finishing, so the login screen stays
     * alive; returning false skips the default handling that would close it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        //将程序后台而不是finish()
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            moveTaskToBack(true);

            //注意返回false，不要再调用super.onKeyDown()
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    private TextView tv_user;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_login:
                // Both values are trimmed, so input made only of spaces counts as empty and shows
                // an error without sending a request.
                String phone = et_phone.getText().toString().trim();
                String pass = et_pass.getText().toString().trim();
                // The same login_error label shows validation, server and network messages; only a
                // successful login hides it again.
                if (phone.isEmpty()) {
                    login_error.setVisibility(View.VISIBLE);
                    login_error.setText("账号不能为空");
                    return;
                }
                if (pass.isEmpty()) {
                    login_error.setVisibility(View.VISIBLE);
                    login_error.setText("密码不能为空");
                    return;
                }
                // Example: account user1 and password abc123 produce the body
                // {"username":"user1","password":"abc123"}; a HashMap does not fix the key order.
                Map<String, Object> map = new HashMap<>();
                map.put("username", phone);
                map.put("password", pass);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
                loginPresenter.reqeust(body);
                break;
            case R.id.iv_cha:
                et_phone.setText("");
                break;
            // The history list comes from SPUtils and is added to by saveLoginHistory after each
            // successful login; an empty list opens no popup.
            case R.id.iv_xia:
                List<String> loginHistory = SPUtils.getLoginHistory();
                if (loginHistory.size() > 0) {
                    showListPopulWindow(loginHistory);
                }
                break;
            case R.id.iv_pass_cha:
                et_pass.setText("");
                break;
            case R.id.tv_forgetpass:
                startActivity(new Intent(LoginActivity.this, ForgetPassActivity.class));
                break;
            case R.id.iv_yan:
                // When the password is masked, switch to plain text and the open-eye icon;
                // otherwise mask it again. Both branches move the cursor back to the end after
                // changing the transformation.
                if (isxianshi) {
                    et_pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码
                    isxianshi = false;
                    et_pass.setSelection(et_pass.getText().length());
                    iv_yan.setImageResource(R.drawable.yan_yes);
                } else {
                    et_pass.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
                    isxianshi = true;
                    et_pass.setSelection(et_pass.getText().length());
                    iv_yan.setImageResource(R.drawable.yan_no);
                }
                break;
            // Opens the privacy policy page in WebActivity, passing its address and title as
            // extras.
            case R.id.tv_user:
                Intent intents = new Intent(LoginActivity.this, WebActivity.class);
                intents.putExtra("url","https://company.example/mch-admin/face-policy/");
                intents.putExtra("title","隐私协议");
                startActivity(intents);
            default:
                break;
        }
    }

    /**
     * Receives LoginPresenter replies. Code "0" means success, any other code shows the server's
     * message, and transport errors show a fixed network-failure text.
     */
    public class LoainP implements DataCall<Result<LoginBean>> {
        @Override
        public void success(Result<LoginBean> result) {
            // Only the exact string "0" counts as success; every other code goes to the else
            // branch.
            if (result.getCode().equals("0")) {
                login_error.setVisibility(View.INVISIBLE);

                LoginBean loginBean = result.getData();
                String username = loginBean.getUsername();
                // The token saved here is what initData checks on the next launch to skip the
                // login screen.
                SPUtils.saveLoginHistory(username);
                SPUtils.putParam(LoginActivity.this, "token", loginBean.getToken());
                SPUtils.putParam(LoginActivity.this, "username", loginBean.getUsername());
                SPUtils.putParam(LoginActivity.this, "region", loginBean.getRegion());
                SPUtils.putParam(LoginActivity.this, "manageLevel", loginBean.getManageLevel());
                SPUtils.putParam(LoginActivity.this, "manageId", loginBean.getManageId());


                // Each optional contact field is written only when it is non-null and non-empty.
                // For a skipped field no putParam call is made, so whatever is already stored
                // under that key stays as it was.
                if(loginBean.getReferrerName() !=null && !loginBean.getReferrerName().isEmpty() ){
                    SPUtils.putParam(LoginActivity.this, "referrerName", loginBean.getReferrerName());
                }
                if(loginBean.getContactName() !=null && !loginBean.getContactName().isEmpty() ){
                    SPUtils.putParam(LoginActivity.this, "contactName", loginBean.getContactName());
                }
                if(loginBean.getContactPhone() !=null && !loginBean.getContactPhone().isEmpty() ){
                    SPUtils.putParam(LoginActivity.this, "contactPhone", loginBean.getContactPhone());
                }
                if(loginBean.getOwnerName() !=null && !loginBean.getOwnerName().isEmpty() ){
                    SPUtils.putParam(LoginActivity.this, "ownerName", loginBean.getOwnerName());
                }
                if(loginBean.getOwnerPhone() !=null && !loginBean.getOwnerPhone().isEmpty() ){
                    SPUtils.putParam(LoginActivity.this, "ownerPhone", loginBean.getOwnerPhone());
                }
                // finish() removes the login screen once MainActivity has been started.
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                finish();
            } else {
                login_error.setVisibility(View.VISIBLE);
                login_error.setText(result.getMessage());
            }

        }

        /**
         * Every ApiException shows the same network-failure text, whatever its cause.
         */
        @Override
        public void fail(ApiException e) {
            login_error.setVisibility(View.VISIBLE);
            login_error.setText("网络连接失败");
        }

        @Override
        public void noWord(boolean missNetWord) {

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        loginPresenter.unBind();
    }
}
