/*
 * Presenter that requests ApiService.getRegionAll with no arguments through the service from
 * NetWork.netWork().create.
 */
package com.zentetra.shualianbao.biz.presenter;

import android.content.Context;

import com.zentetra.shualianbao.biz.base.BasePresenter;
import com.zentetra.shualianbao.biz.core.ApiService;
import com.zentetra.shualianbao.biz.core.DataCall;
import com.zentetra.shualianbao.biz.utils.NetWork;

import io.reactivex.Observable;

public class RegionALLPresenter extends BasePresenter {
    public RegionALLPresenter(Context context, DataCall dataCall) {
        super(context, dataCall);
    }

    @Override
    protected Observable observable(Object... params) {
        // Params are unused, so repeated calls build identical requests regardless of what the
        // caller passes.
        return NetWork.netWork().create(ApiService.class).getRegionAll();
    }
}
