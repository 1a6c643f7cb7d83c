/*
 * Callback that receives a request's response or its ApiException.
 */
package com.zentetra.shualianbao.biz.core;

public interface DataCall<T> {

    void success(T response);

    void fail(ApiException e);

     void noWord(boolean isNoWord);
}
