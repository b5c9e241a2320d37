package com.briletix.adfalcon.android.sdk.handler;

import java.util.ArrayList;
import java.util.List;

import com.briletix.adfalcon.android.sdk.urlactions.ActionInfo;
import com.briletix.adfalcon.android.sdk.urlactions.BrowserAction;
import com.briletix.adfalcon.android.sdk.urlactions.CustomSchemeAction;
import com.briletix.adfalcon.android.sdk.urlactions.FallbackUrlAction;
import com.briletix.adfalcon.android.sdk.urlactions.IntentUrlAction;
import com.briletix.adfalcon.android.sdk.urlactions.MarketAction;
import com.briletix.adfalcon.android.sdk.urlactions.MediaPlayerAction;
import com.briletix.adfalcon.android.sdk.urlactions.PhoneUrlAction;
import com.briletix.adfalcon.android.sdk.urlactions.UrlAction;

/**
 * Gives a click URL to the first enabled URL action that claims it.
 */
public class ActionHandler {

    /**
     * Kept in insertion order, and handle tries them front to back, so the order of the adds below
     * decides which action claims a URL.
     */
    private final List<UrlAction> actions = new ArrayList<UrlAction>();

    public ActionHandler() {
        // Every action enabled.
        this(true, true, true, true, true, true, true);
    }

    /**
     * One flag per action, in the order they are tried; media comes before the browser, which
     * would claim the same http URLs.
     */
    public ActionHandler(boolean mediaPlayer, boolean browser, boolean market, boolean intent, boolean phone,
                         boolean customScheme, boolean fallback) {
        if (mediaPlayer) {
            actions.add(new MediaPlayerAction());
        }
        if (browser) {
            actions.add(new BrowserAction());
        }
        if (market) {
            actions.add(new MarketAction());
        }
        if (intent) {
            actions.add(new IntentUrlAction());
        }
        if (phone) {
            actions.add(new PhoneUrlAction());
        }
        if (customScheme) {
            actions.add(new CustomSchemeAction());
        }
        if (fallback) {
            actions.add(new FallbackUrlAction());
        }
    }

    /**
     * Returns the claiming action's result, or false when no enabled action claims the URL.
     */
    public boolean handle(ActionInfo actionInfo) throws Exception {
        // Only the first claiming action runs. Its false result is returned as is, and later
        // actions are not tried.
        for (UrlAction action : actions) {
            if (action.canHandle(actionInfo)) {
                // An exception thrown by the action reaches the caller of handle.
                return action.handle(actionInfo);
            }
        }
        return false;
    }
}
