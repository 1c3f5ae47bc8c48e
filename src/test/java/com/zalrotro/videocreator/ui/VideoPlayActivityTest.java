/*
 * Checks VideoPlayActivity.openActivity with a clip and a cover served by the stub backend. From a
 * plain caller it starts the player with a zoom_in enter animation. The player built from that
 * intent holds the given URL and is in the preparing state.
 */
package com.zalrotro.videocreator.ui;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.backend.TestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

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
        // On Wi-Fi the player starts without asking first.
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The arguments are the connected state, TYPE_WIFI, subtype 0, available and connected.
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        String video = TestSupport.backend().url() + "/media/clip1.mp4";
        // A bare Activity acts as the caller, so its shadow records both the started intent and
        // the pending transition.
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        VideoPlayActivity.openActivity(from, video, TestSupport.backend().url() + "/media/tpl2.png");
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(R.anim.zoom_in, shadowOf(from).getPendingTransitionEnterAnimationResourceId());

        // The recorded intent is replayed into a new VideoPlayActivity, as the system would
        // deliver it.
        VideoPlayActivity play = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        assertEquals(video, play.jc_videoPlay.getCurrentUrl());
        // PREPARING shows that playback was started without requiring the media to load.
        assertEquals(JZVideoPlayer.CURRENT_STATE_PREPARING, play.jc_videoPlay.currentState);
    }
}
