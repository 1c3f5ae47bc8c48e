/*
 * Shows a recorded template's segments one at a time, lets the user mute a video segment, view a
 * segment's template captions or re-record a segment, and then assembles everything into a preview
 * project. initData reads the segment paths, video parameters, template detail and image-segment
 * indexes from the launching intent, builds one MediaBean per path, fills the horizontal strip and
 * plays segment 0. mTempFileList, mMediaBeans and the template's step list are kept index-aligned,
 * and mCurrentIndex and mDelIndex index into all three. Re-recording goes out to RecodingActivity
 * with request code 101, and onActivityResult swaps the returned file in at the same position.
 */
package com.zalrotro.videocreator.ui.vedio;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.jzvd.JZVideoPlayerStandard;

import com.aliyun.struct.AliyunIClipConstructor;
import com.aliyun.struct.common.AliyunVideoParam;
import com.zalrotro.videocreator.MainActivity;
import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.adapter.SwitchEditAdapter;
import com.zalrotro.videocreator.dialog.ConfirmDialog;
import com.zalrotro.videocreator.model.AllDetailBean;
import com.zalrotro.videocreator.model.MediaBean;
import com.zalrotro.videocreator.model.VideoBean;
import com.zalrotro.videocreator.ui.base.XBaseActivity;
import com.zalrotro.videocreator.util.BitmapUtil;
import com.zalrotro.videocreator.util.DoubleTools;
import com.zalrotro.videocreator.util.Mp4ParseUtil;
import com.zalrotro.videocreator.util.ToastUtil;
import com.zalrotro.videocreator.util.VideoTools;
import com.zalrotro.videocreator.view.CustomProgressDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SwitchEditActivity extends XBaseActivity {
    private AliyunIClipConstructor mAliyunClipConstructor;
    SwitchEditAdapter mStepAdapter;
    @BindView(R.id.title_centertextview)
    TextView titleCentertextview;
    @BindView(R.id.glsurface_view)
    RelativeLayout glsurfaceView;
    @BindView(R.id.txt_edit_return)
    TextView txtEditReturn;
    @BindView(R.id.txt_edit_yes)
    TextView txtEditYes;
    @BindView(R.id.xr_edit_view)
    XRecyclerView xrEditView;
    @BindView(R.id.tv_edit_delect)
    TextView tvEditDelect;
    @BindView(R.id.ll_part_edit)
    LinearLayout llPartEdit;
    @BindView(R.id.tv_edit_mute)
    TextView tvEditMute;
    @BindView(R.id.tv_edit_subtitle)
    TextView tvEditSubtitle;
    @BindView(R.id.im_template)
    JZVideoPlayerStandard imTemplate;
    @BindView(R.id.tv_index)
    TextView tvIndex;
    @BindView(R.id.iv_template)
    ImageView mIvTemplate;
    /**
     * One entry per segment, parallel to mTempFileList; outPath is what gets played and assembled,
     * while originalPath is kept so that unmuting can go back to the source file.
     */
    private List<MediaBean> mMediaBeans;
    private List<String> mTempFileList;
    AliyunVideoParam mVideoParam;
    /**
     * Segment currently selected; playMedia reads it for the index label and the mute and caption
     * icons, so it must be set before playMedia is called for a different segment.
     */
    private int mCurrentIndex = 0;
    /**
     * Position of the segment sent for re-recording, read back in onActivityResult to replace that
     * entry.
     */
    private int mDelIndex;
    public static final String KEY_PROJECT_JSON_PATH = "project_json_path";
    private String[] subtitles;
    private int[] subtitlesDurations;

    DisplayMetrics mMetrics = new DisplayMetrics();
    private CustomProgressDialog mProgressDialog;
    /**
     * Positions in mTempFileList that hold still images rather than videos; becomes an empty list
     * when the intent carries none.
     */
    private List<Integer> mImgIndexs;

    /**
     * Template detail whose step i supplies the image duration, the captions and the leading and
     * trailing blank time for segment i.
     */
    AllDetailBean beans;//数据

    @Override
    public void initData(Bundle savedInstanceState) {
        titleCentertextview.setText("分段编辑");
        getWindowManager().getDefaultDisplay().getMetrics(mMetrics);

        Intent intent = getIntent();
        mTempFileList = intent.getStringArrayListExtra("temp_file_list");
        mVideoParam = (AliyunVideoParam) intent.getSerializableExtra("video_param");
        beans = (AllDetailBean) getIntent().getSerializableExtra("beans");
        mImgIndexs = (List<Integer>) getIntent().getSerializableExtra("img_indexs");
        if (mImgIndexs == null) {
            mImgIndexs = new ArrayList<>();
        }
        subtitles = new String[mTempFileList.size()];
        // Not cancelable, so the dialog stays up until toFilmPreview's callback or error path
        // closes it.
        mProgressDialog = new CustomProgressDialog(this, "");
        mProgressDialog.setCancelable(false);
        initMediaBeans();
        showSwitch();
        playMedia(0);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        int width = glsurfaceView.getWidth();
        int height = width * 16 / 9;
        //更新布局
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(width, height);
        glsurfaceView.setLayoutParams(linearParams);
    }

    /**
     * Both paths start as the recorded file. Image segments take their duration from the template
     * step's real seconds and a screen-scaled bitmap as thumbnail, while video segments read the
     * thumbnail and duration from the file. If mTempFileList is null, mMediaBeans stays null.
     */
    private void initMediaBeans() {
        if (mTempFileList != null) {
            mMediaBeans = new ArrayList<>();
            for (int i = 0; i < mTempFileList.size(); i++) {
                String path = mTempFileList.get(i);
                MediaBean bean = new MediaBean();
                bean.setOriginalPath(path);
                bean.setOutPath(path);
                if (mImgIndexs.contains(i)) {
                    bean.setThumbnail(BitmapUtil.scaleBitmap(path, mMetrics.widthPixels, mMetrics.heightPixels));
                    // Requires the template to have a step at every index listed in mImgIndexs.
                    bean.setDuration(beans.getResult().getSteps().get(i).getRealSeconds());
                    bean.setImage(true);
                } else {
                    bean.setThumbnail(VideoTools.getVideoThumbnail(path));
                    bean.setDuration(VideoTools.getVideoDuration(path));
                    bean.setImage(false);
                }
                mMediaBeans.add(bean);
            }
        }
    }

    /**
     * Creates a fresh adapter on every call, including after a re-record, so the strip is always
     * rebuilt from the current mMediaBeans.
     */
    private void showSwitch() {
        xrEditView.horizontalLayoutManager(this);
        mStepAdapter = new SwitchEditAdapter(this) {
            @Override
            public void onSelect(int pos, MediaBean bean) {
                mCurrentIndex = pos;
                playMedia(pos);
            }

            @Override
            public void onDel(int pos, MediaBean bean) {
                AllDetailBean mBeans = new AllDetailBean();
                AllDetailBean.ResultBean mResultBean = new AllDetailBean.ResultBean();
                ArrayList<AllDetailBean.ResultBean.StepsBean> mStepsBeans = new ArrayList<>();
                mStepsBeans.add(beans.getResult().getSteps().get(pos));
                mResultBean.setSteps(mStepsBeans);
                mBeans.setResult(mResultBean);
                mDelIndex = pos;
                bean.removeOutFile();
                Intent intent = new Intent(SwitchEditActivity.this, RecodingActivity.class);
                intent.putExtra("beans", mBeans);
                intent.putExtra("pre", 3);
                intent.putExtra("pos", 0);
                startActivityForResult(intent, 101);

            }
        };
        xrEditView.setAdapter(mStepAdapter);
        mStepAdapter.addData(mMediaBeans);
    }

    /**
     * Stops any playing video, then shows either the ImageView with a bitmap rescaled from
     * outPath, or the video player set to outPath with the stored thumbnail. The two views are
     * toggled so that only one is visible.
     */
    private void playMedia(int pos) {
        JZVideoPlayerStandard.releaseAllVideos();
        if (mMediaBeans.get(pos).isImage()) {
            mIvTemplate.setVisibility(View.VISIBLE);
            imTemplate.setVisibility(View.GONE);
            Bitmap bitmap = BitmapUtil.scaleBitmap(mMediaBeans.get(pos).getOutPath(), mMetrics.widthPixels, mMetrics.heightPixels);
            mIvTemplate.setImageBitmap(bitmap);
        } else {
            mIvTemplate.setVisibility(View.GONE);
            imTemplate.setVisibility(View.VISIBLE);
            imTemplate.setUp(mMediaBeans.get(pos).getOutPath(), JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, "");
            JZVideoPlayerStandard.WIFI_TIP_DIALOG_SHOWED = true;
            imTemplate.thumbImageView.setImageBitmap(mMediaBeans.get(pos).getThumbnail());
        }
        // One-based label from mCurrentIndex rather than pos, so index 0 shows "1".
        tvIndex.setText(mCurrentIndex+1+"");
        //设置显示静音和字幕
        if (!mMediaBeans.get(mCurrentIndex).isSilence()) {
            tvEditMute.setBackgroundResource(R.mipmap.muteg);
        } else {
            tvEditMute.setBackgroundResource(R.mipmap.muteo2);
        }
        // The caption icon is active only when the current step has at least one caption; the step
        // list must reach mCurrentIndex.
        if (beans != null && beans.getResult() != null && beans.getResult().getSteps() != null && (beans.getResult().getSteps().get(mCurrentIndex).getCaptions() != null && beans.getResult().getSteps().get(mCurrentIndex).getCaptions().size() > 0)) {
            tvEditSubtitle.setBackgroundResource(R.mipmap.txto2);
        } else {
            tvEditSubtitle.setBackgroundResource(R.mipmap.txtg);
        }
    }

    @OnClick({R.id.title_leftimageview, R.id.txt_edit_return, R.id.txt_edit_yes, R.id.tv_edit_mute, R.id.tv_edit_subtitle, R.id.tv_edit_delect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_edit_mute:
                setSelectMute();
                MediaBean bean = mMediaBeans.get(mCurrentIndex);
                if (!bean.isImage()) {
                    bean.setSilence(!bean.isSilence());
                    generateOutpath(bean);
                }

                break;
            case R.id.tv_edit_subtitle:
                setSelectSubtitle();
                if (beans != null && beans.getResult() != null && beans.getResult().getSteps() != null && (beans.getResult().getSteps().get(mCurrentIndex).getCaptions() != null && beans.getResult().getSteps().get(mCurrentIndex).getCaptions().size() > 0)) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(this) {
                        @Override
                        public void confirm() {
                            ToastUtil.show(SwitchEditActivity.this, "添加字幕成功", Toast.LENGTH_LONG);
                        }
                    };
                    confirmDialog.setContentView("添加字幕", beans.getResult().getSteps().get(mCurrentIndex).getCaptions());
                    confirmDialog.show();
                } else {
                    ToastUtil.show(this, "该段视频在模板中没有配置", Toast.LENGTH_LONG);
                }

                break;
            case R.id.tv_edit_delect:
                setSelectDelect();
                mStepAdapter.setCanEdit(!mStepAdapter.getCanEdit());
                mStepAdapter.notifyDataSetChanged();
                break;
            case R.id.title_leftimageview:
                finish();
                break;
            case R.id.txt_edit_yes:
                toFilmPreview();
                break;
        }
    }

    /**
     * These three helpers keep at most one of mute and delete highlighted; the subtitle helper
     * clears both.
     */
    private void setSelectMute() {
        tvEditMute.setSelected(true);
        tvEditDelect.setSelected(false);
    }

    private void setSelectSubtitle() {
        tvEditMute.setSelected(false);
        tvEditDelect.setSelected(false);
    }

    private void setSelectDelect() {
        tvEditMute.setSelected(false);
        tvEditDelect.setSelected(true);
    }

    /**
     * Builds an ordered clip list on a background thread. For each segment it adds an optional
     * leading blank image clip, then the segment itself, then an optional trailing blank image
     * clip. VideoTools.getUri reports the project through a callback, which hops to the UI thread
     * to close the dialog and open FilmPreviewActivity. doInBackground itself returns null, and
     * onPostExecute does nothing.
     */
    private void toFilmPreview() {
        mProgressDialog.show();
        // A one-element array lets the anonymous callback read the total computed inside the loop,
        // since captured locals must be effectively final.
        final int[] allduration = new int[1];
        new AsyncTask<Void, Void, Uri>() {

            @Override
            protected Uri doInBackground(Void... params) {
                List<VideoBean> videoBeans = new ArrayList<>();
                int duration = 0;
                for (int i = 0; i < mMediaBeans.size(); i++) {
                    MediaBean mediaBean = mMediaBeans.get(i);
                    // Template times are seconds as strings, converted to whole milliseconds; for
                    // example, "0.25" gives 250. A value of zero or below adds no blank clip.
                    int startEmptyS = (int) (DoubleTools.strToDouble(beans.getResult().getSteps().get(i).getStart_empty()) * 1000);
                    int endEmptyS = (int) (DoubleTools.strToDouble(beans.getResult().getSteps().get(i).getEnd_empty()) * 1000);
                    if (startEmptyS > 0) {    //首部时间不为0，插入空图片视频
                        VideoBean videoBean = new VideoBean();
                        videoBean.setFilePath(MainActivity.mImgPath);
                        videoBean.setDuration(startEmptyS);
                        videoBean.setImage(true);
                        videoBeans.add(videoBean);
                        duration = duration + startEmptyS;
                    }
                    VideoBean videoBean = new VideoBean();
                    videoBean.setFilePath(mediaBean.getOutPath());
                    videoBean.setDuration(mediaBean.getDuration());
                    videoBean.setImage(mediaBean.isImage());
                    videoBeans.add(videoBean);
                    // Example: start_empty "0.5", a 3000 ms segment and end_empty "1" add three
                    // clips and 4500 to the running total.
                    duration = (int) (duration + mediaBean.getDuration());
                    if (endEmptyS > 0) {      //尾部时间不为0，插入空图片视频
                        VideoBean videoBean2 = new VideoBean();
                        videoBean2.setFilePath(MainActivity.mImgPath);
                        videoBean2.setDuration(endEmptyS);
                        videoBean2.setImage(true);
                        videoBeans.add(videoBean2);
                        duration = duration + endEmptyS;
                    }
                }
                allduration[0] = duration;
                try {
                    // Output size is fixed at 720x1280, the same 9:16 shape as the on-screen
                    // player box.
                    mVideoParam.setOutputWidth(720);
                    mVideoParam.setOutputHeight(1280);
                    VideoTools.getUri(SwitchEditActivity.this, videoBeans, mVideoParam, new VideoTools.OnProjectUri() {
                        @Override
                        public void onUri(final Uri projectUri) {
                            // The callback may arrive off the main thread, so the dialog and the
                            // navigation are posted to the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mProgressDialog.cancel();
                                    // A null URI means no project was produced; the dialog is
                                    // closed and the user is asked to edit again.
                                    if (projectUri != null) {
                                        Intent intent = new Intent(SwitchEditActivity.this, FilmPreviewActivity.class);
                                        intent.putExtra("video_param", mVideoParam);
                                        intent.putExtra(KEY_PROJECT_JSON_PATH, projectUri.getPath());
                                        intent.putStringArrayListExtra("temp_file_list", (ArrayList<String>) mTempFileList);
                                        intent.putExtra("subtitles", subtitles);
                                        intent.putExtra("beans", beans);
                                        intent.putExtra("duration", allduration[0]);
                                        intent.putExtra("subtitleDuration", subtitlesDurations);
                                        startActivity(intent);
                                    } else {
                                        com.aliyun.common.utils.ToastUtil.showToast(SwitchEditActivity.this, "视频发生错误不能预览，请重新编辑");
                                    }

                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // Covers exceptions thrown while starting getUri; the dialog still has to be
                    // closed on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mProgressDialog.cancel();
                            com.aliyun.common.utils.ToastUtil.showToast(SwitchEditActivity.this, "视频发生错误不能预览，请重新编辑");
                        }
                    });
                }
                return null;
            }

            @Override
            protected void onPostExecute(Uri uri) {
                super.onPostExecute(uri);

            }
        }.execute();

    }


    /**
     * When the segment is neither silent nor subtitled, it reverts to the original file and
     * replays. Otherwise it makes sure the external "temp" directory exists (one level only), and,
     * for a silent segment, writes Mp4ParseUtil.splitMp4's output there and points outPath at it.
     * A subtitle alone does not change outPath here.
     */
    private void generateOutpath(MediaBean bean) {
        if (!bean.isSilence() && (bean.getSubtitle() == null || "".equals(bean.getSubtitle()))) {
            bean.setOutPath(bean.getOriginalPath());
            playMedia(mCurrentIndex);
            return;
        }
        File parentFile = new File(Environment.getExternalStorageDirectory(), "temp");
        if (!parentFile.exists()) {
            parentFile.mkdir();
        }
        String outFile = parentFile.getAbsolutePath() + "/" + bean.generateOutFileName();
        if (bean.isSilence()) {
            try {
                // On failure the out path keeps its previous value, the segment is not muted and
                // a toast is shown.
                Mp4ParseUtil.splitMp4(bean.getOriginalPath(), outFile);
                bean.setOutPath(outFile);
            } catch (Exception e) {
                e.printStackTrace();
                bean.setSilence(false);
                ToastUtil.show(this, "静音失败", Toast.LENGTH_LONG);
            }
        }
        // The icon is refreshed after a possible rollback of the silence flag, so it matches the
        // flag's final value.
        if (!bean.isSilence()) {
            tvEditMute.setBackgroundResource(R.mipmap.muteg);
        } else {
            tvEditMute.setBackgroundResource(R.mipmap.muteo2);
        }
        playMedia(mCurrentIndex);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (VideoTools.mTransCoder != null) {
            VideoTools.mTransCoder.release();
            VideoTools.mTransCoder = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 101) {
            String outPath = data.getStringExtra("crop_path");
            boolean is_image = data.getBooleanExtra("is_image", false);
            // Removing and re-inserting at the same index keeps both lists aligned with the
            // template steps.
            mTempFileList.remove(mDelIndex);
            mMediaBeans.remove(mDelIndex);
            mTempFileList.add(mDelIndex, outPath);
            MediaBean bean = new MediaBean();
            bean.setOutPath(outPath);
            bean.setOriginalPath(outPath);
            bean.setImage(is_image);
            if (is_image) {
                bean.setThumbnail(BitmapUtil.scaleBitmap(outPath, mMetrics.widthPixels, mMetrics.heightPixels));
                bean.setDuration(beans.getResult().getSteps().get(mDelIndex).getRealSeconds());
            } else {
                bean.setThumbnail(VideoTools.getVideoThumbnail(outPath));
                bean.setDuration(VideoTools.getVideoDuration(outPath));
            }
            mMediaBeans.add(mDelIndex, bean);
            showSwitch();
            // Replays mCurrentIndex, which may differ from the re-recorded mDelIndex.
            playMedia(mCurrentIndex);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_switch_edit;
    }

    @Override
    public Object newP() {
        return null;
    }


}
