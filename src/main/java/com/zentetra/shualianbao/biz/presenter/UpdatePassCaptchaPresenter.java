/*
 * Presenter that posts a caller-built RequestBody through ApiService.getUpdatePassCaptcha and
 * returns that call's Observable.
 */
package com.zentetra.shualianbao.biz.presenter;

import android.content.Context;

import com.zentetra.shualianbao.biz.base.BasePresenter;
import com.zentetra.shualianbao.biz.core.ApiService;
import com.zentetra.shualianbao.biz.core.DataCall;
import com.zentetra.shualianbao.biz.utils.NetWork;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class UpdatePassCaptchaPresenter extends BasePresenter {
    public UpdatePassCaptchaPresenter(Context context, DataCall dataCall) {
        super(context, dataCall);
    }

    @Override
    protected Observable observable(Object... params) {
        // This is separate from UpdatePassPresenter's getUpdatePass call; params[0] here must also
        // be a RequestBody, or ClassCastException is thrown.
        return NetWork.netWork().create(ApiService.class).getUpdatePassCaptcha((RequestBody) params[0]);
    }
}
