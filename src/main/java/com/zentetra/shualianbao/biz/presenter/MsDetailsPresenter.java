/*
 * Presenter that hands one String to ApiService.getMsDetails and returns the Observable from that
 * call.
 */
package com.zentetra.shualianbao.biz.presenter;

import android.content.Context;

import com.zentetra.shualianbao.biz.base.BasePresenter;
import com.zentetra.shualianbao.biz.core.ApiService;
import com.zentetra.shualianbao.biz.core.DataCall;
import com.zentetra.shualianbao.biz.utils.NetWork;

import io.reactivex.Observable;

public class MsDetailsPresenter extends BasePresenter {
    public MsDetailsPresenter(Context context, DataCall dataCall) {
        super(context, dataCall);
    }

    @Override
    protected Observable observable(Object... params) {
        // Only params[0] is read, and it must be a String or null; extra arguments are ignored.
        return NetWork.netWork().create(ApiService.class).getMsDetails((String) params[0]);
    }
}
