package com.zentetra.shualianbao.biz.core;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * Passes each Result on unchanged; callers branch on the code and BasePresenter converts errors.
 */
public class ResponseTransformer {

    public static <T> ObservableTransformer<T, T> handleResult() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream;
            }
        };
    }
}
