/*
 * Launches intent-scheme URLs by parsing them into an Intent and starting it. If starting fails,
 * the intent's browser_fallback_url extra is dispatched through a new ActionHandler. Lacking that
 * extra, a market link built by IntentUtils is opened instead.
 */
package com.briletix.adfalcon.android.sdk.urlactions;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.briletix.adfalcon.android.sdk.handler.ActionHandler;
import com.briletix.adfalcon.android.sdk.util.AdLogger;

public class IntentUrlAction extends UrlAction {

    @Override
    public boolean canHandle(ActionInfo actionInfo) {
        try {
            return isIntentUrl(actionInfo.getUrl());
        } catch (Exception e) {
            AdLogger.logException(e);
        }
        return false;
    }

    @Override
    public boolean handle(ActionInfo actionInfo) throws Exception {
        try {
            Uri uri = toUri(actionInfo.getUrl());
            Intent intent = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME);
            // The intent is narrowed to activities accepting the BROWSABLE category. Any explicit
            // component and selector are removed and URI read and write grants are stripped, so
            // the URL string cannot aim at a specific component or hand out URI permissions.
            // setSelector exists only from API 15, hence the version check.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                intent.setSelector(null);
            }
            intent.setFlags(intent.getFlags()
                    & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
            try {
                IntentUtils.startIntent(actionInfo.getContext(), intent);
                if (actionInfo.getListener()!=null) {
                    actionInfo.getListener().onOpened(OpenType.OUT_APP, OpenMethod.CUSTOM_INTENT);
                }
            } catch (Exception e) {
                AdLogger.logException(e);

                String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                if (fallbackUrl != null && fallbackUrl.length() != 0) {

                    actionInfo.setUrl(fallbackUrl);
                    ActionHandler actionHandler = new ActionHandler();
                    return actionHandler.handle(actionInfo);
                } else if (!"market".equalsIgnoreCase(intent.getScheme())) {
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW, IntentUtils.getMarketUri(intent));
                    IntentUtils.startIntent(actionInfo.getContext(), marketIntent);
                    if (actionInfo.getListener()!=null) {
                        actionInfo.getListener().onOpened(OpenType.OUT_APP,OpenMethod.MARKET);
                    }
                }
            }
            // True is returned after any path through the inner catch that does not throw; only an
            // exception escaping it reaches onOpenFailed.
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
