/*
 * Presenter that sends one RequestBody through ApiService.getforgetPass; the body is assembled by
 * the caller, not here.
 */
package com.zentetra.shualianbao.biz.presenter;

import android.content.Context;

import com.zentetra.shualianbao.biz.base.BasePresenter;
import com.zentetra.shualianbao.biz.core.ApiService;
import com.zentetra.shualianbao.biz.core.DataCall;
import com.zentetra.shualianbao.biz.utils.NetWork;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class ForgetPassPresenter extends BasePresenter {
    public ForgetPassPresenter(Context context, DataCall dataCall) {
        super(context, dataCall);
    }

    @Override
    protected Observable observable(Object... params) {
        // Only params[0] is cast and used; an empty argument list throws
        // ArrayIndexOutOfBoundsException.
        return NetWork.netWork().create(ApiService.class).getforgetPass((RequestBody) params[0]);
    }
}
