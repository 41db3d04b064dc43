/*
 * Opens a full-screen GSY player on the URL from the launching intent and ties playback to the
 * activity's lifecycle. onResume and onPause resume and pause the player, and onDestroy releases
 * every video held by the shared GSYVideoManager.
 */
package com.elremex.pickmelive.common.base;

import android.os.Bundle;
import android.view.View;

import com.elremex.pickmelive.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Plays the video whose URL is the "data" extra over the whole screen; the player's back button
 * closes it.
 */
public class VideoPlayActivity extends BaseActivity {

    private StandardGSYVideoPlayer videoPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        videoPlayer = findViewById(R.id.video_player);
        // The true turns on GSY's cache-while-playing, and the title is left empty.
        videoPlayer.setUp(getIntent().getStringExtra("data"), true, "");
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onDestroy() {
        // Releases all players held by the shared manager, not only this one, before the activity
        // itself is torn down.
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }
}
