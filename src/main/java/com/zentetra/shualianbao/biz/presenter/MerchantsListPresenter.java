/*
 * Presenter that forwards a caller-built Map to ApiService.getMerchantsList and returns the
 * Observable for that request.
 */
package com.zentetra.shualianbao.biz.presenter;

import android.content.Context;

import com.zentetra.shualianbao.biz.base.BasePresenter;
import com.zentetra.shualianbao.biz.core.ApiService;
import com.zentetra.shualianbao.biz.core.DataCall;
import com.zentetra.shualianbao.biz.utils.NetWork;

import io.reactivex.Observable;

import java.util.Map;

public class MerchantsListPresenter extends BasePresenter {

    public MerchantsListPresenter(Context context, DataCall dataCall) {
        super(context, dataCall);
    }

    @Override
    protected Observable observable(Object... params) {
        // params[0] must be a Map; the raw cast puts no check on key or value types.
        return NetWork.netWork().create(ApiService.class).getMerchantsList((Map) params[0]);
    }
}
