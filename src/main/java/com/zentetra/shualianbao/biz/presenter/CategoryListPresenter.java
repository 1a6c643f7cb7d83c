/*
 * Presenter that requests ApiService.getCategoryList with no arguments, through the service built
 * by NetWork.netWork().create.
 */
package com.zentetra.shualianbao.biz.presenter;

import android.content.Context;

import com.zentetra.shualianbao.biz.base.BasePresenter;
import com.zentetra.shualianbao.biz.core.ApiService;
import com.zentetra.shualianbao.biz.core.DataCall;
import com.zentetra.shualianbao.biz.utils.NetWork;

import io.reactivex.Observable;

public class CategoryListPresenter extends BasePresenter{
    public CategoryListPresenter(Context context, DataCall dataCall) {
        super(context, dataCall);
    }

    @Override
    protected Observable observable(Object... params) {
        // Any params passed in are ignored, so every call builds the same request.
        return NetWork.netWork().create(ApiService.class).getCategoryList();
    }
}
