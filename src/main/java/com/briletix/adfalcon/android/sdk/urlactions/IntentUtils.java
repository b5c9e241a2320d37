package com.briletix.adfalcon.android.sdk.urlactions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import com.briletix.adfalcon.android.sdk.util.AdLogger;

public class IntentUtils {

    /**
     * Starts the intent, as a new task from a context that is not an Activity; an
     * ActivityNotFoundException reaches the caller.
     */
    public static void startIntent(Context context, Intent intent) {
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openUri(Context context, Uri uri) {
        startIntent(context, new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * The store page of the app that the intent names.
     */
    public static Uri getMarketUri(Intent intent) {
        return Uri.parse("market://details?id=" + intent.getPackage());
    }

    /**
     * Sends an HTTP GET to each tracking URL on a worker thread; null sends nothing.
     */
    public static void sendTrackers(ActionInfo actionInfo, final List<String> trackers) {
        if (trackers == null) {
            return;
        }
        // Network I/O must stay off the main thread, and this returns before any request is sent.
        new Thread(new Runnable() {
            public void run() {
                // Sent in list order, one at a time. A failing tracker is logged and the rest are
                // still sent.
                for (String tracker : trackers) {
                    try {
                        HttpURLConnection connection = (HttpURLConnection) new URL(tracker).openConnection();
                        // Reading the response code sends the request; the body is never read.
                        connection.getResponseCode();
                        connection.disconnect();
                    } catch (Exception e) {
                        AdLogger.logException(e);
                    }
                }
            }
        }).start();
    }
}
