/*
 * Caption editing dialog. setContentView builds one prefilled input per caption and shows the
 * dialog. The confirm button writes each input back into its caption object, then calls the
 * abstract confirm and dismisses. The caption list is edited in place, so the caller's objects
 * carry the new subtitles. setContentView must run before onClick or show, since both rely on the
 * dialog it creates.
 */
package com.zalrotro.videocreator.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.model.AllDetailBean;

import java.util.ArrayList;
import java.util.List;

public abstract class ConfirmDialog {
    private Context context;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.lv_input)
    LinearLayout lvInput;
    private AlertDialog dialog;
    private List<EditText> mEditTexts = new ArrayList<>();
    private List<AllDetailBean.ResultBean.StepsBean.CaptionBean> mCaptions = new ArrayList<>();

    public ConfirmDialog(@NonNull Context context) {
        this.context = context;
    }


    public void setContentView(String titleString, List<AllDetailBean.ResultBean.StepsBean.CaptionBean> captions) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null);
        ButterKnife.bind(this, view);
        //标题
        tvTitle.setText(titleString);

        //init数据
        lvInput.removeAllViews();
        mEditTexts.clear();
        // Stores the reference, not a copy; onClick later writes into these same objects by index.
        this.mCaptions = captions;
        if (mCaptions != null) {
            for (int i = 0; i < captions.size(); i++) {
                EditText editText = new EditText(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 10, 0, 0);
                editText.setPadding(10, 10, 10, 10);
                editText.setLayoutParams(layoutParams);
                editText.setTextSize(15);
                editText.setBackgroundColor(context.getResources().getColor(R.color.gray));
                // Hint numbering starts at 0, so the first input reads 输入第0段字幕.
                editText.setHint("输入第" + i + "段字幕");
                editText.setText(captions.get(i).getSubtitle());
                mEditTexts.add(editText);
                lvInput.addView(editText);
            }
        }
        //显示dialog
        dialog = new AlertDialog.Builder(context).setView(view).show();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_config})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dialog.dismiss();
                break;
            case R.id.tv_config:
                if (mCaptions != null) {
                    // Relies on mEditTexts matching mCaptions in size and order, as built in
                    // setContentView.
                    for (int i = 0; i < mCaptions.size(); i++) {
                        mCaptions.get(i).setSubtitle(mEditTexts.get(i).getText().toString());
                    }
                }
                // Also runs when the caption list is null; then nothing is written back before
                // confirm.
                confirm();
                dialog.dismiss();
                break;
        }
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public abstract void confirm();
}
