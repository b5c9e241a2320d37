package com.briletix.adfalcon.android.sdk;

import android.app.Activity;
import android.os.Bundle;

/**
 * Plays its "url" extra through the player that MediaPlayerAction leaves in mediaPlayer.
 */
public class ADFActivity extends Activity {

    /**
     * Must be set before this activity is created; onCreate uses it with no null check.
     */
    public static AdMediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mediaPlayer.play(this, getIntent().getStringExtra("url"));
    }
}
