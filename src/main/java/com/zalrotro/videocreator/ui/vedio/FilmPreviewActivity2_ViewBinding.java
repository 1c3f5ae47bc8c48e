/*
 * Connects a preview-editing screen's layout to the fields and click handler of
 * FilmPreviewActivity2. The constructor looks up each view by resource id, stores it in the
 * matching field of the target, and for twenty-one of them installs a debounced listener that
 * forwards the click to the target's single onViewClicked method. Those clickable views are also
 * kept in this object's own fields so that unbind can later detach their listeners. The
 * constructor must run once after the target's layout exists, and unbind may run only once
 * afterward; a second unbind call throws.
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
 * Holds the link between one FilmPreviewActivity2 instance and its views for as long as the
 * binding lives. Butter Knife's Unbinder contract means callers invoke unbind when the views are
 * no longer needed, typically when the screen is torn down.
 */
public class FilmPreviewActivity2_ViewBinding implements Unbinder {
  /**
   * The bound screen; it is non-null from construction until unbind, and a null value here is how
   * unbind detects that the bindings were already cleared.
   */
  private FilmPreviewActivity2 target;

  /**
   * Each of these private View fields keeps a clickable view solely so that unbind can remove the
   * listener set on it; the target's own typed field for the same view is nulled separately.
   */
  private View titleLeftimageviewView;

  private View tvPartEditView;

  private View tvFilterView;

  private View tvMusicView;

  private View tvStickerView;

  private View imPlayView;

  /**
   * Same role as the fields above, for the save button; every entry here pairs with one
   * setOnClickListener call in the constructor and one detach call in unbind.
   */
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

  /**
   * The last two stored views belong to the plain-versus-animated filter toggle; like the rest,
   * they are only read again in unbind.
   */
  private View tvFilterNomalView;

  private View tvFilterAnimationView;

  /**
   * Convenience entry point for an activity: it binds against the window's decor view, so every id
   * is searched across the whole window content.
   */
  @UiThread
  public FilmPreviewActivity2_ViewBinding(FilmPreviewActivity2 target) {
    // getDecorView works at any point, but the lookups below only find views once the activity's
    // content view has been set, so this must be called after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilmPreviewActivity2_ViewBinding(final FilmPreviewActivity2 target, View source) {
    this.target = target;

    // Scratch variable reused for every clickable view, so it first holds the found View and is
    // then both cast into the target field and saved locally.
    View view;
    // The description string names both the field and the handler method. Butter Knife uses it
    // only in the error message when the lookup or cast fails, so it does not affect behavior on
    // success.
    view = Utils.findRequiredView(source, R.id.title_leftimageview, "field 'titleLeftimageview' and method 'onViewClicked'");
    // castView checks the found view against ImageView and fails with the same kind of descriptive
    // error if the layout declares a different type under this id.
    target.titleLeftimageview = Utils.castView(view, R.id.title_leftimageview, "field 'titleLeftimageview'", ImageView.class);
    titleLeftimageviewView = view;
    // Butter Knife's DebouncingOnClickListener drops further clicks until it re-enables itself on
    // the main thread, so a rapid double tap reaches onViewClicked once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view forwards to this same method with the clicked view, so the target
        // has to tell the buttons apart itself, presumably by the view's id; adding a button means
        // handling its id there.
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which performs the lookup and the
    // type check in one step and is not stored locally because unbind has no listener to remove.
    target.titleCentertextview = Utils.findRequiredViewAsType(source, R.id.title_centertextview, "field 'titleCentertextview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_part_edit, "field 'tvPartEdit' and method 'onViewClicked'");
    target.tvPartEdit = Utils.castView(view, R.id.tv_part_edit, "field 'tvPartEdit'", TextView.class);
    tvPartEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onViewClicked'");
    target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    tvFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_music, "field 'tvMusic' and method 'onViewClicked'");
    target.tvMusic = Utils.castView(view, R.id.tv_music, "field 'tvMusic'", TextView.class);
    tvMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sticker, "field 'tvSticker' and method 'onViewClicked'");
    target.tvSticker = Utils.castView(view, R.id.tv_sticker, "field 'tvSticker'", TextView.class);
    tvStickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llBtns = Utils.findRequiredViewAsType(source, R.id.ll_btns, "field 'llBtns'", LinearLayout.class);
    // The field is typed as SurfaceView, so the layout element under sf_view must be a SurfaceView
    // or a subclass of it, or binding fails here.
    target.mCameraSf = Utils.findRequiredViewAsType(source, R.id.sf_view, "field 'mCameraSf'", SurfaceView.class);
    // Bound as a RelativeLayout container, not as a surface itself; whatever renders into it is
    // attached by the target, not here.
    target.mGlSurfaceContainer = Utils.findRequiredViewAsType(source, R.id.glsurface_view, "field 'mGlSurfaceContainer'", RelativeLayout.class);
    target.mPasterContainer = Utils.findRequiredViewAsType(source, R.id.pasterView, "field 'mPasterContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.im_play, "field 'imPlay' and method 'onViewClicked'");
    target.imPlay = Utils.castView(view, R.id.im_play, "field 'imPlay'", ImageView.class);
    imPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This list is typed as the plain RecyclerView while xrEditView and xrStickerView below use
    // XRecyclerView; changing a layout element's class requires the matching type here, or the
    // cast fails at startup.
    target.xrVediosPreview = Utils.findRequiredViewAsType(source, R.id.xr_vedios_preview, "field 'xrVediosPreview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_save_preview, "field 'txtSavePreview' and method 'onViewClicked'");
    target.txtSavePreview = Utils.castView(view, R.id.txt_save_preview, "field 'txtSavePreview'", TextView.class);
    txtSavePreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The id and field spell "comfirm" as written; the layout id and this lookup must stay
    // identical for the binding to succeed.
    view = Utils.findRequiredView(source, R.id.txt_comfirm_preview, "field 'txtComfirmPreview' and method 'onViewClicked'");
    target.txtComfirmPreview = Utils.castView(view, R.id.txt_comfirm_preview, "field 'txtComfirmPreview'", TextView.class);
    txtComfirmPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.allFilmPreview = Utils.findRequiredViewAsType(source, R.id.all_film_preview, "field 'allFilmPreview'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_edit_return, "field 'txtEditReturn' and method 'onViewClicked'");
    target.txtEditReturn = Utils.castView(view, R.id.txt_edit_return, "field 'txtEditReturn'", TextView.class);
    txtEditReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_edit_yes, "field 'txtEditYes' and method 'onViewClicked'");
    target.txtEditYes = Utils.castView(view, R.id.txt_edit_yes, "field 'txtEditYes'", TextView.class);
    txtEditYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Requires the layout element under xr_edit_view to be an XRecyclerView from the droidlover
    // library rather than a plain RecyclerView.
    target.xrEditView = Utils.findRequiredViewAsType(source, R.id.xr_edit_view, "field 'xrEditView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit_mute, "field 'tvEditMute' and method 'onViewClicked'");
    target.tvEditMute = Utils.castView(view, R.id.tv_edit_mute, "field 'tvEditMute'", TextView.class);
    tvEditMuteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_subtitle, "field 'tvEditSubtitle' and method 'onViewClicked'");
    target.tvEditSubtitle = Utils.castView(view, R.id.tv_edit_subtitle, "field 'tvEditSubtitle'", TextView.class);
    tvEditSubtitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // As with the other edit-panel buttons, the click is forwarded unchanged, so any delete
    // confirmation has to be handled by the target.
    view = Utils.findRequiredView(source, R.id.tv_edit_delect, "field 'tvEditDelect' and method 'onViewClicked'");
    target.tvEditDelect = Utils.castView(view, R.id.tv_edit_delect, "field 'tvEditDelect'", TextView.class);
    tvEditDelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llPartEdit = Utils.findRequiredViewAsType(source, R.id.ll_part_edit, "field 'llPartEdit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_filter_return, "field 'txtFilterReturn' and method 'onViewClicked'");
    target.txtFilterReturn = Utils.castView(view, R.id.txt_filter_return, "field 'txtFilterReturn'", TextView.class);
    txtFilterReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_filter_yes, "field 'txtFilterYes' and method 'onViewClicked'");
    target.txtFilterYes = Utils.castView(view, R.id.txt_filter_yes, "field 'txtFilterYes'", TextView.class);
    txtFilterYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Two separate lists are bound for filters, one under xr_filter_view and one under
    // xr_animation_filter_view; the toggle buttons bound at the end of the constructor sit
    // alongside them.
    target.xrFilterView = Utils.findRequiredViewAsType(source, R.id.xr_filter_view, "field 'xrFilterView'", RecyclerView.class);
    target.xrAnimFilterView = Utils.findRequiredViewAsType(source, R.id.xr_animation_filter_view, "field 'xrAnimFilterView'", RecyclerView.class);
    target.llAddFilter = Utils.findRequiredViewAsType(source, R.id.ll_add_filter, "field 'llAddFilter'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_music_return, "field 'txtMusicReturn' and method 'onViewClicked'");
    target.txtMusicReturn = Utils.castView(view, R.id.txt_music_return, "field 'txtMusicReturn'", TextView.class);
    txtMusicReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_music_yes, "field 'txtMusicYes' and method 'onViewClicked'");
    target.txtMusicYes = Utils.castView(view, R.id.txt_music_yes, "field 'txtMusicYes'", TextView.class);
    txtMusicYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.xrMusicView = Utils.findRequiredViewAsType(source, R.id.xr_music_view, "field 'xrMusicView'", RecyclerView.class);
    target.llAddMusic = Utils.findRequiredViewAsType(source, R.id.ll_add_music, "field 'llAddMusic'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_sticker_return, "field 'txtStickerReturn' and method 'onViewClicked'");
    target.txtStickerReturn = Utils.castView(view, R.id.txt_sticker_return, "field 'txtStickerReturn'", TextView.class);
    txtStickerReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_sticker_yes, "field 'txtStickerYes' and method 'onViewClicked'");
    target.txtStickerYes = Utils.castView(view, R.id.txt_sticker_yes, "field 'txtStickerYes'", TextView.class);
    txtStickerYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.xrStickerView = Utils.findRequiredViewAsType(source, R.id.xr_sticker_view, "field 'xrStickerView'", XRecyclerView.class);
    target.llAddSticker = Utils.findRequiredViewAsType(source, R.id.ll_add_sticker, "field 'llAddSticker'", LinearLayout.class);
    // The field name and the id differ: resCopy is filled from the view with id transcode_tip,
    // typed as a FrameLayout.
    target.resCopy = Utils.findRequiredViewAsType(source, R.id.transcode_tip, "field 'resCopy'", FrameLayout.class);
    // The wave view and scroll bar are the project's own view classes, so the layout must declare
    // exactly these types or subclasses under these ids.
    target.aliyunWaveView = Utils.findRequiredViewAsType(source, R.id.aliyun_wave_view, "field 'aliyunWaveView'", MusicWaveView.class);
    target.aliyunScrollBar = Utils.findRequiredViewAsType(source, R.id.aliyun_scroll_bar, "field 'aliyunScrollBar'", MusicHorizontalScrollView.class);
    // The start and end labels are plain TextViews bound without handlers; the target fills in
    // their text.
    target.aliyunMusicStartTxt = Utils.findRequiredViewAsType(source, R.id.aliyun_music_start_txt, "field 'aliyunMusicStartTxt'", TextView.class);
    target.aliyunMusicEndTxt = Utils.findRequiredViewAsType(source, R.id.aliyun_music_end_txt, "field 'aliyunMusicEndTxt'", TextView.class);
    // The id spells "nomal" as written; it and the tv_filter_animation view below are the final
    // clickable bindings and follow the same store-then-listen pattern.
    view = Utils.findRequiredView(source, R.id.tv_filter_nomal, "field 'tvFilterNomal' and method 'onViewClicked'");
    target.tvFilterNomal = Utils.castView(view, R.id.tv_filter_nomal, "field 'tvFilterNomal'", TextView.class);
    tvFilterNomalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter_animation, "field 'tvFilterAnimation' and method 'onViewClicked'");
    target.tvFilterAnimation = Utils.castView(view, R.id.tv_filter_animation, "field 'tvFilterAnimation'", TextView.class);
    tvFilterAnimationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FilmPreviewActivity2 target = this.target;
    // A second unbind call lands here because target was set to null by the first, so callers must
    // ensure unbind runs at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the per-view work means that if a later step throws, a retry still
    // reports the bindings as cleared instead of running again.
    this.target = null;

    // Nulling all forty-two view fields on the target drops its references to the view hierarchy,
    // so code in the target that touches these fields after unbind sees null.
    target.titleLeftimageview = null;
    target.titleCentertextview = null;
    target.tvPartEdit = null;
    target.tvFilter = null;
    target.tvMusic = null;
    target.tvSticker = null;
    target.llBtns = null;
    target.mCameraSf = null;
    target.mGlSurfaceContainer = null;
    target.mPasterContainer = null;
    target.imPlay = null;
    target.xrVediosPreview = null;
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

    // The anonymous listeners capture the target, so removing them stops the views from holding
    // the screen alive. This relies on the locally stored views, because the target's fields were
    // nulled just above.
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
    // After this line the binding holds no views and no target, and it cannot be used again.
    tvFilterAnimationView = null;
  }
}
