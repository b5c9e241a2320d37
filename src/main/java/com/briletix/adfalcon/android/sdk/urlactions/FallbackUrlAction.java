/*
 * Handles a fallback URL whose query carries a primary URL, a fallback URL and comma-separated
 * tracking lists for each. Each candidate is decoded and dispatched through a fresh ActionHandler.
 * The first one that succeeds fires its own trackers and ends the method.
 */
package com.briletix.adfalcon.android.sdk.urlactions;

import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import com.briletix.adfalcon.android.sdk.handler.ActionHandler;
import com.briletix.adfalcon.android.sdk.util.AdLogger;

public class FallbackUrlAction extends UrlAction {

    @Override
    public boolean canHandle(ActionInfo actionInfo) {
        return isFallbackUrl(actionInfo.getUrl());
    }

    @Override
    public boolean handle(ActionInfo actionInfo) throws Exception {
        try {
            Uri uri = toUri(actionInfo.getUrl());
            final String primaryUrl = uri.getQueryParameter("primaryUrl");
            final String primaryTrackingUrls = uri.getQueryParameter("primaryTrackingUrl");
            final String fallbackUrl = uri.getQueryParameter("fallbackUrl");
            final String fallbackTrackingUrls = uri.getQueryParameter("fallbackTrackingUrl");
            ActionHandler actionHandler = new ActionHandler(true, true, true, true, true, true, false);
            // Without a primary URL the fallback is never tried and false is returned.
            if (primaryUrl == null) {
                return false;
            }
            try {
                List<String> trackers;
                // Try the primary URL first
                String primaryUrlDecode = URLDecoder.decode(primaryUrl, "UTF-8");
                trackers = parseTrackingUrls(primaryTrackingUrls);
                actionInfo.setUrl(primaryUrlDecode);
                // The block flag is cleared before dispatch so BrowserAction will not refuse an
                // http target.
                actionInfo.setBrowserBlocked(false);
                // A false result or an exception here falls through to the fallback URL; trackers
                // are sent only after a successful open.
                boolean result = actionHandler.handle(actionInfo);
                if (result) {
                    IntentUtils.sendTrackers(actionInfo, trackers);
                    return true;
                }
            } catch (Exception e) {
                AdLogger.logException(e);
            }

            if (fallbackUrl == null) {
                return false;
            }

            // Now try our fallback
            try {
                String fallbackUrlDecode = URLDecoder.decode(fallbackUrl, "UTF-8");
                List<String> trackers = parseTrackingUrls(fallbackTrackingUrls);
                // ActionInfo is changed in place, so after this call it holds whichever URL was
                // tried last.
                actionInfo.setUrl(fallbackUrlDecode);
                actionInfo.setBrowserBlocked(false);
                boolean result = actionHandler.handle(actionInfo);
                if (result) {
                    IntentUtils.sendTrackers(actionInfo, trackers);
                    return true;
                }
            } catch (Exception e) {
                AdLogger.logException(e);
            }
        } catch (Exception e) {
            AdLogger.logException(e);
        }

        return false;
    }

    private List<String> parseTrackingUrls(final String trackingUrls) throws UnsupportedEncodingException, JSONException {
        List<String> trackers = null;
        // Returns null for a null or empty input. Otherwise the value is decoded once more and
        // split on commas, so t1,t2 gives two entries. String.split drops trailing empty parts, so
        // t1,t2, also gives two.
        if (trackingUrls != null && trackingUrls.length() != 0) {
            trackers = new ArrayList<String>();
            final String decodeTrackingUrls = URLDecoder.decode(trackingUrls, "UTF-8");
            final String[] splitter = decodeTrackingUrls.split(",");
            for (int i = 0; i < splitter.length; i++) {
                trackers.add(splitter[i]);
            }

        }
        return trackers;
    }

}
