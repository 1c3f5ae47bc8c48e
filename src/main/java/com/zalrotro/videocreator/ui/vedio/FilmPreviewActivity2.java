/*
 * Plays a video project with the com.aliyun editing SDK on a SurfaceView, with a scrolling
 * thumbnail timeline underneath, and lets the user add colour or animation filters, a background
 * track, stickers and subtitles before handing off to PublishActivity. initData builds everything
 * in a fixed order: the thumbnail fetcher needs mUri, initEditor needs mEditorService and
 * mVideoParam, and addMv and the caption loading need a live editor. The state shared across
 * methods is mAliyunIEditor, mPasterManager, mTimelineBar and mCurrentEditEffect, the paster being
 * edited, which taps, effect picks and lifecycle callbacks all read and replace. Music choices are
 * staged in fields and applied only by the music confirm button.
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
import butterknife.ButterKnife;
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
import com.aliyun.struct.form.AspectForm;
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
import com.zalrotro.videocreator.alivc.msg.body.SelectColorFilter;
import com.zalrotro.videocreator.bean.MyMusicForm;
import com.zalrotro.videocreator.model.AllDetailBean;
import com.zalrotro.videocreator.net.VCApi;
import com.zalrotro.videocreator.ui.base.XBaseActivity;
import com.zalrotro.videocreator.util.DownloadUtils;
import com.zalrotro.videocreator.util.FileUtil;
import com.zalrotro.videocreator.util.GsonHelper;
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
 * Implements OnEffectChangeListener so effect pickers can route filter, caption, overlay and font
 * choices through onEffectChange. It also implements OnAnimationFilterRestored; initEditor
 * registers this activity as the editor's animation-restored listener.
 */
public class FilmPreviewActivity2 extends XBaseActivity implements OnEffectChangeListener, OnAnimationFilterRestored {
    private static final String TAG = "FilmPreviewActivity";
    @BindView(R.id.im_play)
    ImageView imPlay;
    @BindView(R.id.xr_vedios_preview)
    RecyclerView xrVediosPreview;
    @BindView(R.id.txt_save_preview)
    TextView txtSavePreview;
    @BindView(R.id.txt_comfirm_preview)
    TextView txtComfirmPreview;
    @BindView(R.id.all_film_preview)
    LinearLayout allFilmPreview;
    @BindView(R.id.tv_part_edit)
    TextView tvPartEdit;
    @BindView(R.id.ll_part_edit)
    LinearLayout llPartEdit;
    @BindView(R.id.ll_add_filter)
    LinearLayout llAddFilter;
    @BindView(R.id.ll_add_music)
    LinearLayout llAddMusic;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.tv_music)
    TextView tvMusic;
    @BindView(R.id.tv_edit_subtitle)
    TextView tvEditSubtitle;
    @BindView(R.id.tv_edit_mute)
    TextView tvEditMute;
    @BindView(R.id.tv_edit_delect)
    TextView tvEditDelect;
    @BindView(R.id.xr_edit_view)
    XRecyclerView xrEditView;
    @BindView(R.id.xr_filter_view)
    RecyclerView xrFilterView;
    @BindView(R.id.xr_music_view)
    RecyclerView xrMusicView;
    @BindView(R.id.txt_edit_yes)
    TextView txtEditYes;
    @BindView(R.id.txt_edit_return)
    TextView txtEditReturn;
    @BindView(R.id.txt_filter_yes)
    TextView txtFilterYes;
    @BindView(R.id.txt_filter_return)
    TextView txtFilterReturn;
    @BindView(R.id.txt_music_return)
    TextView txtMusicReturn;
    @BindView(R.id.txt_music_yes)
    TextView txtMusicYes;
    @BindView(R.id.title_leftimageview)
    ImageView titleLeftimageview;
    @BindView(R.id.title_centertextview)
    TextView titleCentertextview;
    @BindView(R.id.txt_sticker_return)
    TextView txtStickerReturn;
    @BindView(R.id.txt_sticker_yes)
    TextView txtStickerYes;
    @BindView(R.id.xr_sticker_view)
    XRecyclerView xrStickerView;
    @BindView(R.id.tv_sticker)
    TextView tvSticker;
    @BindView(R.id.ll_add_sticker)
    LinearLayout llAddSticker;
    @BindView(R.id.ll_btns)
    LinearLayout llBtns;

    @BindView(R.id.aliyun_wave_view)
    MusicWaveView aliyunWaveView;
    @BindView(R.id.aliyun_music_start_txt)
    TextView aliyunMusicStartTxt;
    @BindView(R.id.aliyun_scroll_bar)
    MusicHorizontalScrollView aliyunScrollBar;
    @BindView(R.id.aliyun_music_end_txt)
    TextView aliyunMusicEndTxt;

    /**
     * 贴纸
     */
    AliyunPasterController mCurrentPaster;

    /**
     * Names of the intent extras read in initData: the project config file path, which becomes
     * mUri, the serialized AliyunVideoParam, and a list of temporary file paths.
     */
    public static final String KEY_PROJECT_JSON_PATH = "project_json_path";
    public static final String KEY_VIDEO_PARAM = "video_param";
    public static final String KEY_TEMP_FILE_LIST = "temp_file_list";
    @BindView(R.id.transcode_tip)
    FrameLayout resCopy;//转码提示
    private ArrayList<String> mTempFilePaths = null;
    /**
     * Created in initEditor only after the editor initialises, so it stays null when init fails.
     * Several callers check it for null before use.
     */
    private TimelineBar mTimelineBar;
    private boolean isFullScreen = false;

    @BindView(R.id.sf_view)
    SurfaceView mCameraSf;
    @BindView(R.id.glsurface_view)
    RelativeLayout mGlSurfaceContainer;//用于处理全屏/比例区域的容器

    @BindView(R.id.pasterView)
    FrameLayout mPasterContainer;


    @BindView(R.id.tv_filter_animation)
    TextView tvFilterAnimation;
    @BindView(R.id.tv_filter_nomal)
    TextView tvFilterNomal;
    @BindView(R.id.xr_animation_filter_view)
    RecyclerView xrAnimFilterView;


    /**
     * Read in onPlayProgress. While it is true, playback pauses once less than 100000 of the
     * editor's duration remains past the play position, and the flag then clears so the pause
     * happens once.
     */
    private boolean mUseAnimationFilter = false;
    private boolean mStopAnimation = false;


    private boolean mIsComposing = false;

    /**
     * Set at the start of onDestroy. The runnables posted from editor callbacks check it so they
     * do not drive the editor after it is released.
     */
    private boolean mIsDestroyed = false;

    private AliyunIThumbnailFetcher mThumbnailFetcher;
    private MediaScannerConnection mMediaScanner;

    private ProgressDialog dialog;
    private String mFontPath;

    /**
     * Held so that onStop can cancel the sticker load started by loadLocalPaster.
     */
    private AsyncTask<Void, Void, List<FileDownloaderModel>> mLoadTask;

    private AliyunVideoParam mVideoParam;
    private Uri mUri;

    private AliyunICanvasController mCanvasController;

    private FilterAdapter mFilterAdapter;
    private FilterAdapter mAnimationFilterAdapter;
    private OnlineAudioMixAdapter mOnlineAudioMixAdapter;

    private PasterUISimpleImpl mCurrentEditEffect;
    private int[] mSubtitleDuration;
    private String[] subtitles;
    /**
     * Length from the intent's duration extra, 0 when absent. It sets the width of the music
     * window in the wave view, the end of the staged track (start plus this value), and the length
     * of each animation filter.
     */
    private int mDuration;
    /**
     * A value of 1 hides the filter, music and sticker tabs in initData; any other value leaves
     * them shown.
     */
    private int isOnefilm;
    private AliyunIEditor mAliyunIEditor;
    private AliyunPasterManager mPasterManager;
    private TimelineOverlay.TimelineOverlayView mTimeEffectOverlayView;

    private AnimationFilterController mAnimationFilterController;

    private EffectFilter mEffectFilter;

    /**
     * Start of the music window as a time within the track, recomputed on each scroll of the wave
     * view and copied into the staged music info.
     */
    int mScrollX;
    private int mScreenHeight;
    private int mScreenWidth;
    private AliyunICrop mTranscoder;
    private boolean mIsTranscoding = false;
    /**
     * Optional detail model from the intent. Its mv_url picks the MV that initData applies, and
     * the captions in its steps become subtitles once copyFont finishes.
     */
    private AllDetailBean beans;
    /**
     * Chooses where MVEffect2 seeks after applying an MV: to the stream end when true, to 0
     * otherwise.
     */
    private boolean mUseInvert = false;


    /**
     * Reads the extras first, then builds the screen. A missing project path leaves mUri null, and
     * a missing video param leaves mVideoParam null; both are used unguarded further on.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        mWatermarkFile = new File(StorageUtils.getCacheDirectory(this) + "/AliyunEditorDemo/tail/logo.png");
        //获取屏幕宽高
        Point point = new Point();
        // The display size drives layout. The width sizes the surface, the paster layer and the
        // thumbnail strip, and both width and height are passed to Common.getMVPath to pick an MV
        // aspect.
        getWindowManager().getDefaultDisplay().getSize(point);
        mScreenWidth = point.x;
        mScreenHeight = point.y;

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
        if (isOnefilm == 1) {//1为一键成片
            tvFilter.setVisibility(View.INVISIBLE);
            tvMusic.setVisibility(View.INVISIBLE);
            tvSticker.setVisibility(View.INVISIBLE);
        }
        mTempFilePaths = intent.getStringArrayListExtra(KEY_TEMP_FILE_LIST);
        beans = (AllDetailBean) intent.getSerializableExtra("beans");
        subtitles = intent.getStringArrayExtra("subtitles");
        mSubtitleDuration = intent.getIntArrayExtra("subtitleDuration");

        // Order matters. initView needs mUri for the thumbnail fetcher and creates the list
        // adapters. initListView must run before initEditor, which writes tab state into
        // mEditorService. initEditor needs mVideoParam and starts playback.
        initView();
        initListView();
        initEditor();
        // Connected here and disconnected in onDestroy.
        mMediaScanner = new MediaScannerConnection(this, null);
        mMediaScanner.connect();
        copyFont();

        if (beans != null && beans.getResult() != null && beans.getResult().getDetail() != null && beans.getResult().getDetail().getMv_url() != null) {
            String url = beans.getResult().getDetail().getMv_url();
            // 取文件名并去掉4位扩展名作为MV名称
            String mvName = url.substring(url.lastIndexOf("/") + 1, url.length() - 4);
            // For a url ending in /mv01.zip the name is mv01; addMv then looks it up through
            // Common.getMVForm. This runs after initEditor because applying the MV needs the
            // editor.
            addMv(mvName);
        }

        // Copies bundled resources off the main thread. Its completion fills both filter lists and
        // builds the sticker panel, so those panels stay empty until it finishes.
        copyAssets();

    }

    private EditorService mEditorService;

    /**
     * Creates the EditorService that initEditor seeds with the last applied effect ids and that
     * the music list reads its preselection from.
     */
    private void initListView() {
        mEditorService = new EditorService();
    }

    /**
     * Top-level sticker groups built by initResourceLocalWithStickSelectId. That method always
     * ends the list with an entry flagged as 'more'.
     */
    private List<ResourceForm>  mPasterList=new ArrayList<>();


    /**
     * Builds the three effect panels, routes touches on the paster layer to MyOnGestureListener,
     * fills the thumbnail strip from the project config, and prepares the overlay view used for
     * time effects.
     */
    private void initView() {
        initFuncView();
        titleCentertextview.setText(R.string.film_preview);
        final GestureDetector mGesture = new GestureDetector(this, new MyOnGestureListener());
        // Returning true consumes every touch on the paster layer, so the detector sees the whole
        // gesture, including the scroll events that drag a paster.
        mPasterContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mGesture.onTouchEvent(event);
                return true;
            }
        });
        xrVediosPreview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mThumbnailFetcher = AliyunThumbnailFetcherFactory.createThumbnailFetcher();
        // mUri must already be set: the thumbnail fetcher reads the same project config that the
        // editor opens.
        mThumbnailFetcher.fromConfigJson(mUri.getPath());
        int thumbWidth = getResources().getDimensionPixelSize(R.dimen.aliyun_svideo_square_thumbnail_size);
        int thumbHeight = getResources().getDimensionPixelSize(R.dimen.aliyun_svideo_square_thumbnail_size);
        xrVediosPreview.setAdapter(new ThumbnailAdapter(10, mThumbnailFetcher, mScreenWidth, thumbWidth, thumbHeight));
        // The overlay layout is inflated once, and its accessors return the same head, tail and
        // middle views on each call.
        mTimeEffectOverlayView = new TimelineOverlay.TimelineOverlayView() {
            View rootView = LayoutInflater.from(FilmPreviewActivity2.this).
                    inflate(R.layout.aliyun_svideo_layout_timeline_overlay, null);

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


    //编辑器
    private void initEditor() {
        // Creates the editor on the project config with mEditorCallback, so playback end, error
        // and progress events reach that callback from here on.
        mAliyunIEditor = AliyunEditorFactory.creatAliyunEditor(mUri, mEditorCallback);
        // Sizes the surface before the paster manager reads its layout params below, so pasters
        // are laid out for the size the video is shown at.
        initGlSurfaceView();
        mPasterManager = mAliyunIEditor.createPasterManager();

        // The surface's layout params as initGlSurfaceView sized them, so the paster manager gets
        // the size the video is shown at.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mCameraSf.getLayoutParams();
        try {
            // setDisplaySize can throw IllegalStateException. The message is shown as a toast and
            // setup continues.
            mPasterManager.setDisplaySize(layoutParams.width, layoutParams.height);
        } catch (IllegalStateException e) {
            ToastUtil.showToast(this, e.getMessage());
        }
        mPasterManager.setOnPasterRestoreListener(mOnPasterRestoreListener);


        mAnimationFilterController = new AnimationFilterController(getApplicationContext(), mAliyunIEditor);
        mAliyunIEditor.setAnimationRestoredListener(this);
        mTranscoder = AliyunCropCreator.getCropInstance(this);


        // LB maps to VideoDisplayMode.FILL and PS to VideoDisplayMode.SCALE; any other scale mode
        // leaves the editor's display mode unchanged.
        ScaleMode scaleMode = mVideoParam.getScaleMode();
        int result = mAliyunIEditor.init(mCameraSf, getApplicationContext());
        switch (scaleMode) {
            case LB:
                mAliyunIEditor.setDisplayMode(VideoDisplayMode.FILL);
                break;
            case PS:
                mAliyunIEditor.setDisplayMode(VideoDisplayMode.SCALE);
                break;
        }


        mAliyunIEditor.setVolume(mVolume);

        mAliyunIEditor.setFillBackgroundColor(Color.RED);


        // The volume and background colour above are set even when init fails. On failure the
        // method returns here, so the mEditorService tabs, the timeline bar and playback are all
        // skipped, and mTimelineBar stays null.
        if (result != 0) {
            ToastUtil.showToast(this, R.string.aliyun_svideo_editor_init_failed);
            return;
        }

        mEditorService.setFullScreen(isFullScreen);
        // Seeds the EditorService with the ids of the MV, filter and music last applied in this
        // project. The music list uses the AUDIO_MIX entry to preselect a track.
        mEditorService.addTabEffect(UIEditorPage.MV, mAliyunIEditor.getMVLastApplyId());
        mEditorService.addTabEffect(UIEditorPage.FILTER_EFFECT, mAliyunIEditor.getFilterLastApplyId());
        mEditorService.addTabEffect(UIEditorPage.AUDIO_MIX, mAliyunIEditor.getMusicLastApplyId());
        mEditorService.setPaint(mAliyunIEditor.getPaintLastApply());

        // The bar is built on the stream duration and the thumbnail size, and it asks the editor
        // for the current stream position whenever it needs the playhead.
        if (mTimelineBar == null) {
            mTimelineBar = new TimelineBar(mAliyunIEditor.getStreamDuration(),
                    getResources().getDimensionPixelOffset(R.dimen.aliyun_svideo_square_thumbnail_size),
                    new TimelineBar.TimelinePlayer() {
                        @Override
                        public long getCurrDuration() {
                            return mAliyunIEditor.getCurrentStreamPosition();
                        }
                    });
            mTimelineBar.setThumbnailView(new TimelineBar.ThumbnailView() {
                @Override
                public RecyclerView getThumbnailView() {
                    return xrVediosPreview;
                }

                @Override
                public ViewGroup getThumbnailParentView() {
                    return (ViewGroup) xrVediosPreview.getParent();
                }

                @Override
                public void updateDuration(long duration) {

                }
            });
            // The strip's layout params are widened to the screen width, which is the same width
            // given to the bar.
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) xrVediosPreview.getLayoutParams();
            mlp.width = mScreenWidth;
            mTimelineBar.setTimelineBarDisplayWidth(mScreenWidth);

            // Both a drag on the bar and its end seek the editor, pause the bar and show the play
            // button. A tap on that button resumes playback through resumeSet.
            mTimelineBar.setBarSeekListener(new TimelineBar.TimelineBarSeekListener() {
                @Override
                public void onTimelineBarSeek(long duration) {
                    mAliyunIEditor.seek(duration);
                    mTimelineBar.pause();
                    imPlay.setVisibility(View.VISIBLE);
                    Log.d(TimelineBar.TAG, "OnTimelineSeek duration = " + duration);
                }

                @Override
                public void onTimelineBarSeekFinish(long seekEndDuration) {
                    mAliyunIEditor.seek(seekEndDuration);
                    mTimelineBar.pause();
                    imPlay.setVisibility(View.VISIBLE);
                }
            });
        }
        // The bar and playback start together, so the bar tracks the editor from the moment
        // playback begins.
        mTimelineBar.start();
        Log.d(TAG, "start play");
        mAliyunIEditor.play();
    }

    /**
     * Sizes the surface to the full screen width with the video's aspect ratio. The paster layer
     * gets the same params, so paster coordinates line up with the video frame. It returns early,
     * changing nothing, when mVideoParam is null.
     */
    private void initGlSurfaceView() {
        if (mVideoParam == null) {
            return;
        }

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mGlSurfaceContainer.getLayoutParams();
        RelativeLayout.LayoutParams vParams = (RelativeLayout.LayoutParams) mCameraSf.getLayoutParams();

        int cameraRotation = mAliyunIEditor.getRotation();
        int videoWidth = mVideoParam.getOutputWidth();
        int videoHeight = mVideoParam.getOutputHeight();
        // A 90 or 270 degree rotation swaps width and height, so the ratio below matches the frame
        // as it is shown.
        if (cameraRotation == 90 || cameraRotation == 270) {
            int h = videoWidth;
            videoWidth = videoHeight;
            videoHeight = h;
        }

        //改变surfaceview的宽高
        vParams.width = mScreenWidth;
        // For example, a 720x1280 output on a 1080-pixel-wide screen gives round(1280 * 1080 /
        // 720) = 1920. The same output rotated 90 becomes 1280x720 and gives round(720 * 1080 /
        // 1280) = 608.
        vParams.height = Math.round((float) videoHeight * mScreenWidth / videoWidth);


        mGlSurfaceContainer.setLayoutParams(params);
        mPasterContainer.setLayoutParams(vParams);
        mCameraSf.setLayoutParams(vParams);
    }

    /*暂停播放*/
    protected void playingPause() {
        // Acts only while playing, so a repeated call changes nothing. It uses mTimelineBar, which
        // exists only after a successful editor init.
        if (mAliyunIEditor.isPlaying()) {
            mAliyunIEditor.pause();
            mTimelineBar.pause();
            imPlay.setVisibility(View.VISIBLE);
        }
    }

    /*恢复播放*/
    protected void playingResume() {
        // This clears the selected state and hides the play button, as resumeSet does.
        if (!mAliyunIEditor.isPlaying()) {
            mAliyunIEditor.resume();
            mTimelineBar.resume();
            imPlay.setSelected(false);
            imPlay.setVisibility(View.GONE);
        }
    }

    /**
     * Passed to the editor's setVolume in initEditor.
     */
    private int mVolume = 100;

    /**
     * Creates the filter, music and animation filter panels. The music panel also starts the
     * network request for the track list.
     */
    private void initFuncView() {
        initFilterView();
        initMusicView();
        initAnimFilterView();
    }

    /**
     * Looks up the MV form by name and does nothing for a null or unknown name. The path put on
     * the EffectBean here is replaced in MVEffect2 by the path chosen for the screen's aspect.
     */
    private void addMv(String mvName) {

        if (mvName == null) {
            return;
        }
        EffectInfo effectInfo = new EffectInfo();
        IMVForm imvForm = Common.getMVForm(this, mvName);
        if (imvForm != null) {
            effectInfo.list = imvForm.getAspectList();
            effectInfo.id = imvForm.getId();

            EffectBean effectBean = new EffectBean();
            effectBean.setId(effectInfo.id);
            effectBean.setPath(effectInfo.getPath());

            MVEffect2(effectInfo, effectBean);
        }
    }

    /**
     * Rebuilds mImvList from downloaded records of type 3 whose files still exist on disk. Records
     * are grouped into one IMVForm per id, with one AspectForm per record.
     */
    private void initResourceLocalWithSelectIdMV() {
        mImvList.clear();
        List<FileDownloaderModel> fileDownloaderModels = DownloaderManager.getInstance()
                .getDbController()
                .getResourceByType(3);

        ArrayList<IMVForm> dataList = new ArrayList<>();
        ArrayList<Integer> indexs = new ArrayList<>();
        List<FileDownloaderModel> localLsit = new ArrayList<>();
        if (fileDownloaderModels != null && fileDownloaderModels.size() > 0) {
            for (int i = 0; i < fileDownloaderModels.size(); i++) {
                FileDownloaderModel model = fileDownloaderModels.get(i);
                File f = new File(model.getPath());
                if (f.exists()) {
                    localLsit.add(model);
                }
            }

            IMVForm mvForm = null;
            ArrayList<AspectForm> formList = null;
            // A record with a new id closes the open form and starts another; a record with an id
            // already seen is appended to the form opened most recently. Ids 5, 5, 7 give form 5
            // with two aspects and form 7 with one.
            for (FileDownloaderModel fileDownloaderModel : localLsit) {
                if (!indexs.contains(fileDownloaderModel.getId())) {
                    if (mvForm != null) {
                        mvForm.setAspectList(formList);
                        dataList.add(mvForm);
                    }
                    indexs.add(fileDownloaderModel.getId());
                    mvForm = new IMVForm();
                    formList = new ArrayList<>();

                    mvForm.setId(fileDownloaderModel.getId());
                    mvForm.setName(fileDownloaderModel.getName());
                    mvForm.setKey(fileDownloaderModel.getKey());
                    mvForm.setLevel(fileDownloaderModel.getLevel());
                    mvForm.setTag(fileDownloaderModel.getTag());
                    mvForm.setCat(fileDownloaderModel.getCat());
                    mvForm.setIcon(fileDownloaderModel.getIcon());
                    mvForm.setPreviewPic(fileDownloaderModel.getPreviewpic());
                    mvForm.setPreviewMp4(fileDownloaderModel.getPreviewmp4());
                    mvForm.setDuration(fileDownloaderModel.getDuration());
                    mvForm.setType(fileDownloaderModel.getSubtype());
                }
                formList.add(addAspectForm(fileDownloaderModel));
            }
            // The loop only closes a form when a new id arrives, so the last open form is added
            // here.
            if (mvForm != null) {
                mvForm.setAspectList(formList);
                dataList.add(mvForm);
            }

        }
        mImvList.addAll(dataList);

    }

    /**
     * Applies the MV for the screen size, or removes the MV when no aspect path is found, then
     * restarts playback from the start or the end according to mUseInvert.
     */
    private void MVEffect2(EffectInfo effectInfo, EffectBean effectBean) {
        String path = null;
        if (effectInfo.list != null) {
            // Common.getMVPath picks one of the form's aspect entries using the screen width and
            // height; a form with no aspect list leaves the path null.
            path = Common.getMVPath(effectInfo.list, mScreenWidth, mScreenHeight);
        }
        effectBean.setPath(path);
        // When a path is found, the mix effect is reset before the MV is applied. When no path is
        // found, only the MV effect is reset, so the project ends up with no MV.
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
        // mTimelineBar is null here if the editor failed to initialise, because initData still
        // calls addMv in that case.
        if (mTimelineBar != null) {
            mTimelineBar.resume();
        }
        imPlay.setSelected(false);


    }

    /**
     * Copies a record's aspect, download state, md5 and file path into an AspectForm, one per
     * record of an MV group.
     */
    private AspectForm addAspectForm(FileDownloaderModel model) {
        AspectForm aspectForm = new AspectForm();
        aspectForm.setAspect(model.getAspect());
        aspectForm.setDownload(model.getDownload());
        aspectForm.setMd5(model.getMd5());
        aspectForm.setPath(model.getPath());
        return aspectForm;
    }


    /*初始化贴纸*/
    CategoryAdapter mCategoryAdapter;
    /**
     * Stickers of the first local group shown in the sticker panel. The click handler indexes this
     * list by adapter position, so it must stay in step with the data given to mCategoryAdapter.
     */
    private List<PasterForm> pasterFormsList = new ArrayList<>();

    /**
     * Runs after the asset copy and again on each tap of the sticker tab. Each run creates a new
     * CategoryAdapter and starts a new load of local stickers.
     */
    private void initStickerView() {

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(VideoCreatorAPP.getContext(), LinearLayoutManager.HORIZONTAL, false);
        xrStickerView.setLayoutManager(mLayoutManager);
        mCategoryAdapter = new CategoryAdapter(context);

        mCategoryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public boolean onItemClick(EffectInfo effectInfo, int position) {
                // A picked sticker becomes a paster starting at the current stream position. After
                // playback pauses, the previous paster's time edit is closed, and the new one
                // becomes mCurrentEditEffect with both time and text editing open.
                PasterForm pasterForm = pasterFormsList.get(position);
                effectInfo.setPath(pasterForm.getPath());
                effectInfo.setId(pasterForm.getId());
                // Stored in the field mCurrentPaster, which addSubtitle(String, long, long) also overwrites.
                mCurrentPaster = mPasterManager.addPaster(effectInfo.getPath());

                if (mCurrentPaster != null) {
                    mCurrentPaster.setPasterStartTime(mAliyunIEditor.getCurrentStreamPosition());
                    PasterUIGifImpl pasterUIGif = addPaster(mCurrentPaster);
                    playingPause();
                    if (mCurrentEditEffect != null && !mCurrentEditEffect.isPasterRemoved()) {
                        mCurrentEditEffect.editTimeCompleted();
                    }
                    mCurrentEditEffect = pasterUIGif;
                    mCurrentEditEffect.showTimeEdit();
                    mCurrentEditEffect.showTextEdit();
                } else {
                    ToastUtil.showToast(FilmPreviewActivity2.this, "添加动图失败");
                }
                return true;
            }
        });
        xrStickerView.setAdapter(mCategoryAdapter);
        mCategoryAdapter.setData(pasterFormsList);
        loadLocalPaster();
    }

    /**
     * Queries type 2 records off the main thread. onPostExecute then rebuilds the sticker lists
     * through initResourceLocalWithStickSelectId, which runs its own query.
     */
    public void loadLocalPaster() {
        mLoadTask = new AsyncTask<Void, Void, List<FileDownloaderModel>>() {
            @Override
            protected List<FileDownloaderModel> doInBackground(Void... params) {
                return DownloaderManager.getInstance()
                        .getDbController()
                        .getResourceByType(2);
            }

            @Override
            protected void onPostExecute(List<FileDownloaderModel> resourceForms) {
                super.onPostExecute(resourceForms);
                initResourceLocalWithStickSelectId(1);
            }
        };
        mLoadTask.execute();

    }


    /**
     * Groups the type 2 records whose files exist into ResourceForms by id, with one PasterForm
     * per record, in the same way as the MV grouping. An entry flagged 'more' is always appended
     * last, so mPasterList has size 1 when nothing is stored locally.
     */
    public void initResourceLocalWithStickSelectId(int assertIndex) {
        mPasterList.clear();
        List<FileDownloaderModel> pasters = DownloaderManager.getInstance()
                .getDbController()
                .getResourceByType(2);
        ArrayList<ResourceForm> dataList = new ArrayList<>();
        ArrayList<Integer> indexs = new ArrayList<>();
        List<FileDownloaderModel> localLsit = new ArrayList<>();
        if (pasters != null && pasters.size() > 0) {
            // 只保留本地文件存在的记录
            for (int i = 0; i < pasters.size(); i++) {
                FileDownloaderModel model = pasters.get(i);
                File f = new File(model.getPath());
                if (f.exists()) {
                    localLsit.add(model);
                }
            }

            //解析pasters的列表 根据字段 生成两级数据
            //pasters 是一个子级的列表
            ResourceForm form = null;
            ArrayList<PasterForm> formList = null;
            for (FileDownloaderModel model : localLsit) {
                if (!indexs.contains(model.getId())) {
                    if (form != null) {
                        form.setPasterList(formList);
                        dataList.add(form);
                    }
                    indexs.add(model.getId());
                    //创建resourceform
                    form = new ResourceForm();
                    formList = new ArrayList<>();
                    form.setPreviewUrl(model.getPreview());
                    form.setIcon(model.getIcon());
                    form.setLevel(model.getLevel());
                    form.setName(model.getName());
                    form.setId(model.getId());
                    form.setDescription(model.getDescription());
                    form.setSort(model.getSort());
                    form.setIsNew(model.getIsnew());
                }
                //创建子表form
                formList.add(addPasterForm(model));
            }
            //如果form集合不为空 保存最后一个 防止遗漏
            if (form != null) {
                form.setPasterList(formList);
                dataList.add(form);
            }
        }
        mPasterList.addAll(dataList);
        ResourceForm form = new ResourceForm();
        form.setMore(true);
        mPasterList.add(form);
        Log.i("mPasterList", "mPasterList....." + ":" + mPasterList.size());
        // Called with 0, the index falls back to the first group's id; loadLocalPaster passes 1.
        if (assertIndex == 0 && indexs.size() > 0) {
            assertIndex = indexs.get(0);
        }
        Log.i("mPasterList", "mPasterList....." + ":" + mPasterList.size());

        // A size above 1 means at least one real group comes before the 'more' entry. Only the
        // first group's stickers reach the adapter.
        if (mPasterList.size() > 1) {

            pasterFormsList = mPasterList.get(0).getPasterList();
            mCategoryAdapter.setData(pasterFormsList);
            Log.i("mPasterList", "mPasterList....." + ":" + pasterFormsList.size());
        }

    }


    /**
     * Maps a record's sub-item fields (subpreview, subsort, subid, subtype, subicon, subname) onto
     * a PasterForm. The font id, md5, url and path come from the record itself.
     */
    private PasterForm addPasterForm(FileDownloaderModel model) {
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
     * Filled by initResourceLocalWithSelectIdMV.
     */
    List<IMVForm> mImvList = new ArrayList<>();

    /**
     * Stages a track without applying it. The wave view is reset for the file, and the path, the
     * info and a bean with that path are stored for the music confirm button to apply.
     */
    private void addMusic(EffectInfo info, int musicId, String musicPath) {
        initMusicSelector(musicPath);

        EffectBean bean = new EffectBean();
        bean.setPath(musicPath);

        this.mMusicPath = musicPath;
        this.mMusicEffectInfo = info;
        mMusicEffectBean = bean;
    }

    private void initMusicSelector(String musicPath) {
        // The wave view shows a window mDuration long over the whole track, and scrolling moves
        // the start of that window.
        final int musicDuration = VideoTools.getVideoDuration(musicPath);
        aliyunWaveView.setDisplayTime(mDuration);
        aliyunWaveView.setTotalTime(musicDuration);
        aliyunWaveView.layout();

        aliyunScrollBar.scrollTo(0, 0);
        aliyunScrollBar.setScrollViewListener(new MusicHorizontalScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(HorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
                // x is a scroll offset in pixels; mScrollX is that offset as a time in the track,
                // which the start time takes.
                mScrollX = (int) (x * (musicDuration * 1.0f / aliyunWaveView.getScrollWidth()));

                setDurationTxt(x, musicDuration);

                // The staged info's start follows the scroll, and its end is the start plus
                // mDuration, so the window always keeps the clip's length. For example, 30000 plus
                // 15000 gives an end of 45000.
                if (mMusicEffectInfo != null) {
                    mMusicEffectInfo.setStartTime(mScrollX);
                    mMusicEffectInfo.setDuration(mDuration);
                    mMusicEffectInfo.endTime = mScrollX + mDuration;
                }

            }

            @Override
            public void onScrollStop() {

            }
        });

        // Sets the labels for the window before any scroll.
        setDurationTxt(0, musicDuration);
    }

    /**
     * Converts a pixel offset into a track time using the music layout width, then formats the
     * start, and the start plus mDuration, as mm:ss. With a width of 3600, a track of 180000 and
     * an mDuration of 15000, x = 600 gives 30000 and the labels 00:30 and 00:45.
     */
    private void setDurationTxt(int x, int musicDuration) {
        int currPos = (int) ((float) x / aliyunWaveView.getMusicLayoutWidth() * musicDuration);
        int endTime = currPos + mDuration;

        int startSeconds = currPos / 1000;
        int startMinute = startSeconds / 60;
        int startSecond = startSeconds % 60;
        aliyunMusicStartTxt.setText(String.format("%1$02d:%2$02d", startMinute, startSecond));

        int endSeconds = endTime / 1000;
        int endMinute = endSeconds / 60;
        int endSecond = endSeconds % 60;
        aliyunMusicEndTxt.setText(String.format("%1$02d:%2$02d", endMinute, endSecond));
    }

    /**
     * Downloads the track into the music cache directory. addMusic changes views, so it is posted
     * to the main thread and takes the first path the download returns.
     */
    private void downloadMusic(final EffectInfo effectInfo, final MyMusicForm.ResultBean.MusicsBean resultBean, final int position) {
        DownloadUtils downloadUtils = new DownloadUtils(this) {
            @Override
            public void onFinish(List<String> downloadPath) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        addMusic(effectInfo, resultBean.getMusic_id(), downloadPath.get(0));
                    }
                });

            }
        };
        downloadUtils.downloadFile(resultBean.getMusic_url(), FileUtil.getMusicCache(this)
                .getAbsolutePath());
    }

    /*
    * 初始化音乐列表*/
    private void initMusicView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(VideoCreatorAPP.getContext(), LinearLayoutManager.HORIZONTAL, false);
        xrMusicView.setLayoutManager(mLayoutManager);
        mOnlineAudioMixAdapter = new OnlineAudioMixAdapter(VideoCreatorAPP.getContext(), xrMusicView);
        mOnlineAudioMixAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public boolean onItemClick(EffectInfo effectInfo, int position) {
                String localFile = null;
                // Position -1 returns false before mMusicList is indexed.
                if (position == -1) {
                    return false;
                }
                MyMusicForm.ResultBean.MusicsBean resultBean = mMusicList.get(position);
                // The file name is the last segment of the url. localFile stays null when the item
                // has no url or when FileUtil.getMusicFile returns none for that name.
                if (resultBean.getMusic_url() != null) {
                    String url = resultBean.getMusic_url();
                    String name = url.substring(url.lastIndexOf("/") + 1);
                    localFile = FileUtil.getMusicFile(FilmPreviewActivity2.this, name);
                }

                // An item with no url stages the 'no music' choice: an AUDIO_MIX info with a null
                // path and an empty bean, which the confirm button applies to clear the music. An
                // item with a url but no local file starts a download, which stages the track when
                // it finishes.
                if (localFile == null) {
                    if (resultBean.getMusic_url() == null) {
                        //无音乐
                        EffectInfo info = new EffectInfo();
                        info.type = UIEditorPage.AUDIO_MIX;
                        info.setPath(null);
                        mMusicEffectInfo = info;
                        mMusicEffectBean = new EffectBean();
                        mMusicPath = null;
                    } else {
                        downloadMusic(effectInfo, resultBean, position);
                    }
                } else {
                    addMusic(effectInfo, resultBean.getMusic_id(), localFile);
                }

                mOnlineAudioMixAdapter.notifyDataSetChanged();
                return true;
            }
        });
        xrMusicView.setAdapter(mOnlineAudioMixAdapter);
        initResourceOnLineMusic();
    }

    /**
     * Returns the position of musicId in the list, or the list size when the id is absent (3 for a
     * three-item list), and 0 for a null list.
     */
    private int getLastSelectIndex(int musicId, ArrayList<MyMusicForm.ResultBean.MusicsBean> musicList) {
        int index = 0;
        if (musicList == null) {
            return index;
        }
        for (MyMusicForm.ResultBean.MusicsBean music : musicList) {
            if (music.getMusic_id() == musicId) {
                return index;
            }
            index++;
        }
        return index;
    }

    /**
     * Music staged by a click in the music panel. The music confirm button applies it and the
     * music return button clears all three fields.
     */
    EffectInfo mMusicEffectInfo;
    EffectBean mMusicEffectBean;
    String mMusicPath;
    /**
     * Replaced by the server's list on success, set to null on a parse error, and given a blank
     * first entry when the request fails.
     */
    private ArrayList<MyMusicForm.ResultBean.MusicsBean> mMusicList = new ArrayList();

    /**
     * POSTs to the music list endpoint under VCApi.API_BASE_URL and fills the adapter from the
     * JSON reply, with callbacks from the HTTP library.
     */
    private void initResourceOnLineMusic() {
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(VCApi.API_BASE_URL);
        urlBuilder.append("api/music/lists");
        Log.i("FilmPreviewActivity", "pasterUrl url111 = " + urlBuilder.toString());


        HttpRequest.post(urlBuilder.toString(), new StringHttpRequestCallback() {

            @Override
            protected void onSuccess(String resposetxt) {
                super.onSuccess(resposetxt);
                Log.i("FilmPreviewActivity", "pasterUrl url222 = " + resposetxt.toString());
                JSONObject object;
                MyMusicForm musicForm = null;
                try {
                    // Building a JSONObject first makes a non-JSON reply throw into the catch
                    // block, which sets the list to null.
                    object = new JSONObject(resposetxt);
                    musicForm = GsonHelper.getInstance().getGson().fromJson(resposetxt, MyMusicForm.class);
                    if (musicForm != null) {
                        List<MyMusicForm.ResultBean.MusicsBean> musics = musicForm.getResult().getMusics();
                        if (musics != null && musics.size() > 0) {
                            // An empty or missing music array keeps the list that was there
                            // before.
                            mMusicList = (ArrayList<MyMusicForm.ResultBean.MusicsBean>) musics;
                        }
                        Log.i("FilmPreviewActivity", "pasterUrl url333 = " + mMusicList.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mMusicList = null;
                }

                // After a parse error the adapter receives null.
                mOnlineAudioMixAdapter.setData(mMusicList);
                Log.i("FilmPreviewActivity", "pasterUrl url5555 = " + String.valueOf(mMusicList));

                if (mEditorService != null) {
                    // Preselects the track last applied in the project. When that id is not in the
                    // list, the index equals the list size.
                    int index = getLastSelectIndex(mEditorService.getEffectIndex(UIEditorPage.AUDIO_MIX), mMusicList);
                    mOnlineAudioMixAdapter.setSelectedIndex(index);
                }


            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);

                // A blank MusicsBean has no url, which the click handler treats as 'no music', so
                // after a failure the list offers at least that entry.
                if (mMusicList != null) {
                    MyMusicForm.ResultBean.MusicsBean blankMusic = new MyMusicForm.ResultBean.MusicsBean();
                    mMusicList.add(0, blankMusic);
                    mOnlineAudioMixAdapter.setData(mMusicList);
                    int index = getLastSelectIndex(mEditorService.getEffectIndex(UIEditorPage.AUDIO_MIX), mMusicList);
                    mOnlineAudioMixAdapter.setSelectedIndex(index);
                }

            }

        });

    }

    /*初始化滤镜*/
    private void initFilterView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(VideoCreatorAPP.getContext(), LinearLayoutManager.HORIZONTAL, false);
        xrFilterView.setLayoutManager(mLayoutManager);

        mFilterAdapter = new FilterAdapter(VideoCreatorAPP.getContext());
        mFilterAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public boolean onItemClick(EffectInfo effectInfo, int position) {

                EffectBean bean = new EffectBean();
                //设置特效id
                bean.setId(effectInfo.id);
                bean.setPath(effectInfo.getPath());
                // The filter is applied to the editor both as an EffectBean and as the EffectInfo
                // itself. A SelectColorFilter message carrying the item and its position is then
                // posted through Dispatcher.
                mAliyunIEditor.applyFilter(bean);
                mAliyunIEditor.applyFilter(effectInfo);
                Dispatcher.getInstance().postMsg(new SelectColorFilter.Builder()
                        .effectInfo(effectInfo)
                        .index(position)
                        .build());
                return true;
            }
        });

        xrFilterView.setAdapter(mFilterAdapter);
        xrFilterView.addItemDecoration((new SpaceItemDecoration(VideoCreatorAPP.getContext().getResources().getDimensionPixelSize(R.dimen.list_item_space))));
    }

    /*初始化动画滤镜*/
    private void initAnimFilterView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(VideoCreatorAPP.getContext(), LinearLayoutManager.HORIZONTAL, false);
        xrAnimFilterView.setLayoutManager(mLayoutManager);
        mAnimationFilterAdapter = new FilterAdapter(VideoCreatorAPP.getContext());
        mAnimationFilterAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public boolean onItemClick(EffectInfo effectInfo, int position) {
                // An item with no path removes the current animation filter, if there is one. Only
                // the most recent filter is held in mEffectFilter, so that is the one removed.
                if (effectInfo.getPath() == null) {
                    if (mEffectFilter != null)
                        mAliyunIEditor.removeAnimationFilter(mEffectFilter);
                    return true;
                }
                // Each pick adds a new filter spanning 0 to mDuration.
                mEffectFilter = new EffectFilter(effectInfo.getPath());
                mEffectFilter.setStartTime(0);
                mEffectFilter.setDuration(mDuration);
                mAliyunIEditor.addAnimationFilter(mEffectFilter);
                return true;
            }
        });

        xrAnimFilterView.setAdapter(mAnimationFilterAdapter);
        xrAnimFilterView.addItemDecoration((new SpaceItemDecoration(VideoCreatorAPP.getContext().getResources().getDimensionPixelSize(R.dimen.list_item_space))));
    }


    /**
     * 接收颜色滤镜选中事件
     */

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventColorFilterSelected(SelectColorFilter selectColorFilter) {
        // EventBus handler that runs on the posting thread. It applies the colour filter built
        // from the event's effect info as an EffectBean.
        EffectInfo effectInfo = selectColorFilter.getEffectInfo();
        EffectBean bean = new EffectBean();
        bean.setId(effectInfo.id);
        bean.setPath(effectInfo.getPath());
        mAliyunIEditor.applyFilter(bean);
    }


    /**
     * Turns a picked effect into editor changes according to its type. Each paster type is added
     * at the current stream position; on success the previous paster's time edit closes, playback
     * pauses and the new paster opens for time editing, and on failure a toast is shown. Other
     * types do nothing.
     */
    @Override
    public void onEffectChange(EffectInfo effectInfo) {
        EffectBean bean = new EffectBean();
        //设置特效id
        bean.setId(effectInfo.id);
        bean.setPath(effectInfo.getPath());

        UIEditorPage type = effectInfo.type;
        Log.d(TAG, "effect path " + effectInfo.getPath());

        switch (type) {
            // A filter path containing 'Vertigo' is added as an animation filter, with no start or
            // duration set, instead of being applied as a colour filter.
            case FILTER_EFFECT:
                //滤镜
                if (bean.getPath().contains("Vertigo")) {
                    EffectFilter effectFilter = new EffectFilter(bean.getPath());
                    mAliyunIEditor.addAnimationFilter(effectFilter);
                    return;
                }
                mAliyunIEditor.applyFilter(bean);
                break;
            case CAPTION:
                //字幕添加
                AliyunPasterController pasterController = mPasterManager.addPaster(effectInfo.getPath());
                if (pasterController != null) {
                    pasterController.setPasterStartTime(mAliyunIEditor.getCurrentStreamPosition());
                    PasterUICaptionImpl caption = addCaption(pasterController);
                    if (mCurrentEditEffect != null && !mCurrentEditEffect.isPasterRemoved()) {
                        mCurrentEditEffect.editTimeCompleted();
                    }
                    playingPause();
                    mCurrentEditEffect = caption;
                    mCurrentEditEffect.showTimeEdit();
                } else {
                    ToastUtil.showToast(this, "添加字幕失败");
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
                    ToastUtil.showToast(this, "添加动图失败");
                }
                break;
            case FONT:
                // FONT creates an empty subtitle using font.ttf from the item's font directory,
                // and also opens text editing.
                AliyunPasterController paster = mPasterManager.addSubtitle(null, effectInfo.fontPath + "/font.ttf");
                if (paster != null) {
                    paster.setPasterStartTime(mAliyunIEditor.getCurrentStreamPosition());
                    PasterUITextImpl pasterUIText = addSubtitle(paster, false);
                    if (mCurrentEditEffect != null && !mCurrentEditEffect.isPasterRemoved()) {
                        mCurrentEditEffect.editTimeCompleted();
                    }
                    playingPause();
                    mCurrentEditEffect = pasterUIText;
                    mCurrentEditEffect.showTimeEdit();
                    pasterUIText.showTextEdit();
                } else {
                    ToastUtil.showToast(this, "添加文字失败");
                }
                break;

        }
    }

    //设置音乐的一些列参数 ：开始时间 持续时间 等
    private void AudioEffect(EffectInfo effectInfo, EffectBean bean) {

        // A pick made outside the bar replaces the music: the mix and MV audio effects are reset,
        // and a bean with a path is applied with its times multiplied by 1000. Start 2 and end 10
        // give a start of 2000 and a duration of 8000; end 0 gives a duration of
        // Integer.MAX_VALUE. A null path only resumes playback.
        if (!effectInfo.isAudioMixBar) {
            //音乐特效和mv音乐 同时只能使用一个
            mAliyunIEditor.resetEffect(EffectType.EFFECT_TYPE_MIX);
            mAliyunIEditor.resetEffect(EffectType.EFFECT_TYPE_MV_AUDIO);
            if (bean.getPath() != null) {
                bean.setId(effectInfo.id);
                bean.setStartTime(effectInfo.startTime * 1000);
                bean.setDuration(effectInfo.endTime == 0 ? Integer.MAX_VALUE : (effectInfo.endTime - effectInfo.startTime) * 1000);
                bean.setStreamStartTime(effectInfo.streamStartTime * 1000);
                bean.setStreamDuration((effectInfo.streamEndTime - effectInfo.streamStartTime) * 1000);
                effectInfo.mixId = mAliyunIEditor.applyMusic(bean);
                mAliyunIEditor.resume();
            } else {
                mAliyunIEditor.resume();
            }

            // Uses mTimelineBar, which exists only after a successful editor init.
            mTimelineBar.resume();
            imPlay.setSelected(false);
        } else {
            // For a bar edit, the id of the music already applied is reused.
            effectInfo.mixId = mAliyunIEditor.getMusicLastApplyId();
        }

        // Both branches finish by setting the mix weight to 100 for the chosen mix id.
        mAliyunIEditor.applyMusicMixWeight(effectInfo.mixId, 100);
    }

    /**
     * Each add* helper inflates its own paster layout, adds it full size to the paster layer, and
     * wraps it together with the controller and mTimelineBar.
     */
    private PasterUITextImpl addSubtitle(AliyunPasterController paster, boolean isOnline) {
        AliyunPasterWithTextView aliyunPasterWithTextView = (AliyunPasterWithTextView) View.inflate(this, R.layout.aliyun_svideo_qupai_paster_text, null);
        mPasterContainer.addView(aliyunPasterWithTextView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        return new PasterUITextImpl(aliyunPasterWithTextView, paster, mTimelineBar, isOnline);
    }

    private PasterUICaptionImpl addCaption(AliyunPasterController paster) {
        AliyunPasterWithImageView pasterText = (AliyunPasterWithImageView) View.inflate(this, R.layout.aliyun_svideo_qupai_paster_caption, null);
        mPasterContainer.addView(pasterText, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        return new PasterUICaptionImpl(pasterText, paster, mTimelineBar);
    }

    private PasterUIGifImpl addPaster(AliyunPasterController paster) {
        AliyunPasterWithImageView pasterText = (AliyunPasterWithImageView) View.inflate(this, R.layout.aliyun_svideo_qupai_paster_gif, null);
        mPasterContainer.addView(pasterText, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        return new PasterUIGifImpl(pasterText, paster, mTimelineBar);
    }

    /*加载字体文件*/
    private void copyFont() {
        // Copies the font file off the main thread. Once its path is known on the main thread,
        // each caption of each step in beans is added as a subtitle at its start and duration,
        // since addSubtitle uses mFontPath.
        new AsyncTask<Void, String, String>() {

            @Override
            protected String doInBackground(Void... params) {
                return FileUtil.copyFontFile(FilmPreviewActivity2.this);
            }

            @Override
            protected void onPostExecute(String fontPath) {
                mFontPath = fontPath;
                if (beans != null && beans.getResult() != null && beans.getResult().getSteps() != null && beans.getResult().getSteps() != null) {
                    for (int i = 0; i < beans.getResult().getSteps().size(); i++) {
                        AllDetailBean.ResultBean.StepsBean stepsBean = beans.getResult().getSteps().get(i);
                        if (stepsBean.getCaptions() != null) {
                            for (AllDetailBean.ResultBean.StepsBean.CaptionBean caption : stepsBean.getCaptions()) {
                                String text = caption.getSubtitle();
                                // Each call pauses playback, and the last caption added stays as
                                // mCurrentEditEffect.
                                addSubtitle(text, caption.getTimeStart(), caption.getTimeDuration());
                            }
                        }


                    }
                }

            }
        }.execute();
    }

    private Bitmap mWatermarkBitmap;
    private File mWatermarkFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // super.onCreate runs first, then ButterKnife binds the @BindView fields and the @OnClick
        // handler to this activity's views. Any code that uses those fields needs this binding
        // done first.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void copyAssets() {
        // Raw AsyncTask. Common.copyAll runs in the background with the transcode tip frame.
        // onPostExecute, on the main thread, fills both filter adapters from Common's lists and
        // builds the sticker panel.
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                Common.copyAll(FilmPreviewActivity2.this, resCopy);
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

    /*播放回调*/
    private EditorCallBack mEditorCallback = new EditorCallBack() {
        // Loops playback: when the stream ends, the editor plays again and the bar restarts,
        // unless the activity is destroyed. The work is posted to the main thread.
        @Override
        public void onEnd(int playTime) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!mIsDestroyed) {
                        mAliyunIEditor.play();
                        mTimelineBar.restart();
                    }
                }
            });
        }

        @Override
        public void onError(int errorCode) {
            Log.e(TAG, "play error " + errorCode);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Three codes show a specific toast for unsupported audio, video or pixel
                    // format and close the screen. The next group of codes closes the screen with
                    // no toast. One code restarts the bar and playback. Any other code shows a
                    // generic play error and keeps the screen open.
                    switch (errorCode) {
                        case -100003:
                            ToastUtil.showToast(FilmPreviewActivity2.this, R.string.not_supported_audio);
                            finish();
                            break;
                        case -100002:
                            ToastUtil.showToast(FilmPreviewActivity2.this, R.string.not_supported_video);
                            finish();
                            break;
                        case -100013:
                            ToastUtil.showToast(FilmPreviewActivity2.this, R.string.not_supported_pixel_format);
                            finish();
                            break;
                        // 这些错误码直接关闭页面，不提示
                        case 0x10002001:
                        case 0x10002002:
                        case 0x10002003:
                        case 0x10002004:
                        case 0x10003003:
                        case 0x10003004:
                        case 0x10003005:
                        case 0x10003006:
                        case 0x10003007:
                        case 0x10003008:
                        case 0x10003009:
                        case 0x10003300:
                        case 0x10003301:
                        case 0x10003302:
                        case 0x10003303:
                        case 0x10003304:
                        case 0x10003305:
                        case 0x10008000:
                        case 0x10008001:
                        case 0x10008002:
                        case 0x10008003:
                        case 0x10008004:
                        case 0x10008005:
                            finish();
                            break;
                        case 0x10008006:
                            mTimelineBar.restart();
                            mAliyunIEditor.play();
                            break;
                        default:
                            ToastUtil.showToast(FilmPreviewActivity2.this, R.string.play_video_error);
                    }
                }
            });
        }

        @Override
        public void onPlayProgress(long progress, long playTime) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mIsDestroyed) {
                        return;
                    }
                    // With an animation filter on, playback pauses once fewer than 100000 of the
                    // editor's duration remain past the play position, and mStopAnimation is set.
                    // mStopAnimation clears whenever 100000 or more remain.
                    long curPos = mAliyunIEditor.getCurrentPlayPosition();
                    if (mUseAnimationFilter && (mAliyunIEditor.getDuration() - curPos) < 100000) {
                        //需要在更新状态之前判断动画是否结束
                        playingPause();
                        mUseAnimationFilter = false;
                        mStopAnimation = true;
                    }
                    if ((mAliyunIEditor.getDuration() - curPos) >= 100000) {
                        mStopAnimation = false;
                    }
                }
            });
        }

        @Override
        public int onCustomRender(int textureId, int width, int height) {
            // Returns the texture unchanged, so no custom rendering is added.
            return textureId;
        }
    };


    @Override
    protected void onResume() {
        super.onResume();

        // 页面恢复自动播放
        resumeSet();
    }

    //恢复播放
    private void resumeSet() {
        // Resumes the editor and the bar, hides the play button, then drops paster views whose
        // pasters no longer exist. Called from onResume and from the play button.
        mAliyunIEditor.resume();
        imPlay.setSelected(false);
        imPlay.setVisibility(View.GONE);
        if (mTimelineBar != null) {
            mTimelineBar.resume();
        }
        checkAndRemovePaster();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes any open time edit, pauses playback and marks the play button selected. A showing
        // progress dialog is cancelled and mIsComposing reset. The effects are saved locally after
        // all of this.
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
        mAliyunIEditor.saveEffectToLocal();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels the sticker load so its onPostExecute does not run after the screen stops.
        if (mLoadTask != null) {
            mLoadTask.cancel(true);
        }
    }

    @Override
    protected void onDestroy() {
        // mIsDestroyed is set before anything is released, so posted callbacks that check it leave
        // the editor alone. The transcoder is cancelled only while mIsTranscoding is true.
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


    //移除已不存在的贴纸
    private void checkAndRemovePaster() {
        // Walks the children from the last one, so the indexes still to be visited stay valid if
        // removePaster takes a view out. Children whose tag is null are skipped.
        for (int i = mPasterContainer.getChildCount() - 1; i >= 0; i--) {

            PasterUISimpleImpl pasterUIText = (PasterUISimpleImpl) mPasterContainer.getChildAt(i).getTag();
            if (pasterUIText != null && !pasterUIText.isPasterExists()) {
                Log.e(TAG, "removePaster");
                pasterUIText.removePaster();
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_film_preview;
    }

    @Override
    public Object newP() {
        return null;
    }


    /**
     * A single ButterKnife handler for every button. Tab buttons show their panel, and confirm and
     * return buttons go back to the main preview. The music return button also drops the staged
     * track, and the sticker tab also rebuilds the sticker panel.
     */
    @OnClick({R.id.im_play, R.id.tv_part_edit, R.id.tv_filter, R.id.tv_music, R.id.txt_comfirm_preview,
            R.id.txt_edit_yes, R.id.txt_edit_return, R.id.txt_filter_yes, R.id.txt_filter_return,
            R.id.txt_music_return, R.id.txt_music_yes, R.id.title_leftimageview, R.id.tv_edit_delect,
            R.id.tv_edit_mute, R.id.tv_edit_subtitle, R.id.tv_sticker, R.id.txt_sticker_return,
            R.id.txt_sticker_yes,R.id.tv_filter_nomal, R.id.tv_filter_animation, R.id.txt_save_preview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_play:
                resumeSet();
                break;
            case R.id.tv_part_edit:
                EditVisible();
                //单段编辑逻辑
                break;
            case R.id.tv_filter:
                FilterVisible();
                break;
            case R.id.tv_music:
                MusicVisible();
                break;
            case R.id.tv_sticker:
                StickerVisible();
                //加载贴纸
                initStickerView();
                break;
            case R.id.title_leftimageview:
                finish();
                break;
            case R.id.txt_comfirm_preview:
                saveViewComfirm(view);
                break;
            case R.id.txt_edit_yes:
                break;
            case R.id.txt_edit_return:
                FilmVisible();
                break;
            case R.id.txt_filter_yes:
                FilmVisible();
                break;
            case R.id.txt_filter_return:
                FilmVisible();
                break;
            case R.id.txt_music_return:
                mMusicEffectBean = null;
                mMusicEffectInfo = null;
                mMusicPath = null;
                FilmVisible();
                break;
            case R.id.txt_music_yes:
                // Applied only when a track or the blank entry was staged; each sets the path, the
                // info and the bean together, and the blank entry's null path takes the music off.
                if (mMusicEffectInfo != null) {
                    mMusicEffectInfo.setPath(mMusicPath);
                    mMusicEffectBean.setPath(mMusicPath);
                    AudioEffect(mMusicEffectInfo, mMusicEffectBean);
                }
                FilmVisible();
                break;
            case R.id.tv_edit_delect:
                break;
            case R.id.tv_edit_mute:
                break;
            case R.id.tv_edit_subtitle:
                break;
            // The two filter tabs swap their highlight colours and show one list at a time.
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
            case R.id.txt_sticker_yes:
                FilmVisible();
                break;
            case R.id.txt_sticker_return:
                FilmVisible();
                break;
            case R.id.txt_save_preview:
                // Returns RESULT_OK with an empty intent to the caller and closes the screen.
                setResult(RESULT_OK, new Intent());
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Hides every panel and clears every tab's activated state. Each *Visible method calls it
     * first, so exactly one panel is showing afterwards.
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

    public void FilmVisible() {
        goneVisible();
        allFilmPreview.setVisibility(View.VISIBLE);
        titleCentertextview.setText(R.string.film_preview);

    }

    public void EditVisible() {
        goneVisible();
        llPartEdit.setVisibility(View.VISIBLE);
        tvPartEdit.setActivated(true);
        titleCentertextview.setText(R.string.part_edit);

    }

    public void FilterVisible() {
        goneVisible();
        llAddFilter.setVisibility(View.VISIBLE);
        tvFilter.setActivated(true);
        titleCentertextview.setText(R.string.filter_edit);

    }

    public void MusicVisible() {
        goneVisible();
        llAddMusic.setVisibility(View.VISIBLE);
        tvMusic.setActivated(true);
        titleCentertextview.setText(R.string.add_music);

    }

    public void StickerVisible() {
        goneVisible();
        llAddSticker.setVisibility(View.VISIBLE);
        tvSticker.setActivated(true);
        titleCentertextview.setText(R.string.add_sticher);
    }

    @Override
    public void animationFilterRestored(List<EffectFilter> list) {
    }

    /**
     * Handles gestures on the paster layer. onDown decides whether the touch drags the paster
     * being edited, onScroll moves it, and a confirmed single tap selects a paster, deselects it
     * or opens its text edit.
     */
    private class MyOnGestureListener extends GestureDetector.SimpleOnGestureListener {
        boolean shouldDrag = true;
        /**
         * The last point of a drag. A value of 0 means unset, and both coordinates are reset in
         * each onDown.
         */
        float mPosX;
        float mPosY;

        boolean shouldDrag() {
            return shouldDrag;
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

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            Log.d("MOVE", "onSingleTapConfirmed");
            if (!shouldDrag) {
                boolean findNoneInPos = true;
                // Children are checked from the last one, which is drawn on top, and the first
                // paster under the tap that is visible at the current stream position wins.
                for (int i = mPasterContainer.getChildCount() - 1; i >= 0; i--) {
                    PasterUISimpleImpl pasterUIText = (PasterUISimpleImpl) mPasterContainer.getChildAt(i).getTag();
                    if (pasterUIText != null) {
                        if (pasterUIText.isVisibleInTime(mAliyunIEditor.getCurrentStreamPosition()) && pasterUIText.contentContains(e.getX(), e.getY())) {
                            findNoneInPos = false;
                            if (mCurrentEditEffect != null && mCurrentEditEffect != pasterUIText && !mCurrentEditEffect.isEditCompleted()) {
                                mCurrentEditEffect.editTimeCompleted();
                            }
                            mCurrentEditEffect = pasterUIText;
                            // A paster that had finished editing is reopened for time editing with
                            // playback paused. A paster still being edited is left as it is.
                            if (mCurrentEditEffect.isEditCompleted()) {
                                playingPause();
                                pasterUIText.editTimeStart();
                            }
                            break;
                        }
                        // Visible pasters checked before the hit, other than the current one, have
                        // their editing closed, and playback resumes.
                        if (mCurrentEditEffect != pasterUIText && pasterUIText.isVisibleInTime(mAliyunIEditor.getCurrentStreamPosition())) {
                            pasterUIText.editTimeCompleted();
                            playingResume();
                        }
                    }
                }
                // A tap on empty space closes the open edit and clears any painted canvas, through
                // a canvas controller sized to the surface container.
                if (findNoneInPos && mCurrentEditEffect != null && !mCurrentEditEffect.isEditCompleted()) {
                    mCurrentEditEffect.editTimeCompleted();

                    mCanvasController = mAliyunIEditor.obtainCanvasController(getApplicationContext(), mGlSurfaceContainer.getWidth(), mGlSurfaceContainer.getHeight());
                    if (mCanvasController.hasCanvasPath()) {
                        mCanvasController.removeCanvas();
                        mCanvasController.resetPaintCanvas();
                    }

                }
            } else {
                // A tap inside the paster being edited pauses playback and opens its text edit.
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
        public void onShowPress(MotionEvent e) {
            Log.d("MOVE", "onShowPress");
        }

        @Override
        public boolean onScroll(MotionEvent downEvent, MotionEvent currentEvent, float distanceX, float distanceY) {
            if (shouldDrag()) {
                // The first move after onDown takes its starting point from the down event; later
                // moves start from the previous point. Moving from (100,200) to (110,195) passes
                // an offset of (10,-5).
                if (mPosX == 0 || mPosY == 0) {
                    mPosX = downEvent.getX();
                    mPosY = downEvent.getY();
                }
                float newPosX = currentEvent.getX();
                float newPosY = currentEvent.getY();
                float offsetX = newPosX - mPosX;
                float offsetY = newPosY - mPosY;
                mCurrentEditEffect.moveContent(offsetX, offsetY);
                mPosX = newPosX;
                mPosY = newPosY;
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

        @Override
        public boolean onDown(MotionEvent e) {
            // A removed paster is dropped first. Dragging then needs a paster still under time
            // editing, hit by the touch and visible at the current stream position.
            if (mCurrentEditEffect != null && mCurrentEditEffect.isPasterRemoved()) {
                mCurrentEditEffect = null;
            }
            if (mCurrentEditEffect != null) {
                shouldDrag = !(mCurrentEditEffect.isEditCompleted()) && mCurrentEditEffect.contentContains(e.getX(), e.getY())
                        && mCurrentEditEffect.isVisibleInTime(mAliyunIEditor.getCurrentStreamPosition());
            } else {
                shouldDrag = false;
            }
            mPosX = 0;
            mPosY = 0;
            return false;
        }
    }


    /**
     * When the editor restores saved pasters, the bar's overlays and every view in the paster
     * layer are cleared.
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


    /**
     * Grabs the first frame as a JPEG thumbnail, then opens PublishActivity with the thumbnail
     * path and the project config path.
     */
    private void saveViewComfirm(View v) {
        // A separate fetcher from the field's one. It is released on both the success and the
        // error path.
        final AliyunIThumbnailFetcher thumbnailFetcher = AliyunThumbnailFetcherFactory.createThumbnailFetcher();
        thumbnailFetcher.fromConfigJson(mUri.getPath());
        // Requests a single frame at time 0 at the video's own size, with CropMode.Mediate and
        // ScaleMode.LB.
        thumbnailFetcher.setParameters(mAliyunIEditor.getVideoWidth(), mAliyunIEditor.getVideoHeight(),
                AliyunIThumbnailFetcher.CropMode.Mediate, ScaleMode.LB, 1);
        thumbnailFetcher.requestThumbnailImage(new long[]{0},
                new AliyunIThumbnailFetcher.OnThumbnailCompletion() {
                    @Override
                    public void onThumbnailReady(final ShareableBitmap frameBitmap, long time) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // The thumbnail goes into the files directory. JPEG compression
                                // runs on a worker thread.
                                final String path = getExternalFilesDir(null) + "/thumbnail.jpeg";
                                // Written at quality 100. An IOException is only logged, and
                                // PublishActivity still starts with this path.
                                try (FileOutputStream out = new FileOutputStream(path)) {
                                    frameBitmap.getData().compress(Bitmap.CompressFormat.JPEG, 100, out);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The fetcher is released after PublishActivity has been
                                        // started.
                                        Intent intent = new Intent(FilmPreviewActivity2.this, PublishActivity.class);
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
     * Adds a timed subtitle in the copied font, using the caption's start and duration. Playback
     * pauses, and the paster is marked done with time editing before its time editor is shown. If
     * the paster cannot be created, a toast is shown.
     */
    private void addSubtitle(String subtitle, long start, long duration) {
        mCurrentPaster = mPasterManager.addSubtitle(subtitle, mFontPath);
        if (mCurrentPaster != null) {
            mCurrentPaster.setPasterStartTime(start);
            mCurrentPaster.setPasterDuration(duration);
            PasterUITextImpl pasterUIText = addSubtitle(mCurrentPaster, false);
            playingPause();
            mCurrentEditEffect = pasterUIText;
            mCurrentEditEffect.editTimeCompleted();
            mCurrentEditEffect.showTimeEdit();
        } else {
            ToastUtil.showToast(this, "添加文字失败");
        }
    }
}
