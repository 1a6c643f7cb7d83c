/*
 * Presenter that passes one String to ApiService.getHistoryInfo and returns the Observable from
 * that call.
 */
package com.zentetra.shualianbao.biz.presenter;

import android.content.Context;

import com.zentetra.shualianbao.biz.base.BasePresenter;
import com.zentetra.shualianbao.biz.core.ApiService;
import com.zentetra.shualianbao.biz.core.DataCall;
import com.zentetra.shualianbao.biz.utils.NetWork;

import io.reactivex.Observable;

public class HistoryInfoPresenter extends BasePresenter {

    public HistoryInfoPresenter(Context context, DataCall dataCall) {
        super(context, dataCall);
    }

    @Override
    protected Observable observable(Object... params) {
        // params[0] must be a String, and any further arguments are silently ignored.
        return NetWork.netWork().create(ApiService.class).getHistoryInfo((String) params[0]);
    }
}
