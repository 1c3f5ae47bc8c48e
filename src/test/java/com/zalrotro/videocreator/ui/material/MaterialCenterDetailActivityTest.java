package com.zalrotro.videocreator.ui.material;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.provider.MediaStore;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.backend.Backend;
import com.zalrotro.videocreator.backend.TestSupport;
import com.zalrotro.videocreator.manager.SharePreferenceManager;
import com.zalrotro.videocreator.ui.login.BinderPhoneActivity;
import com.zalrotro.videocreator.ui.login.LoginActivity;
import com.zalrotro.videocreator.ui.pay.PayActivity;
import com.zalrotro.videocreator.view.CustomProgressDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static com.zalrotro.videocreator.backend.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The material detail: what it shows, collect, start (download or pay) and leaving.
 */
@RunWith(RobolectricTestRunner.class)
public class MaterialCenterDetailActivityTest {
    /**
     * The one account used for login, token lookup and the favourites check.
     */
    private static final String PHONE = "13800000000";

    @BeforeClass
    public static void startBackend() {
        TestSupport.backend();
    }

    @After
    public void resetBackend() throws Exception {
        TestSupport.backend().reset();
    }

    /**
     * Waits for both the detail bean and the "guess" adapter, because both load asynchronously and
     * the tests read them through the activity's fields.
     */
    private static MaterialCenterDetailActivity open(int id, String tag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaterialCenterDetailActivity.class)
                .putExtra("templateId", id).putExtra("tag", tag);
        final MaterialCenterDetailActivity activity = Robolectric.buildActivity(MaterialCenterDetailActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> activity.mMaterialDetialBean != null && activity.adapter != null);
        return activity;
    }

    /**
     * Marks the session as logged in with a real backend token. The flag decides whether a bound
     * phone is also stored, and the start button checks for one before it downloads.
     */
    private static void login(boolean phone) {
        SharePreferenceManager.getInstance().setBoolean("user_isLogin", true);
        SharePreferenceManager.getInstance().setString("user_token", TestSupport.backend().login(PHONE));
        if (phone) {
            SharePreferenceManager.getInstance().setString("phone_mob", PHONE);
        }
    }

    /**
     * Rows are laid out after their data arrives, so the row is awaited before its view is
     * returned.
     */
    private static View item(final RecyclerView list, final int position) {
        TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }


    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Gives the resource id the like icon's drawable was built from, which tells the unliked and
     * collected icons apart.
     */
    private static int icon(Activity activity) {
        return shadowOf(((ImageView) activity.findViewById(R.id.iv_materialCenter_detail_like)).getDrawable()).getCreatedFromResId();
    }

    /**
     * The storage and media store of a device the app targets (API 28: the store takes a file's
     * path; Robolectric's own store is the API 30 one, which refuses it), and what the device reads
     * from the header of each clip downloaded there.
     */
    public static Album deviceStorage(File... downloads) {
        // Mounted storage is needed for the download to be written to the public directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        for (File file : downloads) {
            // Each download path gets a 2000 ms duration and a 320x240 size, which the app reads
            // back when it adds the clip to the media store. downloaded() then expects DURATION
            // 2000.
            ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
            ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
            ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        }
        // Registering Album under MediaStore.AUTHORITY makes the app's media-store inserts land in
        // its videos list.
        return Robolectric.buildContentProvider(Album.class).create(MediaStore.AUTHORITY).get();
    }

    private static File dcim(String clip) {
        // The clip's path in the public DCIM directory. Each call also replaces the static album
        // with a fresh provider whose metadata covers this file.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), clip);
        album = deviceStorage(file);
        return file;
    }

    private static void downloaded(File file, String clip) {
        // Waits for the download-complete toast. Tests that download more than once reset the
        // toast first so an old one cannot satisfy this.
        TestSupport.waitFor(() -> "下载完成".equals(ShadowToast.getTextOfLatestToast()));
        // The written file must be exactly as long as the backend's source media file.
        assertEquals(new File(Backend.ROOT, "media/" + clip).length(), file.length());
        // The newest album row is the one this download added. Its DATA must be the file's path,
        // and its DATE_MODIFIED is in seconds, so it is compared with the current millis divided
        // by 1000.
        assertEquals(file.getAbsolutePath(), album.videos.get(album.videos.size() - 1).getAsString(MediaStore.Video.Media.DATA));
        assertEquals(2000L, (long) album.videos.get(album.videos.size() - 1).getAsLong(MediaStore.Video.Media.DURATION));
        assertTrue(album.videos.get(album.videos.size() - 1).getAsLong(MediaStore.Video.Media.DATE_MODIFIED) <= System.currentTimeMillis() / 1000);
    }

    /**
     * Set by dcim() and read by downloaded(), so dcim() must run before the download it checks.
     */
    private static Album album;

    /**
     * Keeps every inserted row in order so tests can inspect the last one. Queries return null and
     * updates or deletes change nothing.
     */
    public static class Album extends ContentProvider {
        public final List<ContentValues> videos = new ArrayList<>();

        public boolean onCreate() {
            return true;
        }

        public Uri insert(Uri uri, ContentValues values) {
            videos.add(values);
            // The returned id is the row count, so the first insert yields id 1 and the second id
            // 2.
            return ContentUris.withAppendedId(uri, videos.size());
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        public String getType(Uri uri) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void showsTheMaterialPlaysAStepAndCountsTheView() {
        MaterialCenterDetailActivity activity = open(1, "星空");
        assertEquals("星空粒子", text(activity, R.id.tv_materialCenter_detail_name));
        assertEquals("免费", text(activity, R.id.tv_materialCenter_detail_price));
        assertEquals("闪烁的星空粒子", text(activity, R.id.tv_materialCenter_detail_content));
        assertEquals("星空", ((TextView) item(activity.xrl_make_theme, 0).findViewById(R.id.tv_oneFile_detail_theme)).getText().toString());
        // A fresh, unliked material shows the cancel_ct icon.
        assertEquals(R.mipmap.cancel_ct, icon(activity));
        // Opening the detail makes the backend record a view on the material, which arrives
        // asynchronously.
        TestSupport.waitFor(() -> TestSupport.backend().item("material", 1).has("views"));

        View step = item(activity.xrl_make_step, 0);
        assertEquals("星空一", ((TextView) step.findViewById(R.id.tv_make_title)).getText().toString());
        // Tapping a step swaps the still image for the detail view.
        step.performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.iv_materialCenter_Image).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_materialCenter_detail).getVisibility());

        View guess = item(activity.xrl_materialCenter_detail, 0);
        // The "guess" list holds only the other material, whose click opens its detail with
        // templateId 3.
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals("流星划过", ((TextView) guess.findViewById(R.id.tv_title_one)).getText().toString());
        guess.performClick();
        assertEquals(3, shadowOf(activity).getNextStartedActivity().getIntExtra("templateId", 0));
    }

    @Test
    public void collectAsksToLogInThenTogglesTheFavourite() {
        MaterialCenterDetailActivity activity = open(1, "星空");
        // Without a login, collecting opens the login screen instead.
        click(activity, R.id.rl_material_collect);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        login(false);
        // A fresh activity is opened after logging in, and the collect tap is made on it.
        activity = open(1, "星空");
        click(activity, R.id.rl_material_collect);
        // The icon switches straight away, while the success toast and the server's favourite list
        // follow the request.
        assertEquals(R.mipmap.collect, icon(activity));
        TestSupport.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(TestSupport.backend().user(PHONE).getAsJsonArray("favs").toString().contains("material:1"));
    }

    @Test
    public void startAsksToLogInAndBindAPhoneThenDownloadsAFreeMaterial() {
        MaterialCenterDetailActivity activity = open(1, "星空");
        click(activity, R.id.btn_materialCenter_start);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        login(false);
        // Logged in but with no phone stored, start sends the user to bind a phone.
        click(activity, R.id.btn_materialCenter_start);
        assertEquals(BinderPhoneActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        SharePreferenceManager.getInstance().setString("phone_mob", PHONE);
        File file = dcim("clip1.mp4");
        click(activity, R.id.btn_materialCenter_start);
        // The third gate is the storage write permission, requested with the screen's own request
        // code.
        ShadowActivity.PermissionsRequest storage = shadowOf(activity).getLastRequestedPermission();
        assertEquals(0x3e9, storage.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, storage.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage.requestedPermissions);
        // An int array of length one holds 0, which is PERMISSION_GRANTED, so this reports the
        // permission as granted.
        activity.onRequestPermissionsResult(storage.requestCode, storage.requestedPermissions, new int[1]);
        // A progress dialog is shown while downloading and must be hidden once the download is
        // done.
        assertTrue(ShadowDialog.getLatestDialog() instanceof CustomProgressDialog);
        downloaded(file, "clip1.mp4");
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        // A finished download is counted on the backend as a produce.
        TestSupport.waitFor(() -> TestSupport.backend().item("material", 1).has("produces"));

        // opened with no material: start waits for one
        MaterialCenterDetailActivity none = Robolectric.buildActivity(MaterialCenterDetailActivity.class).setup().get();
        // Clears anything queued during setup so the null check below only sees what start
        // launches.
        shadowOf(none).clearNextStartedActivities();
        click(none, R.id.btn_materialCenter_start);
        assertEquals(null, shadowOf(none).getNextStartedActivity());
    }

    @Test
    public void aPricedMaterialIsPaidThenDownloadedAndOnceBoughtDownloadsAtOnce() {
        login(true);
        File file = dcim("clip2.mp4");
        MaterialCenterDetailActivity activity = open(2, "城市");
        assertEquals("3.0", text(activity, R.id.tv_materialCenter_detail_price));
        click(activity, R.id.btn_materialCenter_start);
        // For a priced material with login and phone in place, start first waits on an order
        // request and then opens the pay screen for a result with the price.
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult pay = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PayActivity.class.getName(), pay.intent.getComponent().getClassName());
        assertEquals("3.0", pay.intent.getStringExtra("price"));

        // The order is marked paid on the backend before the pay screen's RESULT_OK is delivered,
        // and that result starts the download.
        TestSupport.backend().pay(pay.intent.getIntExtra("orderid", 0));
        shadowOf(activity).receiveResult(pay.intent, Activity.RESULT_OK, new Intent());
        downloaded(file, "clip2.mp4");

        ShadowToast.reset();
        // The toast is reset and the file removed so the next download's check reflects a new
        // write, not the previous one.
        file.delete();
        click(activity, R.id.btn_materialCenter_start);
        downloaded(file, "clip2.mp4");
        // Once bought, start downloads at once and no pay screen is opened.
        assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());

        // a clip whose header the device can't read still reaches the album, with no duration
        ShadowMediaMetadataRetriever.reset();
        ShadowToast.reset();
        file.delete();
        click(activity, R.id.btn_materialCenter_start);
        TestSupport.waitFor(() -> "下载完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(file.getAbsolutePath(), album.videos.get(album.videos.size() - 1).getAsString(MediaStore.Video.Media.DATA));
        // Without readable metadata the album row still has its path but no DURATION key.
        assertTrue(!album.videos.get(album.videos.size() - 1).containsKey(MediaStore.Video.Media.DURATION));
    }

    @Test
    public void leavingPostsTheListRefreshEvents() {
        Events listener = new Events();
        EventBus.getDefault().register(listener);
        try {
            // Back press on a normally opened detail posts one pair of events.
            open(1, "星空").onBackPressed();
            // An intent with entType 1 is the second kind of entry, and leaving it by the
            // title-bar back control posts a different pair.
            Intent mine = new Intent(RuntimeEnvironment.getApplication(), MaterialCenterDetailActivity.class)
                    .putExtra("templateId", 1).putExtra("entType", 1);
            MaterialCenterDetailActivity activity = Robolectric.buildActivity(MaterialCenterDetailActivity.class, mine).setup().get();
            ((ViewGroup) activity.findViewById(R.id.tl_materialCenter_detail)).getChildAt(0).performClick();
            assertTrue(activity.isFinishing());
        } finally {
            // Unregisters in finally so the listener never stays on the default bus for later
            // tests.
            EventBus.getDefault().unregister(listener);
        }
        // The exact order of all four events is asserted: each exit posts "material" first, then
        // the collect event for its kind of entry.
        assertEquals("[material, materialCollect, material, MyMaterialCollect]", listener.events.toString());
    }

    /**
     * Records every String posted on the bus, in the order received.
     */
    public static class Events {
        final List<String> events = new ArrayList<>();

        @Subscribe
        public void on(String event) {
            events.add(event);
        }
    }
}
