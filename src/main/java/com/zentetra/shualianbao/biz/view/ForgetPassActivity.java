/*
 * Lets a user reset a forgotten password against the server in two steps. The first step is a
 * captcha request keyed by account and phone, and the second is a reset request carrying the
 * account, phone, captcha and new password. Clicks go through one onClick switch, and each request
 * is built as a JSON body and handed to its own presenter. Each presenter's reply arrives in one
 * of the two inner DataCall classes. The tv_error line is shared by every validation and every
 * server reply, and the miao countdown driven by mHandler keeps the captcha button disabled for
 * about 60 seconds after each send. A successful reset opens ForgetPassYesActivity and closes this
 * screen, and onDestroy unbinds both presenters and drops any pending tick.
 */
package com.zentetra.shualianbao.biz.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zentetra.shualianbao.biz.R;
import com.zentetra.shualianbao.biz.base.Base_Activity;
import com.zentetra.shualianbao.biz.bean.Result;
import com.zentetra.shualianbao.biz.core.ApiException;
import com.zentetra.shualianbao.biz.core.DataCall;
import com.zentetra.shualianbao.biz.presenter.ForgetCaptchaPresenter;
import com.zentetra.shualianbao.biz.presenter.ForgetPassPresenter;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ForgetPassActivity extends Base_Activity implements View.OnClickListener {


    private LinearLayout ll_finish;
    /**
     * Sends the reset request; its reply is delivered to a ForgetPassP instance.
     */
    private ForgetPassPresenter forgetPassPresenter;
    /**
     * Sends the captcha request; its reply is delivered to a ForgetCaptchaP instance.
     */
    private ForgetCaptchaPresenter forgetCaptchaPresenter;

    @Override
    protected int getLayout() {
        return R.layout.activity_forget_pass;
    }

    @Override
    protected void initEvent() {

    }

    private EditText et_zhanghao;
    private EditText et_phone;
    /**
     * Holds the captcha typed by the user; unlike the other three inputs it has no clear icon and
     * no text watcher.
     */
    private EditText et_yam;
    private EditText et_pass;
    private ImageView iv_zh_cha;
    private ImageView iv_phone_cha;
    private TextView tv_hqyzm;
    private ImageView iv_pass_cha;
    /**
     * Toggles between masked and plain password text, using isxianshi to know which way to switch.
     */
    private ImageView iv_pass_yan;
    private Button bt_submit;
    /**
     * Single message line shared by all checks and replies; each action hides it first, so at most
     * one message is shown at a time.
     */
    private TextView tv_error;

    @Override
    protected void initData() {
        // The watchers below read view fields, so initView must already have filled them when this
        // runs.
        forgetPassPresenter = new ForgetPassPresenter(this, new ForgetPassP());
        forgetCaptchaPresenter = new ForgetCaptchaPresenter(this, new ForgetCaptchaP());


        // Each watcher only toggles its field's clear icon: hidden when the text is empty, shown
        // otherwise; the text itself is never changed.
        et_zhanghao.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check is not trimmed, so a field holding only spaces still shows its icon,
                // even though submit treats it as empty.
                if (s.toString().isEmpty()) {
                    iv_zh_cha.setVisibility(View.GONE);
                } else {
                    iv_zh_cha.setVisibility(View.VISIBLE);
                }
            }
        });


        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().isEmpty()) {
                    iv_phone_cha.setVisibility(View.GONE);
                } else {
                    iv_phone_cha.setVisibility(View.VISIBLE);
                }
            }
        });


        // The password field drives two icons, clear and show/hide, which always appear and vanish
        // together.
        et_pass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().isEmpty()) {
                    iv_pass_cha.setVisibility(View.GONE);
                    iv_pass_yan.setVisibility(View.GONE);
                } else {
                    iv_pass_cha.setVisibility(View.VISIBLE);
                    iv_pass_yan.setVisibility(View.VISIBLE);
                }
            }
        });


    }

    @Override
    protected void initView() {
        et_zhanghao = findViewById(R.id.et_zhanghao);
        et_phone = findViewById(R.id.et_phone);
        et_yam = findViewById(R.id.et_yam);
        et_pass = findViewById(R.id.et_pass);
        iv_zh_cha = findViewById(R.id.iv_zh_cha);
        iv_phone_cha = findViewById(R.id.iv_phone_cha);
        tv_hqyzm = findViewById(R.id.tv_hqyzm);
        iv_pass_cha = findViewById(R.id.iv_pass_cha);
        iv_pass_yan = findViewById(R.id.iv_pass_yan);
        ll_finish = findViewById(R.id.ll_finish);
        bt_submit = findViewById(R.id.bt_submit);
        tv_error = findViewById(R.id.tv_error);


        // All seven clickable views share this activity's onClick; et_yam and tv_error get no
        // listener.
        iv_zh_cha.setOnClickListener(this);
        iv_phone_cha.setOnClickListener(this);
        tv_hqyzm.setOnClickListener(this);
        iv_pass_cha.setOnClickListener(this);
        iv_pass_yan.setOnClickListener(this);
        ll_finish.setOnClickListener(this);
        bt_submit.setOnClickListener(this);

    }

    /**
     * True means the next tap on iv_pass_yan switches the password to plain text; false means it
     * switches back to masked.
     */
    private boolean isxianshi = true;

    @Override
    public void onClick(View v) {
        // Dispatches by view id; an id not listed here falls through with no effect.
        switch (v.getId()) {

            case R.id.iv_zh_cha:
                // Setting empty text fires the watcher, which then hides this same icon.
                et_zhanghao.setText("");
                break;
            case R.id.iv_phone_cha:

                et_phone.setText("");
                break;
            case R.id.tv_hqyzm:
                // Hides any earlier message before validating, so an old error does not linger
                // once the checks pass.
                tv_error.setVisibility(View.INVISIBLE);
                String zhanghao = et_zhanghao.getText().toString().trim();
                String phone = et_phone.getText().toString().trim();

                // Account is checked before phone, so with both empty only the account message
                // appears and no request is sent.
                if (zhanghao.isEmpty()) {
                    tv_error.setVisibility(View.VISIBLE);
                    tv_error.setText("请输入账号");
                    return;
                }

                if (phone.isEmpty()) {
                    tv_error.setVisibility(View.VISIBLE);
                    tv_error.setText("请输入手机号");
                    return;
                }

                // The countdown starts before the request is sent and whatever its outcome. miao
                // is reset to 60, the label shows 60s, and the first tick is queued one second
                // later. Disabling tv_hqyzm blocks a second send, and with it a second tick chain,
                // until the count reaches 0. iv_phone_cha is made unclickable so the phone number
                // cannot be cleared through its icon during the wait.
                tv_hqyzm.setTextColor(0xff999999);
                miao = 60;
                tv_hqyzm.setText(miao + "s后重试");
                mHandler.sendEmptyMessageDelayed(1, 1000);
                tv_hqyzm.setEnabled(false);
                iv_phone_cha.setClickable(false);
                // The body is a JSON object with keys username and phone, e.g.
                // {"username":"a1","phone":"123"}; HashMap keeps no key order.
                Map<String, Object> stringObjectMap = new HashMap<>();
                stringObjectMap.put("username", zhanghao);
                stringObjectMap.put("phone", phone);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(stringObjectMap));
                forgetCaptchaPresenter.reqeust(body);


                break;
            case R.id.iv_pass_cha:

                et_pass.setText("");
                break;
            case R.id.iv_pass_yan:
                // HideReturnsTransformationMethod shows the text as typed. Moving the selection to
                // the text length keeps the cursor after the last character once the display
                // switches.
                if (isxianshi) {
                    et_pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isxianshi = false;
                    et_pass.setSelection(et_pass.getText().length());

                    iv_pass_yan.setImageResource(R.drawable.yan_yes);
                } else {
                    et_pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isxianshi = true;
                    et_pass.setSelection(et_pass.getText().length());
                    iv_pass_yan.setImageResource(R.drawable.yan_no);
                }
                break;
            case R.id.ll_finish:
                finish();
                break;
            case R.id.bt_submit:

                // Same pattern as the captcha branch: clear the old message, read trimmed values,
                // and stop at the first empty one.
                tv_error.setVisibility(View.INVISIBLE);
                String zhanghao1 = et_zhanghao.getText().toString().trim();
                String phone1 = et_phone.getText().toString().trim();
                String yzm = et_yam.getText().toString().trim();
                // The password is trimmed too, so leading and trailing spaces the user typed are
                // not sent.
                String pass = et_pass.getText().toString().trim();

                // Checks run in field order: account, phone, captcha, password. The first empty
                // one sets its message and returns, so no request is built.
                if (zhanghao1.isEmpty()) {
                    tv_error.setVisibility(View.VISIBLE);
                    tv_error.setText("账号不能为空");
                    return;
                }

                if (phone1.isEmpty()) {
                    tv_error.setVisibility(View.VISIBLE);
                    tv_error.setText("手机号不能为空");
                    return;
                }


                if (yzm.isEmpty()) {
                    tv_error.setVisibility(View.VISIBLE);
                    tv_error.setText("验证码不能为空");
                    return;
                }

                if (pass.isEmpty()) {
                    tv_error.setVisibility(View.VISIBLE);
                    tv_error.setText("密码不能为空");
                    return;
                }

                // Four keys are sent: username, phone, captcha and password. The submit button
                // stays enabled while the request is in flight.
                Map<String, Object> stringObjectMap1 = new HashMap<>();
                stringObjectMap1.put("username", zhanghao1);
                stringObjectMap1.put("phone", phone1);
                stringObjectMap1.put("captcha", yzm);
                stringObjectMap1.put("password", pass);
                RequestBody body1 = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(stringObjectMap1));
                forgetPassPresenter.reqeust(body1);
                break;
        }
    }


    /**
     * Built with the no-argument Handler constructor, so it uses the looper of the creating
     * thread, here the main thread, and handleMessage may update views directly.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Each message with what 1 is one tick, and the count drops before it is shown. After
            // a send of 60, the first tick shows 59s and the 59th shows 1s. The 60th tick brings
            // miao to 0 and restores the button, about 60 seconds after the send.
            if (msg.what == 1) {
                miao--;
                if (miao > 0) {
                    tv_hqyzm.setText(miao + "s后重试");
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    // Restores the label, the active text color, clickability of the button and
                    // the phone clear icon, all undone together at send time.
                    tv_hqyzm.setText("获取验证码");
                    tv_hqyzm.setTextColor(0xff00c198);
                    tv_hqyzm.setEnabled(true);
                    iv_phone_cha.setClickable(true);
                }
            }

        }
    };
    /**
     * Seconds left on the captcha wait; set to 60 on each send and lowered only by mHandler.
     */
    private int miao = 60;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        forgetPassPresenter.unBind();
        forgetCaptchaPresenter.unBind();
        // Each tick only re-posts itself, so removing pending what-1 messages ends the chain and
        // keeps ticks from touching views after the screen is gone.
        mHandler.removeMessages(1);

    }


    /**
     * Handles the reset reply: code "0" is success and any other code shows the server's message.
     */
    public class ForgetPassP implements DataCall<Result> {

        @Override
        public void success(Result data) {

            // The code is compared as a string, so only exactly "0" counts as success.
            if (data.getCode().equals("0")) {
                Intent intent = new Intent(ForgetPassActivity.this, ForgetPassYesActivity.class);
                startActivity(intent);
                // Finishing removes this form from the back stack, so going back from the
                // confirmation screen does not return to it.
                finish();
            } else {
                tv_error.setVisibility(View.VISIBLE);
                tv_error.setText(data.getMessage());
            }


        }

        @Override
        public void fail(ApiException e) {
            // Any failure shows one fixed network message; the ApiException detail is not shown.
            tv_error.setVisibility(View.VISIBLE);
            tv_error.setText("网络连接失败");
        }

        @Override
        public void noWord(boolean isNoWord) {

        }
    }

    /**
     * Handles the result of the captcha request. A refusal or a failure is shown in the error line.
     * Nothing here touches the countdown, which runs on its own timer.
     */
    public class ForgetCaptchaP implements DataCall<Result> {

        @Override
        public void success(Result data) {

            // Success changes nothing on screen; only a non-"0" code produces output.
            if (data.getCode().equals("0")) {

            } else {
                tv_error.setVisibility(View.VISIBLE);
                tv_error.setText(data.getMessage());
            }


        }

        @Override
        public void fail(ApiException e) {
            // Shows the same fixed network message as ForgetPassP.fail.
            tv_error.setVisibility(View.VISIBLE);
            tv_error.setText("网络连接失败");
        }

        @Override
        public void noWord(boolean isNoWord) {

        }
    }

}
