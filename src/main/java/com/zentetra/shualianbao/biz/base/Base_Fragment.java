/*
 * onCreateView inflates the subclass layout without attaching it to the container. It then calls
 * initView with that view, followed by initData and initEvent, before returning it. Subclasses
 * must look up views on the passed view, because getView() is still null during this call.
 */
package com.zentetra.shualianbao.biz.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class Base_Fragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(initLayout(), container,false);
        initView(view);
        initData();
        initEvent();
        return view;
    }
    protected abstract int initLayout();

    protected abstract void initView(View v);

    protected abstract void initData();

    protected abstract void initEvent();

}
