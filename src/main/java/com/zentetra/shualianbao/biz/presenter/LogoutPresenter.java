/*
 * Presenter that calls ApiService.getlogout with no arguments and returns its Observable.
 */
package com.zentetra.shualianbao.biz.presenter;

import android.content.Context;

import com.zentetra.shualianbao.biz.base.BasePresenter;
import com.zentetra.shualianbao.biz.core.ApiService;
import com.zentetra.shualianbao.biz.core.DataCall;
import com.zentetra.shualianbao.biz.utils.NetWork;

import io.reactivex.Observable;

public class LogoutPresenter extends BasePresenter {
    public LogoutPresenter(Context context, DataCall dataCall) {
        super(context, dataCall);
    }

    @Override
    protected Observable observable(Object... params) {
        // Parameters are ignored, so callers may invoke it with an empty argument list.
        return NetWork.netWork().create(ApiService.class).getlogout();
    }
}
