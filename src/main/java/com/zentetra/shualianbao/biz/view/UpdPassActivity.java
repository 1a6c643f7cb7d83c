/*
 * Password reset screen: it fills in the saved account name and phone, asks for a captcha, then
 * submits account, phone, captcha and new password as JSON through a presenter. A captcha request
 * starts a 60-second countdown driven by mHandler, which locks the "get code" text until it runs
 * out. Replies come back to the inner DataCall classes, which show errors in tv_error or by toast.
 * initData uses views that initView looked up, and onDestroy unbinds both presenters and drops any
 * pending countdown tick.
 */
package com.zentetra.shualianbao.biz.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.zentetra.shualianbao.biz.R;
import com.zentetra.shualianbao.biz.base.Base_Activity;
import com.zentetra.shualianbao.biz.bean.Result;
import com.zentetra.shualianbao.biz.core.ApiException;
import com.zentetra.shualianbao.biz.core.DataCall;
import com.zentetra.shualianbao.biz.presenter.UpdatePassCaptchaPresenter;
import com.zentetra.shualianbao.biz.presenter.UpdatePassPresenter;
import com.zentetra.shualianbao.biz.utils.SPUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UpdPassActivity extends Base_Activity implements View.OnClickListener {

    private ImageView iv_finish;
    private TextView et_zhanghao;
    private TextView et_phone;
    private EditText et_yam;
    private EditText et_pass;
    private TextView tv_hqyzm;
    private ImageView iv_pass_cha;
    private ImageView iv_pass_yan;
    private Button bt_submit;
    /**
     * true means the password is currently masked; the eye icon flips it.
     */
    private boolean isxianshi = true;
    /**
     * Seconds left in the captcha countdown; reset to 60 on each request.
     */
    private int miao = 60;
    private UpdatePassPresenter updatePassPresenter;
    private TextView tv_error;
    private UpdatePassCaptchaPresenter updatePassCaptchaPresenter;
    @Override
    protected void initData() {
        // Defaults of "" leave the fields blank when nothing was saved.
        String username = SPUtils.getParam(this, "username", "");
        String ownerPhone = SPUtils.getParam(this, "ownerPhone", "");
        et_zhanghao.setText(username);
        et_phone.setText(ownerPhone);
        updatePassPresenter = new UpdatePassPresenter(this, new UpdatePassP());
        updatePassCaptchaPresenter = new UpdatePassCaptchaPresenter(this, new UpdatePassCaptchaP());
        et_pass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear and eye icons appear only while the field has text.
                if (s.toString().isEmpty()){
                    iv_pass_cha.setVisibility(View.GONE);
                    iv_pass_yan.setVisibility(View.GONE);
                }else {
                    iv_pass_cha.setVisibility(View.VISIBLE);
                    iv_pass_yan.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void initView() {
        iv_finish = findViewById(R.id.iv_finish);
        et_zhanghao = findViewById(R.id.et_zhanghao);
        et_phone = findViewById(R.id.et_phone);
        et_yam = findViewById(R.id.et_yam);
        et_pass = findViewById(R.id.et_pass);
        tv_hqyzm = findViewById(R.id.tv_hqyzm);
        iv_pass_cha = findViewById(R.id.iv_pass_cha);
        iv_pass_yan = findViewById(R.id.iv_pass_yan);
        bt_submit = findViewById(R.id.bt_submit);
        tv_error = findViewById(R.id.tv_error);

        tv_hqyzm.setOnClickListener(this);
        iv_pass_cha.setOnClickListener(this);
        iv_pass_yan.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
        iv_finish.setOnClickListener(this);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_upd_pass;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_pass_cha:
                // Setting "" fires afterTextChanged, which hides both icons.
                et_pass.setText("");
                break;
            case R.id.iv_pass_yan:
                if (isxianshi){
                    // Changing the transformation moves the cursor, so setSelection puts it back
                    // at the end.
                    et_pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isxianshi = false;
                    et_pass.setSelection(et_pass.getText().length());//设置光标到文本末尾
                    iv_pass_yan.setImageResource(R.drawable.yan_yes);
                }else {
                    et_pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isxianshi = true;
                    et_pass.setSelection(et_pass.getText().length());//设置光标到文本末尾
                    iv_pass_yan.setImageResource(R.drawable.yan_no);
                }
                break;
            case R.id.tv_hqyzm:
                // INVISIBLE keeps the error line's space, so the layout doesn't jump.
                tv_error.setVisibility(View.INVISIBLE);
                String zhanghao = et_zhanghao.getText().toString().trim();
                String number = et_phone.getText().toString().trim();
                if (zhanghao.isEmpty()){
                    tv_error.setVisibility(View.VISIBLE);
                    tv_error.setText("请输入账号");
                    return;
                }
                if (number.isEmpty()){
                    tv_error.setVisibility(View.VISIBLE);
                    tv_error.setText("请输入手机号");
                    return;
                }
                // The countdown starts before any reply, so a failed send still locks the text for
                // 60 seconds; setEnabled(false) blocks repeat taps until the handler re-enables
                // it.
                tv_hqyzm.setTextColor(0xff999999);
                miao = 60;
                tv_hqyzm.setText(miao+"s后重试");
                mHandler.sendEmptyMessageDelayed(1,1000);
                tv_hqyzm.setEnabled(false);
                Map<String, String> map = new HashMap<>();
                map.put("username",zhanghao);
                map.put("phone",number);
                // Sends a two-key JSON object, username and phone, encoded as UTF-8.
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),new Gson().toJson(map));
                updatePassCaptchaPresenter.reqeust(body);
                break;
            case R.id.bt_submit:
                // Fields are checked in order and only the first empty one is reported. Trimming
                // makes a spaces-only field count as empty and also drops edge spaces from the
                // password that is sent.
                tv_error.setVisibility(View.INVISIBLE);
                String userName = et_zhanghao.getText().toString().trim();
                String phone = et_phone.getText().toString().trim();
                String captcha = et_yam.getText().toString().trim();
                String password = et_pass.getText().toString().trim();
                if (userName.isEmpty()){
                    tv_error.setVisibility(View.VISIBLE);
                    tv_error.setText("账号不能为空");
                    return;
                }
                if (phone.isEmpty()){
                    tv_error.setVisibility(View.VISIBLE);
                    tv_error.setText("手机号不能为空");
                    return;
                }
                if (captcha.isEmpty()){
                    tv_error.setVisibility(View.VISIBLE);
                    tv_error.setText("验证码不能为空");
                    return;
                }
                if (password.isEmpty()){
                    tv_error.setVisibility(View.VISIBLE);
                    tv_error.setText("密码不能为空");
                    return;
                }
                // Four-key JSON body: username, phone, captcha, password.
                Map<String, String> map2 = new HashMap<>();
                map2.put("username",userName);
                map2.put("phone",phone);
                map2.put("captcha",captcha);
                map2.put("password",password);
                RequestBody body2 = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),new Gson().toJson(map2));
                updatePassPresenter.reqeust(body2);
                break;
            case R.id.iv_finish:
                finish();
                break;
        }
    }
    /**
     * Code "0" means success: the returned token replaces the saved "token", then the success
     * screen opens and this one closes. Any other code shows the server message, and a failure
     * says so in the error line.
     */
    public class UpdatePassP implements DataCall<Result<String>> {

        @Override
        public void success(Result<String> data) {
            if (data.getCode().equals("0")) {
                String token = data.getData();

                SPUtils.putParam(UpdPassActivity.this, "token", token);
                // The success screen is started before this one finishes, so it replaces this
                // screen rather than returning to it.
                startActivity(new Intent(UpdPassActivity.this,ForgetPassYesActivity.class));
                finish();
            } else {
                tv_error.setVisibility(View.VISIBLE);
                tv_error.setText(data.getMessage());
            }
        }
        @Override
        public void fail(ApiException error) {
            tv_error.setVisibility(View.VISIBLE);
            tv_error.setText("网络连接失败");
        }

        @Override
        public void noWord(boolean flag) {
        }
    }

    /**
     * A toast is shown for every outcome, a failure too; only code "0" counts as sent.
     */
    public class UpdatePassCaptchaP implements DataCall<Result> {

        @Override
        public void success(Result result) {
            if (result.getCode().equals("0")){
                Toast.makeText(UpdPassActivity.this, "验证码发送成功", Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(UpdPassActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }
        @Override
        public void fail(ApiException error) {
            Toast.makeText(UpdPassActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void noWord(boolean flag) {
        }
    }

    //验证码倒计时
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1){
                miao -- ;
                // Only reschedules while time remains, so the chain stops on its own at 0.
                if (miao > 0){
                    tv_hqyzm.setText(miao+"s后重试");
                    mHandler.sendEmptyMessageDelayed(1,1000);
                    Log.e("wwwww", ": "+miao );
                }else {
                    tv_hqyzm.setText("获取验证码");
                    tv_hqyzm.setTextColor(0xff3e8af5);
                    tv_hqyzm.setEnabled(true);
                }
            }
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        updatePassPresenter.unBind();
        updatePassCaptchaPresenter.unBind();
        // Drops a pending tick so the countdown does not update views after the screen is gone.
        mHandler.removeMessages(1);
    }
}
