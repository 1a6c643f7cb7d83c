/*
 * Presenter that passes one String argument to ApiService.getDelApply and returns that call's
 * Observable.
 */
package com.zentetra.shualianbao.biz.presenter;

import android.content.Context;

import com.zentetra.shualianbao.biz.base.BasePresenter;
import com.zentetra.shualianbao.biz.core.ApiService;
import com.zentetra.shualianbao.biz.core.DataCall;
import com.zentetra.shualianbao.biz.utils.NetWork;

import io.reactivex.Observable;

public class DelApplyPresenter extends BasePresenter {

    public DelApplyPresenter(Context context, DataCall dataCall) {
        super(context, dataCall);
    }

    @Override
    protected Observable observable(Object... params) {
        // params[0] must be a String, and null passes the cast; only the first argument is used.
        return NetWork.netWork().create(ApiService.class).getDelApply((String) params[0]);
    }
}
