/*
 * How a click URL was opened, as reported through UrlActionListener.onOpened.
 */
package com.briletix.adfalcon.android.sdk.urlactions;

public enum OpenMethod {
    BROWSER,
    SCHEME,
    CUSTOM_INTENT,
    MARKET,
    MEDIA_PLAYER
}
