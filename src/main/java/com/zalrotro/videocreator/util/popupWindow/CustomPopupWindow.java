/*
 * A PopupWindow made through its Builder. The constructor inflates the layout, applies the size,
 * focus and outside-touch settings, and hands the inflated view to the ViewInterface so the caller
 * can set up its children. showAtLocation sets the host activity's window alpha to level and
 * dismiss sets it back to 1, so the dimming lasts only between those two calls. Other show methods
 * are not overridden and leave the alpha as it is. Nothing is dimmed when the context is not an
 * Activity.
 */
package com.zalrotro.videocreator.util.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 自定义弹窗：由布局生成内容，ViewInterface 设置子控件，显示时按 level 调暗窗口
 */
public class CustomPopupWindow extends PopupWindow {

    private final Context context;
    private final float level;

    private CustomPopupWindow(Builder builder) {
        // width and height default to 0 in the Builder, so setWidthAndHeight must be called first.
        // The last argument makes the popup focusable, so it receives key events such as back.
        super(LayoutInflater.from(builder.context).inflate(builder.layoutResId, null), builder.width, builder.height, true);
        context = builder.context;
        level = builder.level;
        // On older platforms a PopupWindow closes on an outside touch only when it has a
        // background, so a fully transparent one is set.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(builder.outsideTouchable);
        if (builder.listener != null) {
            // This runs once, before the popup is shown, with the layout id, so one callback can
            // set up several layouts.
            builder.listener.getChildView(getContentView(), builder.layoutResId);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        setWindowAlpha(level);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setWindowAlpha(1.0f);
    }

    private void setWindowAlpha(float alpha) {
        if (context instanceof Activity) {
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            // Window alpha ranges from 0 to 1; level 0.5 leaves the activity window half opaque
            // until dismiss.
            params.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(params);
        }
    }

    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    public static class Builder {
        private final Context context;
        private int layoutResId;
        private int width;
        private int height;
        /**
         * The default of 1.0 means a popup built without setBackGroundLevel does not dim anything.
         */
        private float level = 1.0f;
        private boolean outsideTouchable;
        private ViewInterface listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setBackGroundLevel(float level) {
            this.level = level;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            this.listener = listener;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public CustomPopupWindow create() {
            return new CustomPopupWindow(this);
        }
    }
}
