/*
 * Presenter that posts one RequestBody through ApiService.getforgetPassCaptcha, a call separate
 * from the getforgetPass request in ForgetPassPresenter.
 */
package com.zentetra.shualianbao.biz.presenter;

import android.content.Context;

import com.zentetra.shualianbao.biz.base.BasePresenter;
import com.zentetra.shualianbao.biz.core.ApiService;
import com.zentetra.shualianbao.biz.core.DataCall;
import com.zentetra.shualianbao.biz.utils.NetWork;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class ForgetCaptchaPresenter extends BasePresenter {

    public ForgetCaptchaPresenter(Context context, DataCall dataCall) {
        super(context, dataCall);
    }

    @Override
    protected Observable observable(Object... params) {
        // The caller builds the RequestBody; a params[0] of any other type throws
        // ClassCastException.
        return NetWork.netWork().create(ApiService.class).getforgetPassCaptcha((RequestBody) params[0]);
    }
}
