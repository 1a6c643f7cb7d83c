/*
 * Turns any failure raised during a request into an ApiException that carries the original message
 * and one of the numeric codes declared below. Callers can then branch on the code instead of on
 * exception types.
 */
package com.zentetra.shualianbao.biz.core;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

public class CustomException {


    public static ApiException handleException(Throwable e) {
        e.printStackTrace();
        // Checks run in order, and both network branches give the same code. For example, a
        // SocketTimeoutException yields code 1002 with its message, and anything unmatched falls
        // through to 1000.
        if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            return new ApiException(PARSE_ERROR, e.getMessage());
        } else if (e instanceof ConnectException) {
            return new ApiException(NETWORK_ERROR, e.getMessage());
        } else if (e instanceof UnknownHostException || e instanceof SocketTimeoutException) {
            return new ApiException(NETWORK_ERROR, e.getMessage());
        } else {
            return new ApiException(UNKNOWN, e.getMessage());
        }
    }

    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int HTTP_ERROR = 1003;
}
