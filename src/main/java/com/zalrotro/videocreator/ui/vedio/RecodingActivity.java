/*
 * Runs a camera screen that records one clip per entry of a bean's step list (or a single free
 * recording), and passes each clip through a cropping screen before an editor gets the full set.
 * initData reads the pos, pre and beans extras, then sets up theme colors, orientation sensing,
 * filter folders, encoder settings, views and the recorder, and finally loops a muted sample
 * video. The record button starts the recorder. The recorder's callbacks update the timeline, and
 * finishing leads to onFinish, which opens the crop screen for a result. onActivityResult appends
 * each cropped path to mCropPaths, whose size doubles as the index of the step being filled; when
 * it reaches the step count, onFinishs opens the editor. mPre and mPos decide which bean list
 * supplies the sample video, the counter text and the minimum duration.
 */
package com.zalrotro.videocreator.ui.vedio;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.aliyun.common.utils.CommonUtil;
import com.aliyun.common.utils.StorageUtils;
import com.aliyun.recorder.AliyunRecorderCreator;
import com.aliyun.recorder.supply.AliyunIClipManager;
import com.aliyun.recorder.supply.AliyunIRecorder;
import com.aliyun.recorder.supply.RecordCallback;
import com.aliyun.struct.common.AliyunVideoParam;
import com.aliyun.struct.common.ScaleMode;
import com.aliyun.struct.common.VideoQuality;
import com.aliyun.struct.effect.EffectFilter;
import com.aliyun.struct.encoder.VideoCodecs;
import com.aliyun.struct.recorder.CameraType;
import com.aliyun.struct.recorder.MediaInfo;
import com.aliyun.struct.snap.AliyunSnapVideoParam;
import com.qu.preview.callback.OnFrameCallBack;
import com.qu.preview.callback.OnTextureIdCallBack;
import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.alivc.aliutil.OrientationDetector;
import com.zalrotro.videocreator.model.AllDetailBean;
import com.zalrotro.videocreator.ui.base.XBaseActivity;
import com.zalrotro.videocreator.ui.material.MaterialCenterActivity;
import com.zalrotro.videocreator.util.DoubleTools;
import com.zalrotro.videocreator.util.ToastUtil;
import com.zalrotro.videocreator.view.AliyunSVideoGlSurfaceView;
import com.zalrotro.videocreator.view.RecordTimelineView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the touch listener of the GL preview and as the listener of both the pinch detector
 * and the one-finger gesture detector. onTouch passes preview touches on to those detectors.
 */
public class RecodingActivity extends XBaseActivity implements View.OnTouchListener, ScaleGestureDetector.OnScaleGestureListener
        , GestureDetector.OnGestureListener {

    /**
     * Shows the looping sample clip for the current step. It is hidden when pre is 2.
     */
    @BindView(R.id.vv_play)
    VideoView vvPlay;
    @BindView(R.id.demos)
    TextView demos;
    @BindView(R.id.txt_add_local)
    TextView txtAddLocal;
    /**
     * Fling speed in pixels per second that onFling must exceed, in either direction, before it
     * switches filters.
     */
    private static final int MAX_SWITCH_VELOCITY = 2000;

    @BindView(R.id.title_leftimageview)
    ImageView titleLeftimageview;
    @BindView(R.id.title_centertextview)
    TextView titleCentertextview;
    @BindView(R.id.title_righttextview)
    TextView titleRighttextview;
    /**
     * Serializable extra named "beans". When it is null, onFinish only asks the media scanner to
     * index the recorded file and then closes the screen; it does not crop.
     */
    AllDetailBean beans;
    @BindView(R.id.ali_gl_view)
    AliyunSVideoGlSurfaceView aliGlView;
    @BindView(R.id.rl_recoding)
    RelativeLayout rlRecoding;
    @BindView(R.id.ll_btns)
    LinearLayout llBtns;
    @BindView(R.id.what_many)
    TextView whatmany;
    /**
     * Passed as the filter list when a local file is imported through the crop screen.
     */
    String[] eff_dirs;
    @BindView(R.id.aliyun_record_timeline)
    RecordTimelineView mRecordTimelineView;
    @BindView(R.id.aliyun_record_duration)
    TextView aliyunRecordDuration;
    @BindView(R.id.aliyun_rate_quarter)
    TextView aliyun_rate_quarter;
    @BindView(R.id.aliyun_rate_half)
    TextView aliyun_rate_half;
    @BindView(R.id.aliyun_rate_origin)
    TextView aliyun_rate_origin;
    @BindView(R.id.aliyun_rate_double)
    TextView aliyun_rate_double;
    @BindView(R.id.aliyun_rate_double_power2)
    TextView aliyun_rate_double_power2;
    @BindView(R.id.aliyun_rate_bar)
    LinearLayout aliyun_rate_bar;
    /**
     * 360P
     */
    private static final int PROGRESS_360P = 25;

    /**
     * 480P
     */
    private static final int PROGRESS_480P = 50;

    /**
     * 540P
     */
    private static final int PROGRESS_540P = 75;

    /**
     * 720P
     */
    private static final int PROGRESS_720P = 100;

    private static final int PROGRESS_SUPER = 100;

    private static final int PROGRESS_HIGH = 75;

    private static final int PROGRESS_MEIDAN = 50;

    private static final int PROGRESS_LOW = 25;

    /**
     * 9:16
     */
    private static final int PROGRESS_9_16 = 100;

    /**
     * 3:4
     */
    private static final int PROGRESS_3_4 = 66;

    /**
     * 1:1
     */
    private static final int PROGRESS_1_1 = 33;

    /**
     * 默认帧率
     */
    private static final int DEFAULT_FRAMR_RATE = 25;

    /**
     * 默认gop
     */
    private static final int DEFAULT_GOP = 5;
    /**
     * 时间线绘制高度
     */
    private static final int TIMELINE_HEIGHT = 20;

    private static final int REQUEST_CROP = 2002;
    /**
     * Request code for every screen this activity starts for a result: the crop screen from
     * onFinish, the local import, and the editor. onActivityResult handles only this code.
     */
    private static final int REQUEST_EDIT = 3001;

    /**
     * 视频分辨率（0:360P, 1:480P, 2：540P, 3：720P）
     */
    private int mResolutionMode = 0;

    /**
     * 视频质量
     */
    private VideoQuality mVideoQuality = VideoQuality.HD;

    /**
     * 视频编码方式
     */
    private VideoCodecs mVideoCodec = VideoCodecs.H264_SOFT_FFMPEG;

    /**
     * 视频比例（0:4:3，1:1:1，2:16:9）
     */
    private int mRatioMode = 2;

    /**
     * 特效排序模式
     */
    private int mSortMode = 2;

    private AliyunVideoParam mVideoParam;

    /**
     * 每隔多少帧记录关键帧
     */
    private int mGop;

    /**
     * 码率
     */
    private int mBitrate;

    /**
     * 裁剪模式
     */
    private ScaleMode cropMode = AliyunVideoCrop.SCALE_CROP;

    /**
     * Set only by the local-import click, where it becomes 2. onFinish forwards it to the crop
     * screen, so before that click it is still 0.
     */
    private int ratioMode;
    /**
     * Likewise set to 0 by the local-import click and forwarded by onFinish as video_resolution.
     */
    private int resolutionMode;
    private VideoQuality videoQuality;

    /**
     * 美颜等级
     */
    private int mBeautyLevel;

    /**
     * 美颜开关
     */
    private boolean isBeautyOn = true;
    private boolean isMute = false;
    /**
     * True while the speed bar is open. The speed toggle flips it, and both result paths of
     * onActivityResult reset it.
     */
    private boolean isSpeed = false;

    /**
     * 闪光灯控制id
     */
    private int mLightSwitchRes;
    private int mLightDisableRes;

    /**
     * Read from the "pre" extra, with -1 when the extra is absent. It selects the data source: 2
     * hides the sample UI and lets any stop pass; 3 uses steps[mPos]; 0 uses
     * steps[mCropPaths.size()] for the duration target.
     */
    private int mPre;
    /**
     * Read from the "pos" extra. -1 means step-by-step mode, where the current step is
     * mCropPaths.size(). Any other value fixes a single entry.
     */
    private int mPos;
    private CameraType mCameraType = CameraType.FRONT;


    /**
     * Exposure value passed to the recorder. onScroll keeps it between 0 and 1, starting from 0.5.
     */
    private float mExposureCompensationRatio = 0.5f;


    // 缩放手势
    private ScaleGestureDetector scaleGestureDetector;
    // 单指手势
    private GestureDetector gestureDetector;

    /**
     * 当前伸缩比例
     */
    private float mScaleFactor;

    /**
     * Detector scale factor seen at the last pinch event. onScale adds only the change since then
     * to mScaleFactor.
     */
    private float mLastScaleFactor;

    /**
     * Tracks the start/stop toggle of the record button. handleRecordCallback and onPause clear
     * it.
     */
    private boolean isRecording = false;

    /**
     * 录制SDK核心类
     */
    private AliyunIRecorder mRecorder;

    /**
     * Recorder-owned list of recorded parts. Its total duration decides whether the finish button
     * is active and whether a click on it goes through.
     */
    private AliyunIClipManager mClipManager;

    /**
     * 滑动切换滤镜时，当前滤镜索引
     */
    private int mFilterIndex = 0;

    /**
     * Set when the camera fails to open and cleared by the next delivered frame. onTouch checks it
     * before any recording starts.
     */
    private boolean isOpenFailed;

    /**
     * 录制是否出错
     */
    private boolean isRecordError;

    /**
     * Time of the last ACTION_DOWN on the record button in mode 2, used to tell a tap from a hold.
     */
    private long mDownTime;

    /**
     * Filter directory paths cycled by onFling and applied in onInitReady. It comes from mEffDirs,
     * so index 0 is null.
     */
    private String[] mFilterList;

    private String[] mEffDirs;

    /**
     * Set by onMaxDuration so that the next onComplete resets it and moves on to toEditor.
     */
    private boolean isOnMaxDuration;

    private int mFrame = DEFAULT_FRAMR_RATE;

    private int mTimelineBgColor;

    private int mTimelinePosY;

    private int mTimelineDelBgColor;

    /**
     * Nothing in this class assigns it, so it stays false and onComplete calls toEditor after
     * every completed clip.
     */
    private boolean isNeedClip;

    /**
     * Passed to the clip manager in initSDK. getData sets it to 30 * 1000 * 1000, alongside a
     * minimum of 2 * 1000.
     */
    private int mMaxDuration;

    private int mMinDuration;

    private ScaleMode mCropMode = ScaleMode.PS;

    private int mMinCropDuration = 2000;

    private int mMaxVideoDuration = 10000;

    private int mMinVideoDuration = 2 * 1000;

    private boolean isSelected = false;

    /**
     * Picks how onTouch treats the record button: 0 tap to toggle, 1 hold to record, 2 tap or hold
     * by press length. initSDK sets 2.
     */
    private int mRecordMode;
    private boolean isNeedGallery;

    /**
     * Positions in mCropPaths whose entries came back from the crop screen flagged as images.
     * onFinishs forwards them as img_indexs.
     */
    private List<Integer> mImageIndexs = new ArrayList<>();
    @BindView(R.id.txt_meterial_centent)
    TextView txtMeterialCentent;
    @BindView(R.id.txt_recoding)
    TextView txtRecoding;
    @BindView(R.id.tv_switch_mute)
    TextView tvSwitchMute;
    @BindView(R.id.tv_switch_beauty)
    TextView tvSwitchBeauty;
    @BindView(R.id.tv_switch_camera)
    TextView tvSwitchCamera;
    @BindView(R.id.tv_switch_getview)
    TextView tvSwitchGetview;
    /**
     * Cropped file paths, one per finished step and in step order. Its size is the current step
     * index wherever mPos is -1.
     */
    List<String> mCropPaths = new ArrayList<>();
    /**
     * Tells onFinishs whether finishing should open the editor (true, set by toEditor) or return a
     * record result (false, set by toStitch).
     */
    private boolean mIsToEditor;

    /**
     * Keys and values for result intents. RESULT_TYPE_CROP marks the crop data passed on in
     * onActivityResult, and RESULT_TYPE_RECORD marks the plain record result in onFinishs.
     */
    public static final String OUTPUT_PATH = "output_path";
    public static final String RESULT_TYPE = "result_type";
    public static final int RESULT_TYPE_CROP = 4001;
    public static final int RESULT_TYPE_RECORD = 4002;


    /**
     * Supplies the device angle that getPictureRotation reads at each recording start. It is
     * enabled in onResume and disabled in onStop.
     */
    private OrientationDetector mOrientationDetector;
    /**
     * Connected in initData and disconnected in onDestroy.
     */
    private MediaScannerConnection msc;
    /**
     * Output file of the latest recording, set in startRecording.
     */
    private String videoPath;



    private int mTintColor;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both ints default to -1 when the launcher did not supply them. The two launch helpers
        // each put only one of them.
        mPos = getIntent().getIntExtra("pos", -1);
        mPre = getIntent().getIntExtra("pre", -1);
        beans = (AllDetailBean) getIntent().getSerializableExtra("beans");
        // Mode 2 records without a sample, so the sample player, the step counter and both import
        // buttons are removed from the layout.
        if (mPre == 2) {
            txtAddLocal.setVisibility(View.GONE);
            txtMeterialCentent.setVisibility(View.GONE);
            vvPlay.setVisibility(View.GONE);
            whatmany.setVisibility(View.GONE);
            demos.setVisibility(View.GONE);
        }
        // The speed bar stays hidden until the speed toggle opens it.
        aliyun_rate_bar.setVisibility(View.INVISIBLE);
        // The order matters. initView uses the colors read by getStyleParam, and initSDK uses
        // mEffDirs from initAssetPath and the gop, bitrate and durations from getData. It also
        // needs the views bound before it sets the toggle states.
        getStyleParam();
        initOrientationDetector(); // 重力感应获取方向
        initAssetPath(); // 读取sdcard中的滤镜目录
        getData(); // 获取参数
        initView(); // 初始化View
        initSDK();// 初始化SDK
        msc = new MediaScannerConnection(this, null);
        msc.connect();
        VedioPlay();
    }

    private void VedioPlay() {
        // The sample is looped and muted. With no position, it is the step at mCropPaths.size(), the
        // next one to record. pre 3 reads steps, and other modes read the detail videos.
        if (mPos != -1 && beans != null) {
            if (mPre == 3) {
                vvPlay.setVideoURI(Uri.parse(beans.getResult().getSteps().get(mPos).getVideo_url()));
            } else {
                vvPlay.setVideoURI(Uri.parse(beans.getResult().getDetail().getVideos().get(mPos).getUrl()));
            }
            vvPlay.start();
            vvPlay.requestFocus();
            // A VideoView draws on its own surface. Putting it on top keeps it visible over the GL
            // preview surface that shares the screen.
            vvPlay.setZOrderOnTop(true);
            // The listener mutes and loops playback once the media is prepared. Until then,
            // start() only queues playback.
            vvPlay.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // 示例视频静音循环播放
                    mp.setVolume(0f, 0f);
                    mp.start();
                    mp.setLooping(true);
                }
            });
        } else if (mPos == -1 && beans != null) {
            vvPlay.setVideoURI(Uri.parse(beans.getResult().getSteps().get(mCropPaths.size()).getVideo_url()));
            vvPlay.start();
            vvPlay.requestFocus();
            vvPlay.setZOrderOnTop(true);
            vvPlay.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.setVolume(0f, 0f);
                    mp.start();
                    mp.setLooping(true);
                }
            });
        }
    }

    /**
     * Sizes the preview and the timeline for mRatioMode. For example, on a 1080-wide screen, case
     * 0 makes the preview 1080 x 1440, case 1 makes it 1080 x 1080, and case 2 makes it 1080 x
     * 1920, capped at the screen height.
     */
    private void reSizePreview() {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        RelativeLayout.LayoutParams previewParams = null;
        RelativeLayout.LayoutParams aboveTimelineParams;
        RelativeLayout.LayoutParams timeLineParams;
        switch (mRatioMode) {
            case 0: {
                int virtualBarHeight = getVirtualBarHeight();
                previewParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth * 4 / 3);
                // The preview is anchored below the button row only when there is no virtual key
                // bar and the screen is tall enough. For example, 1920 / 1080 ≈ 1.78 is not below
                // 1.7391305f, so that screen qualifies.
                if (virtualBarHeight <= 0 && !((float) screenHeight / screenWidth < 1.7391305f)) {
                    previewParams.addRule(RelativeLayout.BELOW, R.id.ll_btns);
                }
                timeLineParams = new RelativeLayout.LayoutParams(screenWidth, TIMELINE_HEIGHT);
                timeLineParams.addRule(RelativeLayout.BELOW, R.id.ali_gl_view);
                aboveTimelineParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                aboveTimelineParams.addRule(RelativeLayout.ABOVE, R.id.aliyun_record_timeline);
                // The negative top margin pulls the timeline up by the themed offset, so it
                // overlaps the bottom of the preview.
                timeLineParams.topMargin = -mTimelinePosY;
                mRecordTimelineView.setColor(mTintColor, mTimelineDelBgColor,
                        R.color.qupai_black_opacity_70pct, mTimelineBgColor);
                break;
            }
            case 1:
                previewParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
                previewParams.addRule(RelativeLayout.BELOW, R.id.ll_btns);
                timeLineParams = new RelativeLayout.LayoutParams(screenWidth, TIMELINE_HEIGHT);
                timeLineParams.addRule(RelativeLayout.BELOW, R.id.ali_gl_view);
                aboveTimelineParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                aboveTimelineParams.addRule(RelativeLayout.ABOVE, R.id.aliyun_record_timeline);
                timeLineParams.topMargin = -mTimelinePosY;
                mRecordTimelineView.setColor(mTintColor, mTimelineDelBgColor,
                        R.color.qupai_black_opacity_70pct, mTimelineBgColor);
                break;
            case 2:
                previewParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth * 16 / 9);
                if (previewParams.height > screenHeight) {
                    previewParams.height = screenHeight;
                }
                timeLineParams = new RelativeLayout.LayoutParams(screenWidth, TIMELINE_HEIGHT);
                timeLineParams.addRule(RelativeLayout.ABOVE, R.id.rl_botton_view);
                // In 16:9 the timeline sits above the bottom view, raised by the themed offset,
                // and its background color is transparent.
                timeLineParams.bottomMargin = mTimelinePosY;
                aboveTimelineParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                aboveTimelineParams.addRule(RelativeLayout.ABOVE, R.id.aliyun_record_timeline);
                mRecordTimelineView.setColor(mTintColor, mTimelineDelBgColor,
                        R.color.qupai_black_opacity_70pct, R.color.aliyun_qupai_transparent);
                break;
            default:
                aboveTimelineParams = null;
                timeLineParams = null;
                break;
        }
        // The default case leaves all three params null, so an unknown ratio mode changes no
        // layout.
        if (previewParams != null) {
            aliGlView.setLayoutParams(previewParams);
        }
        if (timeLineParams != null) {
            mRecordTimelineView.setLayoutParams(timeLineParams);
        }
        if (aboveTimelineParams != null) {
            aliGlView.setLayoutParams(aboveTimelineParams);
        }
    }

    /**
     * 获取虚拟按键栏高度
     */
    public int getVirtualBarHeight() {
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        int vh = 0;
        try {
            Class.forName("android.view.Display").getMethod("getRealMetrics", DisplayMetrics.class)
                    .invoke(display, dm);
            vh = dm.heightPixels - windowManager.getDefaultDisplay().getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vh;
    }

    private void getStyleParam() {
        // The values are read back by their position in this attribute array, so its order must
        // match the indexes used below.
        TypedArray ta = obtainStyledAttributes(new int[]{R.attr.qusnap_tint_color,
                R.attr.qusnap_timeline_del_backgound_color,
                R.attr.qusnap_timeline_backgound_color,
                R.attr.qusnap_time_line_pos_y,
                R.attr.qusnap_switch_light_icon_disable,
                R.attr.qusnap_switch_light_icon,
                R.attr.qusnap_gallery_icon_visibility});
        mTintColor = ta.getResourceId(0, R.color.orange);
        mTimelineDelBgColor = ta.getResourceId(1, R.color.orange);
        mTimelineBgColor = ta.getResourceId(2, R.color.aliyun_editor_overlay_line);
        // getDimension gives pixels, and 100 is used when the theme sets no value.
        mTimelinePosY = (int) ta.getDimension(3, 100);
        ta.recycle();

    }

    private void initAssetPath() {
        // Filters are looked up under VC_Creator/filter inside the app cache directory.
        String external = StorageUtils.getCacheDirectory(this).getAbsolutePath()+File.separator + "VC_Creator"
                + File.separator;
        File effectPath = new File(external);
        File fileDirs = new File(effectPath, "filter");
        String[] list = fileDirs.list();

        // If the folder is missing or empty, mEffDirs stays null, so onInitReady applies no filter
        // and onFling returns at once.
        if (list != null && list.length != 0) {

            // Slot 0 is kept null ahead of the folder entries. For example, 3 folders give an
            // array of 4, with paths at indexes 1 to 3.
            mEffDirs = new String[list.length + 1];
            mEffDirs[0] = null;
            for (int i = 0; i < list.length; i++) {
                mEffDirs[i + 1] = fileDirs.getPath() + "/" + list[i];
            }
        }
    }

    private void initOrientationDetector() {
        mOrientationDetector = new OrientationDetector(getApplicationContext());
    }

    /**
     * 启动录制界面
     */
    public static void startRecord(Context context, AliyunSnapVideoParam param) {
        Intent intent = new Intent(context, RecodingActivity.class);
        intent.putExtra("video_resolution", param.getResolutionMode());
        intent.putExtra("video_ratio", param.getRatioMode());
        intent.putExtra("record_mode", param.getRecordMode());
        intent.putExtra("filter_list", param.getFilterList());
        intent.putExtra("beauty_level", param.getBeautyLevel());
        intent.putExtra("beauty_status", param.getBeautyStatus());
        intent.putExtra("camera_type", param.getCameraType());
        intent.putExtra("falsh_type", param.getFlashType());
        intent.putExtra("need_clip", param.isNeedClip());
        intent.putExtra("max_duration", param.getMaxDuration());
        intent.putExtra("min_duration", param.getMinDuration());
        intent.putExtra("video_quality", param.getVideoQuality());
        intent.putExtra("video_gop", param.getGop());
        intent.putExtra("video_bitrate", param.getVideoBitrate());
        intent.putExtra("sort_mode", param.getSortMode());
        intent.putExtra("video_codec", param.getVideoCodec());
        intent.putExtra("video_framerate", param.getFrameRate());
        intent.putExtra("crop_mode", param.getScaleMode());
        intent.putExtra("min_crop_duration", param.getMinCropDuration());
        intent.putExtra("min_video_duration", param.getMinVideoDuration());
        intent.putExtra("max_video_duration", param.getMaxVideoDuration());

        intent.putExtra("sort_mode", param.getSortMode());
        context.startActivity(intent);
    }

    /**
     * Uses fixed encoder values: gop 5, bitrate 0, 25 fps, and the default quality and codec
     * fields. It builds the parameter object that onFinishs later sends to the editor.
     */
    private void getData() {
        mGop = DEFAULT_GOP;
        mBitrate = 0;
        mMinDuration = 2 * 1000;
        mMaxDuration = 30 * 1000 * 1000;
        mVideoParam = new AliyunVideoParam.Builder()
                .gop(mGop)
                .bitrate(mBitrate)
                .frameRate(DEFAULT_FRAMR_RATE)
                .videoQuality(mVideoQuality)
                .videoCodec(mVideoCodec)
                .build();

    }

    /**
     * Routes preview touches to onTouch and creates the pinch and one-finger detectors that
     * onTouch feeds.
     */
    private void initView() {
        aliGlView.setOnTouchListener(this);

        mRecordTimelineView.setColor(mTintColor, mTimelineDelBgColor,
                R.color.qupai_black_opacity_70pct, mTimelineBgColor);
        scaleGestureDetector = new ScaleGestureDetector(this, this);
        gestureDetector = new GestureDetector(this, this);

        // The counter shows a 1-based position over the list size. For example, mPos 0 with 5
        // entries gives "1/5". Step mode always starts at "1/" followed by the step count.
        if (mPos != -1 && beans != null) {
            if (mPre == 3) {
                whatmany.setText(mPos + 1 + "/" + beans.getResult().getSteps().size());

            } else {
                whatmany.setText(mPos + 1 + "/" + beans.getResult().getDetail().getVideos().size());

            }
        }
        if (mPos == -1 && beans != null) {
            whatmany.setText(1 + "/" + beans.getResult().getSteps().size());

        }
    }

    private void initSDK() {
        //创建
        mRecorder = AliyunRecorderCreator.getRecorderInstance(this);
        //设置显示view
        mRecorder.setDisplayView(aliGlView);
        mRecorder.setOnFrameCallback(new OnFrameCallBack() {
            @Override
            public void onFrameBack(byte[] bytes, int i, int i1, Camera.CameraInfo cameraInfo) {
                // Each frame clears the failure flag, so a camera that reopens after a failure
                // lets recording start again.
                isOpenFailed = false;
            }

            @Override
            public void openFailed() {
                isOpenFailed = true;
            }


            // 返回null则使用默认预览尺寸
            @Override
            public Camera.Size onChoosePreviewSize(List<Camera.Size> supportedPreviewSizes, Camera.Size preferPreviewSize) {
                return null;
            }
        });
        // Both texture callbacks return the ids they receive, so frames are drawn without extra
        // processing.
        mRecorder.setOnTextureIdCallback(new OnTextureIdCallBack() {
            @Override
            public int onScaledIdBack(int scaledId, int textureWidth, int textureHeight, float[] matrix) {
                return scaledId;
            }

            @Override
            public int onTextureIdBack(int textureId, int textureWidth, int textureHeight, float[] matrix) {
                return textureId;
            }

        });

        mClipManager = mRecorder.getClipManager();

        // The limits are set on the clip manager first. The timeline then copies them back from
        // it, so both use the same values.
        mClipManager.setMinDuration(mMinDuration);
        mClipManager.setMaxDuration(mMaxDuration);
        mRecordTimelineView.setMaxDuration(mClipManager.getMaxDuration());
        mRecordTimelineView.setMinDuration(mClipManager.getMinDuration());

        // The encoder size comes from getResolution. With the defaults this is 360 x 640.
        int[] resolution = getResolution();
        MediaInfo mediaInfo = new MediaInfo();
        mediaInfo.setVideoWidth(resolution[0]);
        mediaInfo.setVideoHeight(resolution[1]);
        mediaInfo.setVideoCodec(mVideoCodec);
        mediaInfo.setCrf(DEFAULT_FRAMR_RATE);
        mRecorder.setMediaInfo(mediaInfo);

        // 检查前后摄像头的个数,仅有一个则切换为一个
        mCameraType = mRecorder.getCameraCount() == 1 ? CameraType.BACK : mCameraType;
        // 设置默认显示前置还后置摄像头
        mRecorder.setCamera(mCameraType);
        // 设置gop
        mRecorder.setGop(mGop);
        // 设置码率
        mRecorder.setVideoBitrate(mBitrate);
        // 设置视频质量
        mRecorder.setVideoQuality(mVideoQuality);
        //设置录制过程中的监听器
        mRecorder.setRecordCallBack(new RecordCallback() {
            @Override
            public void onComplete(boolean validClip, final long clipDuration) {
                //记录录制时常，并且处理按钮状态
                handleRecordCallback(validClip, clipDuration);
                if (isOnMaxDuration) {
                    isOnMaxDuration = false;
                    toEditor();
                } else if (!isNeedClip)
                    toEditor();
            }

            @Override
            public void onFinish(final String outputPath) {

                if (beans == null) {
                    scanFile(outputPath);
                    finish();
                } else {
                    Intent intent = new Intent(RecodingActivity.this, AliyunVideoCrop.class);
                    intent.putExtra("video_path", outputPath);
                    intent.putExtra("video_resolution", resolutionMode);
                    intent.putExtra("crop_mode", cropMode);
                    intent.putExtra("video_quality", VideoQuality.LD);
                    intent.putExtra("video_gop", mGop);
                    intent.putExtra("video_bitrate", mBitrate);
                    intent.putExtra("video_framerate", mFrame);
                    intent.putExtra("video_ratio", ratioMode);
                    if (mPos == -1) {
                        // min_crop_duration comes from the step being filled. With no position
                        // given, that step is mCropPaths.size(). With pre 3 it comes from steps[mPos];
                        // otherwise it comes from the detail videos at mPos.
                        intent.putExtra("min_crop_duration", beans.getResult().getSteps().get(mCropPaths.size()).getSeconds());
                    } else if (mPre == 3) {
                        intent.putExtra("min_crop_duration", beans.getResult().getSteps().get(mPos).getSeconds());

                    } else {
                        intent.putExtra("min_crop_duration", beans.getResult().getDetail().getVideos().get(mPos).getSeconds());
                    }

                    intent.putExtra("action", 0);
                    // The GPU crop choice is forwarded from this screen's own intent, defaulting
                    // to true.
                    intent.putExtra("crop_use_gpu", getIntent().getBooleanExtra("crop_use_gpu", true));
                    intent.putExtra("mPos", mPos);
                    intent.putExtra("beans", beans);
                    // count tells the crop screen which step index is being filled, which is the
                    // number of steps already done.
                    intent.putExtra("count", mCropPaths.size());
                    intent.putExtra("pre", mPre);
                    startActivityForResult(intent, REQUEST_EDIT);
                }

            }

            @Override
            public void onProgress(final long duration) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //设置view的录制时间
                        mRecordTimelineView.setDuration((int) duration);
                        setDurationTextView(duration);
                        mRecordDuration = duration;
                    }
                });
            }

            @Override
            public void onMaxDuration() {
                isOnMaxDuration = true;
            }

            @Override
            public void onError(int errorCode) {
                isRecordError = true;
                handleRecordCallback(false, 0);
            }

            @Override
            public void onInitReady() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //设置初始化完毕后的滤镜
                        if (mFilterList != null && mFilterList.length > mFilterIndex) {
                            EffectFilter effectFilter = new EffectFilter(mFilterList[mFilterIndex]);
                            mRecorder.applyFilter(effectFilter);
                        }
                        //设置初始化完毕后的美颜等级
                        if (isBeautyOn) {
                            mRecorder.setBeautyLevel(mBeautyLevel);
                        }
                    }
                });
            }

            @Override
            public void onDrawReady() {

            }

            @Override
            public void onPictureBack(Bitmap bitmap) {

            }

            @Override
            public void onPictureDataBack(byte[] data) {

            }
        });

        // 自动模式
        setRecordMode(2);
        // mEffDirs may be null here, which turns off filter switching in onFling.
        setFilterList(mEffDirs);
        //设置默认美颜强度，0-100
        mBeautyLevel = 40;
        // setBeautyLevel passes the level on only while isBeautyOn is true. isBeautyOn starts
        // true, so 40 reaches the recorder.
        setBeautyLevel(mBeautyLevel);
        //设置静音按钮状态
        tvSwitchMute.setActivated(false);
        //设置美颜开关
        setBeautyStatus(true);
        //设置摄像头方向
        setCameraType(CameraType.FRONT);
        //设置曝光率
        mRecorder.setExposureCompensationRatio(mExposureCompensationRatio);
        mRecorder.setFocusMode(0);

    }

    /**
     * 根据分辨率和比例计算录制尺寸
     *
     * @return int[0]:视频宽度
     * int[1]:视频高度
     */
    private int[] getResolution() {
        int[] res = new int[2];
        int width = 0;
        int height = 0;
        // The resolution mode picks the width. Any value outside 0 to 3 leaves width 0, and then
        // every ratio gives height 0.
        switch (mResolutionMode) {
            case 0:
                width = 360;
                break;
            case 1:
                width = 480;
                break;
            case 2:
                width = 540;
                break;
            case 3:
                width = 720;
                break;
            default:
                break;
        }

        // Integer math sets the height. For example, 540 wide gives 540 * 4 / 3 = 720 for ratio 0
        // and 540 * 16 / 9 = 960 for ratio 2. Ratio 1 or any other value gives a square.
        switch (mRatioMode) {
            case 0:
                height = width * 4 / 3;
                break;
            case 2:
                height = width * 16 / 9;
                break;
            default:
                height = width;
                break;
        }
        res[0] = width;
        res[1] = height;
        return res;
    }

    /**
     * 处理录制回调，改变录制时长，处理按钮选中状态
     */
    private void handleRecordCallback(final boolean validClip, final long clipDuration) {
        // The recorder may call back off the main thread, so the views change on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // All three record-button states are cleared, whichever record mode set them.
                txtRecoding.setActivated(false);
                txtRecoding.setHovered(false);
                txtRecoding.setSelected(false);
                // A valid clip adds a finished segment to the timeline. An invalid one only resets
                // the timeline and label to 0 and adds no segment.
                if (validClip) {
                    setDurationTextView(clipDuration);
                    mRecordTimelineView.setDuration((int) clipDuration);
                    mRecordTimelineView.clipComplete();
                } else {
                    mRecordTimelineView.setDuration(0);
                    setDurationTextView(0);
                }
                //改变底部菜单项可见状态
                tvSwitchBeauty.setEnabled(true);
                tvSwitchCamera.setEnabled(true);
                titleRighttextview.setEnabled(true);
                //改变完成按钮状态
                showComplete();
            }
        });
        // This flag is cleared on the calling thread right away, before the posted view updates
        // run.
        isRecording = false;
    }

    private String mSeconds;

    private String getSeconds() {

        // The target length comes from the current step: steps[mCropPaths.size()] when pre is 0,
        // steps[mPos] when pre is 1 or 3. Any other mode shows no target.
        if (mPre == 0) {
            // For example, a step whose seconds value is "5" appends "/5s". beans must be non-null
            // for modes 0, 1 and 3.
            return "/" + beans.getResult().getSteps().get(mCropPaths.size()).getSeconds() + "s";
        } else if (mPre == 1 || mPre == 3) {
            return "/" + beans.getResult().getSteps().get(mPos).getSeconds() + "s";
        } else {
            return "";
        }

    }

    private void showComplete() {
        // The comparison is strict. A total of 2000 against a 2000 minimum leaves the finish
        // button inactive.
        if (mClipManager.getDuration() > mClipManager.getMinDuration()) {
            titleRighttextview.setActivated(true);
        } else {
            titleRighttextview.setActivated(false);
        }
    }

    /**
     * The flag is set before finishing. finishRecording leads to the onFinish callback, and
     * onFinishs reads the flag to choose the editor path.
     */
    private void toEditor() {
        mIsToEditor = true;
        mRecorder.finishRecording();
    }

    /**
     * The broadcast asks the media scanner to index the file so that gallery apps list it.
     */
    private void scanFile(String path) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(path));
        intent.setData(uri);
        sendBroadcast(intent);
    }

    /**
     * The fallback when no editor activity can be started. It clears the editor flag, finishes the
     * recording and drops every recorded part.
     */
    private void toStitch() {
        mIsToEditor = false;
        mRecorder.finishRecording();
        mRecorder.getClipManager().deleteAllPart();
    }

    /**
     * 设置录制模式
     *
     * @param mode
     */
    public void setRecordMode(int mode) {
        mRecordMode = mode;
    }

    /**
     * 设置特效滤镜路径列表
     */
    public void setFilterList(String[] filterList) {
        mFilterList = filterList;
    }

    /**
     * 设置美颜等级
     *
     * @param beautyLevel 0-100
     */
    public void setBeautyLevel(int beautyLevel) {
        if (isBeautyOn) {
            mRecorder.setBeautyLevel(beautyLevel);
        }
    }


    public void setMuteStatus(boolean muteStatus) {
        isMute = muteStatus;
        if (isMute) {
            tvSwitchMute.setActivated(true);
        } else {
            tvSwitchMute.setActivated(false);
        }

        mRecorder.setMute(muteStatus);

    }

    public void setSpeedStatus(boolean beautyStatus) {
        isBeautyOn = beautyStatus;
        if (isBeautyOn) {
            tvSwitchGetview.setActivated(true);
        } else {
            tvSwitchGetview.setActivated(false);
        }

        mRecorder.setMute(beautyStatus);

    }

    /**
     * Keeps isBeautyOn, the button's activated look and the recorder's beauty setting in step.
     */
    public void setBeautyStatus(boolean beautyStatus) {
        isBeautyOn = beautyStatus;
        if (isBeautyOn) {
            tvSwitchBeauty.setActivated(true);
        } else {
            tvSwitchBeauty.setActivated(false);
        }

        mRecorder.setBeautyStatus(beautyStatus);

    }

    /**
     * A null type is ignored. Otherwise the recorder switches first, and the button is activated
     * for the front camera and deactivated for the back camera.
     */
    public void setCameraType(CameraType cameraType) {
        if (cameraType == null) {
            return;
        }
        mRecorder.setCamera(cameraType);
        this.mCameraType = cameraType;
        if (mCameraType == CameraType.BACK) {
            tvSwitchCamera.setActivated(false);
        } else if (mCameraType == CameraType.FRONT) {
            tvSwitchCamera.setActivated(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the label to "0s" followed by the step target, then restarts the camera preview
        // that onPause stopped.
        setDurationTextView(0);
        Log.d("MyGlSurfaceView", "onResume");
        aliGlView.setVisibility(View.VISIBLE);
        mRecorder.startPreview();
        // The orientation detector is enabled only when the device can sense orientation.
        if (mOrientationDetector != null && mOrientationDetector.canDetectOrientation()) {
            mOrientationDetector.enable();
        }
        vvPlay.resume();


    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isRecording) { // 如果录制的时候突然退出则取消录制
            mRecorder.cancelRecording();
            isRecording = false;
        }
        // The preview is stopped and the GL view hidden while paused. onResume shows it again
        // before restarting the preview.
        mRecorder.stopPreview();
        aliGlView.setVisibility(View.INVISIBLE);
        vvPlay.pause();

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mOrientationDetector != null) {
            mOrientationDetector.disable();
        }
    }

    @Override
    public void onBackPressed() {
        if (!isRecording) {
            setResult(RESULT_CANCELED);
            finish();
        }
        if (mRecorder != null) {
            mRecorder.getClipManager().deleteAllPart();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The recorder instance is destroyed first, and then the creator's shared instance is
        // released.
        mRecorder.destroy();
        msc.disconnect();
        if (mOrientationDetector != null) {
            mOrientationDetector.setOrientationChangedListener(null);
        }
        AliyunRecorderCreator.destroyRecorderInstance();
    }

    @OnClick({R.id.txt_add_local, R.id.tv_switch_mute, R.id.tv_switch_beauty, R.id.tv_switch_camera, R.id.tv_switch_getview, R.id.txt_meterial_centent, R.id.txt_recoding, R.id.title_leftimageview, R.id.title_righttextview, R.id.vv_play, R.id.aliyun_rate_quarter, R.id.aliyun_rate_half, R.id.aliyun_rate_origin, R.id.aliyun_rate_double, R.id.aliyun_rate_double_power2})
    public void onViewClicked(View view) {
        // The import button is matched by reference and handled before the id switch. It does
        // nothing once every step has a file, and it needs beans to be non-null.
        if (view == txtAddLocal) {
            if (mCropPaths.size() >= beans.getResult().getSteps().size()) {
                return;
            }
            // These three fields are set here and later read by onFinish when it opens the crop
            // screen.
            videoQuality = VideoQuality.LD;
            resolutionMode = 0;
            ratioMode = 2;
            // The maximum video length works out to 100 * 1000 * 600 = 60,000,000. The current
            // step index and mPos are passed along with the bean.
            AliyunVideoCrop.startCropForResult(this, REQUEST_EDIT, new AliyunSnapVideoParam.Builder().setFrameRate(DEFAULT_FRAMR_RATE).setGop(DEFAULT_GOP)
                    .setVideoBitrate(0).setFilterList(eff_dirs)
                    .setCropMode(cropMode).setVideoQuality(videoQuality)
                    .setResolutionMode(resolutionMode).setRatioMode(ratioMode)
                    .setNeedRecord(true).setMinVideoDuration(2 * 1000).setMaxVideoDuration(100 * 1000*600)
                    .setMinCropDuration(3 * 1000).setSortMode(2)
                    .setCropUseGPU(true).build(), beans, mCropPaths.size(), mPos);
            return;
        }

        switch (view.getId()) {
            case R.id.title_leftimageview:
                onBackPressed();
                break;
            case R.id.title_righttextview:
                // Clicks while the total recorded length is below the minimum are ignored.
                // Otherwise recording is finished and sent on to the editor.
                if (mClipManager.getDuration() < mClipManager.getMinDuration()) {
                    return;
                } else {
                    toEditor();
                }
                break;
            case R.id.vv_play:
                break;
            // Each speed button first greys all five labels, then highlights its own and sets the
            // rate. The rates are quarter 0.5, half 0.75, origin 1, double 1.5 and double_power2
            // 2.
            case R.id.aliyun_rate_quarter:
                changeRateBarStatus();
                aliyun_rate_quarter.setTextColor(Color.parseColor("#FF6e19"));
                mRecorder.setRate(0.5f);
                break;
            case R.id.aliyun_rate_half:
                changeRateBarStatus();
                aliyun_rate_half.setTextColor(Color.parseColor("#FF6e19"));
                mRecorder.setRate(0.75f);
                break;
            case R.id.aliyun_rate_origin:
                changeRateBarStatus();
                aliyun_rate_origin.setTextColor(Color.parseColor("#FF6e19"));
                mRecorder.setRate(1);
                break;
            case R.id.aliyun_rate_double:
                changeRateBarStatus();
                aliyun_rate_double.setTextColor(Color.parseColor("#FF6e19"));
                mRecorder.setRate(1.5f);
                break;
            case R.id.aliyun_rate_double_power2:
                changeRateBarStatus();
                aliyun_rate_double_power2.setTextColor(Color.parseColor("#FF6e19"));
                mRecorder.setRate(2);
                break;

            case R.id.txt_meterial_centent:
                getLocal();
                break;
            case R.id.txt_recoding:
                // The first click starts recording. A second click stops it only once
                // isDurationOver passes; otherwise a toast is shown and recording goes on.
                if (!isRecording) {
                    txtRecoding.setHovered(true);
                    startRecording();
                    isRecording = true;
                } else {

                    if (isDurationOver()) {
                        stopRecording();
                        isRecording = false;
                    } else {

                        ToastUtil.show(this, "视频录制时间不够", Toast.LENGTH_LONG);
                    }

                }

                break;
            case R.id.tv_switch_mute:
                if (isMute) {
                    isMute = false;
                    tvSwitchMute.setActivated(false);
                } else {
                    isMute = true;
                    tvSwitchMute.setActivated(true);
                }
                // The recorder gets the new mute value after the flag and the button are flipped.
                mRecorder.setMute(isMute);
                break;
            case R.id.tv_switch_beauty:
                if (isBeautyOn) {
                    isBeautyOn = false;
                    tvSwitchBeauty.setActivated(false);
                } else {
                    isBeautyOn = true;
                    tvSwitchBeauty.setActivated(true);

                }
                mRecorder.setBeautyStatus(isBeautyOn);
                break;

            case R.id.tv_switch_camera:
                // switchCamera returns the new camera as an int, which is matched against each
                // CameraType's value. A value matching neither leaves the state unchanged.
                int type = mRecorder.switchCamera();
                if (type == CameraType.BACK.getType()) {
                    mCameraType = CameraType.BACK;
                    tvSwitchCamera.setActivated(false);
                } else if (type == CameraType.FRONT.getType()) {
                    mCameraType = CameraType.FRONT;
                    tvSwitchCamera.setActivated(true);
                }
                break;
            case R.id.tv_switch_getview:
                // The bar is shown before the check, and the close branch hides it again. The net
                // effect is a toggle.
                aliyun_rate_bar.setVisibility(View.VISIBLE);
                if (isSpeed) {
                    isSpeed = false;
                    tvSwitchGetview.setActivated(false);
                    aliyun_rate_bar.setVisibility(View.INVISIBLE);
                } else {
                    isSpeed = true;
                    tvSwitchGetview.setActivated(true);
                }

                break;
        }
    }

    private void changeRateBarStatus() {
        aliyun_rate_quarter.setTextColor(getResources().getColor(R.color.gray_e6));
        aliyun_rate_half.setTextColor(getResources().getColor(R.color.gray_e6));
        aliyun_rate_origin.setTextColor(getResources().getColor(R.color.gray_e6));
        aliyun_rate_double.setTextColor(getResources().getColor(R.color.gray_e6));
        aliyun_rate_double_power2.setTextColor(getResources().getColor(R.color.gray_e6));
    }

    private void getLocal() {
        MaterialCenterActivity.launch(this);
    }


    long mRecordDuration = 0;

    /**
     * The cast binds before the division, so the value is whole seconds. For example, 2500 shows
     * "2s", followed by the target from getSeconds, such as "2s/5s".
     */
    private void setDurationTextView(long duration) {
        aliyunRecordDuration.setText((int) duration / 1000 + "s" + getSeconds());
    }

    /* 是否到达最少录制时间*/
    private boolean isDurationOver() {
        // Mode 2 has no target. For modes 0, 1 and 3, the step's seconds string is turned into
        // milliseconds, so "3.5" gives 3500, and the recorded length must be strictly greater than
        // that.
        String seconds = "0";
        int time = 0;
        if (mPre == 2) {
            return true;
        }
        if (mPre == 0) {
            seconds = beans.getResult().getSteps().get(mCropPaths.size()).getSeconds();
        } else if (mPre == 1 || mPre == 3) {
            seconds = beans.getResult().getSteps().get(mPos).getSeconds();
        }
        time = (int) (DoubleTools.strToDouble(seconds) * 1000);
        return mRecordDuration > time;
    }


    private void onFinishs() {
        // The editor path drops the recorder's parts, because the cropped files in mCropPaths are
        // the clips that get passed on. Mode 0 opens SwitchEditActivity and every other mode opens
        // FilmPreviewActivity.
        if (mIsToEditor) {
            mClipManager.deleteAllPart();
            mVideoParam.setScaleMode(ScaleMode.LB);
            Intent intent;
            if (mPre == 0) {
                intent = new Intent(this, SwitchEditActivity.class);
            }else{
                intent = new Intent(this, FilmPreviewActivity.class);
            }
            intent.putExtra("video_param", mVideoParam);
            // These casts hold because mCropPaths and mImageIndexs are created as ArrayList in this
            // class.
            intent.putStringArrayListExtra("temp_file_list", (ArrayList<String>) mCropPaths);
            intent.putExtra("beans", beans);
            intent.putIntegerArrayListExtra("img_indexs", (ArrayList<Integer>) mImageIndexs);

            try {
                startActivityForResult(intent, REQUEST_EDIT);
            } catch (ActivityNotFoundException e) {
                toStitch();
            }
            finish();
        } else {
            // Without the editor flag, parts are discarded and the caller receives
            // RESULT_TYPE_RECORD with RESULT_OK.
            mClipManager.deleteAllPart();
            Intent intent = new Intent();
            intent.putExtra(RESULT_TYPE, RESULT_TYPE_RECORD);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_EDIT) {
            if (resultCode == RESULT_OK) {

                // Both result codes re-enable the controls that handleRecordStart disabled, and
                // they close the speed bar.
                tvSwitchGetview.setActivated(true);
                tvSwitchMute.setEnabled(true);
                tvSwitchBeauty.setEnabled(true);
                tvSwitchCamera.setEnabled(true);
                tvSwitchGetview.setEnabled(true);
                txtMeterialCentent.setEnabled(true);
                titleRighttextview.setEnabled(true);
                txtAddLocal.setActivated(true);
                isSpeed = false;
                tvSwitchGetview.setActivated(false);
                aliyun_rate_bar.setVisibility(View.INVISIBLE);
                // Mode 3 passes the crop result straight to its caller. A fixed position also adds
                // "pos" so the caller knows which entry was filled.
                if (mPre == 3) {
                    setResult(Activity.RESULT_OK, data);
                    finish();
                } else if (mPos != -1) {
                    data.putExtra("pos", mPos);
                    setResult(Activity.RESULT_OK, data);
                    finish();
                } else if (mPos == -1) {
                    // In step-by-step mode (mPos == -1), mCropPaths holds one cropped file path per
                    // finished step. Its size is therefore the index of the step being recorded,
                    // which VedioPlay, getSeconds, isDurationOver and onFinish all read.
                    if (mCropPaths.size() < beans.getResult().getSteps().size()) {

                        // The image index is recorded before the path is appended, so it equals
                        // the position the new path is about to take in mCropPaths.
                        if (data.getBooleanExtra("is_image", false)) {
                            mImageIndexs.add(mCropPaths.size());
                        }
                        mCropPaths.add(data.getStringExtra("crop_path"));
                        // The next sample video is loaded only when steps remain. Otherwise
                        // mCropPaths.size() would index past the end of the steps list.
                        if (mCropPaths.size() != beans.getResult().getSteps().size()) {
                            VedioPlay();
                        }

                        whatmany.setText(mCropPaths.size() + 1 + "/" + beans.getResult().getSteps().size());
                        // The recorder's last part is dropped, because its cropped copy is now in
                        // mCropPaths. The timeline removes its last segment to stay in step.
                        mClipManager.deletePart();
                        mRecordTimelineView.deleteLast();
                        showComplete();
                    }
                    // When every step has a file, hand off to the editor. onFinishs passes mCropPaths
                    // and mImageIndexs along as the clip and image lists.
                    if (mCropPaths.size() == beans.getResult().getSteps().size()) {
                        mIsToEditor = true;
                        // onFinishs closes this screen, so the marked data is not returned from
                        // here.
                        if (data != null) {
                            data.putExtra(RESULT_TYPE, RESULT_TYPE_CROP);
                        }
                        onFinishs();
                    }
                }
            } else if (resultCode == RESULT_CANCELED) {  //delete video
                tvSwitchGetview.setActivated(true);
                tvSwitchMute.setEnabled(true);
                tvSwitchBeauty.setEnabled(true);
                tvSwitchCamera.setEnabled(true);
                tvSwitchGetview.setEnabled(true);
                txtMeterialCentent.setEnabled(true);
                titleRighttextview.setEnabled(true);
                txtAddLocal.setActivated(true);
                isSpeed = false;
                tvSwitchGetview.setActivated(false);
                aliyun_rate_bar.setVisibility(View.INVISIBLE);
                // A cancelled crop discards the last recorded part and its timeline segment.
                // mCropPaths is left unchanged, so the same step is recorded again.
                mClipManager.deletePart();
                mRecordTimelineView.deleteLast();
                showComplete();
            }
        }

    }

    /**
     * 根据设备方向计算录制旋转角度
     */
    private int getPictureRotation() {
        // Maps sensor bands to a rotation. Below 45 or from 315 up gives 90; [45,135) gives 180;
        // [135,225) gives 270; [225,315) gives 0.
        int generatedRotation = 90;
        int orientation = mOrientationDetector.getOrientation();
        if (45 <= orientation && orientation < 135) {
            generatedRotation = 180;
        }
        if (135 <= orientation && orientation < 225) {
            generatedRotation = 270;
        }
        if (225 <= orientation && orientation < 315) {
            generatedRotation = 0;
        }

        // For the front camera, non-zero angles are mirrored: 90 becomes 270, 270 becomes 90, and
        // 180 stays 180.
        if (mCameraType == CameraType.FRONT) {
            if (generatedRotation != 0) {
                generatedRotation = 360 - generatedRotation;
            }
        }
        Log.d("MyOrientationDetector", "generated rotation ..." + generatedRotation);
        return generatedRotation;
    }

    private void startRecording() {
        // Each recording goes to a new file in the DCIM folder, named by the current time in
        // milliseconds.
        videoPath = Environment.getExternalStorageDirectory() + File.separator +
                Environment.DIRECTORY_DCIM + File.separator
                + System.currentTimeMillis() + ".mp4";
        // The path and the rotation must be set before startRecording. Rotation is read at this
        // moment, so turning the device mid-clip does not change it.
        mRecorder.setOutputPath(videoPath);
        // 设置录制开始时的界面状态
        handleRecordStart();
        mRecorder.setRotation(getPictureRotation());
        isRecordError = false;
        mRecorder.startRecording();
    }

    private void stopRecording() {
        mRecorder.stopRecording();

    }

    private void handleRecordStart() {
        txtRecoding.setActivated(true);
        titleRighttextview.setVisibility(View.VISIBLE);

        // Controls are locked while recording. handleRecordCallback unlocks only beauty, camera
        // and the finish button; the rest are unlocked in onActivityResult.
        tvSwitchMute.setEnabled(false);
        tvSwitchBeauty.setEnabled(false);
        tvSwitchCamera.setEnabled(false);
        tvSwitchGetview.setEnabled(false);
        txtMeterialCentent.setEnabled(false);
        titleRighttextview.setEnabled(false);
        txtAddLocal.setActivated(false);
        isSelected = false;
    }

    private boolean checkIfStartRecording() {
        // An activated button means a recording is already under way, so no new one starts.
        if (txtRecoding.isActivated()) {
            return false;
        }
        //剩余存储空间小于50M时提示无法录制
        if (CommonUtil.SDFreeSize() < 50000000) {
            Toast.makeText(this, R.string.aliyun_no_free_memory, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Only the change since the last event is added, and the result is clamped to 0 to 1. For
        // example, 0.3 with a last factor of 1.0 and a current factor of 1.2 becomes 0.5.
        float curSpan = detector.getScaleFactor() - mLastScaleFactor;
        mScaleFactor += curSpan;
        mLastScaleFactor = detector.getScaleFactor();
        if (mScaleFactor < 0) {
            mScaleFactor = 0;
        }
        if (mScaleFactor > 1) {
            mScaleFactor = 1;
        }
        mRecorder.setZoom(mScaleFactor);
        return false;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // The baseline is reset at each new pinch, so zoom carries on from the stored mScaleFactor
        // instead of jumping.
        mLastScaleFactor = detector.getScaleFactor();
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        // The tap is turned into fractions of the preview size. For example, (540, 960) on a 1080
        // x 1920 view gives focus (0.5, 0.5).
        mRecorder.setFocus(x / aliGlView.getWidth(), y / aliGlView.getHeight());
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Scrolls with a horizontal step above 20 px are ignored, so only mostly vertical drags
        // change exposure.
        if (Math.abs(distanceX) > 20) {
            return false;
        }
        // distanceY is positive when the finger moves up. A 192 px upward drag on a 1920 px view
        // adds 0.1, and the result is then clamped to 0 to 1.
        mExposureCompensationRatio += (distanceY) / aliGlView.getHeight();
        if (mExposureCompensationRatio > 1) {
            mExposureCompensationRatio = 1;
        }
        if (mExposureCompensationRatio < 0) {
            mExposureCompensationRatio = 0;
        }
        mRecorder.setExposureCompensationRatio(mExposureCompensationRatio);
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        /**
         * 录制过程中不允许切换滤镜
         */
        if (mFilterList == null || mFilterList.length == 0) {
            return true;
        }
        if (txtRecoding.isActivated()) {
            return true;
        }
        // The index wraps in both directions. For example, with 4 filters, a fast right fling from
        // index 3 goes to 0 and a fast left fling from 0 goes to 3. Slower flings change nothing.
        if (velocityX > MAX_SWITCH_VELOCITY) {
            mFilterIndex++;
            if (mFilterIndex >= mFilterList.length) {
                mFilterIndex = 0;
            }
        } else if (velocityX < -MAX_SWITCH_VELOCITY) {
            mFilterIndex--;
            if (mFilterIndex < 0) {
                mFilterIndex = mFilterList.length - 1;
            }
        } else {
            return true;
        }

        // The new filter is applied straight away. Index 0 holds the null slot from initAssetPath.
        EffectFilter effectFilter = new EffectFilter(mFilterList[mFilterIndex]);
        mRecorder.applyFilter(effectFilter);
        showFilter(effectFilter.getName());
        return false;
    }

    private void showFilter(String filterName) {

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        if (view == txtRecoding) {

            // While the camera is in a failed state, a record touch only shows the permission tip
            // and is consumed.
            if (isOpenFailed) {
                Toast.makeText(this, R.string.aliyun_camera_permission_tip, Toast.LENGTH_SHORT).show();
                return true;
            }
            if (mRecordMode == 0) {
                //单击录制
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!isRecording) {
                        if (!checkIfStartRecording())
                            return false;
                        txtRecoding.setHovered(true);
                        startRecording();
                        isRecording = true;
                    } else {
                        stopRecording();
                        isRecording = false;
                    }
                }

            } else if (mRecordMode == 1) {
                //按住录制，松开停止

                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!checkIfStartRecording())
                        return false;
                    txtRecoding.setSelected(true);
                    startRecording();

                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP
                        || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    stopRecording();
                }

            } else if (mRecordMode == 2) {
                //录制时长小于1秒为单击，时长大于1秒为按住录制
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // Mode 2 starts recording on press. A still-pressed button turns selected
                    // after 200 ms. On release, a press longer than 1000 ms stops recording, while
                    // a shorter one leaves it running as a tap.
                    mDownTime = System.currentTimeMillis();
                    if (!isRecording) {
                        if (!checkIfStartRecording())
                            return false;
                        txtRecoding.setPressed(true);
                        startRecording();
                        txtRecoding.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (txtRecoding.isPressed()) {
                                    txtRecoding.setSelected(true);
                                    txtRecoding.setHovered(false);
                                }
                            }
                        }, 200);
                        isRecording = true;
                    } else {
                        stopRecording();
                        isRecording = false;
                    }
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP
                        || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    long dTime = System.currentTimeMillis() - mDownTime;
                    txtRecoding.setPressed(false);
                    if (dTime > 1000) {
                        stopRecording();
                        isRecording = false;
                    } else {
                        // After a quick release without an error, the button keeps its
                        // tapped-recording look. If an error occurred, the recording flag is
                        // cleared.
                        if (!isRecordError){
                            txtRecoding.setSelected(false);
                            txtRecoding.setHovered(true);
                        }else {
                            isRecording = false;
                        }
                    }
                }

            }
        } else if (view.equals(aliGlView)) {
            // Two or more fingers go to the pinch detector and a single finger to the tap and
            // scroll detector. Returning true keeps the rest of the gesture coming to this
            // listener.
            if (motionEvent.getPointerCount() >= 2) {
                scaleGestureDetector.onTouchEvent(motionEvent);
            } else if (motionEvent.getPointerCount() == 1) {
                gestureDetector.onTouchEvent(motionEvent);
            }
        }

        return true;
    }

    /*启动录制页面*/
    public static void launch(Activity activity, AllDetailBean bean, int pre) {
        Router.newIntent(activity)
                .to(RecodingActivity.class)
                .putSerializable("beans", bean)
                .putInt("pre", pre)
                .launch();
    }

    /**
     * The request code lets the caller's onActivityResult tell this launch apart.
     */
    public static void launch(Activity activity, AllDetailBean bean, int pos, int requestCode) {
        Router.newIntent(activity)
                .to(RecodingActivity.class)
                .putSerializable("beans", bean)
                .putInt("pos", pos)
                .requestCode(requestCode)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recoding;
    }

    @Override
    public Object newP() {
        return null;
    }

}
