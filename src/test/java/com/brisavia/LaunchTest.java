/*
 * Follows a first launch: with nothing stored, MainActivity finishes and starts the agreement
 * screen. Agreeing starts MainActivity again, which now stays open because user_agreed is "1", and
 * its settings button starts settingsui.
 */
package com.brisavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void firstStartShowsTheAgreementThenTheMainScreenOpensSettings() {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(first.isFinishing());
        Intent agreement = shadowOf(first).getNextStartedActivity();
        assertEquals(AgreementConfirmationActivity.class.getName(), agreement.getComponent().getClassName());

        AgreementConfirmationActivity agreed =
                Robolectric.buildActivity(AgreementConfirmationActivity.class, agreement).setup().get();
        agreed.findViewById(R.id.btniagree).performClick();
        // The intent the agreement screen started is reused to build MainActivity, as Android
        // would start it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(agreed).getNextStartedActivity())
                .setup().get();
        assertFalse(main.isFinishing());
        main.findViewById(R.id.btnsettings).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(settingsui.class.getName(), settings.getComponent().getClassName());
    }
}
