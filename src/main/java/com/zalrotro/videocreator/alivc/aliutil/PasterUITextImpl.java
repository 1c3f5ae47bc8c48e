/*
 * Adds a TextView to PasterUISimpleImpl. It starts with the controller's text, and the screen
 * positions, turns, sizes and colours it through the setters. showTextEdit opens a dialog, and OK
 * writes the new text to both the view and the controller.
 */
package com.zalrotro.videocreator.alivc.aliutil;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.aliyun.qupai.editor.AliyunPasterController;
import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.alivc.aliview.AliyunPasterWithTextView;

/**
 * A text paster: the controller's text, placed, turned, sized and coloured by the
 * screen; showTextEdit lets the user change the text.
 */
public class PasterUITextImpl extends PasterUISimpleImpl {
    private final TextView mText;

    public PasterUITextImpl(AliyunPasterWithTextView pasterView, AliyunPasterController controller, TimelineBar timelineBar, boolean editable) {
        super(pasterView, controller, timelineBar);
        // The paster_content view in this layout must be a TextView.
        mText = (TextView) pasterView.findViewById(R.id.paster_content);
        mText.setText(controller.getText());
    }

    @Override
    public void showTextEdit() {
        final EditText input = new EditText(mPasterView.getContext());
        input.setText(mText.getText());
        new AlertDialog.Builder(mPasterView.getContext())
                .setView(input)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mText.setText(input.getText());
                        // The view and the controller get the same text, so the preview and the
                        // SDK's paster match. Closing the dialog any other way changes nothing.
                        mController.setText(input.getText().toString());
                    }
                })
                .show();
    }

    /**
     * A negative value leaves that axis where the layout puts it, as placeFrame skips it.
     */
    public void setCenterX(int centerX) {
        mCenterX = centerX;
        placeFrame();
    }

    public void setCenterY(int centerY) {
        mCenterY = centerY;
        placeFrame();
    }

    public void setRotate(float rotate) {
        // Turns the frame around its pivot, which is its centre by default; contentContains does
        // not take this rotation into account.
        mFrame.setRotation(rotate);
    }

    public void setFontSize(float size) {
        // The size is in sp, the unit TextView.setTextSize(float) uses.
        mText.setTextSize(size);
    }

    public void setMColor(int color) {
        mText.setTextColor(color);
    }
}
