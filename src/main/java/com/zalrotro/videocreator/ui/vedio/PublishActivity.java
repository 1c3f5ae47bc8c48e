/*
 * Composes an edited project into an MP4 under the DCIM folder, shows progress, then plays the
 * result in place. The static toPublishActivity renders a first-frame thumbnail from the project
 * config, saves it as JPEG and starts this activity with the thumbnail and config paths as extras.
 * initData reads those extras, gets the compose engine from ComposeFactory, initializes it and
 * starts composing with mCallback. The callback methods post their UI changes through
 * runOnUiThread. onWindowFocusChanged sizes the player box and loads the thumbnail, and completion
 * swaps the placeholder image for the player set to the output file.
 */
package com.zalrotro.videocreator.ui.vedio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayerStandard;

import com.aliyun.common.media.ShareableBitmap;
import com.aliyun.qupai.editor.AliyunICompose;
import com.aliyun.qupai.editor.AliyunIComposeCallBack;
import com.aliyun.qupai.editor.AliyunIEditor;
import com.aliyun.qupai.editor.AliyunIThumbnailFetcher;
import com.aliyun.qupai.editor.AliyunThumbnailFetcherFactory;
import com.aliyun.struct.common.ScaleMode;
import com.bumptech.glide.Glide;
import com.zalrotro.videocreator.MainActivity;
import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.ui.base.XBaseActivity;
import com.zalrotro.videocreator.ui.intelligent.SmartTemplateActivity;
import com.zalrotro.videocreator.ui.onefilm.OneFilmActivity;
import com.zalrotro.videocreator.util.ComposeFactory;
import com.zalrotro.videocreator.view.CustomProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 视频合成页面
 */

public class PublishActivity extends XBaseActivity {



    @BindView(R.id.title_centertextview)
    TextView titleCentertextview;

    /**
     * Both extra keys are used by toPublishActivity to write the extras and by initData to read
     * them back, so the two sides stay paired through these fields.
     */
    public static String KEY_PARAM_THUMBNAIL = "thumbnail";
    public static String KEY_PARAM_CONFIG = "config";


    private AliyunICompose mCompose;
    private String mConfig;
    private String mThumbnailPath;
    /**
     * Built once per activity instance from the current time in milliseconds, so each launch
     * writes a new file; the same path is used for composing, the media scan and playback.
     */
    private String mOutputPath = Environment.getExternalStorageDirectory() + File.separator +
            Environment.DIRECTORY_DCIM + File.separator + "output_" + System.currentTimeMillis() + ".mp4";
    private boolean mComposeCompleted;
    private int mScreenWidth;
    private int mScreenHeight;
    /**
     * startTime is taken just before compose starts and endTime in onComposeCompleted, so their
     * difference is the compose time in milliseconds.
     */
    public long startTime;
    public long endTime;
    /**
     * Stays null until the first window focus, so it also serves as the run-once flag in
     * onWindowFocusChanged.
     */
    RelativeLayout.LayoutParams glsurface_viewParams;
    CustomProgressDialog mProgressDialog;

    @BindView(R.id.rl_videoPlay)
    RelativeLayout rlVideoPlay;
    @BindView(R.id.iv_viewPlay)
    ImageView ivViewPlay;
    @BindView(R.id.jc_videoPlay)
    JZVideoPlayerStandard jcVideoPlay;
    @BindView(R.id.compose_progress_text)
    TextView composeProgressText;
    @Override
    public int getLayoutId() {
        return R.layout.activity_publish;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //竖屏显示
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //获取屏幕宽高
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        mScreenWidth = point.x;
        mScreenHeight = point.y;

        titleCentertextview.setText("生成视频");

        Intent intent = getIntent();
        mThumbnailPath = intent.getStringExtra(KEY_PARAM_THUMBNAIL);
        mConfig = intent.getStringExtra(KEY_PARAM_CONFIG);

        // The engine comes from a shared factory and must be initialized with this activity before
        // compose is called.
        mCompose = ComposeFactory.INSTANCE.getInstance();

        mCompose.init(PublishActivity.this);
        startTime = System.currentTimeMillis();
        // Composing starts as soon as data is read; progress and results reach the screen only
        // through mCallback, which may answer before the window first gains focus, so the dialog
        // it closes is shown first.
        mProgressDialog = new CustomProgressDialog(this, "视频合成中");
        mProgressDialog.show();
        // Results arrive only through mCallback; its methods post through runOnUiThread, so they
        // may be called off the main thread.
        mCompose.compose(mConfig, mOutputPath, mCallback);

    }




    private void initView() {
        int surface_height = mScreenHeight - getResources().getDimensionPixelOffset(R.dimen.y249);
        int surface_width = surface_height * 9 / 16;
        if (surface_width > mScreenWidth) {
            surface_width = mScreenWidth;
            surface_height = surface_width * 16 / 9;
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(surface_width, surface_height);
        rlVideoPlay.setLayoutParams(params);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus changes more than once, so the null check limits sizing and thumbnail loading to
        // the first time; the box's laid-out height sets a 9:16 frame, e.g.
        // 1600 high gives 900 wide, and if the screen is only 720 wide it becomes 720 by 1280.
        if (glsurface_viewParams == null){
            int glsurface_height = rlVideoPlay.getHeight();
            int glsurface_width = glsurface_height * 9 / 16;
            if (glsurface_width > mScreenWidth) {
                glsurface_width = mScreenWidth;
                glsurface_height = glsurface_width * 16 / 9;
            }
            glsurface_viewParams = new RelativeLayout.LayoutParams(glsurface_width, glsurface_height);
            rlVideoPlay.setLayoutParams(glsurface_viewParams);
            Glide.with(PublishActivity.this).load(mThumbnailPath).into(ivViewPlay);
            Glide.with(PublishActivity.this).load(mThumbnailPath).into(jcVideoPlay.thumbImageView);

        }
    }

    /**
     * Each callback method touches views only inside a Runnable posted to the UI thread.
     */
    private final AliyunIComposeCallBack mCallback = new AliyunIComposeCallBack() {
        @Override
        public void onComposeError(int errorCode) {
            // The numeric code goes only to the log; the user sees a generic failure toast.
            Log.e("compose_dev","合成失败:" + errorCode);


            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The percentage text is hidden so a stale partial value is not left on screen
                    // after the dialog closes.
                    composeProgressText.setVisibility(View.GONE);
                    mProgressDialog.cancel();
                    Toast.makeText(PublishActivity.this, "合成失败", Toast.LENGTH_LONG).show();
                }
            });


        }

        @Override
        public void onComposeProgress(final int progress) {

            runOnUiThread(new Runnable() {
                public void run() {

                    // The raw progress value is shown with a percent sign appended, e.g. 42
                    // becomes "42%".
                    composeProgressText.setText(progress + "%");
                }
            });
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onComposeCompleted() {
            Log.e("compose_dev","合成完成");
            // The end time and the completion flag are set on the callback's own thread before the
            // UI work is posted.
            endTime = System.currentTimeMillis(); mComposeCompleted = true;

            runOnUiThread(new Runnable() {
                public void run() {

                    mProgressDialog.cancel();
                    //更新文字，变色
                    composeProgressText.setText("视频保存本地" + " 100%");
                    composeProgressText.setTextColor(getResources().getColor(R.color.orange_19));
                    // Broadcasting a scan request for the new file lets gallery apps list it
                    // without waiting for a full media rescan.
                    scanFile(PublishActivity.this, mOutputPath);

                    // 设置播放url
                    jcVideoPlay.setVisibility(View.VISIBLE);
                    ivViewPlay.setVisibility(View.GONE);
                    // The player is pointed at the local output file in normal (non-fullscreen)
                    // mode with an empty title.
                    jcVideoPlay.setUp(mOutputPath,JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL,"");
                    // Marking the Wi-Fi tip as already shown keeps the player library from showing
                    // its mobile-network warning before playing the local file.
                    JZVideoPlayerStandard.WIFI_TIP_DIALOG_SHOWED = true;
                }
            });

        }
    };

    /**
     * Wraps the path in a file URI and broadcasts it to the media scanner.
     */
    private static void scanFile(Context context, String filePath) {
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(filePath));
        scanIntent.setData(uri);
        context.sendBroadcast(scanIntent);
    }

    /**
     * Needs the editor only for the output video's width and height; the project config is read
     * from the URI's path.
     */
    public static void toPublishActivity(final Activity context, final Uri projectUri, AliyunIEditor editor) {
        final AliyunIThumbnailFetcher fetcher = AliyunThumbnailFetcherFactory.createThumbnailFetcher();
        fetcher.fromConfigJson(projectUri.getPath());
        fetcher.setParameters(editor.getVideoWidth(), editor.getVideoHeight(),
                AliyunIThumbnailFetcher.CropMode.Mediate, ScaleMode.LB, 1);
        // Requests a single thumbnail at time 0, the first frame; everything after it happens
        // inside the fetcher's callbacks.
        fetcher.requestThumbnailImage(new long[]{0}, new AliyunIThumbnailFetcher.OnThumbnailCompletion() {
            @Override
            public void onThumbnailReady(ShareableBitmap shareableBitmap, long time) {
                // The fixed file name means each call overwrites the previous thumbnail in the
                // app's external files folder.
                String thumbnailPath = context.getExternalFilesDir(null) + "/thumbnail.jpeg";
                // Try-with-resources closes the stream on every path; if writing fails, the trace
                // is printed and the activity still starts with this path.
                try (FileOutputStream out = new FileOutputStream(thumbnailPath)) {
                    shareableBitmap.getData().compress(Bitmap.CompressFormat.JPEG, 100, out);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(context, PublishActivity.class);
                intent.putExtra(KEY_PARAM_THUMBNAIL, thumbnailPath);
                intent.putExtra(KEY_PARAM_CONFIG, projectUri.getPath());
                context.startActivity(intent);
                // The fetcher is released after the activity is started; on error it is also
                // released, but no activity is launched.
                fetcher.release();
            }

            @Override
            public void onError(int error) {
                fetcher.release();
            }

        });
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player handled the key itself, for example by leaving
        // full screen, so the activity must not close.
        if (JZVideoPlayerStandard.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing all players on pause stops playback when the screen is left or covered.
        JZVideoPlayerStandard.releaseAllVideos();
    }

    @Override
    public Object newP() {
        // No presenter is used by this screen.
        return null;
    }


    /**
     * The back icon only closes this screen; the other two buttons open the template or one-film
     * screen through MainActivity.launchNext and then finish this one.
     */
    @OnClick({R.id.title_leftimageview, R.id.return_template, R.id.return_onefilm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_leftimageview:
                finish();
                break;
            case R.id.return_template:
                MainActivity.launchNext(this, SmartTemplateActivity.class);
                finish();
                break;
            case R.id.return_onefilm:
                MainActivity.launchNext(this, OneFilmActivity.class);
                finish();
                break;
        }
    }
}
