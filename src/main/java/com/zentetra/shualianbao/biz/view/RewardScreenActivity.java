/*
 * Lets the user pick one of three reward-type filters and returns the choice to the caller. The
 * three check boxes act as a single choice: a click on any of them checks that box and clears the
 * other two. Submit turns the checked box into "", "0" or "1", puts it in the "rewardType" extra
 * and finishes with RESULT_OK. Back finishes with no result.
 */
package com.zentetra.shualianbao.biz.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.zentetra.shualianbao.biz.R;
import com.zentetra.shualianbao.biz.base.Base_ActivityBar;

public class RewardScreenActivity extends Base_ActivityBar implements View.OnClickListener {

    //返回
    private LinearLayout ll_finish;

    private CheckBox cb_all;
    private CheckBox cb_huodong;
    private CheckBox cb_jieru;

    private Button bt_submit;  //提交


    /**
     * It stays null until submit. If no box is checked when submitting, it remains null, and the
     * caller receives that null.
     */
    private  String rewardType;

    @Override
    protected int getLayout() {
        return R.layout.activity_reward_screen;
    }

    @Override
    protected void initView() {

        ll_finish = findViewById(R.id.ll_finish);

        cb_all = findViewById(R.id.cb_all);
        cb_huodong = findViewById(R.id.cb_huodong);
        cb_jieru = findViewById(R.id.cb_jieru);

        bt_submit = findViewById(R.id.bt_submit);

        ll_finish.setOnClickListener(this);
        cb_all.setOnClickListener(this);
        cb_huodong.setOnClickListener(this);
        cb_jieru.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
    }

    @Override
    protected void initEvent() {

    }


    @Override
    protected void initData() {



    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_finish:
                finish();
                break;
            case R.id.cb_all:
                // Setting the state explicitly keeps a box checked even when the click would have
                // unchecked an already-checked box.
                cb_all.setChecked(true);
                cb_huodong.setChecked(false);
                cb_jieru.setChecked(false);
                break;
            case R.id.cb_huodong:
                cb_all.setChecked(false);
                cb_huodong.setChecked(true);
                cb_jieru.setChecked(false);
                break;
            case R.id.cb_jieru:
                cb_all.setChecked(false);
                cb_huodong.setChecked(false);
                cb_jieru.setChecked(true);
                break;
            case R.id.bt_submit:

                // The click handling leaves at most one box checked, so at most one of these
                // branches assigns a value.
                if(cb_all.isChecked()){
                    rewardType = "";
                }
                if(cb_huodong.isChecked()){
                    rewardType = "0";
                }
                if(cb_jieru.isChecked()){
                    rewardType = "1";
                }

                // Reuses the intent that started this screen to carry the result back.
                Intent intent = getIntent();
                Bundle bundle = new Bundle();
                bundle.putString("rewardType", rewardType);
                intent.putExtras(bundle);
                // RewardDetailsActivity reads "rewardType" from this result only when the code is
                // RESULT_OK.
                setResult(RESULT_OK, intent);
                finish();

                break;
        }
    }


}
