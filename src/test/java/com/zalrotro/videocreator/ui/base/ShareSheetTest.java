/*
 * Opens TemplateDetailActivity for template 4 and drives its share sheet. The sheet's four
 * channels carry their labels, and picking WeChat friends closes it without starting an activity.
 * shareUrl returns false because no WeChat app is present. Both QQ channels end in onError,
 * recorded by a listener the test puts in mIUiListener. share() taps the button and idles the
 * looper before each sheet is read.
 */
package com.zalrotro.videocreator.ui.base;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.backend.TestSupport;
import com.zalrotro.videocreator.ui.intelligent.TemplateDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareSheetTest {
    @BeforeClass
    public static void backend() {
        TestSupport.backend();
    }

    private static String label(BottomDialog sheet, int id) {
        // Child 1 of each channel row is read as its label TextView.
        View channel = ((ViewGroup) sheet.findViewById(id)).getChildAt(1);
        return ((TextView) channel).getText().toString();
    }

    /** Taps the share button; then the main looper runs what it posted (ButterKnife re-enables clicks there). */
    private static void share(XBaseActivity<?> detail) {
        detail.findViewById(R.id.iv_share).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void shareSheetSendsThroughWeChatAndQQ() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TemplateDetailActivity.class)
                .putExtra("templateId", 4);
        XBaseActivity<?> detail = Robolectric.buildActivity(TemplateDetailActivity.class, intent).setup().get();
        final List<String> qq = new ArrayList<>();
        // The replacement listener records each QQ callback in order, so the list shows exactly
        // which callbacks fired.
        detail.mIUiListener = new IUiListener() {
            public void onComplete(Object o) {
                qq.add("complete");
            }

            public void onError(UiError uiError) {
                qq.add("error");
            }

            public void onCancel() {
                qq.add("cancel");
            }
        };

        // getLatestDialog returns the sheet that this tap just showed.
        share(detail);
        BottomDialog sheet = (BottomDialog) ShadowDialog.getLatestDialog();
        assertEquals("朋友圈", label(sheet, R.id.ll_wx));
        assertEquals("微信好友", label(sheet, R.id.ll_wx_friend));
        assertEquals("QQ好友", label(sheet, R.id.ll_qq));
        assertEquals("QQ空间", label(sheet, R.id.ll_qq_friend));
        sheet.findViewById(R.id.ll_wx_friend).performClick();
        // Picking WeChat friends closes the sheet, and no activity is started.
        assertFalse(sheet.isShowing());
        assertNull(shadowOf(detail).getNextStartedActivity());
        // No WeChat on this device: the SDK does not send the request.
        assertFalse(detail.shareUrl("title", "desc", SendMessageToWX.Req.WXSceneSession, null, 2, 4));

        // A pick closes the sheet, so share is called again for each QQ channel to show a fresh
        // sheet.
        share(detail);
        ((BottomDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.ll_qq).performClick();
        share(detail);
        ((BottomDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.ll_qq_friend).performClick();
        // Each QQ share reports onError exactly once, and neither completes nor cancels.
        assertEquals("[error, error]", qq.toString());
        // The last sheet is closed after its QQ pick as well.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
