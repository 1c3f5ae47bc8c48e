/*
 * Video player screen. Callers pass a video URL and a cover image URL as intent extras. initData
 * wires them into the JZ player and starts playback at once. Back presses and pausing are routed
 * through the player's static helpers.
 */
package com.zalrotro.videocreator.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.ui.base.XBaseActivity;

public class VideoPlayActivity extends XBaseActivity {

    JZVideoPlayerStandard jc_videoPlay;

    public static void openActivity(Activity activity, String videoUrl, String imgUrl) {
        Intent intent = new Intent(activity, VideoPlayActivity.class);
        // These extra keys must match the ones read in initData.
        intent.putExtra("videoUrl", videoUrl);
        intent.putExtra("imageUrl", imgUrl);
        activity.startActivity(intent);
        // Plays the zoom animations in place of the default transition.
        activity.overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_viedeo_play;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String videoUrl = getIntent().getStringExtra("videoUrl");
        String imageUrl = getIntent().getStringExtra("imageUrl");
        jc_videoPlay = (JZVideoPlayerStandard) findViewById(R.id.jc_videoPlay);
        // Sets up list-window mode with an empty title.
        jc_videoPlay.setUp(videoUrl, JZVideoPlayerStandard.SCREEN_WINDOW_LIST,
                "");
        Glide.with(this).load(imageUrl).into(jc_videoPlay.thumbImageView);
        // Simulates a tap on the start button, so playback begins without user input.
        jc_videoPlay.startButton.performClick();
    }

    @Override
    public void onBackPressed() {
        // The player handles back first, for example to leave full screen. The activity closes
        // only when the player returns false.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every player as soon as the screen leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public Object newP() {
        return null;
    }
}
