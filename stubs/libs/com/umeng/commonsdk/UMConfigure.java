// Stand-in for the unserved remote analytics SDK's set-up call: it does nothing, so the app starts
// without the remote service.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
