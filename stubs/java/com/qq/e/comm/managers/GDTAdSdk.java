/* Stand-in for the Tencent ad SDK's set-up (not served here): there is nothing to set up. */
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    public static void init(Context context, String appId) {
    }
}
