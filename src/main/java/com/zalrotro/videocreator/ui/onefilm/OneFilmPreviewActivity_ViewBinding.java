/*
 * Binds the preview activity's layout to its fields and click handling. The constructor looks up
 * each required view by resource id under a root view, casts it to the field's declared type and
 * stores it on the activity. For twenty-two clickable views it also installs a debouncing listener
 * that forwards accepted clicks to the activity's single onViewClicked method. Clickable views are
 * kept in this object's own fields as well, so that unbind can later detach their listeners.
 * Binding runs on the UI thread once the views exist, and unbind reverses it, leaving every bound
 * activity field null.
 */
package com.zalrotro.videocreator.ui.onefilm;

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
 * One instance serves one activity instance, and unbind reverses everything the constructor set up
 * on that activity.
 */
public class OneFilmPreviewActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind clears it to null, and that null also acts as the flag that
     * rejects a second unbind.
     */
    private OneFilmPreviewActivity target;

    /**
     * Views that carry a click listener are held here, apart from the activity's fields, because
     * unbind still needs them after it has nulled the activity's copies. The cancel button at the
     * end of this list has no activity field at all.
     */
    private View titleLeftimageviewView;
    private View tvPartEditView;
    private View tvFilterView;
    private View tvMusicView;
    private View tvStickerView;
    private View imPlayView;
    private View txtSavePreviewView;
    private View txtComfirmPreviewView;
    private View txtEditReturnView;
    private View txtEditYesView;
    private View tvEditMuteView;
    private View tvEditSubtitleView;
    private View tvEditDelectView;
    private View txtFilterReturnView;
    private View txtFilterYesView;
    private View txtMusicReturnView;
    private View txtMusicYesView;
    private View txtStickerReturnView;
    private View txtStickerYesView;
    private View tvFilterNomalView;
    private View tvFilterAnimationView;
    private View aliyunSvideoBtnCancelView;

    /**
     * Convenience constructor for binding from the activity itself. The decor view is the root of
     * the whole window, so every id below must already be inflated into the window, meaning this
     * runs after the content view is set; otherwise the first lookup throws.
     */
    @UiThread
    public OneFilmPreviewActivity_ViewBinding(OneFilmPreviewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each view is bound the same way. findRequiredView throws IllegalStateException, naming the
     * field and method from its description string, if the id is absent under source. castView
     * throws if the view found is not of the declared class. So a layout change that removes or
     * retypes any of these ids fails here at bind time, not later at use.
     */
    @UiThread
    public OneFilmPreviewActivity_ViewBinding(final OneFilmPreviewActivity target, View source) {
        this.target = target;

        // Reused scratch variable. Each clickable binding assigns the found view here inside the
        // castView argument, so the same uncast View can be saved to a holder field and given a
        // listener without a second lookup.
        View view;
        target.titleLeftimageview = Utils.castView(view = Utils.findRequiredView(source, R.id.title_leftimageview, "field 'titleLeftimageview' and method 'onViewClicked'"), R.id.title_leftimageview, "field 'titleLeftimageview'", ImageView.class);
        titleLeftimageviewView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it,
        // and that flag is shared by every instance. A quick double tap, or taps on two bound
        // buttons before the re-enable runs, therefore reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener calls the same handler and passes the clicked view in p0.
                // onViewClicked must branch on it itself, because this class adds no per-button
                // dispatch.
                target.onViewClicked(p0);
            }
        });
        // Display-only views use findRequiredViewAsType, which does the same lookup and cast in
        // one call but attaches no listener and keeps no holder. For these views, unbind only
        // nulls the activity field.
        target.titleCentertextview = Utils.findRequiredViewAsType(source, R.id.title_centertextview, "field 'titleCentertextview'", TextView.class);
        // The part edit, filter, music and sticker entries are bound as LinearLayout containers. A
        // tap on a child view that does not handle clicks itself therefore lands on this
        // container's listener.
        target.tvPartEdit = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_part_edit, "field 'tvPartEdit' and method 'onViewClicked'"), R.id.tv_part_edit, "field 'tvPartEdit'", LinearLayout.class);
        tvPartEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvFilter = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onViewClicked'"), R.id.tv_filter, "field 'tvFilter'", LinearLayout.class);
        tvFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvMusic = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_music, "field 'tvMusic' and method 'onViewClicked'"), R.id.tv_music, "field 'tvMusic'", LinearLayout.class);
        tvMusicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSticker = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_sticker, "field 'tvSticker' and method 'onViewClicked'"), R.id.tv_sticker, "field 'tvSticker'", LinearLayout.class);
        tvStickerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain lookups with no listener. Each cast class must be the layout element's class or a
        // superclass of it; for example, sfView needs a SurfaceView or a subclass under sf_view.
        target.llBtns = Utils.findRequiredViewAsType(source, R.id.ll_btns, "field 'llBtns'", LinearLayout.class);
        target.sfView = Utils.findRequiredViewAsType(source, R.id.sf_view, "field 'sfView'", SurfaceView.class);
        // Field names and ids differ here: mGlSurfaceContainer comes from glsurface_view and
        // mPasterContainer from pasterView. Renaming either id means editing this line, not only
        // the field.
        target.mGlSurfaceContainer = Utils.findRequiredViewAsType(source, R.id.glsurface_view, "field 'mGlSurfaceContainer'", RelativeLayout.class);
        target.mPasterContainer = Utils.findRequiredViewAsType(source, R.id.pasterView, "field 'mPasterContainer'", FrameLayout.class);
        target.imPlay = Utils.castView(view = Utils.findRequiredView(source, R.id.im_play, "field 'imPlay' and method 'onViewClicked'"), R.id.im_play, "field 'imPlay'", ImageView.class);
        imPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Both preview lists bind as the base RecyclerView type, so any RecyclerView subclass in
        // the layout still casts successfully.
        target.xrVediosPreview = Utils.findRequiredViewAsType(source, R.id.xr_vedios_preview, "field 'xrVediosPreview'", RecyclerView.class);
        target.xrVediosPreview2 = Utils.findRequiredViewAsType(source, R.id.xr_vedios_preview_2, "field 'xrVediosPreview2'", RecyclerView.class);
        target.txtSavePreview = Utils.castView(view = Utils.findRequiredView(source, R.id.txt_save_preview, "field 'txtSavePreview' and method 'onViewClicked'"), R.id.txt_save_preview, "field 'txtSavePreview'", TextView.class);
        txtSavePreviewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtComfirmPreview = Utils.castView(view = Utils.findRequiredView(source, R.id.txt_comfirm_preview, "field 'txtComfirmPreview' and method 'onViewClicked'"), R.id.txt_comfirm_preview, "field 'txtComfirmPreview'", TextView.class);
        txtComfirmPreviewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.allFilmPreview = Utils.findRequiredViewAsType(source, R.id.all_film_preview, "field 'allFilmPreview'", LinearLayout.class);
        // The edit, filter, music and sticker panels each have a return and a yes text view, all
        // routed to the same onViewClicked. Adding a panel button means adding a holder field, a
        // listener block here and a matching pair of lines in unbind.
        target.txtEditReturn = Utils.castView(view = Utils.findRequiredView(source, R.id.txt_edit_return, "field 'txtEditReturn' and method 'onViewClicked'"), R.id.txt_edit_return, "field 'txtEditReturn'", TextView.class);
        txtEditReturnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtEditYes = Utils.castView(view = Utils.findRequiredView(source, R.id.txt_edit_yes, "field 'txtEditYes' and method 'onViewClicked'"), R.id.txt_edit_yes, "field 'txtEditYes'", TextView.class);
        txtEditYesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Unlike the other lists, xrEditView and xrStickerView are declared with the XRecyclerView
        // subclass. The layout must use that class for these two ids, or the cast throws.
        target.xrEditView = Utils.findRequiredViewAsType(source, R.id.xr_edit_view, "field 'xrEditView'", XRecyclerView.class);
        target.tvEditMute = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_edit_mute, "field 'tvEditMute' and method 'onViewClicked'"), R.id.tv_edit_mute, "field 'tvEditMute'", TextView.class);
        tvEditMuteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvEditSubtitle = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_edit_subtitle, "field 'tvEditSubtitle' and method 'onViewClicked'"), R.id.tv_edit_subtitle, "field 'tvEditSubtitle'", TextView.class);
        tvEditSubtitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The delete entry's id is tv_edit_delect as spelled, and the lookup matches ids exactly,
        // so the layout must keep that spelling.
        target.tvEditDelect = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_edit_delect, "field 'tvEditDelect' and method 'onViewClicked'"), R.id.tv_edit_delect, "field 'tvEditDelect'", TextView.class);
        tvEditDelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llPartEdit = Utils.findRequiredViewAsType(source, R.id.ll_part_edit, "field 'llPartEdit'", LinearLayout.class);
        target.txtFilterReturn = Utils.castView(view = Utils.findRequiredView(source, R.id.txt_filter_return, "field 'txtFilterReturn' and method 'onViewClicked'"), R.id.txt_filter_return, "field 'txtFilterReturn'", TextView.class);
        txtFilterReturnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtFilterYes = Utils.castView(view = Utils.findRequiredView(source, R.id.txt_filter_yes, "field 'txtFilterYes' and method 'onViewClicked'"), R.id.txt_filter_yes, "field 'txtFilterYes'", TextView.class);
        txtFilterYesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The normal and animated filter lists are two separate RecyclerViews with no listeners of
        // their own here; their clicks are not routed through onViewClicked.
        target.xrFilterView = Utils.findRequiredViewAsType(source, R.id.xr_filter_view, "field 'xrFilterView'", RecyclerView.class);
        target.xrAnimFilterView = Utils.findRequiredViewAsType(source, R.id.xr_animation_filter_view, "field 'xrAnimFilterView'", RecyclerView.class);
        target.llAddFilter = Utils.findRequiredViewAsType(source, R.id.ll_add_filter, "field 'llAddFilter'", LinearLayout.class);
        target.txtMusicReturn = Utils.castView(view = Utils.findRequiredView(source, R.id.txt_music_return, "field 'txtMusicReturn' and method 'onViewClicked'"), R.id.txt_music_return, "field 'txtMusicReturn'", TextView.class);
        txtMusicReturnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtMusicYes = Utils.castView(view = Utils.findRequiredView(source, R.id.txt_music_yes, "field 'txtMusicYes' and method 'onViewClicked'"), R.id.txt_music_yes, "field 'txtMusicYes'", TextView.class);
        txtMusicYesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.xrMusicView = Utils.findRequiredViewAsType(source, R.id.xr_music_view, "field 'xrMusicView'", RecyclerView.class);
        target.llAddMusic = Utils.findRequiredViewAsType(source, R.id.ll_add_music, "field 'llAddMusic'", LinearLayout.class);
        target.txtStickerReturn = Utils.castView(view = Utils.findRequiredView(source, R.id.txt_sticker_return, "field 'txtStickerReturn' and method 'onViewClicked'"), R.id.txt_sticker_return, "field 'txtStickerReturn'", TextView.class);
        txtStickerReturnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtStickerYes = Utils.castView(view = Utils.findRequiredView(source, R.id.txt_sticker_yes, "field 'txtStickerYes' and method 'onViewClicked'"), R.id.txt_sticker_yes, "field 'txtStickerYes'", TextView.class);
        txtStickerYesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.xrStickerView = Utils.findRequiredViewAsType(source, R.id.xr_sticker_view, "field 'xrStickerView'", XRecyclerView.class);
        target.llAddSticker = Utils.findRequiredViewAsType(source, R.id.ll_add_sticker, "field 'llAddSticker'", LinearLayout.class);
        // resCopy is bound from transcode_tip. The lookup goes by id, so the field's name has no
        // bearing on which view it receives.
        target.resCopy = Utils.findRequiredViewAsType(source, R.id.transcode_tip, "field 'resCopy'", FrameLayout.class);
        // The custom MusicWaveView and MusicHorizontalScrollView are cast to their exact project
        // classes, and neither receives a listener here.
        target.aliyunWaveView = Utils.findRequiredViewAsType(source, R.id.aliyun_wave_view, "field 'aliyunWaveView'", MusicWaveView.class);
        target.aliyunScrollBar = Utils.findRequiredViewAsType(source, R.id.aliyun_scroll_bar, "field 'aliyunScrollBar'", MusicHorizontalScrollView.class);
        target.aliyunMusicStartTxt = Utils.findRequiredViewAsType(source, R.id.aliyun_music_start_txt, "field 'aliyunMusicStartTxt'", TextView.class);
        target.aliyunMusicEndTxt = Utils.findRequiredViewAsType(source, R.id.aliyun_music_end_txt, "field 'aliyunMusicEndTxt'", TextView.class);
        // tvFilterNomal and tvFilterAnimation are clickable text views bound by their ids as
        // spelled. Their holders are cleared just before the cancel button's in unbind.
        target.tvFilterNomal = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_filter_nomal, "field 'tvFilterNomal' and method 'onViewClicked'"), R.id.tv_filter_nomal, "field 'tvFilterNomal'", TextView.class);
        tvFilterNomalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvFilterAnimation = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_filter_animation, "field 'tvFilterAnimation' and method 'onViewClicked'"), R.id.tv_filter_animation, "field 'tvFilterAnimation'", TextView.class);
        tvFilterAnimationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Method-only binding: the activity has no field for the cancel button, so it is found
        // without castView and held only here. That makes this holder the only reference unbind
        // can use to clear its listener.
        aliyunSvideoBtnCancelView = Utils.findRequiredView(source, R.id.aliyun_svideo_btn_cancel, "method 'onViewClicked'");
        aliyunSvideoBtnCancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OneFilmPreviewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so the binding already counts as released even if a later
        // step throws.
        this.target = null;

        // Nulling the activity's view fields drops its references to the view tree. Any activity
        // code that reads these fields after unbind gets null, so such reads must be guarded or
        // avoided.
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

        // Each anonymous listener captured target, so removing it breaks the view-to-activity
        // reference that would otherwise remain. Each holder is nulled only after its listener is
        // removed, because setOnClickListener needs the holder still non-null.
        titleLeftimageviewView.setOnClickListener(null);
        titleLeftimageviewView = null;
        tvPartEditView.setOnClickListener(null);
        tvPartEditView = null;
        tvFilterView.setOnClickListener(null);
        tvFilterView = null;
        tvMusicView.setOnClickListener(null);
        tvMusicView = null;
        tvStickerView.setOnClickListener(null);
        tvStickerView = null;
        imPlayView.setOnClickListener(null);
        imPlayView = null;
        txtSavePreviewView.setOnClickListener(null);
        txtSavePreviewView = null;
        txtComfirmPreviewView.setOnClickListener(null);
        txtComfirmPreviewView = null;
        txtEditReturnView.setOnClickListener(null);
        txtEditReturnView = null;
        txtEditYesView.setOnClickListener(null);
        txtEditYesView = null;
        tvEditMuteView.setOnClickListener(null);
        tvEditMuteView = null;
        tvEditSubtitleView.setOnClickListener(null);
        tvEditSubtitleView = null;
        tvEditDelectView.setOnClickListener(null);
        tvEditDelectView = null;
        txtFilterReturnView.setOnClickListener(null);
        txtFilterReturnView = null;
        txtFilterYesView.setOnClickListener(null);
        txtFilterYesView = null;
        txtMusicReturnView.setOnClickListener(null);
        txtMusicReturnView = null;
        txtMusicYesView.setOnClickListener(null);
        txtMusicYesView = null;
        txtStickerReturnView.setOnClickListener(null);
        txtStickerReturnView = null;
        txtStickerYesView.setOnClickListener(null);
        txtStickerYesView = null;
        tvFilterNomalView.setOnClickListener(null);
        tvFilterNomalView = null;
        tvFilterAnimationView.setOnClickListener(null);
        tvFilterAnimationView = null;
        // The cancel button is cleared like the rest even though it has no activity field, because
        // its listener also captured the activity.
        aliyunSvideoBtnCancelView.setOnClickListener(null);
        aliyunSvideoBtnCancelView = null;
    }
}
