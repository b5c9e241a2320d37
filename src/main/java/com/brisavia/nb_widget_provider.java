/*
 * Drives the home-screen widget. On each update it stores the context in Gcontext and builds views
 * whose sync button and picture send the update and open actions to nb_WidgetIntentReceiver; then
 * it pushes those views. open_main_app starts MainActivity from Gcontext, passing a command and
 * the static social_auto_coding and social_phone values as extras. Gcontext must therefore be set
 * before open_main_app runs.
 */
package com.brisavia;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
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

public class nb_widget_provider extends AppWidgetProvider {
	/**
	 * Rebuilt on every onUpdate, and only that call uses it.
	 */
	RemoteViews remoteViews;
	/**
	 * Kept static so open_main_app can start an activity without a Context parameter; onUpdate and
	 * nb_WidgetIntentReceiver set it.
	 */
	static Context Gcontext;
	static String social_auto_coding="";
	static String social_phone="";
	@Override
	public void onUpdate(final Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		Gcontext=context;
		remoteViews = new RemoteViews(context.getPackageName(), R.layout.nb_widget);
		remoteViews.setOnClickPendingIntent(R.id.sync_button, buildButtonPendingIntent(context,WidgetUtils.WIDGET_UPDATE_ACTION));
		remoteViews.setOnClickPendingIntent(R.id.img_rand_social_pic, buildButtonPendingIntent(context,WidgetUtils.WIDGET_OPEN_MAIN_ACTION));
        new Thread(new Runnable() {
            public void run() {
            	refresh_gadget(remoteViews,context);
            }
        }).start();		
		// Goes through pushWidgetUpdate, which updates every instance of this widget rather than
		// only appWidgetIds, and does not wait for the thread above.
		pushWidgetUpdate(context,remoteViews);
	}
    private void refresh_gadget(RemoteViews remoteViews,Context context)
    {
    	
    }
    /**
     * Fetches and decodes an image on the calling thread. Returns null on an IOException or on
     * data that cannot be decoded.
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
    		Log.e("procaller_widget", "Error getting bitmap", e);
    	}
    	return bm;
    }
	@Override
	public void onEnabled(Context context) {

	}
	@Override
	public void onDisabled(Context context) {

	}

	/**
	 * Both buttons use request code 0, so their PendingIntents stay distinct only because their
	 * actions differ. Two calls with the same action share one PendingIntent.
	 */
	public static PendingIntent buildButtonPendingIntent(Context context,
			String ACTION) {
		++nb_WidgetIntentReceiver.clickCount;
		Intent intent = new Intent(context, nb_WidgetIntentReceiver.class);
		intent.setAction(ACTION);
		// FLAG_UPDATE_CURRENT: an existing matching intent has its extras replaced.
		return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
	
	public static void open_main_app()
	{
		Intent launchIntent = new Intent(Gcontext, MainActivity.class);
        // Gcontext is not an Activity, and starting an activity from a context that is not an
        // Activity requires FLAG_ACTIVITY_NEW_TASK.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchIntent.putExtra("command", "OpenSocialMoreDetails");
        launchIntent.putExtra("param_value", social_auto_coding);
        launchIntent.putExtra("param_value_id", social_phone);
        Gcontext.startActivity(launchIntent);	
	}

	public static CharSequence getDesc() {
		return "Refresh to see More of our nicest people ";
	}

	private static CharSequence getTitle() {
		return "People near you";
	}
	public static void pushWidgetUpdate(Context context, RemoteViews remoteViews) {
		// The ComponentName targets all placed instances of this provider at once.
		ComponentName myWidget = new ComponentName(context, nb_widget_provider.class);
		AppWidgetManager manager = AppWidgetManager.getInstance(context);
		manager.updateAppWidget(myWidget, remoteViews);
	}
}
