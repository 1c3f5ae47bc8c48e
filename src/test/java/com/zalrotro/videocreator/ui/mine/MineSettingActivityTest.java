/*
 * Robolectric tests of the settings screen: the cache-size label and its clear row, the rows that
 * start the profile, video and feedback screens, and the logout row that wipes the stored sign-in.
 * Each test prepares files or preferences first and then builds a fresh activity, because the
 * screen reads that state when it is set up. The tests drive it through TestSupport.click and
 * check what the shadows record: started intents, the result code, toasts and the preference
 * values.
 */
package com.zalrotro.videocreator.ui.mine;

import static com.zalrotro.videocreator.backend.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.manager.SharePreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class MineSettingActivityTest {

    /** Clicks, then lets the frame pass: ButterKnife takes one click per frame. */

    @Test
    public void showsAndClearsTheCache() throws IOException {
        // A bare Activity is built only to reach the app's cache directory, so the file exists
        // before the settings screen measures the cache.
        Activity app = Robolectric.buildActivity(Activity.class).get();
        File cached = new File(app.getCacheDir(), "img/cached.bin");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 2048 zero bytes: the label is expected to show 2048 / 1024 = 2.00 as 2.00KB.
            out.write(new byte[2048]);
        }
        MineSettingActivity activity = Robolectric.buildActivity(MineSettingActivity.class).setup().get();
        TextView memory = activity.findViewById(R.id.tv_mineSetting_memory);
        assertEquals("2.00KB", memory.getText().toString());
        click(activity, R.id.ll_minSetting_clear);
        assertFalse(cached.exists());
        // After clearing, the label reads a bare 0 with no unit, and the file itself is gone.
        assertEquals("0", memory.getText().toString());
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rowsOpenProfileAboutAndFeedback() {
        MineSettingActivity activity = Robolectric.buildActivity(MineSettingActivity.class).setup().get();
        click(activity, R.id.ll_minSetting_self);
        // getNextStartedActivity pops the recorded queue, so each click's intent is checked in
        // turn; the video row is checked only by its goin_type extra of 2.
        assertEquals(SelfCenterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity, R.id.ll_minSetting_video);
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("goin_type", 0));
        click(activity, R.id.ll_minSetting_feedback);
        Intent feedback = shadowOf(activity).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), feedback.getComponent().getClassName());
        assertEquals(3, feedback.getIntExtra("goin_type", 0));
    }

    @Test
    public void logoutClearsTheUserAndAnswersOk() {
        // The read-back defaults are chosen so the checks bite: with a default of true, the login
        // flag must have been written as false and not just removed, while the token check passes
        // whether it was emptied or removed.
        SharePreferenceManager prefs = SharePreferenceManager.getInstance();
        prefs.setBoolean("user_isLogin", true);
        prefs.setString("user_token", "t");
        MineSettingActivity activity = Robolectric.buildActivity(MineSettingActivity.class).setup().get();
        click(activity, R.id.ll_minSetting_quit);
        // Logout must both finish the screen and leave RESULT_OK for the caller.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertFalse(prefs.getBoolean("user_isLogin", true));
        assertEquals("", prefs.getString("user_token", ""));
    }
}
