/*
 * Plays http links to mp4, mp3 or 3gp media by launching ADFActivity with the URL, after placing a
 * new AdMediaPlayer in ADFActivity's static mediaPlayer field.
 */
package com.briletix.adfalcon.android.sdk.urlactions;

import android.app.Activity;
import android.content.Intent;

import com.briletix.adfalcon.android.sdk.ADFActivity;
import com.briletix.adfalcon.android.sdk.AdMediaPlayer;
import com.briletix.adfalcon.android.sdk.util.AdLogger;

public class MediaPlayerAction extends UrlAction {

    @Override
    public boolean canHandle(ActionInfo actionInfo) {
        boolean can = false;
        try {
            String url = actionInfo.getUrl().toLowerCase();
            // The match is a case-insensitive substring test anywhere in the URL, so a query like
            // ?f=a.mp3 also matches.
            can = isHttpUrl(url) && (url.contains(".mp4") || url.contains(".mp3") || url.contains(".3gp"));
        } catch (Exception e) {
            AdLogger.logException(e);
        }
        return can;
    }

    @Override
    public boolean handle(ActionInfo actionInfo) throws Exception {
        boolean result = false;
        try {
            // With a non-Activity context nothing is started and false is returned without any
            // listener call; only an exception triggers onOpenFailed.
            if (actionInfo.getContext() instanceof Activity) {
                AdMediaPlayer player = new AdMediaPlayer();
                // The static field is set before the launch and replaces any player stored by an
                // earlier call.
                ADFActivity.mediaPlayer = player;
                Intent intent = new Intent(actionInfo.getContext(), ADFActivity.class);
                intent.putExtra("url", actionInfo.getUrl());
                actionInfo.getContext().startActivity(intent);
                if (actionInfo.getListener() != null) {
                    actionInfo.getListener().onOpened(OpenType.IN_APP, OpenMethod.MEDIA_PLAYER);
                }
                result = true;
            }
        } catch (Exception e) {
            AdLogger.logException(e);
            if (actionInfo.getListener()!=null) {
                actionInfo.getListener().onOpenFailed();
            }
        }

        return result;
    }

}
