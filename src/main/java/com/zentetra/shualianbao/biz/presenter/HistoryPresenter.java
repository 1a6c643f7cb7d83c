package com.zentetra.shualianbao.biz.presenter;

import android.content.Context;

import com.zentetra.shualianbao.biz.base.BasePresenter;
import com.zentetra.shualianbao.biz.core.ApiService;
import com.zentetra.shualianbao.biz.core.DataCall;
import com.zentetra.shualianbao.biz.utils.NetWork;

import io.reactivex.Observable;

public class HistoryPresenter extends BasePresenter {

    public HistoryPresenter(Context context, DataCall dataCall) {
        super(context, dataCall);
    }

    private int statisticType;

    @Override
    protected Observable observable(Object... params) {
        // Types are fixed by position: params[0] must be a String and params[1] an Integer. An int
        // argument is autoboxed and accepted. A year alone (a picked year) asks for the last type again.
        if (params.length > 1) {
            statisticType = (Integer) params[1];
        }
        return NetWork.netWork().create(ApiService.class).getHistory((String) params[0],statisticType);
    }
}
