/*
 * Presenter that forwards a caller-built Map to ApiService.getDevicesTrading, so the request
 * carries whatever entries the caller put in it.
 */
package com.zentetra.shualianbao.biz.presenter;

import android.content.Context;

import com.zentetra.shualianbao.biz.base.BasePresenter;
import com.zentetra.shualianbao.biz.core.ApiService;
import com.zentetra.shualianbao.biz.core.DataCall;
import com.zentetra.shualianbao.biz.utils.NetWork;

import io.reactivex.Observable;

import java.util.Map;

public class DevicesTradingPresenter extends BasePresenter {
    public DevicesTradingPresenter(Context context, DataCall dataCall) {
        super(context, dataCall);
    }

    @Override
    protected Observable observable(Object... params) {
        // The cast is to a raw Map, so params[0] must be a Map but its key and value types are not
        // checked.
        return NetWork.netWork().create(ApiService.class).getDevicesTrading((Map) params[0]);
    }
}
