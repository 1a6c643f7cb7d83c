/*
 * Presenter that sends one MultipartBody.Part to ApiService.getUploadBankCard and returns that
 * call's Observable.
 */
package com.zentetra.shualianbao.biz.presenter;

import android.content.Context;

import com.zentetra.shualianbao.biz.base.BasePresenter;
import com.zentetra.shualianbao.biz.core.ApiService;
import com.zentetra.shualianbao.biz.core.DataCall;
import com.zentetra.shualianbao.biz.utils.NetWork;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

public class UploadBankCardPresenter extends BasePresenter {
    public UploadBankCardPresenter(Context context, DataCall dataCall) {
        super(context, dataCall);
    }

    @Override
    protected Observable observable(Object... params) {
        // The caller builds the part, and a params[0] of another type throws ClassCastException;
        // unlike UoloadIdCardPresenter, no Map is sent.
        return NetWork.netWork().create(ApiService.class).getUploadBankCard((MultipartBody.Part) params[0]);
    }
}
