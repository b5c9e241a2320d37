/*
 * Catches every URL that none of the other known kinds claim, by ruling out http, phone, market,
 * intent and fallback URLs, and hands it to the system to open as a URI.
 */
package com.briletix.adfalcon.android.sdk.urlactions;

import com.briletix.adfalcon.android.sdk.util.AdLogger;

public class CustomSchemeAction extends UrlAction {

    @Override
    public boolean canHandle(ActionInfo actionInfo) {
        try {
            String url = actionInfo.getUrl();
            return !isHttpUrl(url) && !isPhoneUrl(url) && !isMarketUrl(url) && !isIntentUrl(url) && !isFallbackUrl(url);
        } catch (Exception e) {
            AdLogger.logException(e);
        }
        return false;
    }

    @Override
    public boolean handle(ActionInfo actionInfo) throws Exception {
        try {
            // Success means only that no exception was thrown while opening; any failure is logged
            // and reported through onOpenFailed.
            IntentUtils.openUri(actionInfo.getContext(), toUri(actionInfo.getUrl()));
            if (actionInfo.getListener()!=null) {
                actionInfo.getListener().onOpened(OpenType.OUT_APP, OpenMethod.SCHEME);
            }
            return true;
        } catch (Exception e) {
            AdLogger.logException(e);
        }
        if (actionInfo.getListener()!=null) {
            actionInfo.getListener().onOpenFailed();
        }
        return false;
    }
}
