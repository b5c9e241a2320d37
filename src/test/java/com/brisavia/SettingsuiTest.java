/*
 * Checks the settings screen: the defaults it stores and shows on first start, how save writes
 * each checkbox as "1" or "0" along with the chosen language, and that cancel writes nothing.
 */
package com.brisavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsuiTest {
    /**
     * The four checkboxes that start checked, each saved under a key equal to its id name.
     */
    private static final int[] BOXES = {R.id.chksharemylocation, R.id.chkopencallerpopupaftercall,
            R.id.chkreceivenotificationaftercall, R.id.chkreceivewhatsnewnotifications};
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("com.brisavia", Context.MODE_PRIVATE);

    private settingsui start() {
        settingsui activity = Robolectric.buildActivity(settingsui.class).setup().get();
        // Runs the work the activity posted to the main looper during setup before the test reads
        // its views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void firstStartChecksTheDefaultsAndSaveStoresBoxesAndLanguage() {
        settingsui activity = start();
        // First start already stores "1" for chkautoupdatemyversion, which has no checkbox in this
        // list.
        assertEquals("1", prefs.getString("chkautoupdatemyversion", null));
        for (int box : BOXES) {
            assertTrue(((CheckBox) activity.findViewById(box)).isChecked());
        }
        ((CheckBox) activity.findViewById(R.id.chksharemylocation)).setChecked(false);
        ((CheckBox) activity.findViewById(R.id.chkreceivewhatsnewnotifications)).setChecked(false);
        ((Spinner) activity.findViewById(R.id.langs)).setSelection(3);
        // Idles again so the spinner's selection is handled before save reads it; position 3 is
        // saved as "as".
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.settings_savebutton).performClick();

        assertEquals("0", prefs.getString("chksharemylocation", null));
        assertEquals("1", prefs.getString("chkopencallerpopupaftercall", null));
        assertEquals("1", prefs.getString("chkreceivenotificationaftercall", null));
        assertEquals("0", prefs.getString("chkreceivewhatsnewnotifications", null));
        assertEquals("as", prefs.getString("lang", null));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void returningShowsTheStoredStatesAndSaveKeepsTheStoredLanguage() {
        prefs.edit().putString("chksharemylocation", "0").putString("chkopencallerpopupaftercall", "1")
                .putString("chkreceivenotificationaftercall", "1").putString("chkreceivewhatsnewnotifications", "1")
                .putString("lang", "fr").commit();
        ActivityController<settingsui> controller = Robolectric.buildActivity(settingsui.class).setup();
        // Leaving and returning runs onRestart and onResume; the boxes checked afterwards show
        // that the stored "0" and "1" values survive the return.
        controller.pause().stop().restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        settingsui activity = controller.get();
        assertFalse(((CheckBox) activity.findViewById(R.id.chksharemylocation)).isChecked());
        assertTrue(((CheckBox) activity.findViewById(R.id.chkopencallerpopupaftercall)).isChecked());
        // Saving without touching the spinner keeps the stored "fr".
        activity.findViewById(R.id.settings_savebutton).performClick();
        assertEquals("0", prefs.getString("chksharemylocation", null));
        assertEquals("1", prefs.getString("chkreceivewhatsnewnotifications", null));
        assertEquals("fr", prefs.getString("lang", null));
    }

    @Test
    public void cancelStoresNothing() {
        settingsui activity = start();
        ((CheckBox) activity.findViewById(R.id.chksharemylocation)).setChecked(false);
        activity.findViewById(R.id.settings_cancelbutton).performClick();
        // The "1" here was written at start, not by save, because the box was unchecked; no
        // language key exists either.
        assertEquals("1", prefs.getString("chksharemylocation", null));
        assertFalse(prefs.contains("lang"));
        assertTrue(activity.isFinishing());
    }
}
