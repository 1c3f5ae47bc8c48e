/*
 * Drives a film preview and edit screen built on the Aliyun editor. initData reads the project
 * config path, output parameters, detail bean and music duration from the Intent. It then calls
 * initView to size the preview and build the thumbnail strips, and initEditor to create the
 * editor, paster manager and timeline bar and start playback. Filter, animation filter, music and
 * sticker panels pass their picks to the editor, and preset subtitles from the detail bean are
 * laid over the video once copyFont has a font path. Music from a server list is downloaded when
 * missing and clipped to the film length before mixing. Touches on the paster layer go through a
 * GestureDetector that drags or selects the paster held in mCurrentEditEffect.
 */
package com.zalrotro.videocreator.ui.onefilm;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.aliyun.common.media.ShareableBitmap;
import com.aliyun.common.utils.StorageUtils;
import com.aliyun.common.utils.ToastUtil;
import com.aliyun.crop.AliyunCropCreator;
import com.aliyun.crop.supply.AliyunICrop;
import com.aliyun.editor.EditorCallBack;
import com.aliyun.editor.EffectType;
import com.aliyun.qupai.editor.AliyunICanvasController;
import com.aliyun.qupai.editor.AliyunIEditor;
import com.aliyun.qupai.editor.AliyunIThumbnailFetcher;
import com.aliyun.qupai.editor.AliyunPasterController;
import com.aliyun.qupai.editor.AliyunPasterManager;
import com.aliyun.qupai.editor.AliyunThumbnailFetcherFactory;
import com.aliyun.qupai.editor.OnAnimationFilterRestored;
import com.aliyun.qupai.editor.OnPasterRestored;
import com.aliyun.qupai.editor.impl.AliyunEditorFactory;
import com.aliyun.qupaiokhttp.HttpRequest;
import com.aliyun.qupaiokhttp.StringHttpRequestCallback;
import com.aliyun.struct.common.AliyunVideoParam;
import com.aliyun.struct.common.ScaleMode;
import com.aliyun.struct.common.VideoDisplayMode;
import com.aliyun.struct.effect.EffectBean;
import com.aliyun.struct.effect.EffectFilter;
import com.aliyun.struct.form.IMVForm;
import com.aliyun.struct.form.PasterForm;
import com.aliyun.struct.form.ResourceForm;
import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.VideoCreatorAPP;
import com.zalrotro.videocreator.adapter.CategoryAdapter;
import com.zalrotro.videocreator.adapter.FilterAdapter;
import com.zalrotro.videocreator.adapter.OnlineAudioMixAdapter;
import com.zalrotro.videocreator.adapter.ThumbnailAdapter;
import com.zalrotro.videocreator.alivc.OnEffectChangeListener;
import com.zalrotro.videocreator.alivc.OnItemClickListener;
import com.zalrotro.videocreator.alivc.OnItemLongClickListener;
import com.zalrotro.videocreator.alivc.OnItemTouchListener;
import com.zalrotro.videocreator.alivc.SpaceItemDecoration;
import com.zalrotro.videocreator.alivc.aliutil.EditorService;
import com.zalrotro.videocreator.alivc.aliutil.PasterUICaptionImpl;
import com.zalrotro.videocreator.alivc.aliutil.PasterUIGifImpl;
import com.zalrotro.videocreator.alivc.aliutil.PasterUISimpleImpl;
import com.zalrotro.videocreator.alivc.aliutil.PasterUITextImpl;
import com.zalrotro.videocreator.alivc.aliutil.TimelineBar;
import com.zalrotro.videocreator.alivc.aliutil.TimelineOverlay;
import com.zalrotro.videocreator.alivc.aliview.AliyunPasterWithImageView;
import com.zalrotro.videocreator.alivc.aliview.AliyunPasterWithTextView;
import com.zalrotro.videocreator.alivc.downloader.DownloaderManager;
import com.zalrotro.videocreator.alivc.downloader.FileDownloaderModel;
import com.zalrotro.videocreator.alivc.effects.AnimationFilterController;
import com.zalrotro.videocreator.alivc.effects.control.EffectInfo;
import com.zalrotro.videocreator.alivc.effects.control.UIEditorPage;
import com.zalrotro.videocreator.alivc.main.Common;
import com.zalrotro.videocreator.alivc.msg.Dispatcher;
import com.zalrotro.videocreator.alivc.msg.body.DeleteLastAnimationFilter;
import com.zalrotro.videocreator.alivc.msg.body.LongClickAnimationFilter;
import com.zalrotro.videocreator.alivc.msg.body.LongClickUpAnimationFilter;
import com.zalrotro.videocreator.alivc.msg.body.SelectColorFilter;
import com.zalrotro.videocreator.bean.MyMusicForm;
import com.zalrotro.videocreator.model.AllDetailBean;
import com.zalrotro.videocreator.net.VCApi;
import com.zalrotro.videocreator.ui.base.XBaseActivity;
import com.zalrotro.videocreator.ui.vedio.PublishActivity;
import com.zalrotro.videocreator.util.DoubleTools;
import com.zalrotro.videocreator.util.DownloadUtils;
import com.zalrotro.videocreator.util.FileUtil;
import com.zalrotro.videocreator.util.GsonHelper;
import com.zalrotro.videocreator.util.Mp4ParseUtil;
import com.zalrotro.videocreator.util.VideoTools;
import com.zalrotro.videocreator.view.MusicHorizontalScrollView;
import com.zalrotro.videocreator.view.MusicWaveView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Receives effect picks through onEffectChange and rebuilt animation filters through
 * animationFilterRestored. Only one bottom panel shows at a time: whole preview, part edit,
 * filter, music or sticker. goneVisible hides all of them and clears the tab activation before one
 * is shown.
 */
public class OneFilmPreviewActivity extends XBaseActivity implements OnEffectChangeListener, OnAnimationFilterRestored {
    private static final String TAG = "FilmPreviewActivity";
    private static final int MUSIC_TYPE = 5;
    @BindView(R.id.ll_part_edit)
    LinearLayout llPartEdit;
    @BindView(R.id.title_leftimageview)
    ImageView titleLeftimageview;
    @BindView(R.id.title_centertextview)
    TextView titleCentertextview;
    @BindView(R.id.ll_btns)
    LinearLayout llBtns;
    @BindView(R.id.tv_part_edit)
    LinearLayout tvPartEdit;
    @BindView(R.id.tv_sticker)
    LinearLayout tvSticker;
    @BindView(R.id.tv_music)
    LinearLayout tvMusic;
    @BindView(R.id.tv_filter)
    LinearLayout tvFilter;
    @BindView(R.id.all_film_preview)
    LinearLayout allFilmPreview;
    @BindView(R.id.ll_add_music)
    LinearLayout llAddMusic;
    @BindView(R.id.ll_add_filter)
    LinearLayout llAddFilter;
    @BindView(R.id.ll_add_sticker)
    LinearLayout llAddSticker;
    @BindView(R.id.txt_save_preview)
    TextView txtSavePreview;
    @BindView(R.id.txt_comfirm_preview)
    TextView txtComfirmPreview;
    @BindView(R.id.transcode_tip)
    FrameLayout resCopy;
    @BindView(R.id.txt_edit_return)
    TextView txtEditReturn;
    @BindView(R.id.txt_edit_yes)
    TextView txtEditYes;
    @BindView(R.id.txt_music_return)
    TextView txtMusicReturn;
    @BindView(R.id.txt_music_yes)
    TextView txtMusicYes;
    @BindView(R.id.tv_edit_subtitle)
    TextView tvEditSubtitle;
    @BindView(R.id.tv_edit_delect)
    TextView tvEditDelect;
    @BindView(R.id.tv_edit_mute)
    TextView tvEditMute;
    @BindView(R.id.im_play)
    ImageView imPlay;
    @BindView(R.id.txt_filter_return)
    TextView txtFilterReturn;
    @BindView(R.id.txt_filter_yes)
    TextView txtFilterYes;
    @BindView(R.id.tv_filter_nomal)
    TextView tvFilterNomal;
    @BindView(R.id.tv_filter_animation)
    TextView tvFilterAnimation;
    @BindView(R.id.txt_sticker_return)
    TextView txtStickerReturn;
    @BindView(R.id.txt_sticker_yes)
    TextView txtStickerYes;
    @BindView(R.id.sf_view)
    SurfaceView sfView;
    @BindView(R.id.glsurface_view)
    RelativeLayout mGlSurfaceContainer;
    @BindView(R.id.pasterView)
    FrameLayout mPasterContainer;
    @BindView(R.id.xr_vedios_preview_2)
    RecyclerView xrVediosPreview2;
    @BindView(R.id.xr_vedios_preview)
    RecyclerView xrVediosPreview;
    @BindView(R.id.aliyun_wave_view)
    MusicWaveView aliyunWaveView;
    @BindView(R.id.aliyun_music_start_txt)
    TextView aliyunMusicStartTxt;
    @BindView(R.id.aliyun_music_end_txt)
    TextView aliyunMusicEndTxt;
    @BindView(R.id.aliyun_scroll_bar)
    MusicHorizontalScrollView aliyunScrollBar;
    @BindView(R.id.xr_edit_view)
    XRecyclerView xrEditView;
    @BindView(R.id.xr_music_view)
    RecyclerView xrMusicView;
    @BindView(R.id.xr_filter_view)
    RecyclerView xrFilterView;
    @BindView(R.id.xr_sticker_view)
    XRecyclerView xrStickerView;
    @BindView(R.id.xr_animation_filter_view)
    RecyclerView xrAnimFilterView;

    /**
     * 对外输入: 工程文件路径
     */
    public final static String KEY_PROJECT_JSON_PATH = "project_json_path";
    /**
     * 对外输入: 录制模式：视频分段录制需要多段视频特效处理；
     */
    public final static String KEY_TEMP_FILE_LIST = "temp_file_list";
    /**
     * 对外输入: 输出视频参数
     */
    public final static String KEY_VIDEO_PARAM = "video_param";

    // ui
    private ProgressDialog dialog;
    // params
    private MediaScannerConnection mMediaScanner;
    private AliyunVideoParam mVideoParam;
    private String mFontPath;
    private EditorService mEditorService;
    private ArrayList<String> mTempFilePaths = null;
    private boolean isFullScreen = false;
    /**
     * Together with mStopAnimation, read by onPlayProgress to stop playback when it nears the end
     * of the stream. mStopAnimation is set when that stop happens and cleared once the position is
     * at least 100 * 1000 from the end again.
     */
    private boolean mUseAnimationFilter = false;
    private boolean mStopAnimation = false;
    /**
     * Passed to the editor once in initEditor, right after init.
     */
    private int mVolume = 100;
    private boolean mIsComposing = false;
    private boolean mIsDestroyed = false;
    /**
     * onDestroy cancels mTranscoder only while this is true.
     */
    private boolean mIsTranscoding = false;
    /**
     * When true, MVEffect2 seeks to the end of the stream after applying an MV instead of to 0.
     */
    private boolean mUseInvert = false;
    private Uri mUri;
    /**
     * Positions reported by the online music adapter index into this list. It is replaced only by
     * a non-empty server result, and it becomes null if parsing the response throws.
     */
    private ArrayList<MyMusicForm.ResultBean.MusicsBean> mMusicList = new ArrayList<>();
    /**
     * Read from the "isOnefilm" extra. The value 1 hides the filter, music, sticker and part edit
     * tabs.
     */
    private int isOnefilm;
    // module
    private AliyunIEditor mAliyunIEditor;
    private EffectFilter mEffectFilter;
    private OnlineAudioMixAdapter mOnlineAudioMixAdapter;
    private FilterAdapter mFilterAdapter;
    private FilterAdapter mAnimationFilterAdapter;
    private AnimationFilterController mAnimationFilterController;
    // paster
    private AliyunPasterManager mPasterManager;
    private TimelineBar mTimelineBar;
    private TimelineOverlay.TimelineOverlayView mTimeEffectOverlayView;
    /**
     * The paster currently being edited or last selected. Gestures move it, the sticker confirm
     * button and onPause complete its edit, and each newly added paster or subtitle replaces it.
     */
    private PasterUISimpleImpl mCurrentEditEffect;
    // canvas
    private AliyunICanvasController mCanvasController;
    // thumb
    private AliyunIThumbnailFetcher mThumbnailFetcher;
    private int mScreenWidth;
    private int mScreenHeight;
    /**
     * Size of the preview surface in pixels. Set first from the layout made by initView, then
     * overwritten by initGlSurfaceView. addSubtitle scales preset caption positions by it.
     */
    private int mSurfaceWidth;
    private int mSurfaceHeight;
    // file download
    private AsyncTask<Void, Void, List<FileDownloaderModel>> mLoadTask;
    private File mWatermarkFile;
    private Bitmap mWatermarkBitmap;
    private int ratioMode = 2;
    private AliyunICrop mTranscoder;
    List<IMVForm> mImvList = new ArrayList<>();
    int selectedIndex = 0;
    CategoryAdapter mCategoryAdapter;
    private String[] subtitles;
    private int[] mSubtitleDuration;
    /**
     * Playback callbacks from the editor. Each handler that touches views or playback state posts
     * its work with runOnUiThread.
     */
    private EditorCallBack mEditorCallback = new EditorCallBack() {

        // Reaching the end starts playback again and restarts the timeline bar, so the preview
        // loops.
        @Override
        public void onEnd(int holder) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mAliyunIEditor != null) {
                        mAliyunIEditor.play();
                        mTimelineBar.restart();
                    }
                }
            });
        }

        // The cur and dur arguments are not used. The runnable reads the position from the editor
        // when it runs on the UI thread.
        @Override
        public void onPlayProgress(long cur, long dur) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    long cur = mAliyunIEditor.getCurrentPlayPosition();
                    // Example: with a duration of 10,000,000 and a position of 9,950,000, the
                    // remaining 50,000 is under 100 * 1000, so playback pauses,
                    // mUseAnimationFilter is cleared and mStopAnimation is set.
                    if (mUseAnimationFilter) {
                        if (mAliyunIEditor.getDuration() - cur < 100 * 1000) {
                            playingPause();
                            mUseAnimationFilter = false;
                            mStopAnimation = true;
                        }
                    }
                    if (mAliyunIEditor.getDuration() - cur >= 100 * 1000) {
                        mStopAnimation = false;
                    }
                }
            });
        }

        // Maps editor error codes to outcomes. The first three show a specific toast and close the
        // screen, and the listed group closes it silently. One code restarts the timeline and
        // playback instead. Any other code shows a generic toast and keeps the screen open.
        @Override
        public void onError(final int error) {
            Log.e(TAG, "play error " + error);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (error) {
                        case -100013: //硬件不支持
                            ToastUtil.showToast(OneFilmPreviewActivity.this, R.string.not_supported_pixel_format);
                            finish();
                            break;
                        case -100003:
                            ToastUtil.showToast(OneFilmPreviewActivity.this, R.string.not_supported_audio);
                            finish();
                            break;
                        case -100002:
                            ToastUtil.showToast(OneFilmPreviewActivity.this, R.string.not_supported_video);
                            finish();
                            break;
                        // 以下错误直接退出
                        case 268443649:
                        case 268443650:
                        case 268443651:
                        case 268443652:
                        case 268447747:
                        case 268447748:
                        case 268447749:
                        case 268447750:
                        case 268447751:
                        case 268447752:
                        case 268447753:
                        case 268448512:
                        case 268448513:
                        case 268448514:
                        case 268448515:
                        case 268448516:
                        case 268448517:
                        case 268468224:
                        case 268468225:
                        case 268468226:
                        case 268468227:
                        case 268468228:
                        case 268468229:
                            finish();
                            break;
                        // Unlike the codes above, this one keeps the activity alive and restarts
                        // the timeline bar and playback.
                        case 268468230:
                            mTimelineBar.restart();
                            mAliyunIEditor.play();
                            break;
                        default:
                            ToastUtil.showToast(OneFilmPreviewActivity.this, R.string.play_video_error);
                            break;
                    }
                }
            });
        }

        // Returns the source texture unchanged, so no custom rendering is added to the frame.
        @Override
        public int onCustomRender(int srcTextureId, int width, int height) {
            return srcTextureId;
        }
    };
    /**
     * Sticker groups built by initResourceLocalWithStickSelectId, always ending with one form
     * flagged setMore(true).
     */
    private List<ResourceForm> mPasterList = new ArrayList<>();
    /**
     * Pasters of the first sticker group. A click position in the sticker adapter indexes into
     * this list, so the adapter data and this field must stay in step.
     */
    private List<PasterForm> pasterFormsList = new ArrayList<>();
    AliyunPasterController mPasterController;
    private AllDetailBean beans;
    /**
     * Music picked but not yet clipped: the bean, info and source path are stored by addMusic.
     * onScrollStop clips mMusicPath, then sends the bean and info to the editor. The music Return
     * button clears all three.
     */
    EffectBean mMusicEffectBean;
    /**
     * Film length from the "duration" extra. It is used as the wave view's display time and as the
     * length of each music clip.
     */
    private int mDuration;
    EffectInfo mMusicEffectInfo;
    String mMusicPath;
    /**
     * Set while a background music clip runs, so a second scroll stop can't start another clip
     * until the first result is applied.
     */
    boolean mIsCliping = false;
    /**
     * Start offset of the music clip, converted from wave view pixels to music time in
     * onScrollChanged.
     */
    int mScrollX;

    /**
     * Handles touches on the paster container. onDown decides whether this gesture drags the
     * current paster. onScroll moves it by the finger's movement, and a confirmed single tap
     * selects, deselects or opens text edit on pasters.
     */
    private class MyOnGestureListener extends GestureDetector.SimpleOnGestureListener {
        float mPosX;
        float mPosY;

        /**
         * Set anew in every onDown, and read by onScroll and onSingleTapConfirmed for the same
         * gesture.
         */
        boolean shouldDrag = true;

        boolean shouldDrag() {
            return shouldDrag;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // A paster deleted elsewhere can still be referenced here, so the stale reference is
            // dropped before it is tested.
            if (mCurrentEditEffect != null && mCurrentEditEffect.isPasterRemoved()) {
                mCurrentEditEffect = null;
            }
            // Dragging needs all three conditions: the paster is still in edit mode, the touch
            // lands on its content, and it is visible at the current stream position.
            if (mCurrentEditEffect != null) {
                shouldDrag = !mCurrentEditEffect.isEditCompleted() && mCurrentEditEffect.contentContains(e.getX(), e.getY()) &&
                        mCurrentEditEffect.isVisibleInTime(mAliyunIEditor.getCurrentStreamPosition());
            } else {
                shouldDrag = false;
            }
            // Zero marks "no previous point yet". onScroll then seeds the point from the gesture's
            // first event.
            mPosX = 0;
            mPosY = 0;
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
            Log.d("MOVE", "onShowPress");
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return super.onSingleTapUp(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (this.shouldDrag()) {
                // If either coordinate is 0, the drag restarts from e1. A real point on the x or y
                // axis is treated the same way.
                if (mPosX == 0 || mPosY == 0) {
                    mPosX = e1.getX();
                    mPosY = e1.getY();
                }
                float mTransX = e2.getX();
                float mTransY = e2.getY();
                // Moves by the change since the last event, not since the gesture began. Example:
                // events at x 100, 110, 125 give moves of 10 and then 15.
                mCurrentEditEffect.moveContent(mTransX - mPosX, mTransY - mPosY);
                mPosX = mTransX;
                mPosY = mTransY;
            }
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            Log.d("MOVE", "onLongPress");
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            Log.d("MOVE", "onFling");
            return false;
        }

        /**
         * On a tap when not dragging, finds the topmost paster under the finger that is visible
         * now and selects it. Other visible pasters are closed for editing. A tap that hits
         * nothing finishes any open edit and clears the drawing canvas. A tap while dragging opens
         * text edit on the current paster.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            Log.d("MOVE", "onSingleTapConfirmed");

            boolean noHit = true;
            if (!shouldDrag) {
                int count = mPasterContainer.getChildCount();
                // Walks children from last to first. Later-added views sit on top, so the topmost
                // hit wins and the loop breaks there.
                for (int i = count - 1; i >= 0; i--) {
                    PasterUISimpleImpl impl = (PasterUISimpleImpl) mPasterContainer.getChildAt(i).getTag();
                    if (impl != null) {
                        if (impl.isVisibleInTime(mAliyunIEditor.getCurrentStreamPosition()) && impl.contentContains(e.getX(), e.getY())) {
                            noHit = false;
                            // Only one paster stays in edit mode: a different one still being
                            // edited is finished before the hit paster takes its place.
                            if (mCurrentEditEffect != null && mCurrentEditEffect != impl && !mCurrentEditEffect.isEditCompleted()) {
                                mCurrentEditEffect.editTimeCompleted();
                            }
                            mCurrentEditEffect = impl;
                            // A paster that had already finished editing is reopened for time
                            // editing, and playback pauses for it.
                            if (mCurrentEditEffect.isEditCompleted()) {
                                playingPause();
                                mCurrentEditEffect.editTimeStart();
                            }
                            break;
                        } else if (mCurrentEditEffect != impl && impl.isVisibleInTime(mAliyunIEditor.getCurrentStreamPosition())) {
                            impl.editTimeCompleted();
                            playingResume();
                        }
                    }
                }
                if (noHit && mCurrentEditEffect != null && !mCurrentEditEffect.isEditCompleted()) {
                    mCurrentEditEffect.editTimeCompleted();
                    // Replaces mCanvasController with a controller sized to the preview container,
                    // then wipes any drawn path and resets the paint canvas. onDestroy releases
                    // the last controller stored here.
                    mCanvasController = mAliyunIEditor.obtainCanvasController(getApplicationContext(), mGlSurfaceContainer.getWidth(), mGlSurfaceContainer.getHeight());
                    if (mCanvasController.hasCanvasPath()) {
                        mCanvasController.removeCanvas();
                        mCanvasController.resetPaintCanvas();
                    }
                }
            } else {
                // shouldDrag can only be true when onDown found a current paster, so
                // mCurrentEditEffect is non-null in this branch.
                playingPause();
                mCurrentEditEffect.showTextEdit();
            }
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            Log.d("MOVE", "onDoubleTapEvent");
            return super.onDoubleTapEvent(e);
        }
    }

    private final OnPasterRestored mOnPasterRestoreListener = new OnPasterRestored() {
        // When the editor restores pasters, the timeline overlays and all paster views are removed
        // so the UI holds no views for the old set.
        @Override
        public void onPasterRestored(List<AliyunPasterController> effectExtList) {
            if (mTimelineBar != null) {
                mTimelineBar.clearOverlay();
            }
            if (mPasterContainer != null) {
                mPasterContainer.removeAllViews();
            }
            mPasterContainer.post(new Runnable() {
                @Override
                public void run() {
                }
            });

        }
    };

    /**
     * Order matters. initView must run before initEditor, because initEditor reads the layout
     * params initView sets on sfView. copyFont must run after initEditor, because its callback
     * adds subtitles through mPasterManager. Without a project path, initView finishes the
     * activity and this method returns before any editor setup.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        mWatermarkFile = new File(StorageUtils.getCacheDirectory(this) + "/AliyunEditorDemo/tail/logo.png");
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        mScreenWidth = point.x;
        mScreenHeight = point.y;
        // The upper thumbnail strip starts hidden. Only xrVediosPreview2 is handed to the timeline
        // bar.
        isShowxrVediosPreview(false);

        Intent intent = getIntent();
        if (intent.getStringExtra(KEY_PROJECT_JSON_PATH) != null) {
            mUri = Uri.fromFile(new File(intent.getStringExtra(KEY_PROJECT_JSON_PATH)));
        }
        if (intent.getSerializableExtra(KEY_VIDEO_PARAM) != null) {
            mVideoParam = (AliyunVideoParam) intent.getSerializableExtra(KEY_VIDEO_PARAM);
        }
        if (intent.getSerializableExtra("beans") != null) {
            beans = (AllDetailBean) intent.getSerializableExtra("beans");
        }
        mDuration = intent.getIntExtra("duration", 0);
        isOnefilm = intent.getIntExtra("isOnefilm", 0);
        // Single-film mode shows only the title and no editing tabs.
        if (isOnefilm == 1) {
            tvFilter.setVisibility(View.GONE);
            tvMusic.setVisibility(View.GONE);
            tvSticker.setVisibility(View.GONE);
            tvPartEdit.setVisibility(View.GONE);
            titleCentertextview.setVisibility(View.VISIBLE);
        }
        mTempFilePaths = intent.getStringArrayListExtra(KEY_TEMP_FILE_LIST);
        beans = (AllDetailBean) intent.getSerializableExtra("beans");
        subtitles = intent.getStringArrayExtra("subtitles");
        mSubtitleDuration = intent.getIntArrayExtra("subtitleDuration");
        initView();
        // initView has already called finish() in this case. Returning here skips editor creation,
        // which would fail without a config path.
        if (mUri == null) {
            return;
        }
        initListView();
        initEditor();
        // Connected here and disconnected in onDestroy.
        mMediaScanner = new MediaScannerConnection(this, null);
        mMediaScanner.connect();
        copyFont();
        // The MV id is the last path segment of mv_url minus its last four characters. Example:
        // ".../mv/sunset.zip" gives "sunset", which addMv looks up.
        if (beans != null && beans.getResult() != null && beans.getResult().getDetail() != null && beans.getResult().getDetail().getMv_url() != null) {
            String mv_url = beans.getResult().getDetail().getMv_url();
            String mv = mv_url.substring(mv_url.lastIndexOf("/") + 1, mv_url.length() - 4);
            addMv(mv);

        }
    }

    /**
     * 是否显示时间轴
     *
     * @param isShow
     */
    private void isShowxrVediosPreview(boolean isShow) {
        // Toggles only the upper thumbnail strip. Every caller in the click handler passes false,
        // so it stays hidden.
        if (isShow) {
            xrVediosPreview.setVisibility(View.VISIBLE);
        } else {
            xrVediosPreview.setVisibility(View.GONE);
        }
    }

    /**
     * The EditorService records the applied effect ids per tab. initEditor fills it, and the music
     * list reads it to restore the selected index.
     */
    private void initListView() {
        mEditorService = new EditorService();
    }

    /**
     * Builds the panels, the touch routing for pasters, and the two thumbnail strips from the
     * project config. It then fixes the preview to a 9:16 box that fits the screen.
     */
    private void initView() {

        if (mUri == null) {
            this.finish();
            return;
        }
        initFuncView();
        titleCentertextview.setText(R.string.film_preview);
        // All touches on the paster layer are fed to the detector, and the listener consumes every
        // event, so views below the paster layer get none.
        final GestureDetector mGesture = new GestureDetector(this, new MyOnGestureListener());
        View.OnTouchListener mGestureListener = new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mGesture.onTouchEvent(event);
                return true;
            }

        };
        mPasterContainer.setOnTouchListener(mGestureListener);
        xrVediosPreview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mThumbnailFetcher = AliyunThumbnailFetcherFactory.createThumbnailFetcher();
        mThumbnailFetcher.fromConfigJson(mUri.getPath());
        int edwith = getResources().getDimensionPixelSize(R.dimen.aliyun_svideo_square_thumbnail_size);
        // Both strips use the same thumbnail fetcher, created from the project config path.
        // onDestroy releases it once.
        ThumbnailAdapter adapter = new ThumbnailAdapter(10, mThumbnailFetcher, mScreenWidth, edwith, edwith);
        xrVediosPreview.setAdapter(adapter);
        xrVediosPreview2.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ThumbnailAdapter adapter2 = new ThumbnailAdapter(10, mThumbnailFetcher, mScreenWidth, edwith, edwith);
        xrVediosPreview2.setAdapter(adapter2);
        // An overlay view for time effects, built from the shared timeline overlay layout. It
        // starts hidden.
        mTimeEffectOverlayView = new TimelineOverlay.TimelineOverlayView() {

            View rootView = LayoutInflater.from(OneFilmPreviewActivity.this).inflate(R.layout.aliyun_svideo_layout_timeline_overlay, null);
            View headView = rootView.findViewById(R.id.head_view);
            View tailView = rootView.findViewById(R.id.tail_view);
            View middleView = rootView.findViewById(R.id.middle_view);

            @Override
            public ViewGroup getContainer() {
                return (ViewGroup) rootView;
            }

            @Override
            public View getHeadView() {
                return headView;
            }

            @Override
            public View getTailView() {
                return tailView;
            }

            @Override
            public View getMiddleView() {
                return middleView;
            }
        };
        mTimeEffectOverlayView.getContainer().setVisibility(View.GONE);
        // Height is what remains of the screen after the y218 dimension, and width is 9/16 of
        // that. Example: a remaining height of 1600 gives a width of 900. On a 720-pixel-wide
        // screen this is clamped to 720 wide and 1280 high.
        int dimen = mScreenHeight - getResources().getDimensionPixelOffset(R.dimen.y218);
        int width = dimen * 9 / 16;
        if (width > mScreenWidth) {
            width = mScreenWidth;
            dimen = width * 16 / 9;
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, dimen);
        mGlSurfaceContainer.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(width, dimen);
        sfView.setLayoutParams(layoutParams1);
    }

    /**
     * Creates the editor from the project URI and sets up the paster manager, animation filter
     * controller and transcoder. After init it sets display mode, volume and background colour. On
     * success it sizes the surface, seeds the EditorService and builds the timeline bar, then
     * starts playback.
     */
    private void initEditor() {


        mAliyunIEditor = AliyunEditorFactory.creatAliyunEditor(mUri, mEditorCallback);
        mPasterManager = mAliyunIEditor.createPasterManager();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sfView.getLayoutParams();

        // The display size comes from the layout made in initView. If the paster manager throws
        // IllegalStateException, only a toast with the message is shown and setup goes on.
        try {
            mSurfaceWidth = layoutParams.width;
            mSurfaceHeight = layoutParams.height;
            mPasterManager.setDisplaySize(mSurfaceWidth, mSurfaceHeight);
        } catch (IllegalStateException e) {
            ToastUtil.showToast(OneFilmPreviewActivity.this, e.getMessage());
        }
        mPasterManager.setOnPasterRestoreListener(mOnPasterRestoreListener);

        mAnimationFilterController = new AnimationFilterController(getApplicationContext(), mAliyunIEditor);
        mAliyunIEditor.setAnimationRestoredListener(this);
        mTranscoder = AliyunCropCreator.getCropInstance(this);
        if (mVideoParam != null) {
            mVideoParam.getScaleMode();
        }
        // 固定使用 PS 模式显示
        ScaleMode mode = ScaleMode.PS;

        int ret = mAliyunIEditor.init(sfView, getApplicationContext());

        // With mode fixed to PS, this switch selects VideoDisplayMode.SCALE.
        switch (mode) {
            case LB:
                mAliyunIEditor.setDisplayMode(VideoDisplayMode.FILL);
                break;
            case PS:
                mAliyunIEditor.setDisplayMode(VideoDisplayMode.SCALE);
                break;
            default:
                break;
        }
        mAliyunIEditor.setVolume(mVolume);
        mAliyunIEditor.setFillBackgroundColor(Color.RED);

        // A non-zero init result stops setup here. No timeline bar is created and playback is not
        // started.
        if (ret != 0) {
            ToastUtil.showToast(OneFilmPreviewActivity.this, R.string.aliyun_svideo_editor_init_failed);
            return;
        }
        /**剪裁完成，配置界面显示*/
        initGlSurfaceView();

        // Seeds the per-tab state with the MV, filter, music and paint last applied to the
        // project, so the panels can show them as selected.
        mEditorService.setFullScreen(isFullScreen);
        mEditorService.addTabEffect(UIEditorPage.MV, mAliyunIEditor.getMVLastApplyId());
        mEditorService.addTabEffect(UIEditorPage.FILTER_EFFECT, mAliyunIEditor.getFilterLastApplyId());
        mEditorService.addTabEffect(UIEditorPage.AUDIO_MIX, mAliyunIEditor.getMusicLastApplyId());
        mEditorService.setPaint(mAliyunIEditor.getPaintLastApply());


        // The timeline spans the stream duration and asks the editor for the current position as
        // it advances. Its thumbnails are drawn in xrVediosPreview2.
        if (mTimelineBar == null) {
            mTimelineBar = new TimelineBar(mAliyunIEditor.getStreamDuration(), getResources().getDimensionPixelOffset(R.dimen.aliyun_svideo_square_thumbnail_size), new TimelineBar.TimelinePlayer() {
                @Override
                public long getCurrDuration() {
                    return mAliyunIEditor.getCurrentStreamPosition();
                }
            });
            mTimelineBar.setThumbnailView(new TimelineBar.ThumbnailView() {
                @Override
                public RecyclerView getThumbnailView() {
                    return xrVediosPreview2;
                }

                @Override
                public ViewGroup getThumbnailParentView() {
                    return (ViewGroup) xrVediosPreview2.getParent();
                }

                @Override
                public void updateDuration(long duration) {

                }
            });
            // Both strips are set to the full screen width to match the width given to the
            // timeline bar below.
            ViewGroup.MarginLayoutParams activeLayoutParams = (ViewGroup.MarginLayoutParams) xrVediosPreview.getLayoutParams();
            activeLayoutParams.width = mScreenWidth;
            ViewGroup.MarginLayoutParams nonLayoutParams = (ViewGroup.MarginLayoutParams) xrVediosPreview2.getLayoutParams();
            nonLayoutParams.width = mScreenWidth;

            mTimelineBar.setTimelineBarDisplayWidth(mScreenWidth);
            // Seeking, whether in progress or finished, moves the editor to the chosen time,
            // pauses the timeline bar and shows the play button.
            mTimelineBar.setBarSeekListener(new TimelineBar.TimelineBarSeekListener() {
                @Override
                public void onTimelineBarSeek(long duration) {
                    mAliyunIEditor.seek(duration);
                    mTimelineBar.pause();
                    imPlay.setVisibility(View.VISIBLE);

                }

                @Override
                public void onTimelineBarSeekFinish(long duration) {
                    mAliyunIEditor.seek(duration);
                    mTimelineBar.pause();
                    imPlay.setVisibility(View.VISIBLE);

                }
            });
        }
        mTimelineBar.start();
        Log.d(TAG, "start play");
        mAliyunIEditor.play();
    }

    /**
     * Resizes the surface to the full screen width, keeping the output aspect ratio. It does
     * nothing without output parameters. The paster layer gets the same size so paster coordinates
     * match the video.
     */
    private void initGlSurfaceView() {

        if (mVideoParam == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) mGlSurfaceContainer.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) sfView.getLayoutParams();
        int rotate = mAliyunIEditor.getRotation();
        int vwidth = mVideoParam.getOutputWidth();
        int vheight = mVideoParam.getOutputHeight();
        // A 90 or 270 degree rotation swaps width and height. Example: output 720x1280 rotated 90
        // becomes 1280x720.
        if (rotate == 90 || rotate == 270) {
            int temp = vwidth;
            vwidth = vheight;
            vheight = temp;
        }
        layoutParams1.width = mScreenWidth;
        // Height scales the video height by screenWidth / videoWidth. Example: 720x1280 on a
        // 1080-wide screen gives 1920, and the rotated 1280x720 gives round(607.5) = 608.
        layoutParams1.height = Math.round(vheight * 1.0f * mScreenWidth / vwidth);
        // Preset subtitles are placed on the surface as resized here.
        mSurfaceWidth = layoutParams1.width;
        mSurfaceHeight = layoutParams1.height;
        mGlSurfaceContainer.setLayoutParams(layoutParams2);
        mPasterContainer.setLayoutParams(layoutParams1);
        sfView.setLayoutParams(layoutParams1);
    }

    /**
     * 播放暂停
     */
    protected void playingPause() {
        // Acts only while playing, so repeated calls are harmless. It pauses the editor and
        // timeline bar and shows the play button.
        if (mAliyunIEditor.isPlaying()) {
            mAliyunIEditor.pause();
            mTimelineBar.pause();
            imPlay.setVisibility(View.VISIBLE);

        }
    }

    /**
     * 播放开始
     */
    protected void playingResume() {
        // Acts only while paused. It resumes the editor and timeline bar but leaves the play
        // button's visibility unchanged. resumeSet hides it.
        if (!mAliyunIEditor.isPlaying()) {
            mAliyunIEditor.resume();
            mTimelineBar.resume();
            imPlay.setSelected(false);
        }
    }


    private void initFuncView() {
        initFilterView();//滤镜
        initMusicView();//音乐
        initAnimFilterView();//动画滤镜
    }


    /**
     * Looks up the MV form by id through Common. An unknown id applies nothing and leaves playback
     * untouched.
     */
    private void addMv(String id) {
        if (id == null) {
            return;
        }
        EffectInfo effectInfo = new EffectInfo();
        IMVForm mvForm = Common.getMVForm(this, id);
        if (mvForm != null) {
            effectInfo.list = mvForm.getAspectList();
            effectInfo.id = mvForm.getId();
            EffectBean effectBean = new EffectBean();
            effectBean.setId(effectInfo.id);
            effectBean.setPath(effectInfo.getPath());
            MVEffect2(effectInfo, effectBean);


        }
    }


    /**
     * Picks the MV resource for the screen size from the form's aspect list. If one is found, the
     * music mix is reset and the MV is applied. If none is found, the current MV is removed.
     * Either way playback restarts from the start, or from the end when mUseInvert is set.
     */
    private void MVEffect2(EffectInfo effectInfo, EffectBean effectBean) {
        String path = null;
        if (effectInfo.list != null) {
            path = Common.getMVPath(effectInfo.list, mScreenWidth, mScreenHeight);
        }
        effectBean.setPath(path);
        if (path != null) {
            mAliyunIEditor.resetEffect(EffectType.EFFECT_TYPE_MIX);
            Log.d(TAG, "editor resetEffect end");
            mAliyunIEditor.applyMV(effectBean);

        } else {
            mAliyunIEditor.resetEffect(EffectType.EFFECT_TYPE_MV);
        }

        if (mUseInvert) {
            mAliyunIEditor.seek(mAliyunIEditor.getStreamDuration());
        } else {
            mAliyunIEditor.seek(0);
        }
        mAliyunIEditor.resume();
        // The timeline bar can be null here when the editor failed to initialise.
        if (mTimelineBar != null) {
            mTimelineBar.resume();
        }
        imPlay.setSelected(false);

    }

    /**
     * Rebuilds the sticker list with a new CategoryAdapter each time it is called, then reloads
     * local stickers. A click adds the picked paster at the current stream position and opens it
     * for time editing.
     */
    private void initStickerView() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(VideoCreatorAPP.getContext(), LinearLayoutManager.HORIZONTAL, false);
        xrStickerView.setLayoutManager(linearLayoutManager);
        mCategoryAdapter = new CategoryAdapter(context);
        mCategoryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public boolean onItemClick(EffectInfo info, int position) {

                // info is overwritten with the path and id of the paster at this position, so the
                // adapter's own EffectInfo is used only as a carrier.
                PasterForm pasterForm = pasterFormsList.get(position);

                info.setPath(pasterForm.getPath());
                info.setId(pasterForm.getId());

                mPasterController = mPasterManager.addPaster(info.getPath());
                if (mPasterController != null) {
                    // The paster begins where playback currently stands. Playback is paused and
                    // any previous paster's edit is closed before the new one becomes current.
                    mPasterController.setPasterStartTime(mAliyunIEditor.getCurrentStreamPosition());
                    PasterUIGifImpl pasterUIGif = addPaster(mPasterController);
                    playingPause();
                    if (mCurrentEditEffect != null && !mCurrentEditEffect.isPasterRemoved()) {
                        mCurrentEditEffect.editTimeCompleted();
                    }
                    mCurrentEditEffect = pasterUIGif;

                    mCurrentEditEffect.showTimeEdit();
                } else {
                    ToastUtil.showToast(OneFilmPreviewActivity.this, "添加动图失败");
                }
                return true;
            }
        });
        xrStickerView.setAdapter(mCategoryAdapter);

        mCategoryAdapter.setData(pasterFormsList);
        loadLocalPaster();
    }


    /**
     * Runs the sticker query off the UI thread. onPostExecute ignores the results and calls
     * initResourceLocalWithStickSelectId, which reads the database again on the UI thread. onStop
     * cancels this task.
     */
    public void loadLocalPaster() {
        mLoadTask = new AsyncTask<Void, Void, List<FileDownloaderModel>>() {
            @Override
            protected List<FileDownloaderModel> doInBackground(Void... voids) {
                return DownloaderManager.getInstance().getDbController().getResourceByType(2);
            }

            @Override
            protected void onPostExecute(List<FileDownloaderModel> results) {
                super.onPostExecute(results);
                initResourceLocalWithStickSelectId(1);
            }
        };
        mLoadTask.execute();
    }

    /**
     * Reads downloaded stickers of resource type 2 and keeps only rows whose file exists. Rows are
     * grouped into ResourceForms, with a new form started when an id not seen before arrives. A
     * trailing "more" form is appended, and the first group's pasters go to the adapter.
     */
    public void initResourceLocalWithStickSelectId(int stickSelectId) {
        mPasterList.clear();
        List<FileDownloaderModel> resourceList = DownloaderManager.getInstance().getDbController().getResourceByType(2);

        List<ResourceForm> list = new ArrayList<>();
        List<Integer> idList = new ArrayList<>();
        List<FileDownloaderModel> showList = new ArrayList<FileDownloaderModel>();
        if (resourceList != null && resourceList.size() > 0) {
            ResourceForm form = null;
            List<PasterForm> pasterList = null;
            for (FileDownloaderModel resource : resourceList) {
                File file = new File(resource.getPath());
                if (file.exists()) {
                    showList.add(resource);
                }
            }
            // Each form is closed and added when the next new id starts a form, and the last open
            // form is added after the loop. Example: rows with ids 1, 1, 2 give two forms holding
            // 2 and 1 pasters.
            for (FileDownloaderModel resource : showList) {
                if (!idList.contains(resource.getId())) {
                    if (form != null) {
                        form.setPasterList(pasterList);
                        list.add(form);
                    }
                    idList.add(resource.getId());
                    form = new ResourceForm();
                    pasterList = new ArrayList<>();
                    form.setPreviewUrl(resource.getPreview());
                    form.setIcon(resource.getIcon());
                    form.setLevel(resource.getLevel());
                    form.setName(resource.getName());
                    form.setId(resource.getId());
                    form.setDescription(resource.getDescription());
                    form.setSort(resource.getSort());
                    form.setIsNew(resource.getIsnew());
                }
                pasterList.add(addPasterForm(resource));
            }
            if (form != null) {
                form.setPasterList(pasterList);
                list.add(form);
            }
        }
        mPasterList.addAll(list);

        // The "more" entry is always last, so mPasterList has at least one element even with no
        // stickers.
        ResourceForm moreForm = new ResourceForm();
        moreForm.setMore(true);
        mPasterList.add(moreForm);

        Log.i("mPasterList", "mPasterList.....:" + mPasterList.size());
        if (stickSelectId == 0 && idList.size() > 0) {
            idList.get(0);
        }
        Log.i("mPasterList", "mPasterList.....:" + mPasterList.size());
        // A size above 1 means at least one real group exists. With none, the adapter keeps its
        // previous data.
        if (mPasterList.size() > 1) {
            pasterFormsList = mPasterList.get(0).getPasterList();
            mCategoryAdapter.setData(pasterFormsList);
            Log.i("mPasterList", "mPasterList.....:" + pasterFormsList.size());
        }


    }

    /**
     * Copies the per-paster fields (the sub* columns, font id, MD5, download URL and local path)
     * from a database row into a PasterForm.
     */
    private PasterForm addPasterForm(FileDownloaderModel resource) {
        PasterForm form = new PasterForm();
        form.setPreviewUrl(resource.getSubpreview());
        form.setSort(resource.getSubsort());
        form.setId(resource.getSubid());
        form.setFontId(resource.getFontid());
        form.setMD5(resource.getMd5());
        form.setType(resource.getSubtype());
        form.setIcon(resource.getSubicon());
        form.setDownloadUrl(resource.getUrl());
        form.setName(resource.getSubname());
        form.setPath(resource.getPath());
        return form;
    }




    /*音乐*/
    private void initMusicView() {
        // Builds the online music list. A click either removes music (an entry without a URL),
        // downloads a track that is not cached, or prepares the cached file for clipping.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(VideoCreatorAPP.getContext(), LinearLayoutManager.HORIZONTAL, false);
        xrMusicView.setLayoutManager(mLayoutManager);

        mOnlineAudioMixAdapter = new OnlineAudioMixAdapter(VideoCreatorAPP.getContext(), xrMusicView);
        mOnlineAudioMixAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public boolean onItemClick(EffectInfo info, int position) {

                // An index of -1 is rejected without touching the list.
                if (position == -1) {
                    return false;
                }
                final MyMusicForm.ResultBean.MusicsBean music = mMusicList.get(position);
                String path = null;
                if (music.getMusic_url() != null) {
                    // The cache lookup uses the URL's last path segment as the file name. Example:
                    // ".../music/song.mp3" looks up "song.mp3".
                    String fileName = music.getMusic_url().substring(music.getMusic_url().lastIndexOf("/") + 1);
                    path = FileUtil.getMusicFile(OneFilmPreviewActivity.this, fileName);

                }
                // A null path means either no URL, which sends an empty audio effect to clear
                // music, or a file not yet cached, which downloads it and finishes the same setup
                // in the download callback.
                if (path == null) {
                    if (music.getMusic_url() == null) {
                        EffectInfo emptyInfo = new EffectInfo();
                        emptyInfo.type = UIEditorPage.AUDIO_MIX;
                        emptyInfo.setPath(null);
                        AudioEffect(emptyInfo, emptyInfo);
                    } else {
                        downloadMusic(info, music, position);
                    }
                } else {
                    // A cached track is only prepared here. The editor receives it when
                    // onScrollStop clips it.
                    initMusicSelector(path);
                    addMusic(info, music.getMusic_id(), path);

                }
                mOnlineAudioMixAdapter.notifyDataSetChanged();
                return true;
            }

        });
        xrMusicView.setAdapter(mOnlineAudioMixAdapter);
        initResourceOnLineMusic();
    }

    /**
     * Stores the path, info and a bean for the picked track without touching the editor. music_id
     * is not used.
     */
    private void addMusic(EffectInfo effectInfo, int music_id, String path) {
        EffectBean musicBean = new EffectBean();
        musicBean.setPath(path);
        mMusicPath = path;
        mMusicEffectInfo = effectInfo;
        mMusicEffectBean = musicBean;

    }

    /**
     * Fits the wave view to the music's length with the film length as the visible window, and
     * scrolls it back to the start. Scrolling picks the start offset, and stopping clips one
     * film-length piece from there and mixes it in.
     */
    private void initMusicSelector(final String musicPath) {
        final int musicDuration = VideoTools.getVideoDuration(musicPath);
        aliyunWaveView.setDisplayTime(mDuration);
        aliyunWaveView.setTotalTime(musicDuration);
        aliyunWaveView.layout();
        aliyunScrollBar.scrollTo(0, 0);
        aliyunScrollBar.setScrollViewListener(new MusicHorizontalScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(HorizontalScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //记录音乐裁剪的起始位置
                float scrollRatio = musicDuration*1.0f/aliyunWaveView.getScrollWidth();
                // Example: 60,000 of music over a 1,200-pixel scroll width gives 50 per pixel, so
                // scrollX 240 maps to a start of 12,000.
                mScrollX = (int) (scrollX * scrollRatio);

                Log.e("MusicScroll", mScrollX + "");

            }

            // Skips the stop if a clip is already running. Otherwise it clips mMusicPath from
            // mScrollX to mScrollX + mDuration on a worker thread, then applies the result and
            // replays from 0 on the UI thread.
            @Override
            public void onScrollStop() {

                if (mIsCliping) {
                    return;
                }
                mIsCliping = true;
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        // Every clip writes to the same file on external storage, replacing the
                        // previous clip.
                        String outpath = Environment.getExternalStorageDirectory() + "/temp_music.mp3";
                        Mp4ParseUtil.clip(mMusicPath, outpath, mScrollX, mScrollX + mDuration);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // A cancel during the clip has dropped the track: nothing to apply.
                                if (mMusicEffectInfo == null) {
                                    mIsCliping = false;
                                    return;
                                }
                                mMusicEffectInfo.setPath(outpath);
                                mMusicEffectBean.setPath(outpath);
                                AudioEffect(mMusicEffectInfo, mMusicEffectBean);
                                mAliyunIEditor.seek(0);
                                mAliyunIEditor.play();
                                mIsCliping = false;
                            }
                        });
                    }
                }).start();


            }
        });

    }

    /**
     * Downloads the track into the music cache. On finish it treats the first result as the local
     * file and runs the same selector and addMusic steps as a cached pick, on the UI thread.
     */
    private void downloadMusic(final EffectInfo effectInfo, final MyMusicForm.ResultBean.MusicsBean form, final int position) {
        DownloadUtils downloadUtils = new DownloadUtils(OneFilmPreviewActivity.this) {
            @Override
            public void onFinish(final List<String> results) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initMusicSelector(results.get(0));
                        addMusic(effectInfo, form.getMusic_id(), results.get(0));
                    }
                });
            }
        };
        String url = form.getMusic_url();
        String musicCache = FileUtil.getMusicCache(OneFilmPreviewActivity.this).getAbsolutePath();

        downloadUtils.downloadFile(url, musicCache);
    }

    /**
     * 滤镜
     */
    private void initFilterView() {
        // Builds the colour filter list. A click applies the filter to the editor, then posts a
        // SelectColorFilter message with the effect and its index.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(VideoCreatorAPP.getContext(), LinearLayoutManager.HORIZONTAL, false);
        xrFilterView.setLayoutManager(mLayoutManager);

        mFilterAdapter = new FilterAdapter(VideoCreatorAPP.getContext());
        mFilterAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public boolean onItemClick(EffectInfo effectInfo, int position) {
                EffectBean effectBean = new EffectBean();
                effectBean.setId(effectInfo.id);
                effectBean.setPath(effectInfo.getPath());
                mAliyunIEditor.applyFilter(effectBean);
                Dispatcher.getInstance().postMsg(new SelectColorFilter.Builder()
                        .effectInfo(effectInfo)
                        .index(position)
                        .build());
                return true;
            }
        });

        xrFilterView.setAdapter(mFilterAdapter);

        xrFilterView.addItemDecoration(new SpaceItemDecoration(
                VideoCreatorAPP.getContext().getResources().getDimensionPixelSize(
                        R.dimen.list_item_space)));
    }

    /**
     * 动画
     */
    private void initAnimFilterView() {
        // Builds the animation filter list. A long press on any item but the first starts playback
        // and posts LongClickAnimationFilter. Releasing the touch pauses the editor and posts
        // LongClickUpAnimationFilter with the same index.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(VideoCreatorAPP.getContext(), LinearLayoutManager.HORIZONTAL, false);
        xrAnimFilterView.setLayoutManager(mLayoutManager);

        mAnimationFilterAdapter = new FilterAdapter(VideoCreatorAPP.getContext());
        mAnimationFilterAdapter.setOnItemTouchListener(new OnItemTouchListener() {
            @Override
            public void onTouchEvent(int action, int index, EffectInfo effectInfo) {
                mAliyunIEditor.pause();
                Dispatcher.getInstance().postMsg(new LongClickUpAnimationFilter.Builder().effectInfo(effectInfo).index(index).build());
            }
        });
        mAnimationFilterAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(EffectInfo effectInfo, int position) {
                // Index 0 never starts playback or posts a message. Returning false leaves the
                // long click unconsumed.
                if (position > 0) {
                    mAliyunIEditor.play();
                    Dispatcher.getInstance().postMsg(new LongClickAnimationFilter.Builder().effectInfo(effectInfo).index(position).build());
                }
                return false;
            }
        });
        xrAnimFilterView.setAdapter(mAnimationFilterAdapter);

        xrAnimFilterView.addItemDecoration(new SpaceItemDecoration(
                VideoCreatorAPP.getContext().getResources().getDimensionPixelSize(
                        R.dimen.list_item_space)));
    }

    /**
     * Each call inflates a new overlay layout, so every returned view has its own head, middle and
     * tail views.
     */
    private TimelineOverlay.TimelineOverlayView createAnimationOverlayView() {
        return new TimelineOverlay.TimelineOverlayView() {

            View rootView = LayoutInflater.from(OneFilmPreviewActivity.this).inflate(R.layout.aliyun_svideo_layout_timeline_overlay, null);
            View headView = rootView.findViewById(R.id.head_view);
            View tailView = rootView.findViewById(R.id.tail_view);
            View middleView = rootView.findViewById(R.id.middle_view);

            @Override
            public ViewGroup getContainer() {
                return (ViewGroup) rootView;
            }

            @Override
            public View getHeadView() {
                return headView;
            }

            @Override
            public View getTailView() {
                return tailView;
            }

            @Override
            public View getMiddleView() {
                return middleView;
            }
        };
    }


    /**
     * Applies the colour filter carried by a SelectColorFilter message, building the bean from its
     * id and path just as the list click does.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventColorFilterSelected(SelectColorFilter select) {

        EffectInfo effectInfo = select.getEffectInfo();

        EffectBean effectBean = new EffectBean();
        effectBean.setId(effectInfo.id);
        effectBean.setPath(effectInfo.getPath());
        mAliyunIEditor.applyFilter(effectBean);

    }

    /**
     * Turns a picked effect into editor work by type. FONT adds an empty subtitle with the font
     * file inside the effect's font directory. CAPTION and OVERLAY add pasters from the effect
     * path at the current stream position. Each one added pauses playback and becomes the current
     * edit target.
     */
    @Override
    public void onEffectChange(EffectInfo effectInfo) {
        EffectBean effectBean = new EffectBean();
        effectBean.setId(effectInfo.id);
        effectBean.setPath(effectInfo.getPath());
        Log.d(TAG, "effect path " + effectInfo.getPath());

        switch (effectInfo.type) {
            case FILTER_EFFECT:
                // Filter paths containing "Vertigo" are added as animation filters. All others are
                // applied as ordinary filters.
                if (effectBean.getPath().contains("Vertigo")) {
                    EffectFilter effectFilter = new EffectFilter(effectBean.getPath());
                    mAliyunIEditor.addAnimationFilter(effectFilter);
                } else {
                    mAliyunIEditor.applyFilter(effectBean);
                }


                break;
            case FONT:
                // The font file is always "font.ttf" inside effectInfo.fontPath.
                AliyunPasterController pasterController = mPasterManager.addSubtitle(null, effectInfo.fontPath + "/font.ttf");
                if (pasterController != null) {
                    pasterController.setPasterStartTime(mAliyunIEditor.getCurrentStreamPosition());
                    PasterUITextImpl pasterUIGif = addSubtitle(pasterController, false);
                    if (mCurrentEditEffect != null && !mCurrentEditEffect.isPasterRemoved()) {
                        mCurrentEditEffect.editTimeCompleted();
                    }

                    playingPause();
                    mCurrentEditEffect = pasterUIGif;
                    mCurrentEditEffect.showTimeEdit();
                    pasterUIGif.showTextEdit();

                } else {
                    ToastUtil.showToast(OneFilmPreviewActivity.this, "添加文字失败");
                }
                break;
            case CAPTION:
                AliyunPasterController captionController = mPasterManager.addPaster(effectInfo.getPath());
                if (captionController != null) {
                    captionController.setPasterStartTime(mAliyunIEditor.getCurrentStreamPosition());
                    PasterUICaptionImpl pasterUICaption = addCaption(captionController);
                    if (mCurrentEditEffect != null && !mCurrentEditEffect.isPasterRemoved()) {
                        mCurrentEditEffect.editTimeCompleted();
                    }
                    playingPause();
                    mCurrentEditEffect = pasterUICaption;
                    mCurrentEditEffect.showTimeEdit();
                } else {
                    ToastUtil.showToast(OneFilmPreviewActivity.this, "添加字幕失败");
                }
                break;
            case OVERLAY:
                AliyunPasterController overlayController = mPasterManager.addPaster(effectInfo.getPath());
                if (overlayController != null) {
                    overlayController.setPasterStartTime(mAliyunIEditor.getCurrentStreamPosition());
                    PasterUIGifImpl pasterUIGif = addPaster(overlayController);
                    if (mCurrentEditEffect != null && !mCurrentEditEffect.isPasterRemoved()) {
                        mCurrentEditEffect.editTimeCompleted();
                    }
                    playingPause();
                    mCurrentEditEffect = pasterUIGif;
                    mCurrentEditEffect.showTimeEdit();
                } else {
                    ToastUtil.showToast(OneFilmPreviewActivity.this, "添加动图失败");
                }
                break;
            default:
                break;
        }
    }

    /**
     * For a normal pick, clears the music mix and MV audio. It applies the music when a path is
     * set, resumes playback, then gives the mix a weight of 100. For an audio mix bar pick, it
     * reuses the last applied music id and only sets the weight.
     */
    private void AudioEffect(EffectInfo effectInfo, EffectBean effectBean) {
        if (!effectInfo.isAudioMixBar) {
            mAliyunIEditor.resetEffect(EffectType.EFFECT_TYPE_MIX);
            mAliyunIEditor.resetEffect(EffectType.EFFECT_TYPE_MV_AUDIO);
            if (effectBean.getPath() != null) {
                effectBean.setId(effectInfo.id);
                effectBean.setStartTime(effectInfo.startTime * 1000);
                // Times are multiplied by 1000 for the editor, and an endTime of 0 means no end.
                // Example: start 2 and end 5 give start 2000 and duration 3000. Start 2 with end 0
                // gives Integer.MAX_VALUE.
                effectBean.setDuration(effectInfo.endTime == 0 ? Integer.MAX_VALUE : (effectInfo.endTime - effectInfo.startTime) * 1000);
                effectBean.setStreamStartTime(effectInfo.streamStartTime * 1000);
                effectBean.setStreamDuration((effectInfo.streamEndTime - effectInfo.streamStartTime) * 1000);
                effectInfo.mixId = mAliyunIEditor.applyMusic(effectBean);
                mAliyunIEditor.resume();
            } else {
                mAliyunIEditor.resume();
            }
            mTimelineBar.resume();
            imPlay.setSelected(false);
        } else {
            effectInfo.mixId = mAliyunIEditor.getMusicLastApplyId();
        }
        mAliyunIEditor.applyMusicMixWeight(effectInfo.mixId, 100);
    }

    /**
     * Adds a caption paster view on top of the paster layer and wraps it with its controller and
     * the timeline bar.
     */
    private PasterUICaptionImpl addCaption(AliyunPasterController pasterController) {
        AliyunPasterWithImageView pasterView = (AliyunPasterWithImageView) View.inflate(this, R.layout.aliyun_svideo_qupai_paster_caption, null);
        // MATCH_PARENT for both dimensions, so every paster view covers the whole container.
        mPasterContainer.addView(pasterView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return new PasterUICaptionImpl(pasterView, pasterController, mTimelineBar);
    }


    /**
     * Same as addCaption but with the gif paster layout. Stickers and OVERLAY effects use it.
     */
    private PasterUIGifImpl addPaster(AliyunPasterController pasterController) {
        AliyunPasterWithImageView pasterView = (AliyunPasterWithImageView) View.inflate(this, R.layout.aliyun_svideo_qupai_paster_gif, null);
        mPasterContainer.addView(pasterView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return new PasterUIGifImpl(pasterView, pasterController, mTimelineBar);
    }


    /**
     * Copies the bundled effect assets on a worker thread, using resCopy. Only after the copy does
     * it load the colour and animation filter lists and build the sticker view, since those read
     * the copied files.
     */
    private void copyAssets() {
        /**滤镜素材和水印*/
        new AsyncTask() {

            @Override
            protected Object doInBackground(Object[] params) {
                Common.copyAll(OneFilmPreviewActivity.this, resCopy);
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                mFilterAdapter.setDataList(Common.getColorFilterList());
                mFilterAdapter.notifyDataSetChanged();
                mAnimationFilterAdapter.setDataList(Common.getAnimationFilterList());
                mAnimationFilterAdapter.notifyDataSetChanged();
                initStickerView();

            }
        }.execute();
    }


    /**
     * Every return to the foreground resumes playback and drops pasters whose content is gone.
     */
    @Override
    protected void onResume() {
        super.onResume();
        resumeSet();
    }

    /**
     * Resumes the editor and timeline, hides the play button and prunes pasters. The play button
     * click uses it too.
     */
    private void resumeSet() {
        mAliyunIEditor.resume();
        imPlay.setSelected(false);
        imPlay.setVisibility(View.GONE);
        if (mTimelineBar != null) {
            mTimelineBar.resume();
        }
        checkAndRemovePaster();

    }

    /**
     * Closes any open paster edit and pauses playback. It cancels a showing progress dialog, then
     * saves the applied effects locally so they can be restored.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mCurrentEditEffect != null && !mCurrentEditEffect.isEditCompleted()) {
            mCurrentEditEffect.editTimeCompleted();
        }
        mAliyunIEditor.pause();
        if (mTimelineBar != null) {
            mTimelineBar.pause();
        }
        imPlay.setSelected(true);

        // Cancelling the dialog also ends composing, so mIsComposing doesn't stay set while the
        // screen is paused.
        if (dialog != null && dialog.isShowing()) {
            mIsComposing = false;
            dialog.cancel();
        }
        mAliyunIEditor.saveEffectToLocal();
    }

    /**
     * Cancels the sticker load started by loadLocalPaster so its callback does not run after the
     * activity has stopped.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mLoadTask != null) {
            mLoadTask.cancel(true);
        }
    }

    /**
     * Releases the editor, animation filter controller, timeline bar, media scanner, thumbnail
     * fetcher and canvas controller, each only if it was created. The transcoder is cancelled only
     * during a transcode.
     */
    @Override
    protected void onDestroy() {
        mIsDestroyed = true;
        if (mAliyunIEditor != null) {
            mAliyunIEditor.onDestroy();
        }
        if (mAnimationFilterController != null) {
            mAnimationFilterController.destroyController();
        }
        if (mTimelineBar != null) {
            mTimelineBar.stop();
        }
        if (mMediaScanner != null) {
            mMediaScanner.disconnect();
        }
        if (mThumbnailFetcher != null) {
            mThumbnailFetcher.release();
        }

        if (mCanvasController != null) {
            mCanvasController.release();
        }

        if (mTranscoder != null && mIsTranscoding) {
            mTranscoder.cancel();
        }
        super.onDestroy();
    }

    /**
     * Walks the paster views from top to bottom and removes each paster whose content no longer
     * exists. Views with no tag are skipped.
     */
    private void checkAndRemovePaster() {
        int count = mPasterContainer.getChildCount();
        for (int i = count - 1; i >= 0; i--) {
            View view = mPasterContainer.getChildAt(i);
            PasterUISimpleImpl impl = (PasterUISimpleImpl) view.getTag();
            if (impl != null && !impl.isPasterExists()) {
                Log.e(TAG, "removePaster");
                impl.removePaster();
            }
        }
    }

    /**
     * Hides every panel and clears the tab highlight. Each panel method calls it first so only its
     * own panel stays visible.
     */
    public void goneVisible() {
        allFilmPreview.setVisibility(View.GONE);
        llPartEdit.setVisibility(View.GONE);
        llAddFilter.setVisibility(View.GONE);
        llAddMusic.setVisibility(View.GONE);
        llAddSticker.setVisibility(View.GONE);
        tvPartEdit.setActivated(false);
        tvFilter.setActivated(false);
        tvMusic.setActivated(false);
        tvSticker.setActivated(false);
    }

    /**
     * 完整的预览
     */
    public void FilmVisible() {
        // Back to the whole-film preview panel, used by every Return and Yes button in the
        // sub-panels.
        goneVisible();
        allFilmPreview.setVisibility(View.VISIBLE);
        titleCentertextview.setText(R.string.film_preview);
    }

    /**
     * 局部编辑
     */
    public void EditVisible() {
        goneVisible();
        llPartEdit.setVisibility(View.VISIBLE);
        tvPartEdit.setActivated(true);
        titleCentertextview.setText(R.string.part_edit);
    }

    /**
     * 滤镜
     */
    public void FilterVisible() {
        goneVisible();
        llAddFilter.setVisibility(View.VISIBLE);
        tvFilter.setActivated(true);
        titleCentertextview.setText(R.string.filter_edit);
    }

    /**
     * 音乐
     */
    public void MusicVisible() {
        goneVisible();
        llAddMusic.setVisibility(View.VISIBLE);
        tvMusic.setActivated(true);
        titleCentertextview.setText(R.string.add_music);
    }

    /**
     * 贴纸
     */
    public void StickerVisible() {
        goneVisible();
        llAddSticker.setVisibility(View.VISIBLE);
        tvSticker.setActivated(true);
        titleCentertextview.setText(R.string.add_sticher);
    }


    /**
     * Posts to the music list endpoint on the API base URL and fills the music adapter. It then
     * restores the selection to the music id last applied in the project.
     */
    private void initResourceOnLineMusic() {
        StringBuilder musicUrl = new StringBuilder();
        musicUrl.append(VCApi.API_BASE_URL);
        musicUrl.append("api/music/lists");
        Log.i(TAG, "pasterUrl url111 = " + musicUrl.toString());
        HttpRequest.post(musicUrl.toString(), new StringHttpRequestCallback() {
            // The list is replaced only by a non-empty result. A parse exception sets mMusicList
            // to null, which reaches the adapter, and getLastSelectIndex returns 0 for it.
            @Override
            protected void onSuccess(String content) {
                super.onSuccess(content);
                Log.i(TAG, "pasterUrl url222 = " + content.toString());
                try {
                    JSONObject object = new JSONObject(content);
                    MyMusicForm musicForm = GsonHelper.getInstance().getGson().fromJson(content, MyMusicForm.class);
                    if (musicForm != null) {
                        MyMusicForm.ResultBean result = musicForm.getResult();
                        List<MyMusicForm.ResultBean.MusicsBean> musics = result.getMusics();
                        if (musics != null && musics.size() > 0) {
                            mMusicList = (ArrayList<MyMusicForm.ResultBean.MusicsBean>) musics;
                        }
                        Log.i(TAG, "pasterUrl url333 = " + mMusicList.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mMusicList = null;
                }

                mOnlineAudioMixAdapter.setData(mMusicList);
                Log.i(TAG, "pasterUrl url5555 = " + mMusicList);

                if (mEditorService != null) {
                    int index = getLastSelectIndex(mEditorService.getEffectIndex(UIEditorPage.AUDIO_MIX), mMusicList);
                    mOnlineAudioMixAdapter.setSelectedIndex(index);
                }
            }

            // On failure, an empty bean is put at the front of any existing list. That entry has
            // no URL, so clicking it clears music.
            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                if (mMusicList != null) {
                    MyMusicForm.ResultBean.MusicsBean bean = new MyMusicForm.ResultBean.MusicsBean();
                    mMusicList.add(0, bean);
                    mOnlineAudioMixAdapter.setData(mMusicList);
                    int index = getLastSelectIndex(mEditorService.getEffectIndex(UIEditorPage.AUDIO_MIX), mMusicList);
                    mOnlineAudioMixAdapter.setSelectedIndex(index);
                }
            }
        });
    }

    /**
     * Returns the position of the first music with this id, or 0 for a null list. If the id is
     * absent, it returns the list size. Example: ids [3, 7, 9] give 1 for id 7 and 3 for id 4.
     */
    private int getLastSelectIndex(int id, ArrayList<MyMusicForm.ResultBean.MusicsBean> musicList) {
        int index = 0;
        if (musicList == null) {
            return 0;
        }
        for (MyMusicForm.ResultBean.MusicsBean music : musicList) {
            if (music.getMusic_id() == id) {
                return index;
            }
            index++;
        }
        return index;
    }


    /**
     * Routes every button on the screen. The tab buttons switch panels, the Return and Yes buttons
     * go back to the whole preview, and the play button resumes. The save and confirm buttons set
     * RESULT_OK and finish.
     */
    @OnClick({R.id.title_leftimageview, R.id.tv_filter, R.id.tv_music, R.id.tv_sticker, R.id.tv_part_edit, R.id.txt_save_preview,
            R.id.txt_comfirm_preview, R.id.txt_edit_return, R.id.txt_edit_yes, R.id.tv_edit_subtitle,
            R.id.tv_edit_delect, R.id.tv_edit_mute, R.id.txt_music_return, R.id.txt_music_yes, R.id.txt_filter_return,
            R.id.txt_filter_yes, R.id.tv_filter_nomal,
            R.id.tv_filter_animation, R.id.txt_sticker_return, R.id.txt_sticker_yes, R.id.im_play, R.id.aliyun_svideo_btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_leftimageview:
                finish();
                break;
            // The part edit tab closes the screen instead of opening the part edit panel.
            case R.id.tv_part_edit:
                finish();
                break;
            case R.id.txt_edit_return:
                FilmVisible();
                break;
            case R.id.txt_edit_yes:
                break;
            case R.id.tv_edit_subtitle:
                break;
            case R.id.tv_edit_delect:
                break;
            case R.id.tv_edit_mute:
                break;
            case R.id.im_play:
                resumeSet();
                break;
            case R.id.tv_filter:
                FilterVisible();
                isShowxrVediosPreview(false);
                //选择滤镜
                break;
            case R.id.txt_filter_return:
                FilmVisible();
                break;
            case R.id.txt_filter_yes:
                FilmVisible();
                break;
            case R.id.tv_filter_nomal:
                tvFilterAnimation.setTextColor(getResources().getColor(R.color.gray_9));
                tvFilterNomal.setTextColor(getResources().getColor(R.color.orange));
                xrAnimFilterView.setVisibility(View.GONE);
                xrFilterView.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_filter_animation:
                tvFilterAnimation.setTextColor(getResources().getColor(R.color.orange));
                tvFilterNomal.setTextColor(getResources().getColor(R.color.gray_9));
                xrAnimFilterView.setVisibility(View.VISIBLE);
                xrFilterView.setVisibility(View.GONE);
                break;
            case R.id.tv_music:
                MusicVisible();
                isShowxrVediosPreview(false);
                break;
            // Cancelling music drops the pending pick, so an unfinished clip applies nothing.
            case R.id.txt_music_return:
                mMusicEffectBean = null;
                mMusicEffectInfo = null;
                mMusicPath = null;
                FilmVisible();
                break;
            case R.id.txt_music_yes:
                FilmVisible();
                break;
            case R.id.tv_sticker:
                StickerVisible();
                // Opening the sticker panel rebuilds the sticker adapter and reloads local
                // stickers each time.
                initStickerView();
                isShowxrVediosPreview(false);
                break;
            case R.id.txt_sticker_return:
                FilmVisible();
                break;
            case R.id.txt_sticker_yes:
                FilmVisible();
                if (mCurrentEditEffect != null) {
                    mCurrentEditEffect.editTimeCompleted();
                }
                break;
            case R.id.txt_save_preview:
                setResult(RESULT_OK, new Intent());
                finish();
                break;
            // finish() only schedules teardown, so saveViewComfirm still runs and starts its
            // thumbnail request.
            case R.id.txt_comfirm_preview:
                setResult(RESULT_OK, new Intent());
                finish();
                saveViewComfirm(view);
                break;
            // Asks the animation filter side to remove the last added animation filter.
            case R.id.aliyun_svideo_btn_cancel:
                Dispatcher.getInstance().postMsg(new DeleteLastAnimationFilter());
                break;
        }

    }

    /**
     * Grabs the frame at time 0 with a separate fetcher and writes it as a JPEG on a worker
     * thread. It then opens PublishActivity with the thumbnail path and project config path, and
     * releases the fetcher afterwards or on error.
     */
    private void saveViewComfirm(View editBottom) {

        final AliyunIThumbnailFetcher fetcher = AliyunThumbnailFetcherFactory.createThumbnailFetcher();
        fetcher.fromConfigJson(mUri.getPath());
        // The thumbnail uses the editor's video size, a centred crop and the LB scale mode, with
        // one image requested.
        fetcher.setParameters(mAliyunIEditor.getVideoWidth(),mAliyunIEditor.getVideoHeight(), AliyunIThumbnailFetcher.CropMode.Mediate, ScaleMode.LB, 1);
        fetcher.requestThumbnailImage(new long[]{0}, new AliyunIThumbnailFetcher.OnThumbnailCompletion() {
            @Override
            public void onThumbnailReady(final ShareableBitmap frameBitmap, long time) {

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // JPEG quality 100. If writing throws IOException, the trace is printed
                        // and PublishActivity still starts with this path.
                        final String path = getExternalFilesDir(null) + "/thumbnail.jpeg";
                        try (FileOutputStream out = new FileOutputStream(path)) {
                            frameBitmap.getData().compress(Bitmap.CompressFormat.JPEG, 100, out);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(OneFilmPreviewActivity.this, PublishActivity.class);
                                intent.putExtra(PublishActivity.KEY_PARAM_THUMBNAIL, path);
                                intent.putExtra(PublishActivity.KEY_PARAM_CONFIG, mUri.getPath());
                                startActivity(intent);
                                fetcher.release();
                            }
                        });

                    }
                }).start();

            }

            @Override
            public void onError(int errorCode) {


                fetcher.release();

            }
        });

    }

    /**
     * Restored animation filters are rebuilt on the UI thread, after the timeline bar is handed to
     * the controller so the filters can be drawn on it.
     */
    @Override
    public void animationFilterRestored(final List<EffectFilter> animationFilterList) {
        mPasterContainer.post(new Runnable() {
            @Override
            public void run() {
                mAnimationFilterController.setTimelineBar(mTimelineBar);
                if (mAnimationFilterController != null) {
                    mAnimationFilterController.restoreAnimationFilters(animationFilterList);
                }
            }
        });
    }

    /**
     * Copies the font file on a worker thread. On the UI thread, it stores the path and then adds
     * every caption of every step in the detail bean as a timed subtitle. mFontPath must be set
     * first because addSubtitle passes it to the paster manager.
     */
    private void copyFont() {
        new AsyncTask<Void, String, String>() {
            @Override
            protected String doInBackground(Void... params) {
                return FileUtil.copyFontFile(OneFilmPreviewActivity.this);
            }

            @Override
            protected void onPostExecute(String path) {
                mFontPath = path;

                if (beans != null && beans.getResult() != null && beans.getResult().getSteps() != null && beans.getResult().getSteps() != null) {
                    for (int i = 0; i < beans.getResult().getSteps().size(); i++) {
                        AllDetailBean.ResultBean.StepsBean step = beans.getResult().getSteps().get(i);
                        List<AllDetailBean.ResultBean.StepsBean.CaptionBean> caption = step.getCaptions();
                        if (caption != null) {
                            for (AllDetailBean.ResultBean.StepsBean.CaptionBean bean : caption) {
                                String subtitle = bean.getSubtitle();
                                addSubtitle(subtitle, bean.getTimeStart(), bean.getTimeDuration(), bean);

                            }
                        }
                    }
                }

            }
        }.execute();
    }

    /**
     * Adds a text paster view on top of the paster layer. The flag sets whether its text can be
     * edited, and every caller here passes false.
     */
    private PasterUITextImpl addSubtitle(AliyunPasterController pasterController, boolean pasterEditable) {
        AliyunPasterWithTextView pasterView = (AliyunPasterWithTextView) View.inflate(this, R.layout.aliyun_svideo_qupai_paster_text, null);
        mPasterContainer.addView(pasterView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        return new PasterUITextImpl(pasterView, pasterController, mTimelineBar, pasterEditable);
    }


    /**
     * Adds one preset caption with a fixed start and duration. Its centre is scaled from the
     * caption's reference size to the preview surface, and its rotation, font size and colour come
     * from the caption. The edit is then closed so presets start out of edit mode.
     */
    private void addSubtitle(String subtitle, long timeStart, long timeDuration, AllDetailBean.ResultBean.StepsBean.CaptionBean bean) {
        // The display size is set again before each add because initGlSurfaceView may have changed
        // the surface size after initEditor set it.
        mPasterManager.setDisplaySize(mSurfaceWidth, mSurfaceHeight);
        mPasterController = mPasterManager.addSubtitle(subtitle, mFontPath);

        if (mPasterController != null) {
            mPasterController.setPasterStartTime(timeStart);
            mPasterController.setPasterDuration(timeDuration);
            PasterUITextImpl pasterUIText = addSubtitle(mPasterController, false);
            playingPause();
            mCurrentEditEffect = pasterUIText;
            // Example: a 1080x1920 surface with a caption made for 720x1280 maps centre (360, 640)
            // to (540, 960). The centre strings are parsed with Integer.valueOf, which throws on a
            // non-numeric string.
            int center_y_int = (int) ((mSurfaceHeight * 1.0f * (Integer.valueOf(bean.getCenter_y())) / bean.getHeight()));
            int center_x_int = (int) (mSurfaceWidth * 1.0f * (Integer.valueOf(bean.getCenter_x())) / bean.getWidth());
            // The font size goes through DoubleTools.strToFloat, but the rotation goes through
            // Float.valueOf.
            float font_size = DoubleTools.strToFloat(bean.getFont_size());
            float rotate = Float.valueOf(bean.getRotate());
            mPasterController.getPasterWidth();
            ((PasterUITextImpl) mCurrentEditEffect).setCenterX(center_x_int);
            ((PasterUITextImpl) mCurrentEditEffect).setCenterY(center_y_int);
            ((PasterUITextImpl) mCurrentEditEffect).setRotate(rotate);

            ((PasterUITextImpl) mCurrentEditEffect).setFontSize(font_size);
            // Color.parseColor throws for a malformed colour string. Only this call is guarded, so
            // such a caption keeps its default colour.
            try {
                ((PasterUITextImpl) mCurrentEditEffect).setMColor(Color.parseColor(bean.getColor_info()));

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Each preset is closed for editing right away, so it is not left as the active edit
            // target.
            mCurrentEditEffect.editTimeCompleted();
        } else {
            ToastUtil.showToast(OneFilmPreviewActivity.this, "添加文字失败");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_one_film_preview;
    }

    /**
     * Returns null, so no presenter is created for this screen.
     */
    @Override
    public Object newP() {
        return null;
    }
}
