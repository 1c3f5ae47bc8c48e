/*
 * Opens the web page screen with goin_type 1 and checks its title, the URL loaded into the
 * WebView, and that the title bar's left image closes it.
 */
package com.zalrotro.videocreator.ui.mine;

import static com.zalrotro.videocreator.backend.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalrotro.videocreator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class H5ActivityTest {

    @Test
    public void showsTheAgreementPageAndBackCloses() {
        // goin_type decides which page and title the screen shows, and 1 is the agreement page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5Activity.class).putExtra("goin_type", 1);
        H5Activity activity = Robolectric.buildActivity(H5Activity.class, intent).setup().get();
        assertEquals("用户协议", ((TextView) activity.findViewById(R.id.title_centertextview)).getText().toString());
        assertEquals("https://www.app-host.example/h5/xieyi.html",
                shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
        // The title bar's left image acts as back and must finish the activity.
        click(activity, R.id.title_leftimageview);
        assertTrue(activity.isFinishing());
    }
}
