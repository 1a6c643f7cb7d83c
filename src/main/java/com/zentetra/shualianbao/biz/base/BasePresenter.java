/*
 * Base for request presenters. A subclass builds an Observable from the request arguments, and
 * reqeust runs it through ResponseTransformer on an IO thread. On the main thread it delivers the
 * Result, or the throwable converted by CustomException, to the DataCall. The running flag is true
 * from the start of a request until its result or error arrives. Only the latest subscription is
 * kept, so one unBind when the view goes away cancels that one.
 */
package com.zentetra.shualianbao.biz.base;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.zentetra.shualianbao.biz.application.MyApp;
import com.zentetra.shualianbao.biz.bean.Result;
import com.zentetra.shualianbao.biz.core.CustomException;
import com.zentetra.shualianbao.biz.core.DataCall;
import com.zentetra.shualianbao.biz.core.ResponseTransformer;
import com.zentetra.shualianbao.biz.utils.InternetUtil;
import com.zentetra.shualianbao.biz.utils.SPUtils;
import com.zentetra.shualianbao.biz.view.LoginActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public abstract class BasePresenter {
    private Context context;
    private boolean running;
    private DataCall dataCall;
    private Disposable disposable;
    /**
     * Set true on every request and never reset in this class, unlike running, which is what
     * isRunning() reports.
     */
    public boolean isRunning;

    /**
     * Subclasses return the call for the given arguments; it is subscribed once for each reqeust.
     */
    protected abstract Observable observable(Object... args);

    public BasePresenter(Context context,DataCall dataCall) {
        this.dataCall = dataCall;
        this.context = context;
    }

    public void reqeust(Object... args) {

        // A missing network is reported through noWord(true), but the request is still built and
        // subscribed afterwards.
        if(!InternetUtil.isNetworkConnected(MyApp.getContext())) {
            Log.e("woke", "请连接网络");
            dataCall.noWord(true);
        }

        running = true;
        isRunning = true;
        Observable observable = observable(args);

        disposable = observable.compose(ResponseTransformer.handleResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result>() {
                               @Override
                               public void accept(Result result) throws Exception {
                                   // For result code "10000" the saved preferences are cleared,
                                   // the server message is shown and the login screen is started.
                                   // The result then still reaches dataCall.success.
                                   if (result.getCode().equals("10000")) {
                                       SPUtils.clear(context);
                                       Toast.makeText(context, result.getMessage() + "", Toast.LENGTH_SHORT).show();
                                       context.startActivity(new Intent(context, LoginActivity.class));
                                   }
                                   // running is cleared before the callback runs, so the callback
                                   // already sees isRunning() as false.
                                   running = false;
                                   if (dataCall != null) {
                                       dataCall.success(result);
                                   }
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                running = false;
                                if (dataCall != null) {
                                    // The throwable is converted by
                                    // CustomException.handleException before it reaches the
                                    // callback.
                                    dataCall.fail(CustomException.handleException(throwable));
                                }
                            }
                        });

    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Disposes the last request, and drops late success and fail results instead of letting them
     * reach a gone view.
     */
    public void unBind() {
        dataCall = null;
        if (disposable != null) {
            disposable.dispose();
        }
    }


}
