/*
 * Home screen that shows five tab fragments in a MyViewPager, switched by radio buttons, and on
 * start runs an app update check and a runtime permission request. onUpdate sends this build's
 * package and version details to UpdatePresenter. The inner UpdateP callback then chooses between
 * an optional update dialog and one that cannot be cancelled, and each dialog can hand the
 * download URL to UpdateService. The activity registers with EventBus in initData, unregisters in
 * onDestroy, and finishes itself when a "logout" string event arrives. initData needs the view
 * fields that initView sets.
 */
package com.zentetra.shualianbao.biz.view;

import android.Manifest;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.zentetra.shualianbao.biz.R;
import com.zentetra.shualianbao.biz.adapter.MyPageAdapter;
import com.zentetra.shualianbao.biz.base.Base_Activity;
import com.zentetra.shualianbao.biz.bean.Result;
import com.zentetra.shualianbao.biz.bean.UpdateBean;
import com.zentetra.shualianbao.biz.core.ApiException;
import com.zentetra.shualianbao.biz.core.DataCall;
import com.zentetra.shualianbao.biz.presenter.UpdatePresenter;
import com.zentetra.shualianbao.biz.utils.MyViewPager;
import com.zentetra.shualianbao.biz.view.fragment.ContactsFragment;
import com.zentetra.shualianbao.biz.view.fragment.MerchantsFragment;
import com.zentetra.shualianbao.biz.view.fragment.OperatingFragment;
import com.zentetra.shualianbao.biz.view.fragment.PersonFragment;
import com.zentetra.shualianbao.biz.view.fragment.StatisticalFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shenfan.updateapp.UpdateService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends Base_Activity implements View.OnClickListener {

    private RadioGroup mMain_rg;
    private MyViewPager main_vp_viewpager;
    private UpdatePresenter updatePresenter;

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    /**
     * Back sends the task to the background instead of closing the screen; returning false skips
     * the default handling that would finish it.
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

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);

        // The list order fixes the page index: 0 Statistical, 1 Operating, 2 Contacts, 3
        // Merchants, 4 Person, which matches the indices used in onClick. With an off-screen limit
        // of 5, all five pages stay created once they have been loaded.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new StatisticalFragment());
        fragments.add(new OperatingFragment());
        fragments.add(new ContactsFragment());
        fragments.add(new MerchantsFragment());
        fragments.add(new PersonFragment());
        //viewpager页数限制
        main_vp_viewpager.setOffscreenPageLimit(5);
        //Fragment嵌套Fragment过程中如果用getChildFragmentManager会好，如果直接单层嵌套Fragment用getSupportFragmentManager
        MyPageAdapter fragPageAdapter = new MyPageAdapter(getSupportFragmentManager());
        fragPageAdapter.setFragments(fragments);
        main_vp_viewpager.setAdapter(fragPageAdapter);
        // Checking the first tab matches the pager's default page 0; RadioGroup.check does not
        // fire the per-button click listeners used in onClick.
        mMain_rg.check(R.id.main_rb1);


        // The update check runs each time this screen is set up and again whenever the fifth tab
        // is tapped.
        onUpdate();



        // 运行时权限请求
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // If any one of the five permissions is missing, all five are requested together under
            // request code 1.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_PHONE_STATE},
                    1);
        }

    }

    /**
     * Each call builds a new UpdatePresenter and replaces the field, so onDestroy unbinds the
     * latest one. The request map carries the package name, version name 2.1.6, version code 13
     * and the platform string, and the reply is handled by UpdateP.
     */
    public void onUpdate() {
        updatePresenter = new UpdatePresenter(this, new UpdateP());
        Map<String, Object> map = new HashMap<>();
        map.put("packageName", "com.zentetra.shualianbao.biz");
        map.put("version", "2.1.6");
        map.put("versionCode", 13);
        map.put("platform", "android");
        updatePresenter.reqeust(map);
    }


    @Override
    protected void initView() {
        main_vp_viewpager = findViewById(R.id.main_vp_viewpager);
        mMain_rg = findViewById(R.id.main_rg);
        RadioButton main_rb1 = findViewById(R.id.main_rb1);
        RadioButton main_rb2 = findViewById(R.id.main_rb2);
        RadioButton main_rb3 = findViewById(R.id.main_rb3);
        RadioButton main_rb4 = findViewById(R.id.main_rb4);
        RadioButton main_rb5 = findViewById(R.id.main_rb5);
        main_rb1.setOnClickListener(this);
        main_rb2.setOnClickListener(this);
        main_rb3.setOnClickListener(this);
        main_rb4.setOnClickListener(this);
        main_rb5.setOnClickListener(this);
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Id of the last tab button tapped, starting at the first; onClick updates it together with
     * the pager page.
     */
    int check = R.id.main_rb1;

    /**
     * Each tab button maps to a fixed pager index from 0 to 4; the fifth tab also runs the update
     * check again before switching.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_rb1:
                main_vp_viewpager.setCurrentItem(0);
                check = R.id.main_rb1;
                break;
            case R.id.main_rb2:
                main_vp_viewpager.setCurrentItem(1);
                check = R.id.main_rb2;
                break;
            case R.id.main_rb3:
                main_vp_viewpager.setCurrentItem(2);
                check = R.id.main_rb3;
                break;
            case R.id.main_rb4:
                main_vp_viewpager.setCurrentItem(3);
                check = R.id.main_rb4;
                break;
            case R.id.main_rb5:
                onUpdate();
                main_vp_viewpager.setCurrentItem(4);
                check = R.id.main_rb5;
                break;
            default:
                break;
        }
    }

    /**
     * EventBus delivers String events here on the main thread; only the exact text "logout" closes
     * this screen, and any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        if (message.equals("logout")) {
            finish();
        }
    }





    /**
     * Optional update prompt. The dialog is shown first because its content, and so the views
     * looked up below, exist only after show(). Its width is 70% of the screen; for example, a
     * screen 1080 px wide gives (1080 * 70) / 100 = 756 px.
     */
    private void alertUpdate(final String downurl, String title, String content) {
        View view = View.inflate(this, R.layout.alert_update, null);
        final AlertDialog startDialog = new AlertDialog.Builder(this).create();
        startDialog.setView(view);
        startDialog.show();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        Window window = startDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;

            layoutParams.width = (dm.widthPixels * 70) / 100;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            startDialog.getWindow().setAttributes(layoutParams);

            TextView tv_no = startDialog.findViewById(R.id.wifi_tv_no);
            TextView tv_yes = startDialog.findViewById(R.id.wifi_tv_yes);
            TextView textTitle = startDialog.findViewById(R.id.tv_title);
            TextView textContent = startDialog.findViewById(R.id.tv_content);

            textTitle.setText(title);
            textContent.setText(content);

            // Without both buttons no listeners are set, and the dialog can then be closed only by
            // cancelling it, since it stays cancelable.
            if (tv_no == null || tv_yes == null) {
                return;
            }
            tv_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startDialog.dismiss();
                }
            });
            tv_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the prompt, then hands the download URL to UpdateService.
                    startDialog.dismiss();
                    UpdateService.Builder.create(downurl).build(MainActivity.this);
                }
            });
        }
    }

    /**
     * Required update prompt for updateType 2. setCancelable(false) blocks the back key and
     * outside taps, so only its buttons close it. It uses the same show-then-look-up order and 70%
     * width as alertUpdate.
     */
    private void alertUpdateMust(final String downUrl, String title, String content) {
        View view = View.inflate(this, R.layout.alert_update_must, null);
        final AlertDialog startDialog = new AlertDialog.Builder(this).create();
        startDialog.setView(view);
        startDialog.setCancelable(false);
        startDialog.show();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        Window window = startDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;

            layoutParams.width = (dm.widthPixels * 70) / 100;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            startDialog.getWindow().setAttributes(layoutParams);

            TextView tv_yes = startDialog.findViewById(R.id.wifi_tv_yes);
            TextView tv_no = startDialog.findViewById(R.id.wifi_tv_no);

            TextView textTitle = startDialog.findViewById(R.id.tv_title);
            TextView textContent = startDialog.findViewById(R.id.tv_content);
            textTitle.setText(title);
            textContent.setText(content);

            if (tv_yes != null) {
                tv_yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startDialog.dismiss();
                        UpdateService.Builder.create(downUrl).build(MainActivity.this);
                    }
                });
            }
            // If the layout has a decline button, it closes the dialog without downloading.
            if (tv_no != null) {
                tv_no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startDialog.dismiss();
                    }
                });
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the EventBus registration made in initData.
        EventBus.getDefault().unregister(this);
        updatePresenter.unBind();
    }


    /**
     * Handles update replies: nothing is shown unless the code is "0" and data is present, and the
     * failure and no-network callbacks do nothing.
     */
    public class UpdateP implements DataCall<Result<UpdateBean>> {
        @Override
        public void success(Result<UpdateBean> result) {
            if (result.getCode().equals("0")) {
                if (result.getData() != null) {
                    UpdateBean data = result.getData();
                    // updateType 2 opens the non-cancelable prompt; 0, null or any other value
                    // uses the optional prompt, so a type 1 reply, for example, shows alertUpdate.
                    if (data.getUpdateType() != null && data.getUpdateType() == 0) {
                        alertUpdate(data.getDownloadUrl(), data.getTitle(), data.getContent());
                    } else if (data.getUpdateType() != null && data.getUpdateType() == 2) {
                        alertUpdateMust(data.getDownloadUrl(), data.getTitle(), data.getContent());
                    } else {
                        alertUpdate(data.getDownloadUrl(), data.getTitle(), data.getContent());
                    }

                }

            }
        }

        @Override
        public void fail(ApiException e) {

        }

        @Override
        public void noWord(boolean missNetWord) {

        }
    }
}
