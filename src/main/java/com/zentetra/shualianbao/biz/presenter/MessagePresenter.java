/*
 * Presenter that passes two Integers, in order, to ApiService.getMessageList and returns its
 * Observable.
 */
package com.zentetra.shualianbao.biz.presenter;

import android.content.Context;

import com.zentetra.shualianbao.biz.base.BasePresenter;
import com.zentetra.shualianbao.biz.core.ApiService;
import com.zentetra.shualianbao.biz.core.DataCall;
import com.zentetra.shualianbao.biz.utils.NetWork;

import io.reactivex.Observable;

public class MessagePresenter extends BasePresenter {

    public MessagePresenter(Context context, DataCall dataCall) {
        super(context, dataCall);
    }

    @Override
    protected Observable observable(Object... params) {
        // Both arguments are required; int values autobox to Integer, but a Long or String throws
        // ClassCastException.
        return NetWork.netWork().create(ApiService.class).getMessageList((Integer) params[0], (Integer) params[1]);
    }
}
