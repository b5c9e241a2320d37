/*
 * Drives the widget provider under Robolectric. A shadow of AppWidgetManager records the
 * RemoteViews each update pushes, and the test inflates them into a real view. It clicks the sync
 * button and checks that new views were pushed. It then clicks the social picture on the refreshed
 * layout and checks the activity intent. The static `pushed` field is the only link between the
 * shadow and the test, so the steps must run in this order.
 */
package com.brisavia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetTest.PushedViews.class)
public class WidgetTest {
    /** Keeps the views pushed through updateAppWidget(ComponentName, RemoteViews), which Robolectric ignores. */
    @Implements(AppWidgetManager.class)
    public static class PushedViews extends ShadowAppWidgetManager {
        /**
         * Static so the test can read what the shadow instance stored, and it keeps its value
         * across tests.
         */
        static RemoteViews pushed;

        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            pushed = views;
        }
    }

    @Test
    public void widgetButtonsUpdateTheWidgetAndOpenTheApp() {
        Application application = RuntimeEnvironment.getApplication();
        new nb_widget_provider().onUpdate(application, AppWidgetManager.getInstance(application), new int[] {1});
        // Inflating gives real views whose click handlers can be fired with performClick.
        View widget = PushedViews.pushed.apply(application, new FrameLayout(application));

        // Cleared so the next read only succeeds if the sync click pushed new views; otherwise it
        // throws NullPointerException.
        PushedViews.pushed = null;
        widget.findViewById(R.id.sync_button).performClick();
        // Runs the work the click posted to the main looper before its result is read.
        shadowOf(Looper.getMainLooper()).idle();
        View updated = PushedViews.pushed.apply(application, new FrameLayout(application));

        nb_widget_provider.social_auto_coding = "coding";
        nb_widget_provider.social_phone = "555";
        nb_widget_provider.Gcontext = null;
        updated.findViewById(R.id.img_rand_social_pic).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(application).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The mask isolates the new-task bit, so other flags on the intent do not fail the check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertEquals("OpenSocialMoreDetails", started.getStringExtra("command"));
        assertEquals("coding", started.getStringExtra("param_value"));
        assertEquals("555", started.getStringExtra("param_value_id"));
    }
}
