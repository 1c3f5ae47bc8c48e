/*
 * Connects a video-preview activity to the views in its layout. A constructor looks up each
 * required view by resource id and stores it in the activity's matching field. For 22 of those
 * views it also installs a debouncing click listener that forwards to the activity's single
 * onViewClicked handler, and it keeps a private reference to each clicked view. Construction must
 * happen after the activity's content view is set, because every lookup is mandatory. unbind()
 * later clears the activity fields and detaches every listener, and it may be called only once.
 */
package com.zalrotro.videocreator.ui.vedio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.view.MusicHorizontalScrollView;
import com.zalrotro.videocreator.view.MusicWaveView;

/**
 * Holds the bound activity plus one reference per clickable view, so unbind() can later detach
 * listeners from the exact views that received them, including one view the activity never sees.
 */
public class FilmPreviewActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() checks it to reject a second call, and
     * clearing it drops this object's hold on the activity.
     */
    private FilmPreviewActivity target;

    /**
     * One field per view that got a click listener, 22 in all, kept here rather than read back
     * from the activity so that unbind() still works after the activity fields are nulled. These
     * are nulled again at the end of unbind().
     */
    private View titleLeftimageviewClickView;
    private View tvPartEditClickView;
    private View tvFilterClickView;
    private View tvMusicClickView;
    private View tvStickerClickView;
    private View imPlayClickView;
    private View txtSavePreviewClickView;
    private View txtComfirmPreviewClickView;
    private View txtEditReturnClickView;
    private View txtEditYesClickView;
    private View tvEditMuteClickView;
    private View tvEditSubtitleClickView;
    private View tvEditDelectClickView;
    private View txtFilterReturnClickView;
    private View txtFilterYesClickView;
    private View txtMusicReturnClickView;
    private View txtMusicYesClickView;
    private View txtStickerReturnClickView;
    private View txtStickerYesClickView;
    private View tvFilterNomalClickView;
    private View tvFilterAnimationClickView;
    /**
     * Unlike the others, this view has no counterpart field in the activity, so this field is the
     * only place its reference is kept.
     */
    private View aliyunSvideoBtnCancelClickView;

    /**
     * Convenience entry point that searches the whole window hierarchy. Call it after the
     * activity's content view is set; otherwise the first required id cannot be found and
     * construction throws.
     */
    @UiThread
    public FilmPreviewActivity_ViewBinding(FilmPreviewActivity target) {
        // The decor view is the root of the window, so any id inflated into the activity's content
        // is reachable from it.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds views in a fixed order, and each lookup is required. If any id is absent or has an
     * unexpected type, Butter Knife throws IllegalStateException at that point. The activity keeps
     * the fields assigned before the failure, and no binding object is returned.
     */
    @UiThread
    public FilmPreviewActivity_ViewBinding(final FilmPreviewActivity target, View source) {
        // Stored first so unbind() has the activity to clear, even though every lookup below may
        // still throw.
        this.target = target;

        // Scratch variable reused for each clickable view: it holds the raw View for the cast, for
        // the stored reference and for the listener.
        View view;
        // The description string only feeds the exception message thrown when the id is missing,
        // naming both the field and the click method that needed it.
        view = Utils.findRequiredView(source, R.id.title_leftimageview, "field 'titleLeftimageview' and method 'onViewClicked'");
        // Checks the found view against the declared type before assignment, so a layout change
        // that swaps the widget type fails here rather than at first use.
        target.titleLeftimageview = Utils.castView(view, R.id.title_leftimageview, "field 'titleLeftimageview'", ImageView.class);
        // Saved before the listener is attached so unbind() can reach this exact view to remove
        // it.
        titleLeftimageviewClickView = view;
        // Butter Knife's debouncing listener drops a click that arrives before the previous
        // click's re-enable step has run on the main thread, so rapid double taps reach the
        // activity once. That suppression is shared by all such listeners, so a second tap on
        // another bound view in the same frame is also dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view itself, so the activity's one handler must tell the 22
                // sources apart by the view it receives, typically by its id.
                target.onViewClicked(v);
            }
        });
        // A view that takes no clicks is found and cast in one call and is not kept in this class,
        // since unbind() only has to null the activity field.
        target.titleCentertextview = Utils.findRequiredViewAsType(source, R.id.title_centertextview, "field 'titleCentertextview'", TextView.class);
        // The clickable views from here on repeat the same four steps: find, cast into the
        // activity field, remember, and attach a forwarding listener.
        view = Utils.findRequiredView(source, R.id.tv_part_edit, "field 'tvPartEdit' and method 'onViewClicked'");
        target.tvPartEdit = Utils.castView(view, R.id.tv_part_edit, "field 'tvPartEdit'", LinearLayout.class);
        tvPartEditClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onViewClicked'");
        target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", LinearLayout.class);
        tvFilterClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_music, "field 'tvMusic' and method 'onViewClicked'");
        target.tvMusic = Utils.castView(view, R.id.tv_music, "field 'tvMusic'", LinearLayout.class);
        tvMusicClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sticker, "field 'tvSticker' and method 'onViewClicked'");
        target.tvSticker = Utils.castView(view, R.id.tv_sticker, "field 'tvSticker'", LinearLayout.class);
        tvStickerClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Display-only containers: the activity gets references, but no listener is installed, so
        // nothing here forwards touches.
        target.llBtns = Utils.findRequiredViewAsType(source, R.id.ll_btns, "field 'llBtns'", LinearLayout.class);
        // Bound as a plain SurfaceView; what draws into it, and when its surface becomes valid, is
        // left to the activity.
        target.sfView = Utils.findRequiredViewAsType(source, R.id.sf_view, "field 'sfView'", SurfaceView.class);
        target.mGlSurfaceContainer = Utils.findRequiredViewAsType(source, R.id.glsurface_view, "field 'mGlSurfaceContainer'", RelativeLayout.class);
        target.mPasterContainer = Utils.findRequiredViewAsType(source, R.id.pasterView, "field 'mPasterContainer'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.im_play, "field 'imPlay' and method 'onViewClicked'");
        target.imPlay = Utils.castView(view, R.id.im_play, "field 'imPlay'", ImageView.class);
        imPlayClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Two separate ids go to two RecyclerView fields. Swapping them in the layout would not
        // fail here, because both resolve to the same type.
        target.xrVediosPreview = Utils.findRequiredViewAsType(source, R.id.xr_vedios_preview, "field 'xrVediosPreview'", RecyclerView.class);
        target.xrVediosPreview2 = Utils.findRequiredViewAsType(source, R.id.xr_vedios_preview_2, "field 'xrVediosPreview2'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.txt_save_preview, "field 'txtSavePreview' and method 'onViewClicked'");
        target.txtSavePreview = Utils.castView(view, R.id.txt_save_preview, "field 'txtSavePreview'", TextView.class);
        txtSavePreviewClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_comfirm_preview, "field 'txtComfirmPreview' and method 'onViewClicked'");
        target.txtComfirmPreview = Utils.castView(view, R.id.txt_comfirm_preview, "field 'txtComfirmPreview'", TextView.class);
        txtComfirmPreviewClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound as a LinearLayout with no listener; only the activity's own code decides when it
        // is shown.
        target.allFilmPreview = Utils.findRequiredViewAsType(source, R.id.all_film_preview, "field 'allFilmPreview'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.txt_edit_return, "field 'txtEditReturn' and method 'onViewClicked'");
        target.txtEditReturn = Utils.castView(view, R.id.txt_edit_return, "field 'txtEditReturn'", TextView.class);
        txtEditReturnClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_edit_yes, "field 'txtEditYes' and method 'onViewClicked'");
        target.txtEditYes = Utils.castView(view, R.id.txt_edit_yes, "field 'txtEditYes'", TextView.class);
        txtEditYesClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Typed as the XRecyclerView subclass, not as plain RecyclerView, so this id's layout
        // element must be that class or the cast check throws.
        target.xrEditView = Utils.findRequiredViewAsType(source, R.id.xr_edit_view, "field 'xrEditView'", XRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_edit_mute, "field 'tvEditMute' and method 'onViewClicked'");
        target.tvEditMute = Utils.castView(view, R.id.tv_edit_mute, "field 'tvEditMute'", TextView.class);
        tvEditMuteClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_edit_subtitle, "field 'tvEditSubtitle' and method 'onViewClicked'");
        target.tvEditSubtitle = Utils.castView(view, R.id.tv_edit_subtitle, "field 'tvEditSubtitle'", TextView.class);
        tvEditSubtitleClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_edit_delect, "field 'tvEditDelect' and method 'onViewClicked'");
        target.tvEditDelect = Utils.castView(view, R.id.tv_edit_delect, "field 'tvEditDelect'", TextView.class);
        tvEditDelectClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llPartEdit = Utils.findRequiredViewAsType(source, R.id.ll_part_edit, "field 'llPartEdit'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.txt_filter_return, "field 'txtFilterReturn' and method 'onViewClicked'");
        target.txtFilterReturn = Utils.castView(view, R.id.txt_filter_return, "field 'txtFilterReturn'", TextView.class);
        txtFilterReturnClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_filter_yes, "field 'txtFilterYes' and method 'onViewClicked'");
        target.txtFilterYes = Utils.castView(view, R.id.txt_filter_yes, "field 'txtFilterYes'", TextView.class);
        txtFilterYesClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Both filter lists share the RecyclerView type, so the cast check cannot catch the two
        // ids being exchanged.
        target.xrFilterView = Utils.findRequiredViewAsType(source, R.id.xr_filter_view, "field 'xrFilterView'", RecyclerView.class);
        target.xrAnimFilterView = Utils.findRequiredViewAsType(source, R.id.xr_animation_filter_view, "field 'xrAnimFilterView'", RecyclerView.class);
        target.llAddFilter = Utils.findRequiredViewAsType(source, R.id.ll_add_filter, "field 'llAddFilter'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.txt_music_return, "field 'txtMusicReturn' and method 'onViewClicked'");
        target.txtMusicReturn = Utils.castView(view, R.id.txt_music_return, "field 'txtMusicReturn'", TextView.class);
        txtMusicReturnClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_music_yes, "field 'txtMusicYes' and method 'onViewClicked'");
        target.txtMusicYes = Utils.castView(view, R.id.txt_music_yes, "field 'txtMusicYes'", TextView.class);
        txtMusicYesClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.xrMusicView = Utils.findRequiredViewAsType(source, R.id.xr_music_view, "field 'xrMusicView'", RecyclerView.class);
        target.llAddMusic = Utils.findRequiredViewAsType(source, R.id.ll_add_music, "field 'llAddMusic'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.txt_sticker_return, "field 'txtStickerReturn' and method 'onViewClicked'");
        target.txtStickerReturn = Utils.castView(view, R.id.txt_sticker_return, "field 'txtStickerReturn'", TextView.class);
        txtStickerReturnClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_sticker_yes, "field 'txtStickerYes' and method 'onViewClicked'");
        target.txtStickerYes = Utils.castView(view, R.id.txt_sticker_yes, "field 'txtStickerYes'", TextView.class);
        txtStickerYesClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Like xrEditView, this list is declared as XRecyclerView, so the layout must inflate that
        // subclass here.
        target.xrStickerView = Utils.findRequiredViewAsType(source, R.id.xr_sticker_view, "field 'xrStickerView'", XRecyclerView.class);
        target.llAddSticker = Utils.findRequiredViewAsType(source, R.id.ll_add_sticker, "field 'llAddSticker'", LinearLayout.class);
        // The field name and the resource id differ. When tracing from the layout, look for the
        // transcode_tip id, and in code use the resCopy field.
        target.resCopy = Utils.findRequiredViewAsType(source, R.id.transcode_tip, "field 'resCopy'", FrameLayout.class);
        // Both views use the project's own view classes, so the layout must declare these exact
        // classes for the casts to pass.
        target.aliyunWaveView = Utils.findRequiredViewAsType(source, R.id.aliyun_wave_view, "field 'aliyunWaveView'", MusicWaveView.class);
        target.aliyunScrollBar = Utils.findRequiredViewAsType(source, R.id.aliyun_scroll_bar, "field 'aliyunScrollBar'", MusicHorizontalScrollView.class);
        target.aliyunMusicStartTxt = Utils.findRequiredViewAsType(source, R.id.aliyun_music_start_txt, "field 'aliyunMusicStartTxt'", TextView.class);
        target.aliyunMusicEndTxt = Utils.findRequiredViewAsType(source, R.id.aliyun_music_end_txt, "field 'aliyunMusicEndTxt'", TextView.class);
        // The two filter-tab views close the clickable set before the final listener-only lookup.
        view = Utils.findRequiredView(source, R.id.tv_filter_nomal, "field 'tvFilterNomal' and method 'onViewClicked'");
        target.tvFilterNomal = Utils.castView(view, R.id.tv_filter_nomal, "field 'tvFilterNomal'", TextView.class);
        tvFilterNomalClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_filter_animation, "field 'tvFilterAnimation' and method 'onViewClicked'");
        target.tvFilterAnimation = Utils.castView(view, R.id.tv_filter_animation, "field 'tvFilterAnimation'", TextView.class);
        tvFilterAnimationClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Looked up only to receive clicks: there is no cast and no activity field, and the
        // message names just the method. Its reference lives only in this class's field.
        view = Utils.findRequiredView(source, R.id.aliyun_svideo_btn_cancel, "method 'onViewClicked'");
        aliyunSvideoBtnCancelClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Tears down in two phases. First it nulls the 43 activity fields assigned in the constructor,
     * then it removes listeners from the 22 remembered views and drops them. Subclasses that
     * override it must call through, as the CallSuper annotation requires.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local first, because the member is cleared next, before the activity fields
        // are nulled through this local.
        FilmPreviewActivity target = this.target;
        // A second call finds target null and throws: for example, unbinding in two lifecycle
        // callbacks fails on the later one with "Bindings already cleared.".
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields below, so a repeated call is rejected even if the clearing
        // that follows throws partway through.
        this.target = null;

        // Nulling these lets the views be released with the activity. Any activity code that
        // touches these fields after unbind() will see null.
        target.titleLeftimageview = null;
        target.titleCentertextview = null;
        target.tvPartEdit = null;
        target.tvFilter = null;
        target.tvMusic = null;
        target.tvSticker = null;
        target.llBtns = null;
        target.sfView = null;
        target.mGlSurfaceContainer = null;
        target.mPasterContainer = null;
        target.imPlay = null;
        target.xrVediosPreview = null;
        target.xrVediosPreview2 = null;
        target.txtSavePreview = null;
        target.txtComfirmPreview = null;
        target.allFilmPreview = null;
        target.txtEditReturn = null;
        target.txtEditYes = null;
        target.xrEditView = null;
        target.tvEditMute = null;
        target.tvEditSubtitle = null;
        target.tvEditDelect = null;
        target.llPartEdit = null;
        target.txtFilterReturn = null;
        target.txtFilterYes = null;
        target.xrFilterView = null;
        target.xrAnimFilterView = null;
        target.llAddFilter = null;
        target.txtMusicReturn = null;
        target.txtMusicYes = null;
        target.xrMusicView = null;
        target.llAddMusic = null;
        target.txtStickerReturn = null;
        target.txtStickerYes = null;
        target.xrStickerView = null;
        target.llAddSticker = null;
        target.resCopy = null;
        target.aliyunWaveView = null;
        target.aliyunScrollBar = null;
        target.aliyunMusicStartTxt = null;
        target.aliyunMusicEndTxt = null;
        target.tvFilterNomal = null;
        target.tvFilterAnimation = null;

        // Listeners are detached through the stored views, not through the activity fields that
        // were just nulled. This also covers the one view that has no activity field.
        titleLeftimageviewClickView.setOnClickListener(null);
        titleLeftimageviewClickView = null;
        tvPartEditClickView.setOnClickListener(null);
        tvPartEditClickView = null;
        tvFilterClickView.setOnClickListener(null);
        tvFilterClickView = null;
        tvMusicClickView.setOnClickListener(null);
        tvMusicClickView = null;
        tvStickerClickView.setOnClickListener(null);
        tvStickerClickView = null;
        imPlayClickView.setOnClickListener(null);
        imPlayClickView = null;
        txtSavePreviewClickView.setOnClickListener(null);
        txtSavePreviewClickView = null;
        txtComfirmPreviewClickView.setOnClickListener(null);
        txtComfirmPreviewClickView = null;
        txtEditReturnClickView.setOnClickListener(null);
        txtEditReturnClickView = null;
        txtEditYesClickView.setOnClickListener(null);
        txtEditYesClickView = null;
        tvEditMuteClickView.setOnClickListener(null);
        tvEditMuteClickView = null;
        tvEditSubtitleClickView.setOnClickListener(null);
        tvEditSubtitleClickView = null;
        tvEditDelectClickView.setOnClickListener(null);
        tvEditDelectClickView = null;
        txtFilterReturnClickView.setOnClickListener(null);
        txtFilterReturnClickView = null;
        txtFilterYesClickView.setOnClickListener(null);
        txtFilterYesClickView = null;
        txtMusicReturnClickView.setOnClickListener(null);
        txtMusicReturnClickView = null;
        txtMusicYesClickView.setOnClickListener(null);
        txtMusicYesClickView = null;
        txtStickerReturnClickView.setOnClickListener(null);
        txtStickerReturnClickView = null;
        txtStickerYesClickView.setOnClickListener(null);
        txtStickerYesClickView = null;
        tvFilterNomalClickView.setOnClickListener(null);
        tvFilterNomalClickView = null;
        tvFilterAnimationClickView.setOnClickListener(null);
        tvFilterAnimationClickView = null;
        // Last detachment: after this, no view kept by this object can call back into the activity
        // through onViewClicked.
        aliyunSvideoBtnCancelClickView.setOnClickListener(null);
        aliyunSvideoBtnCancelClickView = null;
    }
}
