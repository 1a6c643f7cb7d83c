/*
 * Shows a short confirmation after a password reset and closes itself after three seconds unless
 * the user taps ll_finish first. initData queues the first tick, and each mHandler tick lowers
 * miao and re-posts itself while updating tv_time. When the count reaches 0 the screen calls
 * finish. onDestroy drops any pending tick so none runs after the screen is closed.
 */
package com.zentetra.shualianbao.biz.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zentetra.shualianbao.biz.R;
import com.zentetra.shualianbao.biz.base.Base_Activity;

public class ForgetPassYesActivity extends Base_Activity implements View.OnClickListener {

    private LinearLayout ll_finish;

    @Override
    protected int getLayout() {
        return R.layout.activity_forget_pass_yes;
    }

    @Override
    protected void initEvent() {

    }

    private TextView tv_time;
    /**
     * With a start of 3, the ticks at one and two seconds show 2 and 1, and the third tick at
     * three seconds finishes the screen.
     */
    int miao = 3;

    @Override
    protected void initData() {
        mHandler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    protected void initView() {
        ll_finish = findViewById(R.id.ll_finish);
        tv_time = findViewById(R.id.tv_time);
        ll_finish.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ll_finish:
                finish();
                break;
        }
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                miao--;
                if (miao > 0) {
                    // The first value shown is 2, so the layout's initial text covers the first
                    // second.
                    tv_time.setText("(" + miao + "秒)");
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    finish();
                }
            }

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeMessages(1);
    }
}
