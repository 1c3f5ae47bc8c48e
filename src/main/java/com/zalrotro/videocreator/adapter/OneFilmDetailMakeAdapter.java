/*
 * Lists the editable steps of a one-film project, one card per OneFilmDetailMakeBean. Each card
 * plays the step's video, shows its description and a mute icon, and holds one text field per
 * caption. onBindViewHolder rebuilds the caption fields on every bind and writes typed text
 * straight back into the caption beans, so edits survive recycling. Taps on a card's delete, add,
 * camera and silence controls reach the OnItemClickListener with the adapter position. showPopup
 * opens an add menu above a card's add control, and permissionsResult starts the camera once
 * permission is granted.
 */
package com.zalrotro.videocreator.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.model.AllDetailBean;
import com.zalrotro.videocreator.model.OneFilmDetailMakeBean;
import com.zalrotro.videocreator.util.BitmapUtil;
import com.zalrotro.videocreator.util.PermissionsUtils;
import com.zalrotro.videocreator.util.ToastUtil;
import com.zalrotro.videocreator.util.popupWindow.CustomPopupWindow;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.List;

public class OneFilmDetailMakeAdapter extends SimpleRecAdapter<OneFilmDetailMakeBean, OneFilmDetailMakeAdapter.ViewHolder> {
    private List<OneFilmDetailMakeBean> makeBeans;
    private DisplayMetrics mMetrics = new DisplayMetrics();

    /**
     * context must be an Activity: the constructor casts it to read the display metrics and would
     * throw otherwise.
     */
    public OneFilmDetailMakeAdapter(Context context, List<OneFilmDetailMakeBean> makeBeans) {
        super(context);
        this.makeBeans = makeBeans;
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(mMetrics);
    }

    /**
     * Holds the popup most recently built by showPopup; tab handlers dismiss whatever this field
     * holds when they run.
     */
    private CustomPopupWindow popupWindow;

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    private OnItemClickListener mOnItemClickListener;

    /**
     * Only holders created after this call get the listener, because newViewHolder copies it into
     * each holder once and never again.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public OneFilmDetailMakeAdapter.ViewHolder newViewHolder(View view) {
        OneFilmDetailMakeAdapter.ViewHolder holder = new ViewHolder(view);
        holder.mOnItemClickListener = mOnItemClickListener;
        return holder;
    }

    @Override
    public void onBindViewHolder(OneFilmDetailMakeAdapter.ViewHolder holder, final int position) {
        // A recycled holder still carries the previous row's caption fields; without clearing them
        // the rows would pile up with each bind.
        holder.llSubtitle.removeAllViews();
        // The icon is set on every bind from isSilence, so a recycled card never shows the
        // previous row's mute state.
        if (!data.get(position).isSilence()) {
            holder.ivSilence.setImageResource(R.mipmap.yjmuteg);
        } else {
            holder.ivSilence.setImageResource(R.mipmap.yjmuteo);
        }
        // With no captions the single edit field is made INVISIBLE, keeping its space, and the
        // card wraps its content; with captions it is GONE and the per-caption fields take its
        // place.
        if (data.get(position).getCaptions() == null || data.get(position).getCaptions().size() == 0) {
            holder.et_oneFilmDetail_makeItem_addText.setVisibility(View.INVISIBLE);
            holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            holder.et_oneFilmDetail_makeItem_addText.setVisibility(View.GONE);
            if (data.get(position).getCaptions().size() == 1) {
                holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                // Each caption beyond the first adds one y102 step to a y232 base; for three
                // captions the card is y232 + 2 × y102 pixels tall.
                int height = context.getResources().getDimensionPixelOffset(R.dimen.y102) * (data.get(position).getCaptions().size() - 1) + context.getResources().getDimensionPixelOffset(R.dimen.y232);
                holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            }
            for (int i = 0; i < data.get(position).getCaptions().size(); i++) {
                // Inflated with a null parent, so the row's own root layout params are dropped and
                // llSubtitle's defaults apply when it is added.
                View view = LayoutInflater.from(context).inflate(R.layout.onekey_subtitle_item, null);
                final EditText et = view.findViewById(R.id.et_subtitle);
                holder.llSubtitle.addView(view);

                // Each field writes straight into its caption bean, so typed text lives in the
                // model and not in the recycled view; each new field starts from it.
                final AllDetailBean.ResultBean.StepsBean.CaptionBean caption = data.get(position).getCaptions().get(i);
                et.setHint(caption.getHintSubtitle());
                // setText runs before the watcher is attached, so loading the saved text does not
                // write it back into the bean.
                et.setText(caption.getSubtitle());
                et.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // Reads the whole field rather than the changed range, so the bean always
                        // holds the full current text.
                        caption.setSubtitle(et.getText().toString());
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
            }
        }
        holder.tv_oneFilmDetail_makeItem_describe.setText(data.get(position).getDescribe());
        String url = data.get(position).getVideo();
        String coverUrl = data.get(position).getImage();

        holder.iv_oneFilm_detail_makeItem.setUp(url, JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, "");
        // The flag is static, so setting it here applies to every player, not only this card's.
        JZVideoPlayerStandard.WIFI_TIP_DIALOG_SHOWED = true;
        // A cover starting with http is loaded by Glide; any other cover value is ignored, and a
        // thumbnail is made from the video path instead.
        if (coverUrl.startsWith("http")) {
            Glide.with(context).load(coverUrl).into(holder.iv_oneFilm_detail_makeItem.thumbImageView);
        } else {

            Bitmap bitmap = null;
            String path = data.get(position).getVideo();
            // A path ending in an image extension is scaled as a picture with limits 180 × 4 = 720
            // and 320 × 4 = 1280; anything else is read as a video. The test is case-sensitive, so
            // a path ending in PNG goes down the video branch.
            if (path.endsWith("gif") || path.endsWith("png") || path.endsWith("jpg") || path.endsWith("jpeg")) {
                bitmap = BitmapUtil.scaleBitmap(path, 180 * 4, 320 * 4);
            } else {
                bitmap = getFirstFrame(data.get(position).getVideo());
            }
            if (bitmap != null) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // The bitmap becomes PNG bytes so Glide can load it like any other source; PNG is
                // lossless, so the quality of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                byte[] bytes = baos.toByteArray();
                Glide.with(context).load(bytes).into(holder.iv_oneFilm_detail_makeItem.thumbImageView);
            }
        }
    }

    /**
     * Reads a frame from a local video path. A path that cannot be opened gives null, as
     * getFrameAtTime may too.
     */
    private Bitmap getFirstFrame(String path) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(path);
            return mmr.getFrameAtTime();
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                // release runs whether the read worked or failed, and its own exceptions are
                // swallowed so they never replace the returned frame.
                mmr.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Binds one step card and forwards taps on its four controls to the listener that
     * newViewHolder copies in.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_oneFilm_detail_makeItem)
        JZVideoPlayerStandard iv_oneFilm_detail_makeItem;
        @BindView(R.id.tv_oneFilmDetail_makeItem_describe)
        TextView tv_oneFilmDetail_makeItem_describe;
        @BindView(R.id.et_oneFilmDetail_makeItem_addText)
        EditText et_oneFilmDetail_makeItem_addText;
        @BindView(R.id.ll_subtitle)
        LinearLayout llSubtitle;
        @BindView(R.id.rl_oneFilmDetail_makeItem_camera)
        RelativeLayout rl_oneFilmDetail_makeItem_camera;
        @BindView(R.id.rl_oneFilmDetail_makeItem_add)
        RelativeLayout rl_oneFilmDetail_makeItem_add;
        @BindView(R.id.iv_oneFilmDetail_makeItem_add)
        TextView iv_oneFilmDetail_makeItem_add;
        @BindView(R.id.rl_oneFilmDetail_makeItem_delete)
        RelativeLayout rl_oneFilmDetail_makeItem_delete;
        @BindView(R.id.iv_oneFilmDetail_makeItem_delete)
        TextView iv_oneFilmDetail_makeItem_delete;
        @BindView(R.id.rl_silence)
        RelativeLayout rlSilence;
        @BindView(R.id.iv_silence)
        ImageView ivSilence;

        OnItemClickListener mOnItemClickListener;
        /**
         * Shadows RecyclerView.ViewHolder.itemView; the constructor sets it to the same view the
         * base class holds.
         */
        View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
            this.itemView = itemView;
            // Listeners are set right after binding, when the fields are filled; this holder
            // handles all four, and onClick tells them apart only by the view it passes on.
            rl_oneFilmDetail_makeItem_delete.setOnClickListener(this);
            iv_oneFilmDetail_makeItem_add.setOnClickListener(this);
            rl_oneFilmDetail_makeItem_camera.setOnClickListener(this);
            rlSilence.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            if (mOnItemClickListener != null) {
                // getAdapterPosition is NO_POSITION, which is -1, while no row is bound to the
                // holder, and that value is passed on as is.
                mOnItemClickListener.onItemClick(getAdapterPosition(), view);
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.layout_onefilmdetail_make_item;
    }

    /**
     * 点击拍摄权限
     */
    PermissionsUtils.IPermissionsResult permissionsResult = new PermissionsUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {
            // Opens the system camera with an image capture intent; startActivity is used, so no
            // captured image comes back to this adapter.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            context.startActivity(intent);
        }

        @Override
        public void forbitPermissons() {
            ToastUtil.showShort(context, "权限不通过!");
        }
    };

    /**
     * Each call builds a fresh popup and stores it in popupWindow; the tab handlers read that
     * field when tapped and dismiss the popup it holds at that moment.
     */
    public void showPopup(final ViewHolder holder) {
        // 一个自定义的布局，作为显示的内容
        popupWindow = new CustomPopupWindow.Builder(context)
                .setView(R.layout.layout_onefilm_add_popup)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT
                        , ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(1.0F)
                .setViewOnclickListener(new CustomPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        //设置控件事件
                        TabLayout tabLayout = view.findViewById(R.id.tab_oneFilm_add);
                        tabLayout.addTab(tabLayout.newTab().setText("本地文件").setIcon(R.mipmap.logo_file));
                        tabLayout.addTab(tabLayout.newTab().setText("素材中心").setIcon(R.mipmap.logo_material));

                        for (int i = 0; i < tabLayout.getTabCount(); i++) {
                            TabLayout.Tab tab = tabLayout.getTabAt(i);
                            if (tab != null) {
                                Class<?> tabClass = tab.getClass();
                                Field tabView;
                                try {
                                    // 通过反射取得Tab的视图
                                    tabView = tabClass.getDeclaredField("mView");
                                    tabView.setAccessible(true);
                                    View tabItemView = (View) tabView.get(tab);
                                    if (tabItemView == null) {
                                        // A missing tab view returns from getChildView entirely,
                                        // so any later tabs are left without listeners too.
                                        return;
                                    }

                                    //设置Tab点击事件
                                    tabItemView.setTag(i);
                                    tabItemView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Tag 0 shows one toast and any other tag the other;
                                            // both then close the popup.
                                            if ((int) v.getTag() == 0) {
                                                ToastUtil.showShort(context, "本地文件");
                                                popupWindow.dismiss();
                                            } else {
                                                ToastUtil.showShort(context, "素材中心");
                                                popupWindow.dismiss();
                                            }
                                        }
                                    });
                                } catch (NoSuchFieldException e) {
                                    e.printStackTrace();
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                })
                .setOutsideTouchable(true)
                .create();
        View rootView = holder.iv_oneFilmDetail_makeItem_add;
        // measure(0, 0) passes UNSPECIFIED specs, which gives the view's natural size even before
        // it has been laid out.
        rootView.measure(0, 0);
        int rootViewHeight = rootView.getMeasuredHeight();
        int rootViewWidth = rootView.getMeasuredWidth();

        int[] location = new int[2];
        rootView.getLocationOnScreen(location);

        // The popup's top-left goes to the control's screen x, three control heights above it; for
        // a control at y 900 that is 40 tall, y is 900 − 120 = 780.
        popupWindow.showAtLocation(rootView, Gravity.NO_GRAVITY, location[0],
                location[1] - rootViewHeight * 3);
    }
}
