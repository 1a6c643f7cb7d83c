/*
 * Presenter that calls ApiService.getUnReadNum with no arguments and returns its Observable.
 */
package com.zentetra.shualianbao.biz.presenter;

import android.content.Context;

import com.zentetra.shualianbao.biz.base.BasePresenter;
import com.zentetra.shualianbao.biz.core.ApiService;
import com.zentetra.shualianbao.biz.core.DataCall;
import com.zentetra.shualianbao.biz.utils.NetWork;

import io.reactivex.Observable;

public class UnReadNumPresenter extends BasePresenter{
    public UnReadNumPresenter(Context context, DataCall dataCall) {
        super(context, dataCall);
    }

    @Override
    protected Observable observable(Object... params) {
        // The params array is never read, so a call with no arguments is enough.
        return NetWork.netWork().create(ApiService.class).getUnReadNum();
    }
}
