/*
 * Presenter that calls ApiService.getDeleteMessage without arguments, unlike DelMessagePresenter,
 * which sends one String to getDelMessageId.
 */
package com.zentetra.shualianbao.biz.presenter;

import android.content.Context;

import com.zentetra.shualianbao.biz.base.BasePresenter;
import com.zentetra.shualianbao.biz.core.ApiService;
import com.zentetra.shualianbao.biz.core.DataCall;
import com.zentetra.shualianbao.biz.utils.NetWork;

import io.reactivex.Observable;

public class DeteleMessagePresenter extends BasePresenter {
    public DeteleMessagePresenter(Context context, DataCall dataCall) {
        super(context, dataCall);
    }

    @Override
    protected Observable observable(Object... params) {
        // No parameter is read, so whatever the caller passes has no effect on the request.
        return NetWork.netWork().create(ApiService.class).getDeleteMessage();
    }
}
