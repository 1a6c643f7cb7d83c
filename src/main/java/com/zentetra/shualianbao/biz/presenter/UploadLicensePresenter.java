/*
 * Supplies the license upload request by overriding BasePresenter's observable hook with a call to
 * the ApiService upload endpoint.
 */
package com.zentetra.shualianbao.biz.presenter;

import android.content.Context;

import com.zentetra.shualianbao.biz.base.BasePresenter;
import com.zentetra.shualianbao.biz.core.ApiService;
import com.zentetra.shualianbao.biz.core.DataCall;
import com.zentetra.shualianbao.biz.utils.NetWork;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

public class UploadLicensePresenter extends BasePresenter {

    public UploadLicensePresenter(Context context, DataCall dataCall) {
        super(context, dataCall);
    }

    @Override
    protected Observable observable(Object... params) {
        // params[0] must be a MultipartBody.Part, or the cast throws ClassCastException.
        return NetWork.netWork().create(ApiService.class).getUploadLicense((MultipartBody.Part) params[0]);
    }
}
