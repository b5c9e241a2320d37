/*
 * Checks how NativeAssets turns the native part of an ad response into an ordered asset list, and
 * how it adds the ad-choices icon.
 */
package com.briletix.adfalcon.android.sdk.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeAssetsTest {
    /**
     * Wraps the given JSON under a "native" key, the shape the constructor reads.
     */
    private static List<NativeAsset> assets(String nativeJson, AdChoices adChoices) throws JSONException {
        return new NativeAssets(new JSONObject("{\"native\":" + nativeJson + "}"), adChoices).getAssets();
    }

    private static AdChoices adChoices(String iconUrl) {
        AdChoices adChoices = new AdChoices();
        adChoices.setIconUrl(iconUrl);
        return adChoices;
    }

    @Test
    public void readsTheAssetsInOrderWithTheAdChoicesIconLast() throws JSONException {
        // Four entries give five assets: one per entry in order, then the ad-choices icon last at
        // 20 by 20. The first entry has both a title and an img but gives only its title.
        List<NativeAsset> assets = assets("{\"assets\":["
                + "{\"title\":{\"text\":\"Tea\"},\"img\":{\"url\":\"u\",\"type\":1}},"
                + "{\"img\":{\"url\":\"http://a/i.png\",\"type\":1,\"w\":80,\"h\":60}},"
                + "{\"data\":{\"type\":2,\"value\":\"Hot\"}},"
                + "{\"xhtml\":{\"content\":\"<b>x</b>\"}}]}", adChoices("http://a/ac.png"));
        assertEquals(5, assets.size());
        assertEquals("Tea", ((NativeTitleAsset) assets.get(0)).getText());
        ImageAsset image = (ImageAsset) assets.get(1);
        assertEquals("I", image.getTypeKey());
        assertEquals("http://a/i.png", image.getUrl());
        assertEquals(80, image.getWidth());
        assertEquals(60, image.getHeight());
        NativeDataAsset data = (NativeDataAsset) assets.get(2);
        assertEquals(2, data.getType());
        assertEquals("Hot", data.getValue());
        assertEquals("<b>x</b>", ((NativeHtmlAsset) assets.get(3)).getContent());
        ImageAsset icon = (ImageAsset) assets.get(4);
        assertEquals("DAA_ICON", icon.getTypeKey());
        assertEquals("http://a/ac.png", icon.getUrl());
        assertEquals(20, icon.getWidth());
        assertEquals(20, icon.getHeight());
    }

    @Test
    public void aResponseWithoutNativeOrAssetsThrows() {
        // A missing "native" object and a missing "assets" array must both make the constructor
        // throw JSONException; if it returns instead, the AssertionError carrying the JSON escapes
        // the catch.
        for (String json : new String[] {"{}", "{\"native\":{}}"}) {
            try {
                new NativeAssets(new JSONObject(json), null);
                throw new AssertionError(json);
            } catch (JSONException expected) {
            }
        }
    }

    @Test
    public void optionalPartsKeepTheirDefaults() throws JSONException {
        // An img without w and h keeps 0 for both, and a null icon URL still appends a last image,
        // keyed "MASS" with no URL.
        List<NativeAsset> assets = assets("{\"assets\":[{\"img\":{\"url\":\"u\",\"type\":2}}]}", adChoices(null));
        ImageAsset image = (ImageAsset) assets.get(0);
        assertEquals(0, image.getWidth());
        assertEquals(0, image.getHeight());
        ImageAsset noIcon = (ImageAsset) assets.get(1);
        assertEquals("MASS", noIcon.getTypeKey());
        assertNull(noIcon.getUrl());
        // An empty assets array gives an empty list, so no icon is added even when its URL is set.
        assertTrue(assets("{\"assets\":[]}", adChoices("http://a/ac.png")).isEmpty());
    }
}
