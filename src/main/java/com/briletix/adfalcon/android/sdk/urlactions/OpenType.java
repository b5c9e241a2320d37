/*
 * Whether a click URL opened inside the app or outside it.
 */
package com.briletix.adfalcon.android.sdk.urlactions;

public enum OpenType {
    IN_APP,
    OUT_APP
}
