/*
 * Throttles clicks across the whole process with one static timestamp that every caller shares.
 */
package com.zentetra.shualianbao.biz.utils;

import java.util.Calendar;

public class PreventDoubleClickUtil {
    private static long lastClickTime = 0l;
    public final static int MIN_CLICK_DELAY_TIME = 1000;

    /**
     * @return true 无双击
     */
    public static boolean noDoubleClick() {
        boolean flag = false;
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Strictly greater: a click exactly 1000 ms after the last accepted one is rejected, and
        // rejected clicks leave lastClickTime unchanged.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            flag = true;
        }
        return flag;
    }
}
