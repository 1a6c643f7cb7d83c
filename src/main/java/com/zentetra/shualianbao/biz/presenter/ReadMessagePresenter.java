/*
 * Presenter that calls ApiService.getReadMessage with no arguments and returns its Observable.
 */
package com.zentetra.shualianbao.biz.presenter;

import android.content.Context;

import com.zentetra.shualianbao.biz.base.BasePresenter;
import com.zentetra.shualianbao.biz.core.ApiService;
import com.zentetra.shualianbao.biz.core.DataCall;
import com.zentetra.shualianbao.biz.utils.NetWork;

import io.reactivex.Observable;

public class ReadMessagePresenter extends BasePresenter {

    public ReadMessagePresenter(Context context, DataCall dataCall) {
        super(context, dataCall);
    }

    @Override
    protected Observable observable(Object... params) {
        // Any params given are ignored, so the request carries nothing from the caller.
        return NetWork.netWork().create(ApiService.class).getReadMessage();
    }
}
