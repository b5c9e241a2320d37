/*
 * Opens http URLs that are not market links in a browser, either the in-app ADFBrowser activity or
 * an outside app, and reports the outcome to the listener on the ActionInfo.
 */
package com.briletix.adfalcon.android.sdk.urlactions;

import android.content.Intent;

import com.briletix.adfalcon.android.sdk.ADFBrowser;
import com.briletix.adfalcon.android.sdk.util.AdLogger;

public class BrowserAction extends UrlAction {

    @Override
    public boolean canHandle(ActionInfo actionInfo) {
        try {
            final String url = actionInfo.getUrl();
            // Any exception from the URL checks, such as for a null URL, is logged and treated as
            // not handled.
            return isHttpUrl(url) && !isMarketUrl(url);
        } catch (Exception e) {
            AdLogger.logException(e);
        }
        return false;
    }

    @Override
    public boolean handle(ActionInfo actionInfo) throws Exception {
        try {
            // A blocked browser skips straight to onOpenFailed and a false result, the same path
            // taken when starting the activity throws.
            if (!actionInfo.isBrowserBlocked()) {
                OpenType openType;
                if (actionInfo.isInAppBrowser()) {
                    openType = OpenType.IN_APP;
                    Intent intent = new Intent(actionInfo.getContext(), ADFBrowser.class);
                    intent.putExtra("url", actionInfo.getUrl());
                    IntentUtils.startIntent(actionInfo.getContext(), intent);
                } else {
                    openType = OpenType.OUT_APP;
                    IntentUtils.openUri(actionInfo.getContext(), toUri(actionInfo.getUrl()));
                }
                if (actionInfo.getListener()!=null) {
                    actionInfo.getListener().onOpened(openType, OpenMethod.BROWSER);
                }
                return true;
            }
        } catch (Exception e) {
            AdLogger.logException(e);
        }
        if (actionInfo.getListener()!=null) {
            actionInfo.getListener().onOpenFailed();
        }
        return false;
    }
}
