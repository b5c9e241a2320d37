/*
 * A native ad title asset holding its text, marked by the type key "T".
 */
package com.briletix.adfalcon.android.sdk.response;

public class NativeTitleAsset extends NativeAsset {

    String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String getTypeKey() {
        return "T";
    }
}
