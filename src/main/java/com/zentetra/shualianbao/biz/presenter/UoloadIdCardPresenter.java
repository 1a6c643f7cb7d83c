/*
 * Presenter that sends a MultipartBody.Part together with a Map to ApiService.getUploadIdCard,
 * unlike UploadBankCardPresenter and UploadImagePresenter, which send only the part.
 */
package com.zentetra.shualianbao.biz.presenter;

import android.content.Context;

import com.zentetra.shualianbao.biz.base.BasePresenter;
import com.zentetra.shualianbao.biz.core.ApiService;
import com.zentetra.shualianbao.biz.core.DataCall;
import com.zentetra.shualianbao.biz.utils.NetWork;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

public class UoloadIdCardPresenter extends BasePresenter {
    public UoloadIdCardPresenter(Context context, DataCall dataCall) {
        super(context, dataCall);
    }

    @Override
    protected Observable observable(Object... params) {
        // Order is fixed: the part goes at params[0] and the Map at params[1].
        return NetWork.netWork().create(ApiService.class).getUploadIdCard((MultipartBody.Part) params[0],(Map)params[1]);
    }
}
