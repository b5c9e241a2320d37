/*
 * A native ad asset holding HTML content as a string, marked by the type key "H".
 */
package com.briletix.adfalcon.android.sdk.response;

public class NativeHtmlAsset extends NativeAsset {

    String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String getTypeKey() {
        return "H";
    }
}
