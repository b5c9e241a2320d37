/*
 * Builds an ordered list of native ad assets from a JSON response. The constructor reads the
 * native object's assets array and sends each entry to one parse method, chosen by which key the
 * entry holds. That method creates the matching asset type and appends it. AdChoices data, if
 * given, is appended last as an image. Missing required keys surface as JSONException from the
 * org.json getters and abort the whole construction.
 */
package com.briletix.adfalcon.android.sdk.response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeAssets {

    private static final String KEY_TITLE = "title";
    private static final String KEY_ASSETS = "assets";
    private static final String KEY_TEXT = "text";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_XHTML = "xhtml";
    private static final String KEY_DATA = "data";
    private static final String KEY_TYPE = "type";
    private static final String KEY_VALUE = "value";
    private static final String KEY_IMG = "img";
    private static final String KEY_URL = "url";
    private static final String KEY_WIDTH = "w";
    private static final String KEY_HEIGHT = "h";

    /**
     * Filled only in the constructor, in array order; getAssets hands out this same list.
     */
    private ArrayList<NativeAsset> assets = new ArrayList<NativeAsset>();
    private static final String KEY_NATIVE = "native";

    public NativeAssets(JSONObject rootJsonObject, AdChoices adChoicesData) throws JSONException {
        // getJSONObject and getJSONArray throw JSONException when native or assets is missing, so
        // the caller gets no partial list.
        JSONObject rootJson = rootJsonObject.getJSONObject(KEY_NATIVE);
        JSONArray assetsArray = rootJson.getJSONArray(KEY_ASSETS);
        if (assetsArray != null && assetsArray.length() != 0) {
            for (int i = 0; i < assetsArray.length(); i++) {
                JSONObject assetJsonObject = assetsArray.getJSONObject(i);
                // Keys are tested in the order title, img, data, xhtml, so an entry holding both
                // title and img becomes only a title; an entry with none of them is skipped.
                if (!assetJsonObject.isNull(KEY_TITLE)) {
                    parseTitle(assetJsonObject);
                } else if (!assetJsonObject.isNull(KEY_IMG)) {
                    parseImage(assetJsonObject);
                } else if (!assetJsonObject.isNull(KEY_DATA)) {
                    parseData(assetJsonObject);
                } else if (!assetJsonObject.isNull(KEY_XHTML)) {
                    parseXhtml(assetJsonObject);
                }
            }

            // The AdChoices image is added only when the assets array is non-empty, so an empty
            // array yields an empty list even with AdChoices.
            if (adChoicesData != null) {
                parseAdChoices(adChoicesData);
            }
        }
    }

    private void parseXhtml(JSONObject assetJsonObject) throws JSONException {
        JSONObject htmlJsonObject = assetJsonObject.getJSONObject(KEY_XHTML);
        NativeHtmlAsset xhtml = new NativeHtmlAsset();
        xhtml.setContent(htmlJsonObject.getString(KEY_CONTENT));
        assets.add(xhtml);
    }


    private void parseTitle(JSONObject assetJsonObject) throws JSONException {
        JSONObject titleJsonObject = assetJsonObject.getJSONObject(KEY_TITLE);
        NativeTitleAsset title = new NativeTitleAsset();
        title.setText(titleJsonObject.getString(KEY_TEXT));
        assets.add(title);
    }

    private void parseImage(JSONObject assetJsonObject) throws JSONException {
        JSONObject imgJsonObject = assetJsonObject.getJSONObject(KEY_IMG);
        ImageAsset image = new ImageAsset();
        image.setUrl(imgJsonObject.getString(KEY_URL));
        image.setType(imgJsonObject.getInt(KEY_TYPE));
        // Width and height are optional and stay 0 when absent or null, while url and type are
        // required.
        if (!imgJsonObject.isNull(KEY_WIDTH)) {
            image.setWidth(imgJsonObject.getInt(KEY_WIDTH));
        }
        if (!imgJsonObject.isNull(KEY_HEIGHT)) {
            image.setHeight(imgJsonObject.getInt(KEY_HEIGHT));
        }
        assets.add(image);
    }

    private void parseAdChoices(AdChoices adChoicesData) throws JSONException {
        // If adChoicesData has no icon URL, setAdChoices leaves this image with type 0 and a null
        // url, which getTypeKey reports as MASS.
        ImageAsset image = new ImageAsset();
        image.setAdChoices(adChoicesData);
        assets.add(image);
    }

    private void parseData(JSONObject assetJsonObject) throws JSONException {
        JSONObject dataJsonObject = assetJsonObject.getJSONObject(KEY_DATA);
        NativeDataAsset data = new NativeDataAsset();
        data.setType(dataJsonObject.getInt(KEY_TYPE));
        data.setValue(dataJsonObject.getString(KEY_VALUE));
        assets.add(data);
    }

    public ArrayList<NativeAsset> getAssets() {
        return assets;
    }
}
