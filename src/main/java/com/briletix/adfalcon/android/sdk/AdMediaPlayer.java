package com.briletix.adfalcon.android.sdk;

import android.app.Activity;
import android.net.Uri;
import android.widget.VideoView;

/**
 * Plays a media URL in a VideoView that fills the activity's screen.
 */
public class AdMediaPlayer {

    /**
     * Replaces the activity's whole content view with the video and starts playback at once, with
     * no completion or error listener.
     */
    public void play(Activity activity, String url) {
        VideoView videoView = new VideoView(activity);
        activity.setContentView(videoView);
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }
}
