/*
 * Presenter whose observable override sends one RequestBody to ApiService.getAddMaker, getting the
 * service from NetWork.netWork().create.
 */
package com.zentetra.shualianbao.biz.presenter;

import android.content.Context;

import com.zentetra.shualianbao.biz.base.BasePresenter;
import com.zentetra.shualianbao.biz.core.ApiService;
import com.zentetra.shualianbao.biz.core.DataCall;
import com.zentetra.shualianbao.biz.utils.NetWork;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class AddMakerPresenter extends BasePresenter {
    public AddMakerPresenter(Context context, DataCall dataCall) {
        super(context, dataCall);
    }

    @Override
    protected Observable observable(Object... params) {
        // Only params[0] is read, and it must be a RequestBody; extra arguments are ignored.
        return NetWork.netWork().create(ApiService.class).getAddMaker((RequestBody) params[0]);
    }
}
