/*
 * Presenter that passes one String to ApiService.getStatisticData and returns the Observable for
 * that request.
 */
package com.zentetra.shualianbao.biz.presenter;

import android.content.Context;

import com.zentetra.shualianbao.biz.base.BasePresenter;
import com.zentetra.shualianbao.biz.core.ApiService;
import com.zentetra.shualianbao.biz.core.DataCall;
import com.zentetra.shualianbao.biz.utils.NetWork;

import io.reactivex.Observable;

public class StatisticDataPresenter extends BasePresenter {
    public StatisticDataPresenter(Context context, DataCall dataCall) {
        super(context, dataCall);
    }

    @Override
    protected Observable observable(Object... params) {
        // params[0] must be a String; further arguments are ignored, and passing none throws
        // ArrayIndexOutOfBoundsException.
        return NetWork.netWork().create(ApiService.class).getStatisticData((String) params[0]);
    }
}
