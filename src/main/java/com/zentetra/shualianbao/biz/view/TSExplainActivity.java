/*
 * Shows a cover-flow carousel of images with a caption under it. Both come from parallel "url" and
 * "name" string lists in the launching Intent. The carousel is hidden when no URLs arrive.
 * Otherwise each index pairs url[i] with name[i] into an ImageBean, and the caption follows the
 * selected item through the cover-flow selection listener. The back row and the finish button both
 * close the screen.
 */
package com.zentetra.shualianbao.biz.view;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentetra.shualianbao.biz.R;
import com.zentetra.shualianbao.biz.adapter.CinemaFlowAdapter;
import com.zentetra.shualianbao.biz.base.Base_ActivityBar;
import com.zentetra.shualianbao.biz.bean.ImageBean;

import java.util.ArrayList;
import java.util.List;

import recycler.coverflow.CoverFlowLayoutManger;
import recycler.coverflow.RecyclerCoverFlow;

public class TSExplainActivity extends Base_ActivityBar implements View.OnClickListener {
    private Button bt_finish;
    private LinearLayout ll_finish;
    private RecyclerCoverFlow mRv_flow;
    private TextView tv_name;
    List<ImageBean> list = new ArrayList<>();

    @Override
    protected void initData() {
        Intent intent=getIntent();
        ArrayList<String> name = intent.getStringArrayListExtra("name");
        ArrayList<String> url = intent.getStringArrayListExtra("url");
        if(url!=null&&url.size()>0){
            mRv_flow.setVisibility(View.VISIBLE);
            // The loop runs over name.size(), so url must have at least as many entries. For
            // example, two names and two URLs give two ImageBeans at positions 0 and 1.
            for (int i = 0; i < name.size(); i++) {
                list.add(new ImageBean(url.get(i),name.get(i)));
                Log.e("position",name.get(i));
            }
            CinemaFlowAdapter flowAdapter = new CinemaFlowAdapter(this, list);
            mRv_flow.setAdapter(flowAdapter);
            // With one URL the caption is set here from the first name; with more, it is filled
            // only through onItemSelected.
            if(url.size()<=1&&name.size()>0){
                tv_name.setText(name.get(0));
            }
            mRv_flow.setOnItemSelectedListener(new CoverFlowLayoutManger.OnSelected() {
                @Override
                public void onItemSelected(int position) {
                    // position indexes name directly, which relies on the adapter positions
                    // following the order in which list was built above.
                    tv_name.setText(name.get(position));
                    Log.e("position", "onItemSelected: "+position );
                }
            });
        }else {
            mRv_flow.setVisibility(View.GONE);

        }

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_tsexplain;
    }

    @Override
    protected void initView() {
        ll_finish = findViewById(R.id.ll_finish);
        mRv_flow = findViewById(R.id.rv_flow);
        bt_finish = findViewById(R.id.bt_finish);
        tv_name = findViewById(R.id.tv_name);
        ll_finish.setOnClickListener(this);
        bt_finish.setOnClickListener(this);

    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_finish:
                finish();
                break;
            case R.id.bt_finish:
                finish();
                break;
        }
    }
}
