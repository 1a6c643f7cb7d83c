/*
 * Presenter that requests ApiService.getMonth with no arguments and returns the resulting
 * Observable.
 */
package com.zentetra.shualianbao.biz.presenter;

import android.content.Context;

import com.zentetra.shualianbao.biz.base.BasePresenter;
import com.zentetra.shualianbao.biz.core.ApiService;
import com.zentetra.shualianbao.biz.core.DataCall;
import com.zentetra.shualianbao.biz.utils.NetWork;

import io.reactivex.Observable;

public class MonthPresenter extends BasePresenter {
    public MonthPresenter(Context context, DataCall dataCall) {
        super(context, dataCall);
    }

    @Override
    protected Observable observable(Object... params) {
        // Nothing from params is used, so each call builds the same request.
        return NetWork.netWork().create(ApiService.class).getMonth();
    }
}
