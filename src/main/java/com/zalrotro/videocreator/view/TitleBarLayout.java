/*
 * Builds a title bar in code, without a layout file. The constructor adds a back icon on the left,
 * a centred title, a right text and a right icon (both hidden), and a 1 px divider, all placed by
 * RelativeLayout rules. onMeasure fixes the bar's height at 48 dp. The setters change these
 * children; setRightText and setRightImage also make their view visible. Both right views sit at
 * the right edge, so showing both makes them overlap.
 */
package com.zalrotro.videocreator.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrotro.videocreator.R;

/**
 * The title bar of the app's screens: a back icon on the left, the title in the middle, an
 * optional text or icon on the right, and a divider line along the bottom.
 */
public class TitleBarLayout extends RelativeLayout {
    private final ImageView leftImage;
    private final TextView titleText;
    private final TextView rightText;
    private final ImageView rightImage;
    private final View divider;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 48 dp is both the bar's height and the side of each square icon slot; at density 2 it is
        // 96 px.
        int height = dp(48);
        setMinimumHeight(height);

        leftImage = new ImageView(context);
        leftImage.setImageResource(R.mipmap.back);
        leftImage.setScaleType(ImageView.ScaleType.CENTER);
        // A square slot the height of the bar gives a full-size touch target, and CENTER draws the
        // icon unscaled in its middle.
        LayoutParams leftParams = new LayoutParams(height, height);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(leftImage, leftParams);

        titleText = new TextView(context);
        titleText.setTextColor(Color.BLACK);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The title is centred on the whole bar, not between the side views, so a long title can
        // run under them.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleText, titleParams);

        rightText = new TextView(context);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightText.setGravity(Gravity.CENTER);
        // The 12 dp side padding and the full bar height widen the text's touch area.
        rightText.setPadding(dp(12), 0, dp(12), 0);
        rightText.setVisibility(GONE);
        LayoutParams rightTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        rightTextParams.addRule(ALIGN_PARENT_RIGHT);
        rightTextParams.addRule(CENTER_VERTICAL);
        addView(rightText, rightTextParams);

        rightImage = new ImageView(context);
        rightImage.setScaleType(ImageView.ScaleType.CENTER);
        rightImage.setVisibility(GONE);
        LayoutParams rightImageParams = new LayoutParams(height, height);
        rightImageParams.addRule(ALIGN_PARENT_RIGHT);
        rightImageParams.addRule(CENTER_VERTICAL);
        addView(rightImage, rightImageParams);

        divider = new View(context);
        divider.setBackgroundColor(Color.LTGRAY);
        // The divider is 1 raw pixel tall, not 1 dp, so it stays a hairline on every density.
        LayoutParams dividerParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        dividerParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(divider, dividerParams);
    }

    /**
     * The parent's height spec is replaced, so any layout_height given in XML, match_parent
     * included, ends up as 48 dp.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // one bar's height: a bottom-aligned divider would otherwise stretch a wrap_content bar
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(dp(48), MeasureSpec.EXACTLY));
    }

    private int dp(int value) {
        // Adding 0.5 rounds to the nearest pixel: 12 dp at density 2.625 is 31.5 and becomes 32
        // instead of 31.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    /**
     * Keeps the default back icon and sets only its click handler.
     */
    public void setLeftBack(OnClickListener listener) {
        leftImage.setOnClickListener(listener);
    }

    /**
     * Replaces the left icon as well as its click handler.
     */
    public void setLeftImg(int resId, OnClickListener listener) {
        leftImage.setImageResource(resId);
        leftImage.setOnClickListener(listener);
    }

    /**
     * The right text starts out GONE; it shows once this is called.
     */
    public void setRightText(String text, OnClickListener listener) {
        rightText.setText(text);
        rightText.setOnClickListener(listener);
        rightText.setVisibility(VISIBLE);
    }

    public void setRightTextColor(int color) {
        rightText.setTextColor(color);
    }

    /**
     * Shows the right icon, which shares the right edge with the right text.
     */
    public void setRightImage(int resId, OnClickListener listener) {
        rightImage.setImageResource(resId);
        rightImage.setOnClickListener(listener);
        rightImage.setVisibility(VISIBLE);
    }

    /**
     * GONE rather than INVISIBLE; either way the bar keeps its fixed 48 dp height.
     */
    public void hideDividerView() {
        divider.setVisibility(GONE);
    }
}
