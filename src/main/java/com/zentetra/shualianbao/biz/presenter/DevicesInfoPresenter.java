/*
 * Presenter that sends two String arguments, in order, to ApiService.getDevicesInfo and returns
 * its Observable.
 */
package com.zentetra.shualianbao.biz.presenter;

import android.content.Context;

import com.zentetra.shualianbao.biz.base.BasePresenter;
import com.zentetra.shualianbao.biz.core.ApiService;
import com.zentetra.shualianbao.biz.core.DataCall;
import com.zentetra.shualianbao.biz.utils.NetWork;

import io.reactivex.Observable;

public class DevicesInfoPresenter extends BasePresenter {

    public DevicesInfoPresenter(Context context, DataCall dataCall) {
        super(context, dataCall);
    }

    @Override
    protected Observable observable(Object... params) {
        // Both params[0] and params[1] must be Strings; fewer than two arguments throws
        // ArrayIndexOutOfBoundsException.
        return NetWork.netWork().create(ApiService.class).getDevicesInfo((String) params[0],(String) params[1]);
    }
}
