/*
 * A native ad data asset: an int type and a string value, marked by the type key "D".
 */
package com.briletix.adfalcon.android.sdk.response;

public class NativeDataAsset extends NativeAsset {

    int type;
    String value;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String getTypeKey() {
        return "D";
    }
}
