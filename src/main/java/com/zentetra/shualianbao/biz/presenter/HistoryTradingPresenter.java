/*
 * Presenter that sends a caller-supplied Map to ApiService.getHistoryTrading, the same shape of
 * call DevicesTradingPresenter makes to getDevicesTrading.
 */
package com.zentetra.shualianbao.biz.presenter;

import android.content.Context;

import com.zentetra.shualianbao.biz.base.BasePresenter;
import com.zentetra.shualianbao.biz.core.ApiService;
import com.zentetra.shualianbao.biz.core.DataCall;
import com.zentetra.shualianbao.biz.utils.NetWork;

import io.reactivex.Observable;

import java.util.Map;

public class HistoryTradingPresenter extends BasePresenter {
    public HistoryTradingPresenter(Context context, DataCall dataCall) {
        super(context, dataCall);
    }

    @Override
    protected Observable observable(Object... params) {
        // params[0] must be a Map; its keys and values are not checked here.
        return NetWork.netWork().create(ApiService.class).getHistoryTrading((Map) params[0]);
    }
}
