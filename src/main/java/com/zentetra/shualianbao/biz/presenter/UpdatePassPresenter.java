/*
 * Presenter that sends one RequestBody through ApiService.getUpdatePass; building the body's
 * contents is left to the caller.
 */
package com.zentetra.shualianbao.biz.presenter;

import android.content.Context;

import com.zentetra.shualianbao.biz.base.BasePresenter;
import com.zentetra.shualianbao.biz.core.ApiService;
import com.zentetra.shualianbao.biz.core.DataCall;
import com.zentetra.shualianbao.biz.utils.NetWork;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class UpdatePassPresenter extends BasePresenter {
    public UpdatePassPresenter(Context context, DataCall dataCall) {
        super(context, dataCall);
    }

    @Override
    protected Observable observable(Object... params) {
        // Only params[0] is used; a missing argument throws ArrayIndexOutOfBoundsException before
        // any request is built.
        return NetWork.netWork().create(ApiService.class).getUpdatePass((RequestBody) params[0]);
    }
}
