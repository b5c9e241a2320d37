package com.briletix.adfalcon.android.sdk.urlactions;

import android.net.Uri;

/**
 * One way of opening a click URL: canHandle tells whether the URL is of its kind, handle opens it.
 */
public abstract class UrlAction {

    public abstract boolean canHandle(ActionInfo actionInfo);

    public abstract boolean handle(ActionInfo actionInfo) throws Exception;

    protected boolean isHttpUrl(String url) {
        String scheme = toUri(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * A market: URL, or an http(s) link to the Play store.
     */
    protected boolean isMarketUrl(String url) {
        Uri uri = toUri(url);
        // && binds tighter than ||, so this reads: a market: URL, or an http(s) URL whose host is
        // the Play store's.
        return "market".equalsIgnoreCase(uri.getScheme())
                || isHttpUrl(url) && "play.google.com".equalsIgnoreCase(uri.getHost());
    }

    protected boolean isPhoneUrl(String url) {
        return "tel".equalsIgnoreCase(toUri(url).getScheme());
    }

    protected boolean isIntentUrl(String url) {
        return "intent".equalsIgnoreCase(toUri(url).getScheme());
    }

    /**
     * A deeplink+:// URL, whose query holds primaryUrl, primaryTrackingUrl, fallbackUrl and
     * fallbackTrackingUrl.
     */
    protected boolean isFallbackUrl(String url) {
        return "deeplink+".equalsIgnoreCase(toUri(url).getScheme());
    }

    /**
     * Every check parses through here, so overriding this changes how all of them read a URL.
     */
    protected Uri toUri(String url) {
        return Uri.parse(url);
    }
}
