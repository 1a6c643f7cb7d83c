/*
 * Presenter that forwards four positional arguments, two Strings then two Integers, to
 * ApiService.getOperating.
 */
package com.zentetra.shualianbao.biz.presenter;

import android.content.Context;

import com.zentetra.shualianbao.biz.base.BasePresenter;
import com.zentetra.shualianbao.biz.core.ApiService;
import com.zentetra.shualianbao.biz.core.DataCall;
import com.zentetra.shualianbao.biz.utils.NetWork;

import io.reactivex.Observable;

public class OperatingPresenter extends BasePresenter {
    public OperatingPresenter(Context context, DataCall dataCall) {
        super(context, dataCall);
    }

    @Override
    protected Observable observable(Object... params) {
        // Order is fixed: Strings at params[0] and params[1], Integers at params[2] and params[3];
        // fewer than four arguments throws ArrayIndexOutOfBoundsException.
        return NetWork.netWork().create(ApiService.class).getOperating((String) params[0],(String) params[1],(Integer)params[2],(Integer)params[3]);
    }
}
