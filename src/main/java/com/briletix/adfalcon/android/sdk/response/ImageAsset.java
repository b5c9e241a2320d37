/*
 * Holds one image entry of a native ad: a numeric type, URL, pixel size and optional AdChoices
 * data, with getTypeKey turning the type into its string key. Setting AdChoices that carry an icon
 * URL overwrites the other fields.
 */
package com.briletix.adfalcon.android.sdk.response;

public class ImageAsset extends NativeAsset {

    public static final int TYPE_ICON = 1;
    public static final int TYPE_MASS = 2;
    public static final int TYPE_DAA_ICON = 3;

    int type;
    String url;
    int width;
    int height;
    AdChoices adChoices;

    public ImageAsset() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public AdChoices getAdChoices() {
        return adChoices;
    }

    /**
     * When the AdChoices has an icon URL, this replaces url, type and size with that icon at a
     * fixed 20 by 20; otherwise only the reference is stored and the other fields keep their
     * values.
     */
    public void setAdChoices(AdChoices adChoices) {
        this.adChoices = adChoices;
        if (this.adChoices != null && this.adChoices.getIconUrl() != null) {
            setUrl(this.adChoices.getIconUrl());
            setType(TYPE_DAA_ICON);
            setWidth(20);
            setHeight(20);
        }
    }

    @Override
    public String getTypeKey() {
        switch (getType()) {
            case TYPE_ICON:
                return "I";
            case TYPE_MASS:
                return "MASS";
            case TYPE_DAA_ICON:
                return "DAA_ICON";
        }
        // Any other type, including the default 0, maps to MASS.
        return "MASS";
    }

}
