/*
 * A loading dialog built in code: a vertical, centred column holding a spinner and, below it,
 * white text when the message is not empty, in the R.style.dialog style.
 */
package com.zalrotro.videocreator.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalrotro.videocreator.R;

/**
 * 加载进度对话框：转圈和一行提示文字（为空时不显示）
 */
public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context, String message) {
        super(context, R.style.dialog);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(new ProgressBar(context));
        // TextUtils.isEmpty treats null and "" the same, so either one gives a spinner alone.
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(context);
            text.setText(message);
            text.setTextColor(0xFFFFFFFF);
            layout.addView(text);
        }
        setContentView(layout);
    }
}
