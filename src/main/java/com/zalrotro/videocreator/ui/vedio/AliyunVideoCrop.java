/*
 * Lets the user choose a time window in a video, or accept an image, and returns the cropped
 * file's path as the activity result. initData fixes the window length in ms, then either shows a
 * path handed in or opens a system picker whose answer arrives in onActivityResult; both routes
 * end in showSource, which decides between image and video and sizes the seek bar. The seek bar's
 * progress is the window start. startCrop cuts the window on a worker thread, then hands the piece
 * to the SDK cropper, whose callback returns crop_path and is_image.
 */
package com.zalrotro.videocreator.ui.vedio;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.aliyun.common.utils.StorageUtils;
import com.aliyun.crop.AliyunCropCreator;
import com.aliyun.crop.supply.AliyunICrop;
import com.aliyun.crop.supply.CropCallback;
import com.aliyun.struct.common.ScaleMode;
import com.aliyun.struct.snap.AliyunSnapVideoParam;
import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.model.AllDetailBean;
import com.zalrotro.videocreator.ui.base.XBaseActivity;
import com.zalrotro.videocreator.util.BitmapUtil;
import com.zalrotro.videocreator.util.DoubleTools;
import com.zalrotro.videocreator.util.Mp4ParseUtil;
import com.zalrotro.videocreator.util.ToastUtil;
import com.zalrotro.videocreator.util.VideoTools;

import java.io.File;
import java.net.URLConnection;

/**
 * 裁剪页面：视频或图片来自录制页面（video_path）或相册，视频截取为当前分段的时长，
 * 返回 crop_path 和 is_image。
 */
public class AliyunVideoCrop extends XBaseActivity {
    public static final ScaleMode SCALE_CROP = ScaleMode.PS;
    /**
     * Request code for the system picker; onActivityResult ignores results carrying any other
     * code.
     */
    private static final int REQUEST_PICK = 1;

    private VideoView mVideoView;
    private SeekBar mSeekBar;
    private TextView mRangeText;
    private AliyunICrop mCrop;
    private String mSrcPath;
    private boolean mIsImage;
    /**
     * Window length in ms, set once in initData before any source is shown; showSource and the
     * range label both depend on it.
     */
    private int mDuration;
    /**
     * Window start in ms, always equal to the seek bar's progress, so it stays between 0 and the
     * clip length minus mDuration.
     */
    private int mStart;

    /**
     * 从相册选择视频或图片并裁剪，结果回到 requestCode。
     */
    public static void startCropForResult(Activity activity, int requestCode, AliyunSnapVideoParam param,
                                          AllDetailBean beans, int count, int pos) {
        // No video_path extra is set here, so the crop screen opens the picker; the remaining
        // extras let getCropDuration find the step length.
        Intent intent = new Intent(activity, AliyunVideoCrop.class);
        intent.putExtra("min_crop_duration", param.getMinCropDuration());
        intent.putExtra("beans", beans);
        intent.putExtra("count", count);
        intent.putExtra("mPos", pos);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.title_centertextview)).setText("裁剪");
        mVideoView = (VideoView) findViewById(R.id.crop_video_view);
        mSeekBar = (SeekBar) findViewById(R.id.crop_seek_bar);
        mRangeText = (TextView) findViewById(R.id.crop_range_text);
        findViewById(R.id.title_leftimageview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.title_righttextview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCrop();
            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mStart = progress;
                // Example: progress 2500 with mDuration 3000 shows "2.5s - 5.5s".
                mRangeText.setText(mStart / 1000f + "s - " + (mStart + mDuration) / 1000f + "s");
                // Moves the preview so the frame on screen matches the window start.
                mVideoView.seekTo(mStart);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Must run before showSource, because the length check and the seek bar range both use
        // mDuration.
        mDuration = getCropDuration();
        mCrop = AliyunCropCreator.getCropInstance(this);
        // A path from the recorder skips the picker; without one, the source arrives later through
        // onActivityResult.
        mSrcPath = getIntent().getStringExtra("video_path");
        if (mSrcPath != null) {
            showSource();
        } else {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("*/*");
            // The wildcard type combined with this MIME list lets the picker offer both videos and
            // images.
            pick.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"video/*", "image/*"});
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    /**
     * The recorder sends the step's seconds as a String. The import entry sends the SDK's minimum in
     * ms as an int; the step to fill is then found as the recorder does: steps[count] without a
     * position, else the detail video (or, for a one-step copy, the step) at the position.
     */
    private int getCropDuration() {
        Object min = getIntent().getExtras().get("min_crop_duration");
        if (min instanceof String) {
            // The String form holds seconds: "2.5" becomes 2500 ms.
            return (int) (DoubleTools.strToDouble((String) min) * 1000);
        }
        AllDetailBean beans = (AllDetailBean) getIntent().getSerializableExtra("beans");
        int pos = getIntent().getIntExtra("mPos", -1);
        if (beans == null) {
            // Without beans, the int extra is taken as ms as it stands; an absent extra gives 0,
            // which lets a video of any length pass the check in showSource.
            return min == null ? 0 : (Integer) min;
        }
        String seconds;
        // -1 means no position was given, so the step is picked by the count extra, which defaults
        // to 0.
        if (pos == -1) {
            seconds = beans.getResult().getSteps().get(getIntent().getIntExtra("count", 0)).getSeconds();
        } else if (beans.getResult().getDetail() != null) {
            seconds = beans.getResult().getDetail().getVideos().get(pos).getSeconds();
        } else {
            seconds = beans.getResult().getSteps().get(pos).getSeconds();
        }
        // Example: "3" gives 3000 ms; the cast drops any fraction of a millisecond.
        return (int) (DoubleTools.strToDouble(seconds) * 1000);
    }

    private void showSource() {
        // The type is guessed only from the file name's extension. An unknown extension gives null
        // and is treated as a video.
        String type = URLConnection.guessContentTypeFromName(mSrcPath);
        mIsImage = type != null && type.startsWith("image/");
        // Images hide the seek bar, so mStart stays 0 and no window applies to them.
        if (mIsImage) {
            mVideoView.setVisibility(View.GONE);
            mSeekBar.setVisibility(View.GONE);
            ImageView imageView = (ImageView) findViewById(R.id.crop_image_view);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageBitmap(BitmapUtil.scaleBitmap(mSrcPath, 720, 1280));
            return;
        }
        int length = VideoTools.getVideoDuration(mSrcPath);
        // A video shorter than the window cannot fill the step, so the screen closes with
        // RESULT_CANCELED; for example, a 4000 ms clip against a 5000 ms step.
        if (length < mDuration) {
            ToastUtil.show(this, "视频时长不足" + mDuration / 1000f + "秒", 1);
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // The largest start is the clip length minus the window, so start plus window never runs
        // past the end: a 10000 ms clip with a 3000 ms window allows starts from 0 to 7000.
        mSeekBar.setMax(length - mDuration);
        mSeekBar.setProgress(0);
        mRangeText.setText(0 + "s - " + mDuration / 1000f + "s");
        mVideoView.setVideoPath(mSrcPath);
        mVideoView.start();
    }

    /**
     * A video is first cut to the step length from start off the UI thread, then the SDK's crop
     * writes the result (a failed cut goes to the crop's onError); an image goes to the crop as it is.
     */
    private void startCrop() {
        final File dir = StorageUtils.getCacheDirectory(this);
        // An image keeps its own extension, taken from the last dot, while a video always gets
        // .mp4; the time in the name keeps successive outputs apart.
        final String out = new File(dir, "crop_" + System.currentTimeMillis()
                + (mIsImage ? mSrcPath.substring(mSrcPath.lastIndexOf('.')) : ".mp4")).getAbsolutePath();
        // Both the image and the video paths report through this one callback, which returns out
        // together with the image flag.
        final CropCallback callback = new CropCallback() {
            @Override
            public void onComplete() {
                Intent data = new Intent();
                data.putExtra("crop_path", out);
                data.putExtra("is_image", mIsImage);
                setResult(RESULT_OK, data);
                finish();
            }

            @Override
            public void onError(int errorCode) {
                // A failure only shows a toast, so the screen stays open and the user can try
                // again.
                ToastUtil.show(AliyunVideoCrop.this, "裁剪失败", 1);
            }
        };
        // Set before either startCrop call so that completion and errors both reach this callback.
        mCrop.setCropCallback(callback);
        if (mIsImage) {
            mCrop.startCrop(mSrcPath, out);
            return;
        }
        // Stops the preview while the cut runs in the background.
        mVideoView.pause();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The intermediate cut gets its own timestamped name in the same cache directory
                // as the final output.
                final String cut = new File(dir, "cut_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
                // Passes the window as held here, from mStart to mStart plus mDuration in ms; the
                // file work runs off the UI thread.
                final boolean cutDone = Mp4ParseUtil.clip(mSrcPath, cut, mStart, mStart + mDuration);
                // The SDK crop starts back on the UI thread; a failed cut calls onError(-1), so it
                // ends in the same toast as an SDK failure.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (cutDone) {
                            mCrop.startCrop(cut, out);
                        } else {
                            callback.onError(-1);
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        // The picker opens only when no video_path was given, so mSrcPath is still null here; a
        // cancelled or empty pick leaves it null and the screen closes.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            mSrcPath = getPath(data.getData());
        }
        if (mSrcPath == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        showSource();
    }

    private String getPath(Uri uri) {
        // A file: URI gives its path directly; any other URI is looked up through the MediaStore
        // DATA column.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        // Uses the first row's value, or null when the query returns no rows.
        String path = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        return path;
    }

    @Override
    public void onBackPressed() {
        // Cancels any running SDK crop before returning RESULT_CANCELED.
        mCrop.cancel();
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_aliyun_video_crop;
    }

    @Override
    public Object newP() {
        // This screen has no presenter.
        return null;
    }
}
