// Stand-in for xUtils 2's LogUtils, which no registry serves: the two calls the app makes, written to android.util.Log.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

    /**
     * This stub uses a fixed tag; xUtils derives each tag from the calling method.
     */
    private static final String TAG = "LogUtils";

    public static void i(String content) {
        Log.i(TAG, String.valueOf(content));
    }

    public static void e(String content) {
        Log.e(TAG, String.valueOf(content));
    }
}
