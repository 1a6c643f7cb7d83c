/*
 * Presenter that passes one MultipartBody.Part to ApiService.getUploadImage and returns the
 * Observable for the upload.
 */
package com.zentetra.shualianbao.biz.presenter;

import android.content.Context;

import com.zentetra.shualianbao.biz.base.BasePresenter;
import com.zentetra.shualianbao.biz.core.ApiService;
import com.zentetra.shualianbao.biz.core.DataCall;
import com.zentetra.shualianbao.biz.utils.NetWork;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

public class UploadImagePresenter extends BasePresenter {
    public UploadImagePresenter(Context context, DataCall dataCall) {
        super(context, dataCall);
    }

    @Override
    protected Observable observable(Object... params) {
        // Only params[0] is read, and it must be a MultipartBody.Part; the part is built by the
        // caller.
        return NetWork.netWork().create(ApiService.class).getUploadImage((MultipartBody.Part) params[0]);
    }
}
