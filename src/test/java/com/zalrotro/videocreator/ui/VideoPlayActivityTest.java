package com.zalrotro.videocreator.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.backend.TestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import cn.jzvd.JZVideoPlayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {
    @BeforeClass
    public static void backend() {
        TestSupport.backend();
    }

    @Test
    public void openActivityPlaysTheVideo() {
        String video = TestSupport.backend().url() + "/media/clip1.mp4";
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        VideoPlayActivity.openActivity(from, video, TestSupport.backend().url() + "/media/tpl2.png");
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(R.anim.zoom_in, shadowOf(from).getPendingTransitionEnterAnimationResourceId());

        VideoPlayActivity play = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        assertEquals(video, play.jc_videoPlay.getCurrentUrl());
        // On mobile data the player first asks; the user goes on.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(JZVideoPlayer.CURRENT_STATE_PREPARING, play.jc_videoPlay.currentState);
    }
}
