/*
 * Presenter that forwards a caller-built Map to ApiService.getUpdate and returns the Observable
 * for that request.
 */
package com.zentetra.shualianbao.biz.presenter;

import android.content.Context;

import com.zentetra.shualianbao.biz.base.BasePresenter;
import com.zentetra.shualianbao.biz.core.ApiService;
import com.zentetra.shualianbao.biz.core.DataCall;
import com.zentetra.shualianbao.biz.utils.NetWork;

import io.reactivex.Observable;

import java.util.Map;

public class UpdatePresenter extends BasePresenter {

    public UpdatePresenter(Context context, DataCall dataCall) {
        super(context, dataCall);
    }

    @Override
    protected Observable observable(Object... params) {
        // params[0] must be a Map; its entries are passed through unchanged here.
        return NetWork.netWork().create(ApiService.class).getUpdate((Map) params[0]);
    }
}
