/*
 * Presenter whose observable override passes a single RequestBody to ApiService.getAddApply
 * through the service built by NetWork.netWork().
 */
package com.zentetra.shualianbao.biz.presenter;

import android.content.Context;

import com.zentetra.shualianbao.biz.base.BasePresenter;
import com.zentetra.shualianbao.biz.core.ApiService;
import com.zentetra.shualianbao.biz.core.DataCall;
import com.zentetra.shualianbao.biz.utils.NetWork;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class AddApplyPresenter extends BasePresenter {

    public AddApplyPresenter(Context context, DataCall dataCall) {
        super(context, dataCall);
    }

    @Override
    protected Observable observable(Object... params) {
        // params[0] must be a RequestBody; other types throw ClassCastException, and an empty
        // array throws ArrayIndexOutOfBoundsException.
        return NetWork.netWork().create(ApiService.class).getAddApply((RequestBody) params[0]);
    }
}
