/*
 * Image viewer that loads the value passed in the "image" extra with Glide and closes when the
 * image or its background is tapped.
 */
package com.zentetra.shualianbao.biz.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.zentetra.shualianbao.biz.R;
import com.zentetra.shualianbao.biz.application.MyApp;
import com.zentetra.shualianbao.biz.base.Base_ActivityBar;

/**
 * 查看图片
 * */
public class LookImageActivity extends Base_ActivityBar implements View.OnClickListener {

    private ImageView iv_image;
    private LinearLayout ll_bg;


    @Override
    protected int getLayout() {
        return R.layout.activity_look_image;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if(intent != null){
            String image = intent.getStringExtra("image");
            // Glide is given the application context, so the load is not tied to this activity's
            // lifecycle; a missing extra passes null to load.
            Glide.with(MyApp.getContext()).load(image).into(iv_image);
        }
    }

    @Override
    protected void initView() {
        iv_image = findViewById(R.id.iv_image);
        ll_bg = findViewById(R.id.ll_bg);
        ll_bg.setOnClickListener(this);
        iv_image.setOnClickListener(this);

    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onClick(View view) {
        // The image and its background both close the viewer, so a tap on either one dismisses it.
        switch (view.getId()){
            case R.id.iv_image:
                finish();
                break;
            case R.id.ll_bg:
                finish();
                break;
        }
    }


}
