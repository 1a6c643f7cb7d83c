/*
 * Settings screen with four actions: back, change password, open the privacy page and log out.
 * Logging out first asks for confirmation in a dialog, and confirming sends the request through
 * logoutPresenter, whose response arrives in LogoutPr. On code "0" or "10000", LogoutPr removes
 * the stored token, opens the login screen, posts "logout" on EventBus and closes this screen. The
 * password and privacy screens open only when PreventDoubleClickUtil.noDoubleClick() returns true.
 */
package com.zentetra.shualianbao.biz.view;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zentetra.shualianbao.biz.R;
import com.zentetra.shualianbao.biz.base.Base_ActivityBar;
import com.zentetra.shualianbao.biz.bean.Result;
import com.zentetra.shualianbao.biz.core.ApiException;
import com.zentetra.shualianbao.biz.core.DataCall;
import com.zentetra.shualianbao.biz.presenter.LogoutPresenter;
import com.zentetra.shualianbao.biz.utils.PreventDoubleClickUtil;
import com.zentetra.shualianbao.biz.utils.SPUtils;
import com.hb.dialog.myDialog.MyAlertDialog;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends Base_ActivityBar implements View.OnClickListener {

    //返回
    private LinearLayout ll_finish;

    //退出
    private Button bt_exit;

    //修改密码
    private LinearLayout ll_upd;

    //隐私协议
    private LinearLayout ll_ys;

    private LogoutPresenter logoutPresenter;

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {

        ll_finish = findViewById(R.id.ll_finish);
        ll_upd = findViewById(R.id.ll_upd);

        bt_exit = findViewById(R.id.bt_exit);

        ll_ys = findViewById(R.id.ll_ys);

        ll_finish.setOnClickListener(this);
        ll_upd.setOnClickListener(this);
        bt_exit.setOnClickListener(this);
        ll_ys.setOnClickListener(this);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

        // The presenter must exist before the logout dialog is confirmed; its results are
        // delivered to LogoutPr.
        logoutPresenter = new LogoutPresenter(this,new LogoutPr());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_finish:
                finish();
                break;
            case R.id.ll_upd: //修改密码

                if(PreventDoubleClickUtil.noDoubleClick()) {
                    startActivity(new Intent(this, UpdPassActivity.class));
                }

                break;
            case R.id.bt_exit: //退出

                // The request is sent only from the positive button. The negative button has an
                // empty handler, so it sends nothing.
                MyAlertDialog myAlertDialog = new MyAlertDialog(this).builder()
                        .setTitle("退出")
                        .setMsg("确定退出当前账号吗？")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //掉后台退出登录
                                logoutPresenter.reqeust();
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });

                myAlertDialog.show();

                break;
            case R.id.ll_ys: //隐私协议

                // The page address and its title go to WebActivity as the "url" and "title"
                // extras.
                Intent intent = new Intent(this,WebActivity.class);
                intent.putExtra("url","https://policy.example/mch-admin/privacy-policy/");
                intent.putExtra("title","隐私协议");
                // The intent is always built, but it is started only when noDoubleClick() returns
                // true.
                if(PreventDoubleClickUtil.noDoubleClick()) {
                    startActivity(intent);
                }

                break;
        }
    }

    public class LogoutPr implements DataCall<Result<String>> {

        @Override
        public void success(Result<String> data) {

            // Codes "0" and "10000" take the same path: drop the saved token, open login, post
            // "logout" and close. Any other code, or a failure (said in a toast), leaves the user
            // logged in on this screen.
            if(data.getCode().equals("0")) //退出登录成功,清掉本地缓存
            {
                // Removes the stored token under the "token" key.
                SPUtils.remove(SettingActivity.this,"token");
                // Only opening the login screen depends on noDoubleClick(); removing the token,
                // posting the event and finishing happen in every case.
                if(PreventDoubleClickUtil.noDoubleClick()) {
                    startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                }
                // Posts the plain string "logout" on the default EventBus, so any subscriber to
                // String events receives it.
                EventBus.getDefault().post("logout");
                finish();

            }else if(data.getCode().equals("10000")){
                // Same steps as for code "0".
                SPUtils.remove(SettingActivity.this,"token");
                if(PreventDoubleClickUtil.noDoubleClick()) {
                    startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                }
                EventBus.getDefault().post("logout");
                finish();
            }
        }

        @Override
        public void fail(ApiException e) {
            // A failure only shows a toast, so the token stays and the screen stays open.
            Toast.makeText(SettingActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void noWord(boolean isNetWord) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds the presenter created in initData.
        logoutPresenter.unBind();
    }
}
