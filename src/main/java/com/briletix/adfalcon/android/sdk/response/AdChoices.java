package com.briletix.adfalcon.android.sdk.response;

/**
 * The ad-choices data of a native ad: the URL of its icon.
 */
public class AdChoices {

    /**
     * May be null; NativeAssets then adds an icon asset with no URL.
     */
    String iconUrl;

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
