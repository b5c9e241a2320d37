/*
 * Claims URLs that isPhoneUrl accepts, but handle opens nothing and returns false without
 * notifying the listener.
 */
package com.briletix.adfalcon.android.sdk.urlactions;

import com.briletix.adfalcon.android.sdk.util.AdLogger;

public class PhoneUrlAction extends UrlAction {

    @Override
    public boolean canHandle(ActionInfo actionData) {
        try {
            return isPhoneUrl(actionData.getUrl());
        } catch (Exception e) {
            AdLogger.logException(e);
        }
        return false;
    }

    @Override
    public boolean handle(ActionInfo actionInfo) throws Exception {
        return false;
    }

}
