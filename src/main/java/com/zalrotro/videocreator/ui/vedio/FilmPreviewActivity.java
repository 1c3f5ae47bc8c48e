/*
 * Runs the screen where an edited video project is previewed and touched up. It opens the project
 * config named in the intent and plays it on a SurfaceView through the SDK editor, with a looping
 * timeline bar over a thumbnail strip. From there the user can add colour or animation filters, a
 * clipped music track, stickers and text. initData sets things up in a fixed order: it measures
 * the screen, reads the intent and builds the tool panels, then creates the editor, paster manager
 * and timeline, and only then applies fonts, template captions, the MV and asset lists. The
 * editor, the timeline bar and the paster being edited (mCurrentEditEffect) are shared by
 * gestures, list clicks, editor callbacks and lifecycle methods. Confirming the preview saves a
 * first-frame JPEG and opens PublishActivity with it.
 */
package com.zalrotro.videocreator.ui.vedio;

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
import android.view.Display;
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

public class FilmPreviewActivity extends XBaseActivity implements OnEffectChangeListener, OnAnimationFilterRestored {
    /**
     * Path of the project config file; both the editor and the thumbnail fetchers are built from
     * it. When it is absent, initView finishes the activity and initData returns before any editor
     * is created.
     */
    public static final String KEY_PROJECT_JSON_PATH = "project_json_path";
    public static final String KEY_TEMP_FILE_LIST = "temp_file_list";
    public static final String KEY_VIDEO_PARAM = "video_param";
    private static final String TAG = "FilmPreviewActivity";
    @BindView(R.id.title_leftimageview)
    ImageView titleLeftimageview;
    @BindView(R.id.tv_part_edit)
    LinearLayout tvPartEdit;
    @BindView(R.id.tv_filter)
    LinearLayout tvFilter;
    @BindView(R.id.tv_music)
    LinearLayout tvMusic;
    @BindView(R.id.tv_sticker)
    LinearLayout tvSticker;
    @BindView(R.id.title_centertextview)
    TextView titleCentertextview;
    @BindView(R.id.txt_save_preview)
    TextView txtSavePreview;
    @BindView(R.id.all_film_preview)
    LinearLayout allFilmPreview;
    @BindView(R.id.tv_edit_delect)
    TextView tvEditDelect;
    @BindView(R.id.tv_edit_subtitle)
    TextView tvEditSubtitle;
    @BindView(R.id.tv_edit_mute)
    TextView tvEditMute;
    @BindView(R.id.txt_edit_yes)
    TextView txtEditYes;
    @BindView(R.id.txt_edit_return)
    TextView txtEditReturn;
    @BindView(R.id.ll_part_edit)
    LinearLayout llPartEdit;
    @BindView(R.id.txt_music_yes)
    TextView txtMusicYes;
    @BindView(R.id.aliyun_music_start_txt)
    TextView aliyunMusicStartTxt;
    @BindView(R.id.aliyun_music_end_txt)
    TextView aliyunMusicEndTxt;
    @BindView(R.id.aliyun_wave_view)
    MusicWaveView aliyunWaveView;
    @BindView(R.id.aliyun_scroll_bar)
    MusicHorizontalScrollView aliyunScrollBar;
    @BindView(R.id.txt_music_return)
    TextView txtMusicReturn;
    @BindView(R.id.ll_add_music)
    LinearLayout llAddMusic;
    @BindView(R.id.txt_filter_yes)
    TextView txtFilterYes;
    @BindView(R.id.txt_filter_return)
    TextView txtFilterReturn;
    @BindView(R.id.ll_add_filter)
    LinearLayout llAddFilter;
    @BindView(R.id.txt_comfirm_preview)
    TextView txtComfirmPreview;
    @BindView(R.id.im_play)
    ImageView imPlay;
    @BindView(R.id.pasterView)
    FrameLayout mPasterContainer;
    @BindView(R.id.txt_sticker_yes)
    TextView txtStickerYes;
    @BindView(R.id.txt_sticker_return)
    TextView txtStickerReturn;
    @BindView(R.id.ll_add_sticker)
    LinearLayout llAddSticker;
    @BindView(R.id.tv_filter_nomal)
    TextView tvFilterNomal;
    @BindView(R.id.tv_filter_animation)
    TextView tvFilterAnimation;
    @BindView(R.id.ll_btns)
    LinearLayout llBtns;
    @BindView(R.id.xr_edit_view)
    XRecyclerView xrEditView;
    @BindView(R.id.xr_music_view)
    RecyclerView xrMusicView;
    @BindView(R.id.xr_animation_filter_view)
    RecyclerView xrAnimFilterView;
    @BindView(R.id.xr_filter_view)
    RecyclerView xrFilterView;
    @BindView(R.id.xr_vedios_preview_2)
    RecyclerView xrVediosPreview2;
    @BindView(R.id.xr_vedios_preview)
    RecyclerView xrVediosPreview;
    @BindView(R.id.transcode_tip)
    FrameLayout resCopy;
    @BindView(R.id.xr_sticker_view)
    XRecyclerView xrStickerView;
    @BindView(R.id.glsurface_view)
    RelativeLayout mGlSurfaceContainer;
    @BindView(R.id.sf_view)
    SurfaceView sfView;
    /**
     * Start offset for the music clip, in the same units as the duration returned by
     * VideoTools.getVideoDuration. The wave view's scroll listener sets it and clip_to_export
     * reads it.
     */
    int mScrollX;
    /**
     * Controller of the paster added last, either from the sticker list or from a template caption
     * in addSubtitle.
     */
    AliyunPasterController mCurrentPaster;
    private Uri mUri;
    private AliyunVideoParam mVideoParam;
    private AliyunIEditor mAliyunIEditor;
    private AliyunPasterManager mPasterManager;
    private AliyunICanvasController mCanvasController;
    /**
     * UI wrapper of the paster the user is editing now. Before a new paster replaces it, the old
     * one is finished with editTimeCompleted, so at most one paster stays in time-edit mode. The
     * gesture listener, the sticker confirm button and onPause also read it.
     */
    private PasterUISimpleImpl mCurrentEditEffect;
    private ArrayList<String> mTempFilePaths = null;
    private boolean isFullScreen = false;
    /**
     * Set together with mStopAnimation inside onPlayProgress: when this flag is true near the end
     * of the stream, playback pauses and the flag is cleared.
     */
    private boolean mUseAnimationFilter = false;
    private boolean mStopAnimation = false;
    private int mVolume = 100;
    private boolean mIsComposing = false;
    /**
     * Set at the start of onDestroy. Editor callbacks hop to the UI thread and may run after
     * destruction, so they check this flag before touching the editor or the timeline.
     */
    private boolean mIsDestroyed = false;
    /**
     * onDestroy cancels the transcoder only while this flag is true.
     */
    private boolean mIsTranscoding = false;
    private boolean mUseInvert = false;
    private ArrayList<MyMusicForm.ResultBean.MusicsBean> mMusicList = new ArrayList<>();
    List<IMVForm> mImvList = new ArrayList<>();
    private int mScreenWidth;
    private int mScreenHeight;
    int selectedIndex = 0;
    private AliyunICrop mTranscoder;
    private AliyunIThumbnailFetcher mThumbnailFetcher;
    private OnlineAudioMixAdapter mOnlineAudioMixAdapter;
    private FilterAdapter mFilterAdapter;
    private FilterAdapter mAnimationFilterAdapter;
    CategoryAdapter mCategoryAdapter;
    private AnimationFilterController mAnimationFilterController;
    private TimelineBar mTimelineBar;
    private TimelineOverlay.TimelineOverlayView mTimeEffectOverlayView;
    private ProgressDialog dialog;
    private EditorService mEditorService;
    private String mFontPath;
    private MediaScannerConnection mMediaScanner;
    private int ratioMode = 2;
    /**
     * Receives playback events from the editor. Each method re-posts its work with runOnUiThread,
     * because the work touches views, the timeline bar and toasts, and the callbacks are not bound
     * to the UI thread.
     */
    private EditorCallBack mEditorCallback = new EditorCallBack() {

        @Override
        public void onError(int errorCode) {
            Log.e("FilmPreviewActivity", "play error " + errorCode);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The large group of codes closes the screen silently. One code restarts the
                    // timeline and playback. Three negative codes show a specific "not supported"
                    // toast and then close. Any other code shows a generic toast and leaves the
                    // screen open.
                    switch (errorCode) {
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
                            //SDK internal errors close the page without a message
                            finish();
                            break;
                        case 268468230:
                            // The timeline is restarted before play() so the bar's position
                            // matches playback starting again.
                            mTimelineBar.restart();
                            mAliyunIEditor.play();
                            break;
                        case -100013:
                            ToastUtil.showToast(FilmPreviewActivity.this, R.string.not_supported_pixel_format);
                            finish();
                            break;
                        case -100002:
                            ToastUtil.showToast(FilmPreviewActivity.this, R.string.not_supported_video);
                            finish();
                            break;
                        case -100003:
                            ToastUtil.showToast(FilmPreviewActivity.this, R.string.not_supported_audio);
                            finish();
                            break;
                        default:
                            ToastUtil.showToast(FilmPreviewActivity.this, R.string.play_video_error);
                            break;
                    }
                }
            });
        }

        // Makes the preview loop: when the stream ends, playback and the timeline start over,
        // unless the activity is destroyed or the editor was never created.
        @Override
        public void onEnd(int errorCode) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mAliyunIEditor != null && !mIsDestroyed) {
                        mAliyunIEditor.play();
                        mTimelineBar.restart();
                    }
                }
            });
        }

        @Override
        public void onPlayProgress(long currPlayTime, long streamDuration) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mIsDestroyed) {
                        return;
                    }
                    long pts = mAliyunIEditor.getCurrentPlayPosition();
                    // The check uses the distance from the end. For example, with a duration of
                    // 5,000,000 and pts of 4,950,000 the remainder is 50,000, which is below
                    // 100,000, so an active animation-filter preview is paused and marked stopped.
                    if (mUseAnimationFilter && (mAliyunIEditor.getDuration() - pts < 100000L)) {
                        playingPause();
                        mUseAnimationFilter = false;
                        mStopAnimation = true;
                    }
                    // Once playback is back at least 100,000 before the end, for instance after a
                    // seek to 0, the stopped mark is cleared again.
                    if (mAliyunIEditor.getDuration() - pts >= 100000L) {
                        mStopAnimation = false;
                    }
                }
            });
        }

        // Returns the incoming texture untouched, so frames are rendered without any extra
        // drawing.
        @Override
        public int onCustomRender(int textureId, int width, int height) {
            return textureId;
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_film_preview2;
    }

    /**
     * No presenter object is supplied for this screen; the method returns null.
     */
    @Override
    public Object newP() {
        return null;
    }

    /**
     * Screen size is read first because initView, initEditor and the MV path choice all depend on
     * mScreenWidth and mScreenHeight. After that the intent is parsed and the views are built. The
     * editor-dependent steps run only when a project path exists.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        mWatermarkFile = new File(StorageUtils.getCacheDirectory(this)+ "/AliyunEditorDemo/tail/logo.png");
        Point outSize = new Point();
        Display display = getWindowManager().getDefaultDisplay();
        display.getSize(outSize);
        mScreenWidth = outSize.x;
        mScreenHeight = outSize.y;
        isShowxrVediosPreview(false);
        //解析传递进来的intent数据
        Intent intent = getIntent();
        // Each optional extra is read only when present, so a missing config path leaves mUri null
        // and a missing video param leaves mVideoParam null, which makes initGlSurfaceView skip
        // resizing.
        if (intent.getStringExtra(KEY_PROJECT_JSON_PATH) != null)
            mUri = Uri.fromFile(new File(intent.getStringExtra(KEY_PROJECT_JSON_PATH)));
        if (intent.getSerializableExtra(KEY_VIDEO_PARAM) != null)
            mVideoParam = (AliyunVideoParam) intent.getSerializableExtra(KEY_VIDEO_PARAM);
        if (intent.getSerializableExtra("beans") != null)
            beans = (AllDetailBean) intent.getSerializableExtra("beans");
        mDuration = intent.getIntExtra("duration",0);
        isOnefilm = intent.getIntExtra("isOnefilm", 0);
        // A value of 1 hides all four tool entries and shows the title, so the screen can only be
        // previewed and confirmed.
        if (isOnefilm == 1){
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
        //初始化view
        initView();
        // initView has already called finish() in this case. Returning here keeps the editor,
        // media scanner and asset work from running against a null Uri.
        if (mUri == null) {
            return;
        }
        initListView();
        initEditor();
        mMediaScanner = new MediaScannerConnection(this, null);
        mMediaScanner.connect();
        // copyFont needs mPasterManager from initEditor, because its completion adds the template
        // captions as subtitle pasters.
        copyFont();
        if (beans != null && beans.getResult() != null && beans.getResult().getDetail() != null && beans.getResult().getDetail().getMv_url() !=null) {
            String mv_url = beans.getResult().getDetail().getMv_url();
            // The MV id is the last path segment with its final four characters removed. For
            // example, "a/b/rain.zip" becomes "rain", which Common.getMVForm then looks up.
            String mvname = mv_url.substring(mv_url.lastIndexOf("/") + 1, mv_url.length() - 4);
            addMv(mvname);
        }
        // Runs last. Its completion fills the filter lists and builds the sticker list, so those
        // panels stay empty until the resource copy finishes.
        copyAssets();
    }

    private void isShowxrVediosPreview(boolean showxrVediosPreview) {
        if (showxrVediosPreview) {
            xrVediosPreview.setVisibility(View.VISIBLE);
        }else{
            xrVediosPreview.setVisibility(View.GONE);
        }
    }

    /**
     * Must run before initEditor, which records the last applied MV, filter, music and paint into
     * this EditorService.
     */
    private void initListView(){
        mEditorService = new EditorService();
    }

    /**
     * Builds the panels, routes touches on the paster overlay to a gesture detector, and creates
     * one thumbnail fetcher from the project config. Both thumbnail strips share that fetcher, so
     * its release in onDestroy covers both.
     */
    private void initView() {
        if (mUri == null) {

            finish();
            return;
        }
        initFuncView();

        titleCentertextview.setText(R.string.film_preview);

        final GestureDetector mGesture = new GestureDetector(FilmPreviewActivity.this, new MyOnGestureListener());
        View.OnTouchListener mViewTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mGesture.onTouchEvent(motionEvent);
                // Returning true consumes the DOWN event, so the overlay keeps receiving MOVE and
                // UP and the detector sees whole gestures for taps and drags.
                return true;
            }
        };
        mPasterContainer.setOnTouchListener(mViewTouchListener);
        xrVediosPreview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mThumbnailFetcher = AliyunThumbnailFetcherFactory.createThumbnailFetcher();
        mThumbnailFetcher.fromConfigJson(mUri.getPath());
        int space = getResources().getDimensionPixelSize(R.dimen.aliyun_svideo_square_thumbnail_size);
        // Square thumbnails use the thumbnail-size dimension for both sides, and the strip spans
        // the full screen width.
        xrVediosPreview.setAdapter(new ThumbnailAdapter(10, mThumbnailFetcher,mScreenWidth, space, space));

        xrVediosPreview2.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        xrVediosPreview2.setAdapter(new ThumbnailAdapter(10, mThumbnailFetcher, mScreenWidth, space, space));


        // Inflates its own overlay layout and exposes the head, tail and middle views that a
        // timeline overlay needs. The container starts hidden.
        mTimeEffectOverlayView = new TimelineOverlay.TimelineOverlayView() {
            View rootView = LayoutInflater.from(FilmPreviewActivity.this).inflate(R.layout.aliyun_svideo_layout_timeline_overlay, null);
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
    }

    /**
     * The order is: create the editor with the callback, size the surface from the video's aspect,
     * create the paster manager and give it the surface size, then init the editor on the surface.
     * Display mode, volume and background are set before the init result is checked. A non-zero
     * result shows a toast and returns before the timeline is built and playback starts.
     */
    private void initEditor() {

        mAliyunIEditor = AliyunEditorFactory.creatAliyunEditor(mUri, mEditorCallback);

        initGlSurfaceView();

        mPasterManager = mAliyunIEditor.createPasterManager();//创建字幕管理器
        // These layout params were just set by initGlSurfaceView when a video param exists. They
        // also become mSurfaceWidth and mSurfaceHeight, which addSubtitle uses to scale template
        // caption positions.
        RelativeLayout.LayoutParams sfParam = (RelativeLayout.LayoutParams) sfView.getLayoutParams();
        try {
            Log.e("henry", "sufaceWidth："+sfParam.width+"surfaceHeight:"+sfParam.height);
            mSurfaceWidth = sfParam.width;
            mSurfaceHeight = sfParam.height;
            mPasterManager.setDisplaySize(sfParam.width, sfParam.height);
        } catch (IllegalStateException e) {
            ToastUtil.showToast(this, e.getMessage());
        }
        // When the editor restores saved pasters from the project, this listener clears the
        // overlay views and the timeline overlays.
        mPasterManager.setOnPasterRestoreListener(mOnPasterRestoreListener);

        mAnimationFilterController = new AnimationFilterController(getApplicationContext(), mAliyunIEditor);
        // The activity itself receives restored animation filters through animationFilterRestored.
        mAliyunIEditor.setAnimationRestoredListener(this);

        mTranscoder = AliyunCropCreator.getCropInstance(this);

        if (mVideoParam != null)
            mVideoParam.getScaleMode();
        //the preview always uses the PS display mode
        ScaleMode scaleMode = ScaleMode.PS;

        int result = mAliyunIEditor.init(sfView, getApplicationContext());
        switch (scaleMode) {
            case LB:
                mAliyunIEditor.setDisplayMode(VideoDisplayMode.FILL);
                break;
            case PS:
                mAliyunIEditor.setDisplayMode(VideoDisplayMode.SCALE);
                break;
            default:
                break;
        }

        //将配音的初始音量设置为100
        mAliyunIEditor.setVolume(mVolume);
        //设置背景颜色
        mAliyunIEditor.setFillBackgroundColor(Color.RED);

        if (result != 0) {
            ToastUtil.showToast(this, R.string.aliyun_svideo_editor_init_failed);
            return;
        }

        // Seeds EditorService with the ids the editor last applied for MV, colour filter and
        // music. initResourceOnLineMusic later uses the music id to preselect the matching list
        // entry.
        mEditorService.setFullScreen(isFullScreen);
        mEditorService.addTabEffect(UIEditorPage.MV, mAliyunIEditor.getMVLastApplyId());
        mEditorService.addTabEffect(UIEditorPage.FILTER_EFFECT, mAliyunIEditor.getFilterLastApplyId());
        mEditorService.addTabEffect(UIEditorPage.AUDIO_MIX, mAliyunIEditor.getMusicLastApplyId());
        mEditorService.setPaint(mAliyunIEditor.getPaintLastApply());
        // Created only once. Its length is the stream duration, and its position comes from the
        // editor's current stream position through the TimelinePlayer callback.
        if (mTimelineBar == null) {
            //实例一个时间轴
            mTimelineBar = new TimelineBar(mAliyunIEditor.getStreamDuration(), (getResources().getDimensionPixelOffset(R.dimen.aliyun_svideo_square_thumbnail_size)), new TimelineBar.TimelinePlayer() {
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
                public void updateDuration(long position) {

                }
            });
            // Both strips and the bar get the full screen width, so the bar maps the whole stream
            // duration across the screen.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) xrVediosPreview.getLayoutParams();
            params.width = mScreenWidth;
            ViewGroup.MarginLayoutParams params2 = (ViewGroup.MarginLayoutParams) xrVediosPreview2.getLayoutParams();
            params2.width = mScreenWidth;
            mTimelineBar.setTimelineBarDisplayWidth(mScreenWidth);
            //设置滑动条进度回调监听
            mTimelineBar.setBarSeekListener(new TimelineBar.TimelineBarSeekListener() {
                @Override
                public void onTimelineBarSeek(long value) {
                        // Dragging and releasing the bar both seek and pause the bar, then show
                        // the play button. Tapping that button goes through resumeSet to continue.
                        mAliyunIEditor.seek(value);
                    mTimelineBar.pause();
                    imPlay.setVisibility(View.VISIBLE);
                }

                @Override
                public void onTimelineBarSeekFinish(long streamPosition) {
                        mAliyunIEditor.seek(streamPosition);
                    mTimelineBar.pause();
                    imPlay.setVisibility(View.VISIBLE);
                }
            });
        }
        // Playback starts as soon as setup completes, and onEnd keeps it looping.
        mTimelineBar.start();
        Log.d(TAG, "start play");
        mAliyunIEditor.play();
    }

    /**
     * The surface and the paster overlay take the full screen width, and their height follows the
     * output aspect ratio. For 720x1280 output on a 1080-pixel-wide screen the height is
     * round(1280*1080/720) = 1920. For a 90- or 270-degree rotation the sides are swapped first,
     * giving round(720*1080/1280) = 608.
     */
    private void initGlSurfaceView() {
        if (mVideoParam == null) {
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mGlSurfaceContainer.getLayoutParams();
        RelativeLayout.LayoutParams sfParam = (RelativeLayout.LayoutParams) sfView.getLayoutParams();
        int rotation = mAliyunIEditor.getRotation();
        int outputWidth = mVideoParam.getOutputWidth();
        int outputHeight = mVideoParam.getOutputHeight();
        if (rotation == 90 || rotation == 270) {
            int tmp = outputHeight;
            outputHeight = outputWidth;
            outputWidth = tmp;
        }
        sfParam.width = mScreenWidth;
        sfParam.height = Math.round((float) outputHeight * mScreenWidth
                / outputWidth);
        mGlSurfaceContainer.setLayoutParams(params);
        // The overlay and the surface share one params object, so paster touch coordinates line up
        // with the video area.
        mPasterContainer.setLayoutParams(sfParam);
        sfView.setLayoutParams(sfParam);
    }

    /**
     * Acts only while playing, so calling it repeatedly is harmless. It keeps the editor, the
     * timeline bar and the play button in the same paused state.
     */
    protected void playingPause() {
        if (mAliyunIEditor.isPlaying()) {
            mAliyunIEditor.pause();
            mTimelineBar.pause();
            imPlay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The counterpart of playingPause. It acts only while stopped and hides the play button again.
     */
    protected void playingResume() {
        if (!mAliyunIEditor.isPlaying()) {
            mAliyunIEditor.resume();
            mTimelineBar.resume();
            imPlay.setSelected(false);
            imPlay.setVisibility(View.GONE);
        }
    }


    /**
     * Creates the adapters for the filter, music and animation-filter panels. copyAssets relies on
     * these adapters existing when its completion sets their data.
     */
    private void initFuncView() {
        initFilterView();
        initMusicView();
        initAnimFilterView();
    }

    /**
     * Does nothing when the id is null or no MV form is found. The path set on the effect here is
     * replaced in MVEffect2 by the one chosen for the screen size.
     */
    private void addMv(String mvId) {
        if (mvId == null) {
            return;
        }
        EffectInfo newData = new EffectInfo();
        IMVForm mvForm = Common.getMVForm(FilmPreviewActivity.this, mvId);
        if (mvForm != null) {
            newData.list = mvForm.getAspectList();
            newData.id = mvForm.getId();
            EffectBean effect = new EffectBean();
            effect.setId(newData.id);
            effect.setPath(newData.getPath());
            MVEffect2(newData, effect);
        }
    }

    /**
     * Picks the MV variant for the screen dimensions from the form's aspect list. When a path is
     * found, the music mix is reset and the MV is applied; when none is found, any MV effect is
     * removed.
     */
    private void MVEffect2(EffectInfo effectInfo, EffectBean effect) {
        String mvPath = null;
        if (effectInfo.list != null) {
            mvPath = Common.getMVPath(effectInfo.list, mScreenWidth, mScreenHeight);
        }
        effect.setPath(mvPath);

        if (mvPath != null) {
            mAliyunIEditor.resetEffect(EffectType.EFFECT_TYPE_MIX);
            Log.d(TAG, "editor resetEffect end");
            mAliyunIEditor.applyMV(effect);
        } else {
            mAliyunIEditor.resetEffect(EffectType.EFFECT_TYPE_MV);
        }
        // After the MV changes, playback restarts from the stream end when mUseInvert is set and
        // from 0 otherwise, then resumes together with the timeline.
        if (mUseInvert) {
            mAliyunIEditor.seek(mAliyunIEditor.getStreamDuration());
        } else {
            mAliyunIEditor.seek(0);
        }
        mAliyunIEditor.resume();
        if (mTimelineBar != null) {
            mTimelineBar.resume();
        }
        imPlay.setSelected(false);

    }

    /**
     * Called when copyAssets completes and again each time the sticker tab is opened, and each
     * call builds a fresh adapter. A click adds the tapped paster at the current stream position
     * and pauses playback. It finishes any earlier unfinished edit and puts the new paster into
     * time-edit mode.
     */
    private void initStickerView() {
        //创建单行列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(VideoCreatorAPP.getContext(), LinearLayoutManager.HORIZONTAL, false);
        xrStickerView.setLayoutManager(linearLayoutManager);
        //设置适配器
        mCategoryAdapter = new CategoryAdapter(context);
        mCategoryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public boolean onItemClick(EffectInfo effectInfo, int position) {

                // The click position indexes pasterFormsList, the list last handed to the adapter
                // through setData.
                PasterForm pasterForm = pasterFormsList.get(position);
                effectInfo.setPath(pasterForm.getPath());
                effectInfo.setId(pasterForm.getId());
                mCurrentPaster = mPasterManager.addPaster(effectInfo.getPath());//动图
                if (mCurrentPaster != null) {
                    mCurrentPaster.setPasterStartTime(mAliyunIEditor.getCurrentStreamPosition());
                    PasterUISimpleImpl pasterUISimple = addPaster(mCurrentPaster);
                    playingPause();
                    if (mCurrentEditEffect != null && !mCurrentEditEffect.isPasterRemoved()) {
                        mCurrentEditEffect.editTimeCompleted();
                    }
                    mCurrentEditEffect = pasterUISimple;
                    mCurrentEditEffect.showTimeEdit();
                } else {
                    ToastUtil.showToast(FilmPreviewActivity.this, "添加动图失败");
                }
                return true;
            }
        });
        xrStickerView.setAdapter(mCategoryAdapter);
        mCategoryAdapter.setData(pasterFormsList);

        //加载项
        loadLocalPaster();
    }

    /**
     * Kept in a field so onStop can cancel the loading task.
     */
    private AsyncTask<Void, Void, List<FileDownloaderModel>> mLoadTask;

    /**
     * Queries resources of type 2 in the background. On completion it calls
     * initResourceLocalWithStickSelectId, which runs its own query and fills the sticker list.
     */
    public void loadLocalPaster() {
        mLoadTask = new AsyncTask<Void, Void, List<FileDownloaderModel>>() {

            @Override
            protected List<FileDownloaderModel> doInBackground(Void... params) {
                return DownloaderManager.getInstance().getDbController().getResourceByType(2);
            }

            @Override
            protected void onPostExecute(List<FileDownloaderModel> pasters) {
                super.onPostExecute(pasters);
                initResourceLocalWithStickSelectId(1);
            }
        };
        mLoadTask.execute();
    }

    /**
     * Groups downloaded paster rows whose files still exist into one ResourceForm per resource id,
     * keeping the row order. A row with a new id closes the open group and starts another, and
     * every row is added to the group that is open at that moment. For example, ids 5, 5, 7 give a
     * group 5 with two pasters and a group 7 with one.
     */
    public void initResourceLocalWithStickSelectId(int resourceID){
        mPasterList.clear();
        List<FileDownloaderModel> fileDownloaderModels = DownloaderManager.getInstance().getDbController().getResourceByType(2);
        int selectId = 0;
        List<ResourceForm> resourceForms = new ArrayList<>();
        List<Integer> localIds = new ArrayList<>();
        List<FileDownloaderModel> temp = new ArrayList<>();
        if (fileDownloaderModels != null && fileDownloaderModels.size() > 0) {
            for (FileDownloaderModel model : fileDownloaderModels) {
                File file = new File(model.getPath());
                if (file.exists()) {
                    temp.add(model);
                }
            }
            ResourceForm resourceForm = null;
            List<PasterForm> pasterList = null;
            for (FileDownloaderModel model : temp) {
                if (!localIds.contains(model.getId())) {//当前贴纸包的指针表中无该id
                    if (resourceForm != null) {
                        resourceForm.setPasterList(pasterList);
                        resourceForms.add(resourceForm);
                    }
                    localIds.add(model.getId());
                    resourceForm = new ResourceForm();
                    pasterList = new ArrayList<>();
                    resourceForm.setPreviewUrl(model.getPreview());
                    resourceForm.setIcon(model.getIcon());
                    resourceForm.setLevel(model.getLevel());
                    resourceForm.setName(model.getName());
                    resourceForm.setId(model.getId());
                    resourceForm.setDescription(model.getDescription());
                    resourceForm.setSort(model.getSort());
                    resourceForm.setIsNew(model.getIsnew());
                }
                pasterList.add(addPasterForm(model));
            }
            if (resourceForm != null) {
                resourceForm.setPasterList(pasterList);
                resourceForms.add(resourceForm);
            }
        }
        // A placeholder marked setMore(true) always goes last, after the real groups.
        mPasterList.addAll(resourceForms);
        ResourceForm resourceForm = new ResourceForm();
        resourceForm.setMore(true);
        mPasterList.add(resourceForm);
        Log.i("mPasterList","mPasterList.....:"+mPasterList.size());
        // selectId is set only when resourceID is 0; the loader here passes 1.
        if(resourceID == 0 && localIds.size() > 0){
            selectId = localIds.get(0);
        }
        Log.i("mPasterList","mPasterList.....:"+mPasterList.size());
        // A size above 1 means at least one real group exists besides the placeholder. The first
        // group's pasters then become the sticker list.
        if (mPasterList.size()>1) {
            pasterFormsList = mPasterList.get(0).getPasterList();//自定义贴纸默认第一个
            mCategoryAdapter.setData(pasterFormsList);
            Log.i("mPasterList","mPasterList.....:"+pasterFormsList.size());
        }
    }
    private List<ResourceForm> mPasterList = new ArrayList<>();
    private List<PasterForm> pasterFormsList = new ArrayList<>();
    /**
     * Copies the sub-item fields of one row into a PasterForm. The local file path becomes the
     * paster path that the sticker click passes to addPaster.
     */
    private PasterForm addPasterForm(FileDownloaderModel model){
        PasterForm pasterForm = new PasterForm();
        pasterForm.setPreviewUrl(model.getSubpreview());
        pasterForm.setSort(model.getSubsort());
        pasterForm.setId(model.getSubid());
        pasterForm.setFontId(model.getFontid());
        pasterForm.setMD5(model.getMd5());
        pasterForm.setType(model.getSubtype());
        pasterForm.setIcon(model.getSubicon());
        pasterForm.setDownloadUrl(model.getUrl());
        pasterForm.setName(model.getSubname());
        pasterForm.setPath(model.getPath());
        return pasterForm;
    }

    /**
     * A click ignores position -1. An entry without a URL removes the music mix through
     * AudioEffect. An entry whose file is not cached yet is downloaded. A cached entry sets up the
     * wave selector and stores the selection. Music is only applied after the user stops scrolling
     * the wave, in clip_to_export.
     */
    private void initMusicView() {
        //创建单行列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(VideoCreatorAPP.getContext(), LinearLayoutManager.HORIZONTAL, false);

        xrMusicView.setLayoutManager(linearLayoutManager);
        //设置适配器
        mOnlineAudioMixAdapter = new OnlineAudioMixAdapter(VideoCreatorAPP.getContext(), xrMusicView);
        mOnlineAudioMixAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public boolean onItemClick(final EffectInfo effectInfo, int position) {
                if (position == -1) {
                    return false;
                }
                MyMusicForm.ResultBean.MusicsBean form = mMusicList.get(position);
                String localFile = null;
                if (form.getMusic_url() != null) {
                    // The cache file name is the URL's last path segment; FileUtil.getMusicFile
                    // returns null when that file is not available locally.
                    String mP3Name = form.getMusic_url().substring(form.getMusic_url().lastIndexOf("/") + 1);
                    localFile = FileUtil.getMusicFile(FilmPreviewActivity.this, mP3Name);
                }
                // An entry without a URL starts no download and takes the music off.
                if (null == localFile) {
                    if (form.getMusic_url() == null) {//加载第一个，无
                        EffectInfo emptyInfo = new EffectInfo();
                        emptyInfo.type = UIEditorPage.AUDIO_MIX;
                        emptyInfo.setPath(null);
                        AudioEffect(emptyInfo, emptyInfo);
                    } else {
                        downloadMusic(effectInfo, form, position);
                    }
                } else {
                    initMusicSelector(localFile);
                    addMusic(effectInfo, form.getMusic_id(), localFile);//添加音乐（音乐加载，配音为空）
                }
                // Refreshes the list after every handled click so the selection display updates.
                mOnlineAudioMixAdapter.notifyDataSetChanged();
                return true;
            }
        });
        xrMusicView.setAdapter(mOnlineAudioMixAdapter);
        initResourceOnLineMusic();
    }

    //添加音乐（音乐加载，配音为空）
    private void addMusic(EffectInfo effectInfo, int musicId, String localFile) {
        EffectBean effect = new EffectBean();
        effect.setPath(localFile);
        mMusicPath = localFile;
        mMusicEffectInfo = effectInfo;
        mMusicEffectBean = effect;
    }

    /**
     * The wave shows the film length (mDuration) against the whole music length. The scroll
     * position is converted to a time by scaling with duration / scroll width. For example, a
     * duration of 60000 across 3000 pixels gives 20 per pixel, so x = 150 gives 3000. When the
     * scroll stops, clip_to_export runs. Each call replaces the listener and scrolls back to 0.
     */
    private void initMusicSelector(String localFile) {
        int duration = VideoTools.getVideoDuration(localFile);
        aliyunWaveView.setDisplayTime(mDuration);
        aliyunWaveView.setTotalTime(duration);
        aliyunWaveView.layout();

        aliyunScrollBar.scrollTo(0,0);
        aliyunScrollBar.setScrollViewListener(new MusicHorizontalScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(HorizontalScrollView scrollView,
                                        int x, int y, int oldx, int oldy) {
                float mp3Length = duration*1.0f;
                float timePerPixel = mp3Length/aliyunWaveView.getScrollWidth();
                mScrollX = (int) (x*timePerPixel);
                Log.e("henry",""+mScrollX);
            }

            @Override
            public void onScrollStop() {
                clip_to_export();
            }
        });
    }

    /**
     * True while a clip is in progress; it blocks a second clip from starting until the first one
     * has been applied.
     */
    boolean mIsCliping = false;
    EffectInfo mMusicEffectInfo;
    EffectBean mMusicEffectBean;
    String mMusicPath;

    /**
     * Cuts the range from mScrollX to mScrollX + mDuration out of the chosen music on a worker
     * thread. The cut is written to one fixed file in external storage, so each new clip
     * overwrites the previous one. The music is then applied on the UI thread.
     */
    private void clip_to_export(){
        if(mIsCliping){
            return;
        }
        mIsCliping = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String clipPath = Environment.getExternalStorageDirectory() + "/temp_music.mp3";
                Mp4ParseUtil.clip(mMusicPath,clipPath,mScrollX,mScrollX+mDuration);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Both the info and the bean point at the clipped file. AudioEffect then
                        // replaces any previous music with it, and playback restarts from 0 so the
                        // clip lines up with the video start.
                        mMusicEffectInfo.setPath(clipPath);
                        mMusicEffectBean.setPath(clipPath);
                        AudioEffect(mMusicEffectInfo,mMusicEffectBean);
                        mAliyunIEditor.seek(0);
                        mAliyunIEditor.play();
                        mIsCliping = false;
                    }
                });
            }
        }).start();
    }

    /**
     * The download goes into the music cache directory. Completion is handed to the UI thread,
     * where only the first returned path is used to set up the selector and store the selection.
     */
    private void downloadMusic(final EffectInfo effectInfo, final MyMusicForm.ResultBean.MusicsBean form, int position){
        final DownloadUtils downloadUtils = new DownloadUtils(this) {
            @Override
            public void onFinish(final List<String> paths) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initMusicSelector(paths.get(0));
                        addMusic(effectInfo, form.getMusic_id(), paths.get(0));//添加音乐（下载音乐，配音为空）
                    }
                });
            }
        };
        downloadUtils.downloadFile(form.getMusic_url(),FileUtil.getMusicCache(this).getAbsolutePath());
    }


    /**
     * A click applies the colour filter to the editor right away and also posts a
     * SelectColorFilter message through Dispatcher.
     */
    private void initFilterView() {
        //创建单行列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(VideoCreatorAPP.getContext(), LinearLayoutManager.HORIZONTAL, false);

        xrFilterView.setLayoutManager(linearLayoutManager);
        //设置适配器
        mFilterAdapter = new FilterAdapter(VideoCreatorAPP.getContext());
        mFilterAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public boolean onItemClick(EffectInfo effectInfo, int position) {
                EffectBean effect = new EffectBean();
                effect.setId(effectInfo.id);
                effect.setPath(effectInfo.getPath());
                mAliyunIEditor.applyFilter(effect);
                Dispatcher.getInstance().postMsg(new SelectColorFilter.Builder().effectInfo(effectInfo)
                        .index(position).build());
                return true;
            }
        });
        xrFilterView.setAdapter(mFilterAdapter);
        xrFilterView.addItemDecoration(new SpaceItemDecoration(VideoCreatorAPP.getContext().getResources().getDimensionPixelSize(R.dimen.list_item_space)));
    }

    /**
     * A long press on an item other than the first starts playback and posts
     * LongClickAnimationFilter. When the finger lifts, playback pauses and
     * LongClickUpAnimationFilter is posted with the reported top value as its index.
     */
    private void initAnimFilterView() {
        //创建单行列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(VideoCreatorAPP.getContext(), LinearLayoutManager.HORIZONTAL, false);

        xrAnimFilterView.setLayoutManager(linearLayoutManager);
        //设置适配器
        mAnimationFilterAdapter = new FilterAdapter(VideoCreatorAPP.getContext());
        mAnimationFilterAdapter.setOnItemTouchListener(new OnItemTouchListener() {
            @Override
            public void onTouchEvent(int left, int top, EffectInfo effectInfo) {
                //长按抬起的时候
                mAliyunIEditor.pause();
                Dispatcher.getInstance().postMsg(new LongClickUpAnimationFilter.Builder()
                        .effectInfo(effectInfo).index(top).build());
            }
        });
        mAnimationFilterAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(EffectInfo effectInfo, int position) {
                if (position > 0) {
                    //长按视频预览
                    mAliyunIEditor.play();
                    Dispatcher.getInstance().postMsg(new LongClickAnimationFilter.Builder().effectInfo(effectInfo)
                            .index(position).build());
                }

                return false;
            }
        });
        xrAnimFilterView.setAdapter(mAnimationFilterAdapter);
        xrAnimFilterView.addItemDecoration(new SpaceItemDecoration(VideoCreatorAPP.getContext().getResources().getDimensionPixelSize(R.dimen.list_item_space)));
    }

    /**
     * Returns a new overlay on each call, with its own inflated layout and head, tail and middle
     * views.
     */
    private TimelineOverlay.TimelineOverlayView createAnimationOverlayView() {
        return new TimelineOverlay.TimelineOverlayView() {
            View rootView = LayoutInflater.from(FilmPreviewActivity.this).inflate(R.layout.aliyun_svideo_layout_timeline_overlay, null);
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
     * POSTING mode runs this on the thread that posted the event. It applies the chosen colour
     * filter to the editor.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventColorFilterSelected(SelectColorFilter filter) {
        EffectInfo info = filter.getEffectInfo();

        EffectBean effect = new EffectBean();
        effect.setId(info.id);
        effect.setPath(info.getPath());
        mAliyunIEditor.applyFilter(effect);
    }

    /**
     * Filter paths containing "Vertigo" become animation filters; all other filter paths become
     * colour filters. Captions, overlays and fonts each add a paster at the current stream
     * position. Each finishes the previous unfinished edit, pauses playback and makes the new
     * paster current in time-edit mode.
     */
    @Override
    public void onEffectChange(EffectInfo effectInfo) {
        EffectBean effect = new EffectBean();
        effect.setId(effectInfo.id);
        effect.setPath(effectInfo.getPath());
        AliyunPasterController pasterController = null;
        PasterUISimpleImpl pasterUI = null;
        UIEditorPage type = effectInfo.type;

        Log.d("FilmPreviewActivity", "effect path " + effectInfo.getPath());
        switch (type) {
            case FILTER_EFFECT:
                if (effect.getPath().contains("Vertigo")) {
                    EffectFilter animationFilter = new EffectFilter(effect.getPath());
                    mAliyunIEditor.addAnimationFilter(animationFilter);
                } else {
                    mAliyunIEditor.applyFilter(effect);
                }
                break;

            case CAPTION:
                pasterController = mPasterManager.addPaster(effectInfo.getPath());
                if (pasterController != null) {
                    pasterController.setPasterStartTime(mAliyunIEditor.getCurrentStreamPosition());
                    pasterUI = addCaption(pasterController);
                    if (mCurrentEditEffect != null && !mCurrentEditEffect.isPasterRemoved()) {
                        mCurrentEditEffect.editTimeCompleted();
                    }
                    playingPause();
                    mCurrentEditEffect = pasterUI;
                    mCurrentEditEffect.showTimeEdit();
                } else {
                    ToastUtil.showToast(FilmPreviewActivity.this, "添加字幕失败");
                }
                break;
            case OVERLAY:
                pasterController = mPasterManager.addPaster(effectInfo.getPath());//动图
                if (pasterController != null) {
                    pasterController.setPasterStartTime(mAliyunIEditor.getCurrentStreamPosition());
                    pasterUI = addPaster(pasterController);
                    if (mCurrentEditEffect != null && !mCurrentEditEffect.isPasterRemoved()) {
                        mCurrentEditEffect.editTimeCompleted();
                    }
                    playingPause();
                    mCurrentEditEffect = pasterUI;
                    mCurrentEditEffect.showTimeEdit();
                } else {
                    ToastUtil.showToast(FilmPreviewActivity.this, "添加动图失败");
                }
                break;
            case FONT:
                // For text, effectInfo.fontPath is a directory expected to hold font.ttf.
                pasterController = mPasterManager.addSubtitle(null,effectInfo.fontPath + "/font.ttf");
                if (pasterController != null){
                    pasterController.setPasterStartTime(mAliyunIEditor.getCurrentStreamPosition());
                    PasterUITextImpl textImpl = addSubtitle(pasterController, false);
                    if (mCurrentEditEffect != null && !mCurrentEditEffect.isPasterRemoved()) {
                        mCurrentEditEffect.editTimeCompleted();
                    }
                    playingPause();
                    mCurrentEditEffect = textImpl;
                    mCurrentEditEffect.showTimeEdit();
                    textImpl.showTextEdit();

                }else {
                    ToastUtil.showToast(FilmPreviewActivity.this,"添加文字失败");
                }
                break;
            default:
                break;
        }
    }

    /**
     * When not coming from the mix bar, it first resets the mix and MV-audio effects so only one
     * music track remains. A null path leaves no music and just resumes playback.
     */
    private void AudioEffect(EffectInfo effectInfo, EffectBean effect) {
        if (!effectInfo.isAudioMixBar) {
            mAliyunIEditor.resetEffect(EffectType.EFFECT_TYPE_MIX);
            mAliyunIEditor.resetEffect(EffectType.EFFECT_TYPE_MV_AUDIO);
            if (effect.getPath() != null) {
                effect.setId(effectInfo.id);
                // Times are multiplied by 1000 before being passed to the editor. For example,
                // startTime 2 and endTime 7 give a start of 2000 and a duration of 5000. An
                // endTime of 0 means Integer.MAX_VALUE, so the music keeps playing to the end.
                effect.setStartTime(effectInfo.startTime * 1000);
                effect.setDuration(effectInfo.endTime == 0 ? Integer.MAX_VALUE : (effectInfo.endTime - effectInfo.startTime)*1000);
                effect.setStreamStartTime(effectInfo.streamStartTime * 1000);
                effect.setStreamDuration((effectInfo.streamEndTime - effectInfo.streamStartTime)*1000);
                effectInfo.mixId = mAliyunIEditor.applyMusic(effect);
                mAliyunIEditor.resume();
            } else {
                mAliyunIEditor.resume();
            }
            mTimelineBar.resume();
            imPlay.setSelected(false);
        } else {
            // From the mix bar, the id of the music the editor last applied is reused instead of
            // applying new music.
            effectInfo.mixId = mAliyunIEditor.getMusicLastApplyId();
        }
        // Gives the selected music track a mix weight of 100.
        mAliyunIEditor.applyMusicMixWeight(effectInfo.mixId, 100);
    }

    /**
     * The three factory methods inflate a paster layout, add it full size to the overlay and wrap
     * it in a UI object bound to the timeline. checkAndRemovePaster and the gesture listener later
     * read overlay children back through their tag as PasterUISimpleImpl.
     */
    private PasterUICaptionImpl addCaption(AliyunPasterController pasterController) {
        final AliyunPasterWithImageView pasterView = (AliyunPasterWithImageView) View.inflate(this, R.layout.aliyun_svideo_qupai_paster_caption, null);
        mPasterContainer.addView(pasterView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return new PasterUICaptionImpl(pasterView, pasterController, mTimelineBar);
    }

    private PasterUIGifImpl addPaster(AliyunPasterController pasterController) {
        final AliyunPasterWithImageView pasterView = (AliyunPasterWithImageView) View.inflate(this, R.layout.aliyun_svideo_qupai_paster_gif, null);
        mPasterContainer.addView(pasterView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return new PasterUIGifImpl(pasterView, pasterController, mTimelineBar);
    }

    //第一次采用Resource文件资源
    private void copyAssets() {
        // All resource files are copied off the UI thread, and resCopy is handed to the copier.
        // The filter lists and the sticker list are filled on the UI thread afterwards, because
        // they read the copied resources.
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                //复制所有资源文件
                Common.copyAll(FilmPreviewActivity.this,resCopy);
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                //获取滤镜数据资源
                mFilterAdapter.setDataList(Common.getColorFilterList());
                mFilterAdapter.notifyDataSetChanged();
                //获取动画滤镜资源
                mAnimationFilterAdapter.setDataList(Common.getAnimationFilterList());
                mAnimationFilterAdapter.notifyDataSetChanged();
                initStickerView();
            }
        }.execute();

    }

    /**
     * Resumes playback and the timeline, then drops overlay views whose pasters no longer exist in
     * the editor.
     */
    @Override
    protected void onResume() {
        super.onResume();
        resumeSet();
    }

    private void resumeSet() {
        mAliyunIEditor.resume();

        imPlay.setSelected(false);
        imPlay.setVisibility(View.GONE);
        if ( mTimelineBar != null) {
            mTimelineBar.resume();
        }

        // Runs after resuming, so overlay views deleted on another screen disappear when the user
        // returns.
        checkAndRemovePaster();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // An unfinished time edit is closed before pausing, so its range is part of what
        // saveEffectToLocal stores.
        if (mCurrentEditEffect != null && !mCurrentEditEffect.isEditCompleted()) {
            mCurrentEditEffect.editTimeCompleted();
        }
        mAliyunIEditor.pause();
        if (mTimelineBar != null) {
            mTimelineBar.pause();
        }
        imPlay.setSelected(true);
        if (dialog != null && dialog.isShowing()) {
            mIsComposing = false;
            dialog.cancel();
        }
        // Saves the applied effects to the project while the activity is still alive, so a later
        // editor built from the same config can restore them.
        mAliyunIEditor.saveEffectToLocal();
    }

    /**
     * Cancels the sticker loading task when the screen stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mLoadTask != null) {
            mLoadTask.cancel(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Set before anything is released, so runnables posted by editor callbacks return early
        // instead of using a destroyed editor.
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
     * Walks the children from last to first, so removing a view does not change the indices still
     * to be visited. Children without a tag are skipped.
     */
    private void checkAndRemovePaster() {
        for (int i = mPasterContainer.getChildCount() - 1; i >= 0; i--) {
            PasterUISimpleImpl pasterUI = (PasterUISimpleImpl) mPasterContainer.getChildAt(i).getTag();
            if (pasterUI != null && !pasterUI.isPasterExists()) {
                Log.e("FilmPreviewActivity","removePaster");
                pasterUI.removePaster();
            }
        }
    }

    /**
     * Hides every panel and deactivates every tab. Each *Visible method calls it first, so exactly
     * one panel is shown, with its tab active and its title set.
     */
    public void goneVisible(){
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

    public void FilmVisible(){
        goneVisible();
        allFilmPreview.setVisibility(View.VISIBLE);
        titleCentertextview.setText(R.string.film_preview);
    }

    public void EditVisible(){
        goneVisible();
        llPartEdit.setVisibility(View.VISIBLE);
        tvPartEdit.setActivated(true);
        titleCentertextview.setText(R.string.part_edit);
    }

    public void FilterVisible(){
        goneVisible();
        llAddFilter.setVisibility(View.VISIBLE);
        tvFilter.setActivated(true);
        titleCentertextview.setText(R.string.filter_edit);
    }

    public void MusicVisible(){
        goneVisible();
        llAddMusic.setVisibility(View.VISIBLE);
        tvMusic.setActivated(true);
        titleCentertextview.setText(R.string.add_music);
    }

    public void StickerVisible(){
        goneVisible();
        llAddSticker.setVisibility(View.VISIBLE);
        tvSticker.setActivated(true);
        titleCentertextview.setText(R.string.add_sticher);
    }

    /**
     * POSTs to the API base URL plus "api/music/lists". The result is first checked as JSON and
     * then mapped with Gson. Any parsing exception sets the list to null, and the adapter receives
     * that null.
     */
    private void initResourceOnLineMusic() {
        StringBuilder url = new StringBuilder();
        url.append(VCApi.API_BASE_URL);
        url.append("api/music/lists");
        Log.i(TAG, "pasterUrl url111 = " + url.toString());
        HttpRequest.post(url.toString(), new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String result) {
                super.onSuccess(result);
                Log.i(TAG, "pasterUrl url222 = " + result.toString());
                JSONObject requestJson ;
                try {
                    requestJson = new JSONObject(result);
                    MyMusicForm myMusicForm = GsonHelper.getInstance().getGson().fromJson(result,MyMusicForm.class);
                    if (myMusicForm != null) {
                        List<MyMusicForm.ResultBean.MusicsBean> list = myMusicForm.getResult().getMusics();
                        // An empty or missing list keeps the previous mMusicList instead of
                        // replacing it.
                        if (list != null && list.size() > 0) {
                            mMusicList = (ArrayList<MyMusicForm.ResultBean.MusicsBean>) list;
                        }
                        Log.i(TAG, "pasterUrl url333 = " + mMusicList.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mMusicList = null;
                }
                mOnlineAudioMixAdapter.setData(mMusicList);
                Log.i(TAG, "pasterUrl url5555 = " + String.valueOf(mMusicList));
                if (mEditorService != null) {
                    // Preselects the entry whose id matches the music the editor last applied.
                    int selectedOnlineMusicIndex = getLastSelectIndex(mEditorService.getEffectIndex(UIEditorPage.AUDIO_MIX), mMusicList);
                    mOnlineAudioMixAdapter.setSelectedIndex(selectedOnlineMusicIndex);//0不加配音
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // When the request fails, an empty entry is inserted at index 0. It has no URL, so
                // clicking it removes the music in the click handler.
                if (mMusicList != null) {
                    MyMusicForm.ResultBean.MusicsBean musicsBean = new MyMusicForm.ResultBean.MusicsBean();
                    mMusicList.add(0, musicsBean);
                    mOnlineAudioMixAdapter.setData(mMusicList);
                    int selectedOnlineMusicIndex = getLastSelectIndex(mEditorService.getEffectIndex(UIEditorPage.AUDIO_MIX), mMusicList);
                    mOnlineAudioMixAdapter.setSelectedIndex(selectedOnlineMusicIndex);//0不加配音
                }
            }
        });
    }

    /**
     * Linear search that returns the index of the first entry with the given id. For ids 11, 12,
     * 13, a musicId of 12 gives 1. An id with no match gives the list size, 3 here. A null list
     * gives 0.
     */
    private int getLastSelectIndex(int musicId, ArrayList<MyMusicForm.ResultBean.MusicsBean> list) {
        int selectIndex = 0;
        if (list == null) {
            return 0;
        }
        for (MyMusicForm.ResultBean.MusicsBean form : list) {
            if (form.getMusic_id() == musicId) {
                break;
            }
            selectIndex++;
        }
        return selectIndex;
    }

    /**
     * Handles all bottom-bar and panel buttons. Tabs switch panels and hide the top thumbnail
     * strip. The yes/return buttons go back to the preview panel. The delete, mute and subtitle
     * buttons have an empty case.
     */
    @OnClick({R.id.title_leftimageview, R.id.tv_part_edit, R.id.txt_save_preview, R.id.tv_edit_delect,
            R.id.tv_edit_subtitle, R.id.tv_edit_mute, R.id.txt_edit_yes, R.id.txt_edit_return, R.id.txt_music_yes, R.id.txt_music_return,
            R.id.tv_music,R.id.txt_filter_return,R.id.txt_filter_yes,R.id.tv_filter,R.id.txt_comfirm_preview,R.id.im_play,R.id.txt_sticker_yes,
            R.id.txt_sticker_return,R.id.tv_sticker,R.id.tv_filter_nomal,R.id.tv_filter_animation,R.id.aliyun_svideo_btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_filter:
                FilterVisible();
                isShowxrVediosPreview(false);

                break;
            case R.id.txt_filter_return:
                FilmVisible();
                break;
            case R.id.txt_filter_yes:
                FilmVisible();
                break;
            case R.id.aliyun_svideo_btn_cancel:
                Dispatcher.getInstance().postMsg(new DeleteLastAnimationFilter());
                break;
            case R.id.txt_sticker_yes:
                FilmVisible();
                if (mCurrentEditEffect != null) {
                    mCurrentEditEffect.editTimeCompleted();
                }
                break;
            case R.id.txt_music_yes:
                FilmVisible();
                break;
            case R.id.txt_music_return:
                // Clears only the pending music selection; music already applied to the editor by
                // clip_to_export stays.
                mMusicEffectBean = null;
                mMusicEffectInfo = null;
                mMusicPath = null;
                FilmVisible();
                break;
            case R.id.tv_music:
                MusicVisible();

                isShowxrVediosPreview(false);
                break;
            case R.id.txt_sticker_return:
                FilmVisible();
                break;
            case R.id.tv_sticker:
                isShowxrVediosPreview(false);
                StickerVisible();
                // Rebuilds the sticker adapter and reloads local pasters each time the tab is
                // opened.
                initStickerView();
                break;
            case R.id.tv_part_edit:
                finish();

                break;
            case R.id.txt_edit_return:
                FilmVisible();
                break;
            case R.id.txt_comfirm_preview:
                // finish() only schedules closing, so saveViewComfirm still runs. Its callbacks
                // then start PublishActivity from this finishing activity.
                setResult(RESULT_OK, new Intent());
                finish();
                saveViewComfirm(view);
                break;
            case R.id.title_leftimageview:
                finish();
                break;
            case R.id.im_play:
                resumeSet();
                break;
            case R.id.txt_save_preview:
                setResult(RESULT_OK, new Intent());
                finish();
                break;
            case R.id.tv_edit_delect:
            case R.id.tv_edit_mute:
            case R.id.tv_edit_subtitle:
                break;
            case R.id.tv_filter_nomal:

                tvFilterAnimation.setTextColor(getResources().getColor(com.zalrotro.videocreator.R.color.gray_9));
                tvFilterNomal.setTextColor(getResources().getColor(com.zalrotro.videocreator.R.color.orange));
                xrAnimFilterView.setVisibility(View.GONE);
                xrFilterView.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_filter_animation:
                tvFilterAnimation.setTextColor(getResources().getColor(com.zalrotro.videocreator.R.color.orange));
                tvFilterNomal.setTextColor(getResources().getColor(com.zalrotro.videocreator.R.color.gray_9));
                xrAnimFilterView.setVisibility(View.VISIBLE);
                xrFilterView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Uses a separate thumbnail fetcher sized to the video and asks for the frame at time 0. The
     * frame is compressed to a JPEG on a worker thread, then PublishActivity is opened with that
     * path and the config path. The fetcher is released after the launch or on error.
     */
    private void saveViewComfirm(View view){
        AliyunIThumbnailFetcher thumbnailFetcher = AliyunThumbnailFetcherFactory.createThumbnailFetcher();
        thumbnailFetcher.fromConfigJson(mUri.getPath());
        thumbnailFetcher.setParameters(mAliyunIEditor.getVideoWidth(), mAliyunIEditor.getVideoHeight(),
                AliyunIThumbnailFetcher.CropMode.Mediate, ScaleMode.LB, 1);
        thumbnailFetcher.requestThumbnailImage(new long[] { 0 }, new AliyunIThumbnailFetcher.OnThumbnailCompletion() {
            @Override
            public void onThumbnailReady(final ShareableBitmap frameBitmap, long time) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final String path = getExternalFilesDir(null) + "/thumbnail.jpeg";
                        // Try-with-resources closes the stream even when compress fails. An
                        // IOException is only logged, and the intent is still sent with the same
                        // path.
                        try (FileOutputStream out = new FileOutputStream(path)) {
                            frameBitmap.getData().compress(Bitmap.CompressFormat.JPEG, 100, out);
                        } catch (IOException exception) {
                            exception.printStackTrace();
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(FilmPreviewActivity.this, PublishActivity.class);
                                intent.putExtra(PublishActivity.KEY_PARAM_THUMBNAIL, path);
                                intent.putExtra(PublishActivity.KEY_PARAM_CONFIG, mUri.getPath());
                                startActivity(intent);
                                thumbnailFetcher.release();
                            }
                        });
                    }
                }).start();
            }

            @Override
            public void onError(int errorCode) {
                thumbnailFetcher.release();
            }
        });
    }

    /**
     * Posted to the overlay view so the restore runs on the UI thread. The timeline bar is handed
     * over before the filters are restored.
     */
    @Override
    public void animationFilterRestored(final List<EffectFilter> animationFilters) {
        mPasterContainer.post(new Runnable() {
            @Override
            public void run() {
                mAnimationFilterController.setTimelineBar(mTimelineBar);
                if (mAnimationFilterController != null) {
                    mAnimationFilterController.restoreAnimationFilters(animationFilters);
                }
            }
        });

    }

    /**
     * When the editor restores saved pasters, all overlay views and their timeline overlays are
     * cleared.
     */
    private final OnPasterRestored mOnPasterRestoreListener = new OnPasterRestored() {
        @Override
        public void onPasterRestored(List<AliyunPasterController> pasterList) {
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
    private File mWatermarkFile;

    /**
     * A bundled font is copied in the background, and its path becomes mFontPath. Only then are
     * the template captions of every step added, because addSubtitle creates each caption with
     * that font.
     */
    private void copyFont() {
        new AsyncTask<Void, String, String>() {

            @Override
            protected String doInBackground(Void... params) {
                return FileUtil.copyFontFile(FilmPreviewActivity.this);
            }

            @Override
            protected void onPostExecute(String fontPath) {
                mFontPath = fontPath;
                    // Skips the captions when the bean, its result or its step list is null; a
                    // step with null captions is skipped too.
                    if (beans != null && beans.getResult() != null && beans.getResult().getSteps() != null && beans.getResult().getSteps() != null) {
                        for (int j = 0; j < beans.getResult().getSteps().size(); j++) {
                            AllDetailBean.ResultBean.StepsBean dataBean = beans.getResult().getSteps().get(j);
                            if (dataBean.getCaptions() != null ) {
                                for (AllDetailBean.ResultBean.StepsBean.CaptionBean captionsBean : dataBean.getCaptions()) {
                                    String caption = captionsBean.getSubtitle();
                                    long timeStart = captionsBean.getTimeStart();
                                    long timeDuration = captionsBean.getTimeDuration();
                                    addSubtitle(caption, timeStart, timeDuration,captionsBean);
                                }
                            }
                        }

                    }
            }
        }.execute();
    }
    private PasterUITextImpl addSubtitle(AliyunPasterController pasterController, boolean isFaceU) {
        final AliyunPasterWithTextView pasterView = (AliyunPasterWithTextView) View.inflate(this, R.layout.aliyun_svideo_qupai_paster_text, null);
        mPasterContainer.addView(pasterView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return new PasterUITextImpl(pasterView, pasterController, mTimelineBar, isFaceU);
    }

    //adds a caption and scales its position from the caption's layout size to the surface size
    private void addSubtitle(String caption, long startTime, long duration, AllDetailBean.ResultBean.StepsBean.CaptionBean captionBean) {
        // The template's start time and duration are applied directly, so the caption is not tied
        // to the current play position.
        mCurrentPaster = mPasterManager.addSubtitle(caption, mFontPath);
        if (mCurrentPaster != null) {
            mCurrentPaster.setPasterStartTime(startTime);
            mCurrentPaster.setPasterDuration(duration);
            PasterUITextImpl impl = addSubtitle(mCurrentPaster, false);
            playingPause();
            mCurrentEditEffect = impl;
            // Positions are rescaled from the caption's layout size to the surface size. With a
            // surface of 1080x1920, center_y "960" of height 1280 gives 1920*960/1280 = 1440, and
            // center_x "360" of width 720 gives 1080*360/720 = 540. Integer.valueOf and
            // Float.valueOf throw on non-numeric strings, and that exception is not caught here.
            int centerY = (int) (mSurfaceHeight * 1.0f * Integer.valueOf(captionBean.getCenter_y()) / captionBean.getHeight());
            int centerX = (int) (mSurfaceWidth * 1.0f * Integer.valueOf(captionBean.getCenter_x()) / captionBean.getWidth());
            float rotate = Float.valueOf(captionBean.getRotate());
            mCurrentPaster.getPasterWidth();
            ((PasterUITextImpl) mCurrentEditEffect).setCenterX(centerX);
            ((PasterUITextImpl) mCurrentEditEffect).setCenterY(centerY);
            ((PasterUITextImpl) mCurrentEditEffect).setRotate(rotate);
            ((PasterUITextImpl) mCurrentEditEffect).setFontSize(DoubleTools.strToFloat(captionBean.getFont_size()));
            // An unparsable colour string is only logged, and the caption keeps its default
            // colour.
            try {
                ((PasterUITextImpl) mCurrentEditEffect).setMColor(Color.parseColor(captionBean.getColor_info()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Each template caption leaves time-edit mode at once, so none stays selected after
            // loading.
            mCurrentEditEffect.editTimeCompleted();
        } else {
            ToastUtil.showToast(FilmPreviewActivity.this, "添加文字失败");
        }
    }

    /**
     * Turns gestures on the paster overlay into paster edits. onDown decides whether the touch
     * drags the current paster, onScroll moves it, and onSingleTapConfirmed selects, finishes or
     * opens a paster.
     */
    private class MyOnGestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Last pointer position for dragging. onDown resets it to 0 so the first scroll seeds it
         * from the DOWN event.
         */
        float mPosX;

        float mPosY;

        /**
         * True only when the current paster is still being edited, contains the touch point and is
         * visible at the current stream time.
         */
        boolean shouldDrag = true;

        boolean shouldDrag() {
            return shouldDrag;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {//是双击手势的一个事件，
            Log.d(MOVE, "onDoubleTapEvent");
            return super.onDoubleTapEvent(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {//此次点击之后一定时间内无双击为事件发生
            Log.d(MOVE, "onSingleTapConfirmed");
            // When not dragging, the topmost paster that is visible now and contains the tap
            // becomes current, and a paster that had finished editing re-enters time edit with
            // playback paused. Visible pasters that were not hit are finished, and playback
            // resumes.
            if (!shouldDrag) {
                int count = mPasterContainer.getChildCount();
                boolean tapMiss = true;
                // Iterating from the last child hits the top-most view first, and the loop stops
                // at the first match.
                for (int i = count - 1; i >= 0; i--) {//判断点击特效的时间区域
                    PasterUISimpleImpl pasterUISimple = (PasterUISimpleImpl) mPasterContainer.getChildAt(i).getTag();
                    if (pasterUISimple == null) continue;
                    if (pasterUISimple.isVisibleInTime(mAliyunIEditor.getCurrentStreamPosition())
                            && pasterUISimple.contentContains(e.getX(), e.getY())) {
                        tapMiss = false;
                        if (mCurrentEditEffect != null
                                && mCurrentEditEffect != pasterUISimple
                                && !mCurrentEditEffect.isEditCompleted()) {
                            mCurrentEditEffect.editTimeCompleted();
                        }
                        mCurrentEditEffect = pasterUISimple;

                        if (mCurrentEditEffect.isEditCompleted()) {
                            playingPause();
                            mCurrentEditEffect.editTimeStart();
                        }
                        break;
                    } else if (mCurrentEditEffect != pasterUISimple &&
                            pasterUISimple.isVisibleInTime(mAliyunIEditor.getCurrentStreamPosition())) {
                        pasterUISimple.editTimeCompleted();
                        playingResume();
                    }
                }

                // A tap on empty space finishes the current edit and clears any painted canvas
                // path through a canvas controller sized to the surface container.
                if (tapMiss) {
                    if (mCurrentEditEffect != null && !mCurrentEditEffect.isEditCompleted()) {
                        mCurrentEditEffect.editTimeCompleted();
                        mCanvasController = mAliyunIEditor.obtainCanvasController(getApplicationContext(), mGlSurfaceContainer.getWidth(), mGlSurfaceContainer.getHeight());
                        if (mCanvasController.hasCanvasPath()) {
                            mCanvasController.removeCanvas();
                            mCanvasController.resetPaintCanvas();
                        }
                    }
                }
            } else {
                // A tap inside the paster being edited pauses playback and opens its text editor.
                playingPause();
                mCurrentEditEffect.showTextEdit();
            }
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return super.onSingleTapUp(e);
        }

        @Override
        public void onShowPress(MotionEvent e) {//手指接触触摸屏但还没有松开或拖动产生
            Log.d(MOVE, "onShowPress");
        }

        /**
         * The paster moves by the pointer delta since the last event. For example, a DOWN at
         * (100,200) followed by a move to (110,195) calls moveContent(10,-5). Returning false
         * leaves the scroll unconsumed.
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {//手指在上滑动
            if (shouldDrag()) {
                if (mPosX == 0 || mPosY == 0) {
                    mPosX = e1.getX();
                    mPosY = e1.getY();
                }
                float endX = e2.getX();
                float endY = e2.getY();
                mCurrentEditEffect.moveContent(endX - mPosX, endY - mPosY);
                mPosX = endX;
                mPosY = endY;
            }
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {//用户长按触摸屏时，由多个MotionEvent ACTION_DOWN触发
            Log.d(MOVE, "onLongPress");
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {//用户按下触摸屏、快速移动后松开
            Log.d(MOVE, "onFling");
            return false;
        }

        /**
         * A removed paster is dropped from mCurrentEditEffect first, so the drag decision never
         * uses a stale paster.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            if (mCurrentEditEffect != null && mCurrentEditEffect.isPasterRemoved()) {
                mCurrentEditEffect = null;
            }
            if (mCurrentEditEffect != null) {
                shouldDrag = !mCurrentEditEffect.isEditCompleted()//只有在编辑状态可以拖动
                        && mCurrentEditEffect.contentContains(e.getX(), e.getY())
                        && mCurrentEditEffect.isVisibleInTime(mAliyunIEditor.getCurrentStreamPosition());
            } else {
                shouldDrag = false;// no paster is being edited, nothing to drag
            }
            mPosX = 0;
            mPosY = 0;
            return false;
        }
    }
    /**
     * Log tag for gesture events.
     */
    private final static String MOVE = "MOVE";
    private EffectFilter mEffectFilter;
    /**
     * Film length from the "duration" extra. It serves as the wave display time and as the music
     * clip length in clip_to_export.
     */
    private int mDuration;
    private String[] subtitles;
    private int[] mSubtitleDuration;
    /**
     * Read from the "isOnefilm" extra; a value of 1 hides the editing tools in initData.
     */
    private int isOnefilm;
    /**
     * Template details from the "beans" extra, supplying the MV url and the per-step captions.
     */
    private AllDetailBean beans;
    /**
     * Surface size taken in initEditor and used to scale template caption positions.
     */
    private int mSurfaceWidth;
    private int mSurfaceHeight;
}
