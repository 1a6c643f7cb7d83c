/*
 * Presenter that forwards two Integer arguments to ApiService.getContactsList and returns the
 * resulting Observable.
 */
package com.zentetra.shualianbao.biz.presenter;

import android.content.Context;

import com.zentetra.shualianbao.biz.base.BasePresenter;
import com.zentetra.shualianbao.biz.core.ApiService;
import com.zentetra.shualianbao.biz.core.DataCall;
import com.zentetra.shualianbao.biz.utils.NetWork;

import io.reactivex.Observable;

public class ContactsListPresenter extends BasePresenter{
    public ContactsListPresenter(Context context, DataCall dataCall) {
        super(context, dataCall);
    }

    @Override
    protected Observable observable(Object... params) {
        // Order matters: params[0] and params[1] are passed in that position; int arguments
        // autobox to Integer, and other types throw ClassCastException.
        return NetWork.netWork().create(ApiService.class).getContactsList((Integer)params[0],(Integer)params[1]);
    }
}
