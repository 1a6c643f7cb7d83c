/*
 * Supplies the region request by overriding BasePresenter's observable hook. Any params passed in
 * are ignored, and each call builds an ApiService from NetWork and returns its getRegion
 * Observable.
 */
package com.zentetra.shualianbao.biz.presenter;

import android.content.Context;

import com.zentetra.shualianbao.biz.base.BasePresenter;
import com.zentetra.shualianbao.biz.core.ApiService;
import com.zentetra.shualianbao.biz.core.DataCall;
import com.zentetra.shualianbao.biz.utils.NetWork;

import io.reactivex.Observable;

public class UserLocationPresenter extends BasePresenter {

    public UserLocationPresenter(Context context, DataCall dataCall) {
        super(context, dataCall);
    }

    @Override
    protected Observable observable(Object... params) {
        return NetWork.netWork().create(ApiService.class).getRegion();
    }
}
