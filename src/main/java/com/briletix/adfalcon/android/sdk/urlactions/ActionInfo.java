package com.briletix.adfalcon.android.sdk.urlactions;

import android.content.Context;

/**
 * A click URL with what opening it needs: the context, where a browser may open it, and the
 * listener that hears the outcome.
 */
public class ActionInfo {

    /**
     * Only the URL and the blocked flag can change after construction.
     */
    private Context context;
    private String url;
    /**
     * True sends http pages to ADFBrowser instead of an outside app.
     */
    private boolean inAppBrowser;
    /**
     * True forbids an outside browser. With inAppBrowser false as well, an http page then fails
     * and the listener hears onOpenFailed.
     */
    private boolean browserBlocked;
    private UrlActionListener listener;

    public ActionInfo(Context context, String url, boolean inAppBrowser, boolean browserBlocked, UrlActionListener listener) {
        this.context = context;
        this.url = url;
        this.inAppBrowser = inAppBrowser;
        this.browserBlocked = browserBlocked;
        this.listener = listener;
    }

    public Context getContext() {
        return context;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isInAppBrowser() {
        return inAppBrowser;
    }

    public boolean isBrowserBlocked() {
        return browserBlocked;
    }

    public void setBrowserBlocked(boolean browserBlocked) {
        this.browserBlocked = browserBlocked;
    }

    public UrlActionListener getListener() {
        return listener;
    }
}
