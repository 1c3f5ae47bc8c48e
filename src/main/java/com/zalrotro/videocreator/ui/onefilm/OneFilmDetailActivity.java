/*
 * Shows one video template and lets the user fill each of its clip slots with a recorded, cropped
 * or muted clip before handing the assembled list to a preview screen. initData reads the template
 * id and asks the presenter for its detail. showData then turns that detail into a theme list, one
 * make row per template clip, and a steps list stored back into the same bean. Tapping start runs
 * login, phone, permission and price checks, downloads every slot's clip and then the MV package,
 * and only then shows the make list through showSteps. Row clicks and onActivityResult share mPos
 * to know which slot to change, and confirm turns the rows into timed VideoBean segments that
 * toPreview sends on.
 */
package com.zalrotro.videocreator.ui.onefilm;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.jzvd.JZVideoPlayerStandard;

import com.aliyun.qupai.editor.AliyunIEditor;
import com.aliyun.struct.common.AliyunVideoParam;
import com.aliyun.struct.common.ScaleMode;
import com.aliyun.struct.common.VideoQuality;
import com.aliyun.struct.encoder.VideoCodecs;
import com.aliyun.struct.snap.AliyunSnapVideoParam;
import com.bumptech.glide.Glide;
import com.zalrotro.videocreator.MainActivity;
import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.adapter.OneFilmDetailMakeAdapter;
import com.zalrotro.videocreator.adapter.OneFilmDetailThemeAdapter;
import com.zalrotro.videocreator.alivc.main.Common;
import com.zalrotro.videocreator.manager.SharePreferenceManager;
import com.zalrotro.videocreator.model.AllDetailBean;
import com.zalrotro.videocreator.model.NormalBean2;
import com.zalrotro.videocreator.model.OneFilmDetailMakeBean;
import com.zalrotro.videocreator.model.OneFilmDetailThemeBean;
import com.zalrotro.videocreator.model.VideoBean;
import com.zalrotro.videocreator.ui.base.XBaseActivity;
import com.zalrotro.videocreator.ui.login.BinderPhoneActivity;
import com.zalrotro.videocreator.ui.login.LoginActivity;
import com.zalrotro.videocreator.ui.pay.PayActivity;
import com.zalrotro.videocreator.ui.vedio.AliyunVideoCrop;
import com.zalrotro.videocreator.ui.vedio.RecodingActivity;
import com.zalrotro.videocreator.util.DoubleTools;
import com.zalrotro.videocreator.util.DownloadUtils;
import com.zalrotro.videocreator.util.FileUtil;
import com.zalrotro.videocreator.util.PermissionsUtils;
import com.zalrotro.videocreator.util.Mp4ParseUtil;
import com.zalrotro.videocreator.util.ToastUtil;
import com.zalrotro.videocreator.util.VideoTools;
import com.zalrotro.videocreator.view.TitleBarLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Exposes showData, addOrderResult and isCollection as public handlers for the loaded detail, the
 * order answer and the collect answer; initData does not restore anything from savedInstanceState.
 */
public class OneFilmDetailActivity extends XBaseActivity<OneFilmDetailPresenter> {

    /**
     * GOP and frame rate are shared by the crop request in selectLocalVideo and the editor
     * parameters in toPreview, so cropped clips and the merged project use the same keyframe
     * interval and 25 fps.
     */
    private static final int DEFAULT_GOP = 5;
    private static final int DEFAULT_FRAMR_RATE = 25;
    /**
     * Category sent together with the template id to loadOneFilmData.
     */
    private static final int CATEGORY_ID_FILM = 1;
    /**
     * Request code matched in onRequestPermissionsResult; results for any other code are ignored
     * there.
     */
    private static final int PERMISSION_CODES = 1001;
    /**
     * Checked one by one in requestPermission, and only those not yet granted are requested.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @BindView(R.id.tbl_oneFilm_detail)
    TitleBarLayout tbl_oneFilm_detail;
    @BindView(R.id.tv_oneFilmDetail_title)
    TextView tv_oneFilmDetail_title;
    /**
     * Not bound by annotation; initData looks it up by id before showData uses it.
     */
    JZVideoPlayerStandard iv_oneFilm_detail;
    @BindView(R.id.iv_materialCenter_detail_like)
    ImageView iv_materialCenter_detail_like;
    @BindView(R.id.rl_oneFilm_collect)
    RelativeLayout rl_oneFilm_collect;
    @BindView(R.id.tv_materialCenter_detail_price)
    TextView tv_materialCenter_detail_price;
    @BindView(R.id.btn_materialCenter_start)
    TextView btnMaterialCenterStart;
    @BindView(R.id.xrl_make_theme)
    XRecyclerView xrl_make_theme;
    @BindView(R.id.rl_recoding_view)
    RelativeLayout rl_RecodingView;
    @BindView(R.id.tv_oneFile_detail_save)
    TextView tvOneFileDetailSave;
    @BindView(R.id.xrl_oneFile_detail)
    XRecyclerView xrl_oneFile_detail;
    @BindView(R.id.tv_oneFile_detail_confirm)
    TextView tvOneFileDetailConfirm;
    @BindView(R.id.tv_materialCenter_detail_content)
    TextView tv_materialCenter_detail_content;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    SurfaceView surfaceView;


    /**
     * Built in showData; makeBeans stays null until then, which downloadVideo checks.
     */
    private List<OneFilmDetailThemeBean> themeBeans;
    private OneFilmDetailThemeAdapter themeAdapter;
    private List<OneFilmDetailMakeBean> makeBeans;
    /**
     * Created only in showSteps, after the clip and MV downloads.
     */
    private OneFilmDetailMakeAdapter makeAdapter;
    /**
     * Created in initData but attached to the make adapter only in showSteps.
     */
    private OneFilmDetailMakeAdapter.OnItemClickListener onItemClickListener;
    /**
     * Latest template detail; showData adds the steps list to its result, and it is passed whole
     * to the recording, crop and preview screens.
     */
    AllDetailBean beans;

    /**
     * -3 when the intent has no id, in which case nothing is loaded; also sent with each collect
     * request.
     */
    private int templateId;
    /**
     * Rebuilt from preferences before each order or collect request.
     */
    private String token;
    /**
     * Mirrors the collect icon: set from fav in showData and flipped locally on each collect tap.
     */
    private boolean isCollect;
    private int isCamera;// 0 本地选择视频, 1 拍摄视频
    /**
     * Row index of the last tapped make item; onActivityResult writes the returned clip into this
     * row, so it must stay the same between opening the camera or crop screen and getting the
     * result.
     */
    private int mPos;
    /**
     * Records the outcome of the last permission request.
     */
    private boolean permissionGranted = true;
    List<Integer> mImgIndexs = new ArrayList<>();


    //参数
    private String mCachePath;
    private AliyunVideoParam mVideoParam;
    private VideoQuality videoQuality;
    private int resolutionMode;
    private ScaleMode cropMode = AliyunVideoCrop.SCALE_CROP;
    private int ratioMode;
    String[] eff_dirs;
    AliyunIEditor mAliyunIEditor;


    @Override
    public int getLayoutId() {
        return R.layout.activity_one_film_detail;
    }

    @Override
    public OneFilmDetailPresenter newP() {
        return new OneFilmDetailPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        surfaceView = new SurfaceView(this);
        // Downloaded clips are written under this directory by download.
        mCachePath = FileUtil.getSDCardVideoCache();
        tbl_oneFilm_detail.setTitle("一键大片详情");
        tbl_oneFilm_detail.setLeftImg(R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts the same event as onBackPressed before closing.
                EventBus.getDefault().post("oneFilm");
                finish();
            }
        });
        iv_oneFilm_detail = (JZVideoPlayerStandard) findViewById(R.id.iv_oneFilm_detail);
        // -3 is the marker for a missing extra; with it no detail is requested and the screen
        // stays empty.
        templateId = getIntent().getIntExtra("templateId", -3);
        // The stored token gets the Bearer prefix; an empty stored value leaves just the prefix.
        token = "Bearer " + SharePreferenceManager.getInstance().getString("user_token", "");
        if (templateId != -3) {
            getP().loadOneFilmData(token, templateId, CATEGORY_ID_FILM);
        }

        onItemClickListener = new OneFilmDetailMakeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // The row index is stored before any branch so later results and the mute and
                // delete actions target the tapped row.
                mPos = position;
                switch (view.getId()) {
                    case R.id.iv_oneFilmDetail_makeItem_add:    // 添加视频
                        isCamera = 0;
                        selectLocalVideo();
                        break;
                    case R.id.rl_oneFilmDetail_makeItem_camera: // 录制视频
                        isCamera = 1;
                        Intent intentCamera = new Intent(OneFilmDetailActivity.this, RecodingActivity.class);
                        intentCamera.putExtra("beans", beans);
                        intentCamera.putExtra("pre", 1);
                        intentCamera.putExtra("pos", mPos);
                        // Request code 1; onActivityResult reads any OK result other than 66 as a
                        // new clip path for row mPos.
                        startActivityForResult(intentCamera, 1);
                        break;
                    case R.id.rl_oneFilmDetail_makeItem_delete: // 删除视频
                        // Resets the row to its origin values, which are the template's clip or,
                        // after download, the local copy of it.
                        makeBeans.get(mPos).setImage(makeBeans.get(mPos).getOrigin_image());
                        makeBeans.get(mPos).setVideo(makeBeans.get(mPos).getOrigin_video());
                        makeAdapter.notifyDataSetChanged();
                        break;
                    case R.id.rl_silence:    // 静音视频
                        silenceVideo(makeBeans.get(mPos));
                        break;
                }
            }
        };
    }

    /**
     * Toggles a row between its chosen clip and a muted copy. Example: an unmuted row with an
     * empty silenceUrl gets a file written to the app cache's temp folder, video set to it and
     * silence true; tapping again restores selectVideo and clears silence; a third tap reuses the
     * cached silenceUrl without writing again.
     */
    private void silenceVideo(OneFilmDetailMakeBean bean) {
        // Matching is a case-sensitive suffix test with no dot, so a path ending in JPG is not
        // treated as an image here.
        if (bean.getVideo().endsWith("gif") || bean.getVideo().endsWith("png")
                || bean.getVideo().endsWith("jpg") || bean.getVideo().endsWith("jpeg")) {
            ToastUtil.show(this, "图片不要设置静音", Toast.LENGTH_LONG);
        } else {
            // Unmuting goes back to selectVideo, the last clip chosen for the row.
            if (bean.isSilence()) {
                bean.setVideo(bean.getSelectVideo());
                bean.setSilence(!bean.isSilence());
                ToastUtil.show(this, "取消静音成功", Toast.LENGTH_LONG);
            } else {
                // The muted copy is made once per chosen clip and cached in silenceUrl;
                // onActivityResult clears it when a new clip is picked so an old muted file is not
                // reused.
                if (TextUtils.isEmpty(bean.getSilenceUrl())) {
                    File outDir = new File(getCacheDir(), "temp");
                    if (!outDir.exists()) {
                        outDir.mkdir();
                    }
                    String outPath = outDir.getAbsolutePath() + "/" + bean.generateOutFileName();

                    try {
                        // Reads from the row's current, unmuted video; on any exception the bean
                        // is left unchanged and the failure toast is shown.
                        Mp4ParseUtil.splitMp4(bean.getVideo(), outPath);
                        bean.setSilenceUrl(outPath);
                        bean.setVideo(outPath);
                        bean.setSilence(!bean.isSilence());
                        ToastUtil.show(this, "静音成功", Toast.LENGTH_LONG);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.show(this, "静音失败", Toast.LENGTH_LONG);
                    }
                } else {
                    bean.setVideo(bean.getSilenceUrl());
                    bean.setSilence(!bean.isSilence());
                    ToastUtil.show(this, "静音成功", Toast.LENGTH_LONG);
                }
            }
            // Runs after all three non-image branches, a failed mute included, to redraw the row.
            makeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stores the quality, resolution and ratio choices in fields, then opens the crop screen with
     * request code 3001 for row mPos; the cropped path comes back through onActivityResult under
     * crop_path.
     */
    private void selectLocalVideo() {
        videoQuality = VideoQuality.LD;
        resolutionMode = 0;
        ratioMode = 2;
        AliyunVideoCrop.startCropForResult(this, 3001,
                new AliyunSnapVideoParam.Builder()
                        .setFrameRate(DEFAULT_FRAMR_RATE) //视频的帧率(fps)
                        .setGop(DEFAULT_GOP)   //视频的关键帧间隔
                        .setVideoBitrate(0) //视频的编码码率
                        .setFilterList(eff_dirs)
                        .setCropMode(cropMode)  // 裁剪模式
                        .setVideoQuality(videoQuality)  // 设置视频质量
                        .setResolutionMode(resolutionMode)
                        .setRatioMode(ratioMode)
                        .setNeedRecord(true)
                        .setMinVideoDuration(2000)
                        .setMaxVideoDuration(60000000)  //最大录制时长，  ms
                        .setMinCropDuration(3000)
                        .setSortMode(2)
                        .setCropUseGPU(true)
                        .build(), beans, mPos,mPos);
    }


    /**
     * Static launcher; initData reads the id back under the same key.
     */
    public static void openActivity(Activity activity, int templateId) {
        Intent intent = new Intent(activity, OneFilmDetailActivity.class);
        intent.putExtra("templateId", templateId);
        activity.startActivity(intent);
    }

    /**
     * Fills the header, price, player and collect icon from the detail, then builds the theme rows
     * and, in the same order, one make row and one step per template video.
     */
    public void showData(AllDetailBean beans) {
        this.beans = beans;
        tv_oneFilmDetail_title.setText(beans.getResult().getDetail().getTemplate_desc());
        String title = beans.getResult().getDetail().getTemplate_name();
        String content = beans.getResult().getDetail().getTemplate_desc();
        // This replaces the description set above, so the title view ends up showing the template
        // name.
        tv_oneFilmDetail_title.setText(title);
        tv_materialCenter_detail_content.setText(content);
        // A price of zero or less is shown as free; downloadVideo applies the same test to skip
        // creating an order.
        if (DoubleTools.strToDouble(beans.getResult().getDetail().getPrice()) <= 0) {
            tv_materialCenter_detail_price.setText("免费");
        } else {
            tv_materialCenter_detail_price.setText("￥ " + beans.getResult().getDetail().getPrice());
        }
        String iv_url = beans.getResult().getDetail().getUrl();
        String thumb = beans.getResult().getDetail().getTemplate_image();
        iv_oneFilm_detail.setUp(iv_url, JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, "");
        // Marks the player's Wi-Fi tip as already shown before playback.
        iv_oneFilm_detail.WIFI_TIP_DIALOG_SHOWED = true;
        Glide.with(this).load(thumb).into(iv_oneFilm_detail.thumbImageView);
        // Only fav equal to 1 counts as collected; any other value shows the uncollected icon.
        if (beans.getResult().getDetail().getFav() == 1) {
            isCollect = true;
            iv_materialCenter_detail_like.setImageResource(R.mipmap.collect_new);
        } else {
            isCollect = false;
            iv_materialCenter_detail_like.setImageResource(R.mipmap.cancel_ct_new);
        }
        //一键大片主题列表数据
        themeBeans = new ArrayList<>();

        int themeNum = beans.getResult().getDetail().getCategory_detail().size();
        for (int i = 0; i < themeNum; i++) {
            OneFilmDetailThemeBean bean = new OneFilmDetailThemeBean();
            bean.setColor(beans.getResult().getDetail().getCategory_detail().get(i).getColor_rgb());
            bean.setTitle(beans.getResult().getDetail().getCategory_detail().get(i).getTags());
            themeBeans.add(bean);
        }
        //一键大片制作列表数据
        makeBeans = new ArrayList<>();
        // Each make row starts with video and selectVideo equal to the template's clip, and the
        // origin fields keep that clip and image for delete.
        int makeNum = beans.getResult().getDetail().getVideos().size();
        List<AllDetailBean.ResultBean.StepsBean> steps = new ArrayList<>();
        for (int i = 0; i < makeNum; i++) {
            OneFilmDetailMakeBean bean = new OneFilmDetailMakeBean();
            bean.setImage(beans.getResult().getDetail().getVideos().get(i).getImage_url());
            bean.setOrigin_image(beans.getResult().getDetail().getVideos().get(i).getImage_url());
            bean.setOrigin_video(beans.getResult().getDetail().getVideos().get(i).getUrl());
            bean.setVideo(beans.getResult().getDetail().getVideos().get(i).getUrl());
            bean.setSelectVideo(beans.getResult().getDetail().getVideos().get(i).getUrl());
            bean.setDescribe(beans.getResult().getDetail().getVideos().get(i).getBitrate());
            bean.setCaptions(beans.getResult().getDetail().getVideos().get(i).getCaptions());
            bean.setStart_empty(beans.getResult().getDetail().getVideos().get(i).getStart_empty());
            bean.setEnd_empty(beans.getResult().getDetail().getVideos().get(i).getEnd_empty());
            // Seconds arrive as text and are stored in milliseconds, e.g. "2.5" becomes 2500.
            bean.setSecond((long) (DoubleTools.strToDouble(beans.getResult().getDetail().getVideos().get(i).getSeconds()) * 1000));
            makeBeans.add(bean);
            AllDetailBean.ResultBean.StepsBean stepsBean = new AllDetailBean.ResultBean.StepsBean();
            stepsBean.setSeconds((beans.getResult().getDetail().getVideos().get(i).getSeconds()));
            stepsBean.setVideo_url(beans.getResult().getDetail().getVideos().get(i).getUrl());
            stepsBean.setCaptions(beans.getResult().getDetail().getVideos().get(i).getCaptions());
            steps.add(stepsBean);

        }
        // Stored back so every screen that receives beans sees the seconds, URL and captions of
        // each clip.
        beans.getResult().setSteps(steps);

        // Only the theme list is attached here; the make list is attached by showSteps after the
        // downloads finish.
        LinearLayoutManager themeLayoutManager = new LinearLayoutManager(this);
        themeLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        xrl_make_theme.setLayoutManager(themeLayoutManager);
        themeAdapter = new OneFilmDetailThemeAdapter(this, themeBeans);
        themeAdapter.setData(themeBeans);
        themeAdapter.setRecItemClick(new RecyclerItemCallback<OneFilmDetailThemeBean, OneFilmDetailThemeAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, OneFilmDetailThemeBean model, int tag, OneFilmDetailThemeAdapter.ViewHolder holder) {
                // Only defers to the default handling, so theme taps have no screen-specific
                // effect.
                super.onItemClick(position, model, tag, holder);
            }
        });
        xrl_make_theme.setAdapter(themeAdapter);

    }

    /**
     * Attaches the make adapter and row listener; row clicks are possible only after this, so
     * makeAdapter is set whenever silenceVideo or the delete branch run.
     */
    private void showSteps() {
        xrl_oneFile_detail.verticalLayoutManager(this);
        makeAdapter = new OneFilmDetailMakeAdapter(this, makeBeans);
        makeAdapter.setData(makeBeans);
        makeAdapter.setOnItemClickListener(onItemClickListener);
        xrl_oneFile_detail.setAdapter(makeAdapter);
    }

    /**
     * Free templates download at once; paid ones first create an order whose answer arrives in
     * addOrderResult.
     */
    private void downloadVideo() {

        // makeBeans is null until showData has run.
        if(makeBeans ==null){
            com.aliyun.common.utils.ToastUtil.showToast(this, "没有视频可以制作");
            return;
        }

        if (DoubleTools.strToDouble(beans.getResult().getDetail().getPrice()) <= 0) {
            download();
        } else {
            token = "Bearer " + SharePreferenceManager.getInstance().getString("user_token", "");
            getP().addOrder(token, beans.getResult().getDetail().getTemplate_id(), "template");
        }

    }

    /**
     * Collects each row's current video in row order, downloads them into mCachePath, then starts
     * the MV download.
     */
    private void download() {
        progressBar.setVisibility(View.VISIBLE);
        List<String> files = new ArrayList<>();
        for (int i = 0; i < makeBeans.size(); i++) {
            files.add(makeBeans.get(i).getVideo());
        }
        new DownloadUtils(this) {
            @Override
            public void onFinish(final List<String> downloadFile) {
                for (int i = 0; i < downloadFile.size(); i++) {
                    // Results are matched to rows by position; any results beyond the row count
                    // are dropped.
                    if (i < makeBeans.size()) {
                        makeBeans.get(i).setVideo(downloadFile.get(i));
                        // origin_video is also replaced, so deleting a clip later returns to this
                        // local copy rather than the remote URL.
                        makeBeans.get(i).setOrigin_video(downloadFile.get(i));
                    }
                }
                // View changes must happen on the main thread; posting them works whichever thread
                // onFinish runs on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        downloadMV();
                    }
                });

            }
        }.downloadFiles(files, mCachePath);
    }

    /**
     * Only code 10000 with payment required opens PayActivity; any other answer, an order needing
     * no payment included, goes straight to download. A RESULT_OK with request code 66 in
     * onActivityResult also calls download.
     */
    public void addOrderResult(NormalBean2 bean) {
        if(bean.getCode() == 10000 && bean.getResult().isPayment()){
            PayActivity.openActivity(this, bean.getResult().getOrder_id(), beans.getResult().getDetail().getPrice());
        } else {
            download();
        }
    }

    /**
     * Fetches the MV package on a background task and then reveals the make list.
     */
    private void downloadMV() {
        // Without an MV URL the make list is shown at once, with nothing to download.
        if (beans == null || beans.getResult() == null || beans.getResult().getDetail() == null || beans.getResult().getDetail().getMv_url() == null) {
            rl_RecodingView.setVisibility(View.VISIBLE);
            showSteps();
            return;
        }
        final String mvUrl = beans.getResult().getDetail().getMv_url();
        progressBar.setVisibility(View.VISIBLE);

        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] objects) {
                try {
                    // Exceptions are only logged, so the make list is still revealed when the MV
                    // download fails.
                    Common.downLoadZipMv(OneFilmDetailActivity.this, mvUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                progressBar.setVisibility(View.GONE);
                rl_RecodingView.setVisibility(View.VISIBLE);
                showSteps();
            }
        }.execute();

    }

    @OnClick({R.id.btn_materialCenter_start, R.id.iv_share, R.id.rl_oneFilm_collect, R.id.tv_oneFile_detail_confirm, R.id.tv_oneFile_detail_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_materialCenter_start: //开始制作
                // Login is checked first, then an 11-character phone number; either missing opens
                // the matching screen and stops here.
                if(!SharePreferenceManager.getInstance().getBoolean("user_isLogin", false)){
                    LoginActivity.openActivity(this);
                    return;
                }

                String phone = SharePreferenceManager.getInstance().getString("phone_mob", null);
                if(TextUtils.isEmpty(phone) || phone.length() != 11) {
                    BinderPhoneActivity.openActivity(this);
                    return;
                }

                // The make list is still hidden only before the first successful preparation, so
                // repeated taps do not restart the download once the list is shown, nor while the
                // progress bar shows one running.
                if (rl_RecodingView.getVisibility() == View.GONE && progressBar.getVisibility() == View.GONE) {
                    // 6.0才用动态权限
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Leads to downloadVideo either at once or from
                        // onRequestPermissionsResult.
                        requestPermission();
                    } else {
                        downloadVideo();
                    }
                }
                break;

            case R.id.iv_share: //分享
                if (beans != null) {
                    AllDetailBean.ResultBean.DetailBean templateDetailInfo = beans.getResult().getDetail();
                    String templateTitle = templateDetailInfo.getTemplate_name();
                    String templateDesc = templateDetailInfo.getTemplate_desc();
                    String templateImageUrl = templateDetailInfo.getImage_byte();
                    // Passes the template name, description, image_byte, the type value 1 and the
                    // template id to the share dialog; nothing happens before the detail has
                    // loaded.
                    showShareDialog(templateTitle,templateDesc,templateImageUrl,1, templateDetailInfo.getTemplate_id());
                }
                break;
            case R.id.rl_oneFilm_collect: //收藏
                if(!SharePreferenceManager.getInstance().getBoolean("user_isLogin", false)) {
                    LoginActivity.openActivity(this);
                    return;
                }

                // The icon flips before the server answers, and isCollection leaves it as toggled.
                if (isCollect) {
                    iv_materialCenter_detail_like.setImageResource(R.mipmap.cancel_ct_new);
                    isCollect = false;
                } else {
                    iv_materialCenter_detail_like.setImageResource(R.mipmap.collect_new);
                    isCollect = true;
                }
                // Blocks further taps until isCollection runs, so one collect request is sent at a
                // time.
                rl_oneFilm_collect.setClickable(false);

                // Read again, as for the order, so a login made after the screen opened is used.
                token = "Bearer " + SharePreferenceManager.getInstance().getString("user_token", "");
                getP().isCollect(token, "template", templateId, 1);
                break;
            case R.id.tv_oneFile_detail_save:    // 保存按钮
                // No action is bound to the save button.
                break;
            case R.id.tv_oneFile_detail_confirm: //确定按钮
                // Disables the start button, not the confirm button, before merging.
                btnMaterialCenterStart.setClickable(false);
                mergeVideo();
                break;
        }
    }

    /**
     * Turns each row into up to three segments. Example: start_empty "1.5", end_empty "0" and
     * second 4000 give a 1500 ms still image followed by the clip for 4000 ms, with no tail.
     */
    private void mergeVideo() {
        List<VideoBean> outpaths = new ArrayList<>();
        for (int i = 0; i < makeBeans.size(); i++) {
            OneFilmDetailMakeBean oneFileMakeBean = makeBeans.get(i);

            // Seconds become ms and are truncated: "0.5" gives 500, "0.0004" gives 0 and adds no
            // segment.
            int startDuration = (int) (DoubleTools.strToDouble(oneFileMakeBean.getStart_empty()) * 1000);
            int endDuration = (int) (DoubleTools.strToDouble(oneFileMakeBean.getEnd_empty()) * 1000);

            if(startDuration > 0){
                VideoBean bean = new VideoBean();
                // Padding segments show MainActivity.mImgPath as a still image for the given time.
                bean.setFilePath(MainActivity.mImgPath);
                bean.setImage(true);
                bean.setDuration(startDuration);

                outpaths.add(bean);
            }

            VideoBean bean = new VideoBean();
            bean.setFilePath(oneFileMakeBean.getVideo());

            String orginVideoUrl = oneFileMakeBean.getVideo();
            // Each clip keeps its template duration in ms, whatever the length of the chosen clip.
            bean.setDuration(oneFileMakeBean.getSecond());
            if (orginVideoUrl.endsWith("gif") || orginVideoUrl.endsWith("png")
                    || orginVideoUrl.endsWith("jpg") || orginVideoUrl.endsWith("jpeg")) {
                bean.setImage(true);
            }

            outpaths.add(bean);

            if(endDuration > 0){
                VideoBean tailBean = new VideoBean();
                tailBean.setFilePath(MainActivity.mImgPath);
                tailBean.setImage(true);
                tailBean.setDuration(endDuration);

                outpaths.add(tailBean);
            }
        }
        toPreview(outpaths);
    }

    @Override
    public void onBackPressed() {
        // Posted before the player check, so the event is sent even when the press only leaves
        // full screen.
        EventBus.getDefault().post("oneFilm");
        // When the player handles the press the activity stays open.
        if (JZVideoPlayerStandard.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback whenever the screen leaves the foreground.
        JZVideoPlayerStandard.releaseAllVideos();
    }

    @TargetApi(23)
    private void requestPermission() {
        List<String> permissionList = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            int checkPermission = ContextCompat.checkSelfPermission(this, permission);
            if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }
        // With nothing missing, downloadVideo runs at once without a dialog.
        if (permissionList.size() > 0) {
            String[] array = permissionList.toArray(new String[permissionList.size()]);
            requestPermissions(array, OneFilmDetailActivity.PERMISSION_CODES);
        } else {
            downloadVideo();
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == OneFilmDetailActivity.PERMISSION_CODES) {
            // Unless every permission is granted the flow stops with a toast; the user has to tap
            // start again to retry.
            if (!PermissionsUtils.allGranted(grantResults)) {
                com.aliyun.common.utils.ToastUtil.showToast(this, getString(R.string.need_permission));
                permissionGranted = false;
            } else {
                permissionGranted = true;
                downloadVideo();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request code 66 starts the download; every other OK result, whatever its request
            // code, is read as a clip for row mPos.
            if(requestCode == 66){
                download();
                return;
            }

            // Both the camera request (1) and the crop request (3001) are read the same way, from
            // the crop_path extra.
            String path = data.getStringExtra("crop_path");

            makeBeans.get(mPos).setVideo(path);
            makeBeans.get(mPos).setSelectVideo(path);
            // The image is cleared and the mute state and cache are reset, so silenceVideo makes a
            // fresh muted copy of the new clip.
            makeBeans.get(mPos).setImage("");
            makeBeans.get(mPos).setSilence(false);
            makeBeans.get(mPos).setSilenceUrl(null);
            makeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the editor parameters, turns the segment list into a project on a worker thread, then
     * opens the preview with that project's path.
     */
    private void toPreview(final List<VideoBean> outPaths) {
        mVideoParam = new AliyunVideoParam.Builder()
                .gop(DEFAULT_GOP)   //视频的关键帧间隔
                .bitrate(0)//视频的编码码率
                .frameRate(DEFAULT_FRAMR_RATE) //视频的帧率(fps)
                .videoQuality(VideoQuality.LD)  //视频质量
                .videoCodec(VideoCodecs.H264_SOFT_FFMPEG) //编码模式
                .build();
        // VideoTools.getUri runs on a new thread; its callback posts the launch back to the main
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                VideoTools.getUri(OneFilmDetailActivity.this, outPaths, mVideoParam, new VideoTools.OnProjectUri() {
                    @Override
                    public void onUri(final Uri uri) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A null uri or any failure while starting the preview falls into
                                // the catch and shows an error toast.
                                try {
                                    Intent intent = new Intent(OneFilmDetailActivity.this, OneFilmPreviewActivity.class);
                                    intent.putExtra("video_param", mVideoParam);
                                    intent.putExtra("project_json_path", uri.getPath());
                                    intent.putExtra("beans", beans);
                                    intent.putExtra("isOnefilm", 1);
                                    startActivity(intent);
                                } catch (Exception e) {
                                    com.aliyun.common.utils.ToastUtil.showToast(OneFilmDetailActivity.this, "视频发生错误不能预览，请重新编辑");
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /**
     *  是否收藏
     */
    public void isCollection(NormalBean2 bean) {
        // Re-enables the collect button that the tap disabled; the icon is not changed here.
        rl_oneFilm_collect.setClickable(true);
        com.aliyun.common.utils.ToastUtil.showToast(this,bean.getMessage());
    }


}
