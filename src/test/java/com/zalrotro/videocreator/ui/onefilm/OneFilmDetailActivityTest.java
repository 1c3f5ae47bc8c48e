/*
 * Robolectric tests of the one-key film detail screen, run against the shared test backend, which
 * is reset after each test. The helpers build, in order, the preconditions the screen checks
 * before making. login stores a token for PHONE and, when asked, the phone number. storage adds
 * that login and places clip1 and clip2 in the SD video cache; maker also grants the four
 * permissions. open starts the screen for a template id and waits for its detail beans, and
 * madeReady presses start and waits for the step view. row, player and clip advance the main
 * looper a frame at a time until a step row is laid out, then read it, so tests can see what each
 * row plays after a change.
 */
package com.zalrotro.videocreator.ui.onefilm;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalrotro.videocreator.MainActivity;
import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.alivc.main.Common;
import com.zalrotro.videocreator.backend.Backend;
import com.zalrotro.videocreator.backend.TestSupport;
import com.zalrotro.videocreator.manager.SharePreferenceManager;
import com.zalrotro.videocreator.model.AllDetailBean;
import com.zalrotro.videocreator.ui.base.BottomDialog;
import com.zalrotro.videocreator.ui.login.BinderPhoneActivity;
import com.zalrotro.videocreator.ui.login.LoginActivity;
import com.zalrotro.videocreator.ui.material.MaterialCenterDetailActivityTest;
import com.zalrotro.videocreator.ui.pay.PayActivity;
import com.zalrotro.videocreator.ui.vedio.AliyunVideoCrop;
import com.zalrotro.videocreator.ui.vedio.RecodingActivity;
import com.zalrotro.videocreator.util.FileUtil;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.zalrotro.videocreator.backend.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The one-key film detail: what it shows, collect and share, start making (downloads, MV), the
 * step buttons and the hand-off to the preview.
 */
@RunWith(RobolectricTestRunner.class)
public class OneFilmDetailActivityTest {
    /**
     * Every login here uses this phone; it is also stored as phone_mob when login(true) is called.
     */
    private static final String PHONE = "13800000000";
    /**
     * The order matters: the permission result arrays in the tests match these four entries by
     * index.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @BeforeClass
    public static void startBackend() {
        TestSupport.backend();
    }

    @After
    public void resetBackend() throws Exception {
        TestSupport.backend().reset();
    }

    private static OneFilmDetailActivity open(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OneFilmDetailActivity.class).putExtra("templateId", id);
        final OneFilmDetailActivity activity = Robolectric.buildActivity(OneFilmDetailActivity.class, intent).setup().get();
        // beans stays null until the detail request answers, so this wait means the screen has its
        // template.
        TestSupport.waitFor(() -> activity.beans != null);
        return activity;
    }

    private static void login(boolean phone) {
        SharePreferenceManager.getInstance().setBoolean("user_isLogin", true);
        SharePreferenceManager.getInstance().setString("user_token", TestSupport.backend().login(PHONE));
        // Without phone_mob, a signed-in user pressing start is sent to BinderPhoneActivity
        // instead.
        if (phone) {
            SharePreferenceManager.getInstance().setString("phone_mob", PHONE);
        }
    }

    /** A signed-in user with a phone, the permissions granted, and the device's storage. */
    private static File maker() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        return storage();
    }

    private static File storage() {
        login(true);
        File cache = new File(FileUtil.getSDCardVideoCache());
        // clip1.mp4 and clip2.mp4 in the video cache are the paths later compared with the
        // backend's media files and written into the project.
        MaterialCenterDetailActivityTest.deviceStorage(new File(cache, "clip1.mp4"), new File(cache, "clip2.mp4"));
        return cache;
    }


    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static View row(final OneFilmDetailActivity activity, final int position) {
        final RecyclerView steps = activity.findViewById(R.id.xrl_oneFile_detail);
        // findViewByPosition stays null until a layout pass has placed the row, so each poll first
        // lets a frame run.
        TestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); // a frame, to lay the list out
            return steps.getLayoutManager().findViewByPosition(position) != null;
        });
        return steps.getLayoutManager().findViewByPosition(position);
    }

    private static JZVideoPlayerStandard player(OneFilmDetailActivity activity, int position) {
        return row(activity, position).findViewById(R.id.iv_oneFilm_detail_makeItem);
    }

    /** The clip a step row plays, once the row is shown again. */
    private static void clip(final OneFilmDetailActivity activity, final int position, final String path) {
        // Compares the row player's getCurrentUrl with the path, so this waits for the list to
        // rebind the row after the step's clip changes.
        TestSupport.waitFor(() -> path.equals(player(activity, position).getCurrentUrl()));
    }

    private static void madeReady(OneFilmDetailActivity activity) {
        click(activity, R.id.btn_materialCenter_start);
        TestSupport.waitFor(() -> activity.findViewById(R.id.rl_recoding_view).getVisibility() == View.VISIBLE);
    }

    private static ShadowActivity.IntentForResult startedForResult(Activity activity) {
        // Both queues are popped so that a later plain getNextStartedActivity check does not see
        // this start again.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).getNextStartedActivity(); // the same start, also listed as a plain one
        return started;
    }

    @Test
    public void showsTheTemplateCollectsAndShares() {
        // With no login at all, the collect row opens LoginActivity.
        OneFilmDetailActivity activity = open(1);
        assertEquals("生日快乐", text(activity.getWindow().getDecorView(), R.id.tv_oneFilmDetail_title));
        assertEquals("两段视频剪出生日祝福", text(activity.getWindow().getDecorView(), R.id.tv_materialCenter_detail_content));
        assertEquals("免费", text(activity.getWindow().getDecorView(), R.id.tv_materialCenter_detail_price));
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.xrl_make_theme)).getAdapter().getItemCount());
        click(activity, R.id.rl_oneFilm_collect);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        login(false);
        // The screen is reopened after login, because the favourite state comes with the loaded
        // detail.
        activity = open(1);
        ImageView like = activity.findViewById(R.id.iv_materialCenter_detail_like);
        // The icon starts as cancel_ct_new and flips to collect_new right on the click, before the
        // backend confirms with a toast.
        assertEquals(R.mipmap.cancel_ct_new, shadowOf(like.getDrawable()).getCreatedFromResId());
        click(activity, R.id.rl_oneFilm_collect);
        assertEquals(R.mipmap.collect_new, shadowOf(like.getDrawable()).getCreatedFromResId());
        TestSupport.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The backend records the favourite as template:1 in the user's favs.
        assertTrue(TestSupport.backend().user(PHONE).getAsJsonArray("favs").toString().contains("template:1"));

        click(activity, R.id.iv_share);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomDialog && sheet.isShowing());
    }

    @Test
    public void startMakingPassesTheGatesDownloadsTheClipsAndTheMvThenShowsTheSteps() {
        OneFilmDetailActivity activity = open(1);
        // The start gates are checked in order: no login opens LoginActivity, login without a
        // phone opens BinderPhoneActivity, and a full login asks for permissions.
        click(activity, R.id.btn_materialCenter_start);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        login(false);
        click(activity, R.id.btn_materialCenter_start);
        assertEquals(BinderPhoneActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        File cache = storage();
        click(activity, R.id.btn_materialCenter_start);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // 1001 is the request code of the screen's permission request, and its result handler is
        // called with the same code.
        assertEquals(1001, asked.requestCode);
        assertEquals(PERMISSIONS.length, asked.requestedPermissions.length);
        // An empty result array, as for a cancelled request, must give the need_permission toast
        // and not start making.
        activity.onRequestPermissionsResult(1001, asked.requestedPermissions, new int[0]); // cancelled
        assertEquals(activity.getString(R.string.need_permission), ShadowToast.getTextOfLatestToast());
        // camera granted, microphone and storage denied
        activity.onRequestPermissionsResult(1001, asked.requestedPermissions, new int[]{0, -1, -1, -1});
        assertEquals(activity.getString(R.string.need_permission), ShadowToast.getTextOfLatestToast());
        // A partly denied result keeps the progress bar hidden, so no download has begun.
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        // The permissions are granted in the shadow and reported as a zero array, where 0 is
        // PERMISSION_GRANTED, so any later check of them also passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        activity.onRequestPermissionsResult(1001, asked.requestedPermissions, new int[PERMISSIONS.length]);
        // Once the step view is visible, the cached clips must match the backend's media by
        // length. The MV named mv1 must also be readable through Common.getMVForm.
        TestSupport.waitFor(() -> activity.findViewById(R.id.rl_recoding_view).getVisibility() == View.VISIBLE);
        assertEquals(new File(Backend.ROOT, "media/clip1.mp4").length(), new File(cache, "clip1.mp4").length());
        assertEquals(new File(Backend.ROOT, "media/clip2.mp4").length(), new File(cache, "clip2.mp4").length());
        assertTrue(Common.getMVForm(activity, "mv1") != null);
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        // Rows follow the template's steps: row 0 is the opening, row 1 the ending. Row 0 carries
        // one caption field whose hint comes from the template.
        assertEquals("开场：吹蜡烛", text(row(activity, 0), R.id.tv_oneFilmDetail_makeItem_describe));
        assertEquals("结尾：合影", text(row(activity, 1), R.id.tv_oneFilmDetail_makeItem_describe));
        ViewGroup captions = row(activity, 0).findViewById(R.id.ll_subtitle);
        assertEquals(1, captions.getChildCount());
        assertEquals("输入祝福语", ((EditText) captions.findViewById(R.id.et_subtitle)).getHint().toString());
    }

    @Test
    public void aPricedTemplateIsPaidForBeforeTheSteps() {
        // maker runs before open, so the screen starts with login, phone, storage and permissions
        // already in place.
        maker();
        OneFilmDetailActivity activity = open(2);
        assertEquals("￥ 6.6", text(activity.getWindow().getDecorView(), R.id.tv_materialCenter_detail_price));
        click(activity, R.id.btn_materialCenter_start);
        // The order request is asynchronous, so this waits until PayActivity has been started for
        // a result.
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult pay = startedForResult(activity);
        assertEquals(PayActivity.class.getName(), pay.intent.getComponent().getClassName());
        // The steps stay hidden until the payment result arrives.
        assertEquals(View.GONE, activity.findViewById(R.id.rl_recoding_view).getVisibility());

        // The order id from the pay intent is marked paid on the backend before RESULT_OK is
        // delivered.
        TestSupport.backend().pay(pay.intent.getIntExtra("orderid", 0));
        shadowOf(activity).receiveResult(pay.intent, Activity.RESULT_OK, new Intent());
        TestSupport.waitFor(() -> activity.findViewById(R.id.rl_recoding_view).getVisibility() == View.VISIBLE);
        // Once paid, the steps of template 2 are shown, starting with 出发.
        assertEquals("出发", text(row(activity, 0), R.id.tv_oneFilmDetail_makeItem_describe));
    }

    @Test
    public void theStepButtonsRecordPickRestoreMuteAndTakeCaptions() {
        File cache = maker();
        OneFilmDetailActivity activity = open(1);
        madeReady(activity);

        row(activity, 0).findViewById(R.id.rl_oneFilmDetail_makeItem_camera).performClick();
        ShadowActivity.IntentForResult camera = startedForResult(activity);
        assertEquals(RecodingActivity.class.getName(), camera.intent.getComponent().getClassName());
        // Row 0's camera button starts RecodingActivity with pre 1 and the row's index as pos.
        assertEquals(1, camera.intent.getIntExtra("pre", 0));
        assertEquals(0, camera.intent.getIntExtra("pos", -1));

        row(activity, 1).findViewById(R.id.iv_oneFilmDetail_makeItem_add).performClick();
        ShadowActivity.IntentForResult pick = startedForResult(activity);
        assertEquals(AliyunVideoCrop.class.getName(), pick.intent.getComponent().getClassName());
        // 3001 is the request code of the pick. The receiveResult calls below reuse this intent,
        // so the screen takes them as picks for row 1.
        assertEquals(3001, pick.requestCode);
        String mine = new File(Backend.ROOT, "media/clip1.mp4").getAbsolutePath();
        // crop_path is the picked file, which row 1's player then plays.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("crop_path", mine));
        clip(activity, 1, mine);
        String photo = new File(Backend.ROOT, "media/photo.JPG").getAbsolutePath();
        // The metadata retriever is made to throw for the JPG, so it cannot be read as a video;
        // row 1 is still expected to take the path.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(photo), new IllegalArgumentException());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("crop_path", photo));
        clip(activity, 1, photo);
        // Delete puts back the step's own cached clip2.mp4.
        row(activity, 1).findViewById(R.id.rl_oneFilmDetail_makeItem_delete).performClick();
        clip(activity, 1, new File(cache, "clip2.mp4").getAbsolutePath());

        // Muting row 0 shows a toast, switches the icon to yjmuteo and makes the player play a
        // non-empty file inside a folder named temp.
        row(activity, 0).findViewById(R.id.rl_silence).performClick();
        assertEquals("静音成功", ShadowToast.getTextOfLatestToast());
        TestSupport.waitFor(() -> shadowOf(((ImageView) row(activity, 0).findViewById(R.id.iv_silence)).getDrawable())
                .getCreatedFromResId() == R.mipmap.yjmuteo);
        File muted = new File(player(activity, 0).getCurrentUrl().toString());
        assertTrue(muted.getParentFile().getName().equals("temp") && muted.length() > 0);
        // Unmuting switches the player back to the template's clip URL on the backend, not to a
        // cached file.
        row(activity, 0).findViewById(R.id.rl_silence).performClick();
        assertEquals("取消静音成功", ShadowToast.getTextOfLatestToast());
        clip(activity, 0, TestSupport.backend().url() + "/media/clip1.mp4"); // the template's clip (selectVideo)

        ((EditText) row(activity, 0).findViewById(R.id.et_subtitle)).setText("新年快乐");
        assertEquals("新年快乐", activity.beans.getResult().getSteps().get(0).getCaptions().get(0).getSubtitle());
        row(activity, 0).findViewById(R.id.rl_silence).performClick();
        TestSupport.waitFor(() -> "新年快乐".equals(text(row(activity, 0), R.id.et_subtitle)));
    }

    @Test
    public void confirmWritesTheProjectAndOpensThePreview() throws Exception {
        File cache = maker();
        MainActivity.mImgPath = new File(Backend.ROOT, "media/step1.png").getAbsolutePath(); // MainActivity's lead-in image
        OneFilmDetailActivity activity = open(1);
        madeReady(activity);
        // Confirm writes a project JSON and starts the preview, which is looked for once it has
        // been started.
        click(activity, R.id.tv_oneFile_detail_confirm);
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(OneFilmPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra("isOnefilm", 0));
        // The preview receives the video parameters, the template detail beans and isOnefilm 1.
        assertTrue(preview.getSerializableExtra("video_param") != null);
        assertEquals(1, ((AllDetailBean) preview.getSerializableExtra("beans")).getResult().getDetail().getTemplate_id());

        // The project's clips list the two cached step clips and then the lead-in image, in that
        // order. paths joins their filePath values with List.toString, for example [a, b, c].
        JsonObject project = new JsonParser().parse(new FileReader(preview.getStringExtra("project_json_path"))).getAsJsonObject();
        assertEquals("[" + new File(cache, "clip1.mp4").getAbsolutePath() + ", " + new File(cache, "clip2.mp4").getAbsolutePath()
                + ", " + MainActivity.mImgPath + "]", paths(project));
        // The image clip at index 2 lasts 1000 ms.
        assertEquals(1000, project.getAsJsonArray("clips").get(2).getAsJsonObject().get("duration").getAsInt());
    }

    /**
     * Collects each clip's filePath in array order and returns the list's toString, so the result
     * can be compared as one string.
     */
    private static String paths(JsonObject project) {
        List<String> paths = new ArrayList<>();
        for (JsonElement clip : project.getAsJsonArray("clips")) {
            paths.add(clip.getAsJsonObject().get("filePath").getAsString());
        }
        return paths.toString();
    }
}
