package com.briletix.adfalcon.android.sdk.response;

/**
 * The base type of every native ad asset.
 */
public abstract class NativeAsset {

    /**
     * A short key naming the asset kind, such as "T" for title or "D" for data.
     */
    public abstract String getTypeKey();
}
