/*
 * Handles the broadcasts that the widget's two buttons fire and tells them apart by action. The
 * update action rebuilds the widget views, attaches both click intents again and pushes the views.
 * The open action points nb_widget_provider.Gcontext at the application context and launches the
 * main screen through it.
 */
package com.brisavia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.RemoteViews;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class nb_WidgetIntentReceiver extends BroadcastReceiver {
    /**
     * nb_widget_provider.buildButtonPendingIntent increments this each time it builds an intent,
     * not on each click.
     */
    public static int clickCount = 0;
    private String[] msg = null;
	@Override
	public void onReceive(final Context context, final Intent intent) {
        if (intent.getAction().equals(WidgetUtils.WIDGET_UPDATE_ACTION)) {
        	updateWidgetPictureAndButtonListener(context);
        }
        if (intent.getAction().equals(WidgetUtils.WIDGET_OPEN_MAIN_ACTION)) {
        	// nb_widget_provider.Gcontext is only set by onUpdate, which a restarted process may not
        	// have run yet.
        	nb_widget_provider.Gcontext=context.getApplicationContext();
        	nb_widget_provider.open_main_app();
        }
	}
	private void updateWidgetPictureAndButtonListener(final Context context) {
        final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.nb_widget);
        remoteViews.setOnClickPendingIntent(R.id.sync_button, nb_widget_provider.buildButtonPendingIntent(context,WidgetUtils.WIDGET_UPDATE_ACTION));
        remoteViews.setOnClickPendingIntent(R.id.img_rand_social_pic, nb_widget_provider.buildButtonPendingIntent(context,WidgetUtils.WIDGET_OPEN_MAIN_ACTION));
        // refresh_gadget runs on a new thread, and the push below does not wait for it.
        new Thread(new Runnable() {
            public void run() {
            	refresh_gadget(remoteViews,context);
            }
        }).start();
		nb_widget_provider.pushWidgetUpdate(context.getApplicationContext(), remoteViews);
	}
    private void refresh_gadget(RemoteViews remoteViews,Context context)
    {
    	
    }
    /**
     * Downloads and decodes an image from url on the calling thread. Returns null when the
     * connection or the read fails with an IOException, or when BitmapFactory cannot decode the
     * data.
     */
    private Bitmap getImageBitmap(String url) {
    	Bitmap bm = null;
    	try {
    		URL aURL = new URL(url);
    		URLConnection conn = aURL.openConnection();
    		conn.connect();
    		InputStream is = conn.getInputStream();
    		BufferedInputStream bis = new BufferedInputStream(is);
    		bm = BitmapFactory.decodeStream(bis);
    		bis.close();
    		is.close();
    	} catch (IOException e) {
    		Log.e("nb_widget", "Error getting bitmap", e);
    	}
    	return bm;
    }
}
