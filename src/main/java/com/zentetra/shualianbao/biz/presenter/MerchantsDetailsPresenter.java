/*
 * Presenter that sends one String to ApiService.getMerchantsDetails, while MerchantsListPresenter
 * sends a Map to getMerchantsList.
 */
package com.zentetra.shualianbao.biz.presenter;

import android.content.Context;

import com.zentetra.shualianbao.biz.base.BasePresenter;
import com.zentetra.shualianbao.biz.core.ApiService;
import com.zentetra.shualianbao.biz.core.DataCall;
import com.zentetra.shualianbao.biz.utils.NetWork;

import io.reactivex.Observable;

public class MerchantsDetailsPresenter extends BasePresenter {

    public MerchantsDetailsPresenter(Context context, DataCall dataCall) {
        super(context, dataCall);
    }

    @Override
    protected Observable observable(Object... params) {
        // params[0] must be a String; passing an Integer instead throws ClassCastException rather
        // than converting it.
        return NetWork.netWork().create(ApiService.class).getMerchantsDetails((String) params[0]);
    }
}
