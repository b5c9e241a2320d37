/*
 * Logs exceptions under the tag "AdFalcon"; String.valueOf turns a null message into "null".
 */
package com.briletix.adfalcon.android.sdk.util;

import android.util.Log;

public class AdLogger {

    private static final String TAG = "AdFalcon";

    public static void logException(Exception e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
