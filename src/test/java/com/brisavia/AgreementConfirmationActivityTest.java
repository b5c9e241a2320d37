/*
 * Checks the agreement screen: which localized agreement page its WebView loads, and what its
 * agree and cancel buttons store and start.
 */
package com.brisavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AgreementConfirmationActivityTest {
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("com.brisavia", Context.MODE_PRIVATE);

    private AgreementConfirmationActivity start() {
        return Robolectric.buildActivity(AgreementConfirmationActivity.class).setup().get();
    }

    private String page() throws Exception {
        String url = shadowOf((WebView) start().findViewById(R.id.webView1)).getLastLoadedUrl();
        String asset = url.substring("file:///android_asset/".length());
        RuntimeEnvironment.getApplication().getAssets().open(asset).close();
        return asset;
    }

    @Test
    public void pageFollowsTheLangPreferenceElseTheDeviceLocale() throws Exception {
        // With no "lang" stored, the French default locale picks the French page. Each stored
        // supported code picks its own page, and an unsupported one such as "de" falls back to
        // English.
        Locale.setDefault(Locale.FRENCH);
        assertEquals("www/user_agreement_fr.html", page());
        for (String code : new String[] {"en", "ar", "fr", "as", "es", "fa"}) {
            prefs.edit().putString("lang", code).commit();
            assertEquals("www/user_agreement_" + code + ".html", page());
        }
        prefs.edit().putString("lang", "de").commit();
        assertEquals("www/user_agreement_en.html", page());
    }

    @Test
    public void iAgreeStoresTheChoiceAndStartsMainActivity() {
        AgreementConfirmationActivity activity = start();
        // Agreeing stores "1" under user_agreed, the value MainActivity checks, shows the wait
        // message, starts MainActivity and finishes.
        activity.findViewById(R.id.btniagree).performClick();
        assertEquals("1", prefs.getString("user_agreed", null));
        assertEquals(activity.getString(R.string.wait_message),
                ((TextView) activity.findViewById(R.id.txt_progress_status)).getText().toString());
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelFinishesAndStoresNothing() throws Exception {
        AgreementConfirmationActivity activity = start();
        activity.findViewById(R.id.btncancel).performClick();
        // Cancel may finish later, so this polls up to 100 times at 50 ms, about 5 seconds, before
        // asserting.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
        }
        assertTrue(activity.isFinishing());
        assertFalse(prefs.contains("user_agreed"));
    }
}
