package com.briletix.adfalcon.android.sdk.urlactions;

/**
 * Hears how a click URL was opened, or that it could not be; the SDK's caller hands it in.
 */
public interface UrlActionListener {

    /**
     * Called once the URL opened, with where and by which method.
     */
    void onOpened(OpenType openType, OpenMethod openMethod);

    /**
     * Called when the URL could not be opened.
     */
    void onOpenFailed();
}
