/*
 * Receives the Google Mobile Ads listener callbacks and ignores every one of them; the
 * constructor's Context is not kept.
 */
package com.brisavia;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public class ToastAdListener extends AdListener
{
    public ToastAdListener(Context c) {
    }
    @Override
    public void onAdLoaded() {
    }
    @Override
    public void onAdFailedToLoad(int errorCode) {
        switch (errorCode) {
            default: break;
        }
    }
    @Override
    public void onAdOpened() {
    }
    @Override
    public void onAdClosed() {
    }
    @Override
    public void onAdLeftApplication() {
    }
}
