/*
 * Presenter that hands a single String to ApiService.getDelMessageId and returns the Observable it
 * produces.
 */
package com.zentetra.shualianbao.biz.presenter;

import android.content.Context;

import com.zentetra.shualianbao.biz.base.BasePresenter;
import com.zentetra.shualianbao.biz.core.ApiService;
import com.zentetra.shualianbao.biz.core.DataCall;
import com.zentetra.shualianbao.biz.utils.NetWork;

import io.reactivex.Observable;

public class DelMessagePresenter extends BasePresenter {
    public DelMessagePresenter(Context context, DataCall dataCall) {
        super(context, dataCall);
    }

    @Override
    protected Observable observable(Object... params) {
        // A non-String first argument fails with ClassCastException; a null one casts without
        // error.
        return NetWork.netWork().create(ApiService.class).getDelMessageId((String) params[0]);
    }
}
