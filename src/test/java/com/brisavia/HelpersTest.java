/*
 * Plain unit tests, without Robolectric, for the percent decoder and for callerdetailsinfo's
 * resetme.
 */
package com.brisavia;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import org.junit.Test;

public class HelpersTest {
    @Test
    public void decodeTurnsPercentEncodedArabicIntoLetters() {
        assertEquals("سلام", deep_decoder.decode("%D8%B3%D9%84%D8%A7%D9%85"));
        // Text whose percent sign is not followed by a hex byte comes back unchanged.
        assertEquals("50% off", deep_decoder.decode("50% off"));
    }

    @Test
    public void resetmeResetsEverySharedField() throws Exception {
        // Every public String field is set through a null receiver, so each must be static;
        // resetme must then give Name "Caller Not Found" and each other field "".
        for (Field field : callerdetailsinfo.class.getFields()) {
            if (field.getType() == String.class) {
                field.set(null, "x");
            }
        }
        new callerdetailsinfo().resetme();
        for (Field field : callerdetailsinfo.class.getFields()) {
            if (field.getType() == String.class) {
                assertEquals(field.getName(), field.getName().equals("Name") ? "Caller Not Found" : "", field.get(null));
            }
        }
    }
}
