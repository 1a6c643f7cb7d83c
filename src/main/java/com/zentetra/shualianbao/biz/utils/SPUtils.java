/*
 * Thin wrappers over the private "config" SharedPreferences, plus two string-list histories built
 * on them. getHistory splits the stored value on commas. saveHistory reads that list, moves the
 * entry to the front or back and writes it back joined; every write goes through apply(), which
 * commits in the background.
 */
package com.zentetra.shualianbao.biz.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zentetra.shualianbao.biz.application.MyApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Values kept in the prefs file "config". The histories are comma-joined strings under
 * "loginHistory" and "devices".
 */
public class SPUtils {
    private static final String FILE_NAME = "config";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getParam(Context context, String key, String def) {
        return sp(context).getString(key, def);
    }

    public static void putParam(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    /**
     * Drops every key in the file, the token and both histories included.
     */
    public static void clear(Context context) {
        sp(context).edit().clear().apply();
    }

    /**
     * Usernames that logged in, most recent first.
     */
    public static List<String> getLoginHistory() {
        return getHistory("loginHistory");
    }

    public static void saveLoginHistory(String username) {
        saveHistory("loginHistory", username, true);
    }

    /**
     * Device codes in the order saved.
     */
    public static List<String> getSearchHistory() {
        return getHistory("devices");
    }

    public static void saveSearchHistory(String device) {
        saveHistory("devices", device, false);
    }

    private static List<String> getHistory(String key) {
        List<String> list = new ArrayList<>();
        String s = getParam(MyApp.getContext(), key, "");
        // Needed because splitting an empty string yields one empty entry, which would show up as
        // a blank item.
        if (!s.isEmpty()) {
            // Arrays.asList is fixed-size, so it is copied into an ArrayList that saveHistory can
            // remove from and insert into.
            list.addAll(Arrays.asList(s.split(",")));
        }
        return list;
    }

    private static void saveHistory(String key, String value, boolean first) {
        List<String> list = getHistory(key);
        list.remove(value);
        // remove drops the earlier copy, so each value is stored once; e.g. [a, b, c] saving b
        // gives [b, a, c] with first true and [a, c, b] otherwise.
        list.add(first ? 0 : list.size(), value);
        putParam(MyApp.getContext(), key, TextUtils.join(",", list));
    }
}
