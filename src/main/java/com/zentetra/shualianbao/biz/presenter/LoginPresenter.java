/*
 * Presenter that passes one prepared RequestBody to ApiService.getlogin and returns the Observable
 * for that request.
 */
package com.zentetra.shualianbao.biz.presenter;

import android.content.Context;

import com.zentetra.shualianbao.biz.base.BasePresenter;
import com.zentetra.shualianbao.biz.core.ApiService;
import com.zentetra.shualianbao.biz.core.DataCall;
import com.zentetra.shualianbao.biz.utils.NetWork;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class LoginPresenter extends BasePresenter {
    public LoginPresenter(Context context, DataCall dataCall) {
        super(context, dataCall);
    }

    @Override
    protected Observable observable(Object... params) {
        // The body is not inspected or modified here; a non-RequestBody first argument throws
        // ClassCastException.
        return NetWork.netWork().create(ApiService.class).getlogin((RequestBody) params[0]);
    }
}
