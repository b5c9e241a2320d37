/*
 * Opens market URLs with an ACTION_VIEW intent and reports the result to the listener.
 */
package com.briletix.adfalcon.android.sdk.urlactions;

import android.app.Activity;
import android.content.Intent;

import com.briletix.adfalcon.android.sdk.util.AdLogger;

public class MarketAction extends UrlAction {

    @Override
    public boolean canHandle(ActionInfo actionInfo) {
        try {
            return isMarketUrl(actionInfo.getUrl());
        } catch (Exception e) {
            AdLogger.logException(e);
        }
        return false;
    }

    @Override
    public boolean handle(ActionInfo actionInfo) throws Exception {
        try {
            final Intent intent = new Intent(Intent.ACTION_VIEW, toUri(actionInfo.getUrl()));
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK; an Activity context launches into its own task.
            if (!(actionInfo.getContext() instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            actionInfo.getContext().startActivity(intent);
            if (actionInfo.getListener()!=null) {
                actionInfo.getListener().onOpened(OpenType.OUT_APP, OpenMethod.MARKET);
            }
            return true;
        } catch (Exception e) {
            // Any start failure, for example no app able to view the URI, is logged and reported
            // through onOpenFailed.
            AdLogger.logException(e);
        }
        if (actionInfo.getListener()!=null) {
            actionInfo.getListener().onOpenFailed();
        }
        return false;
    }
}
