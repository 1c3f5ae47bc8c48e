/*
 * Bottom-anchored payment dialog. showDialog fills in the price and wires three rows. Two of them
 * pick a choice stored in mPos, and the third reports that choice through the abstract
 * onItemClick, so subclasses decide what a choice does.
 */
package com.zalrotro.videocreator.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrotro.videocreator.R;

public abstract class BottomDialog extends AlertDialog {

    RelativeLayout mRlWx;
    RelativeLayout mRlZfb;
    RelativeLayout mRlConfirm;
    TextView mTvPrice;
    /**
     * Selected choice: 0 by default or after tapping rl_wx, 1 after tapping rl_zfb; it is not
     * reset between showDialog calls, so a later confirm reuses the previous pick.
     */
    int mPos = 0;

    private Context mContext;

    public BottomDialog(Context context) {
        super(context, R.style.dialog);
        mContext = context;
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.color.clear);
    }

    public void showDialog(String price) {
        // Showing first means the custom layout set below replaces the content that AlertDialog
        // installs on its first show.
        super.show();
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_pay, null);
        mRlWx = view.findViewById(R.id.rl_wx);
        mRlZfb = view.findViewById(R.id.rl_zfb);
        mRlConfirm = view.findViewById(R.id.rl_confirm);
        mTvPrice = view.findViewById(R.id.tv_price);
        // The concatenation turns a null price into the text "null".
        mTvPrice.setText(price + "");

        getWindow().setContentView(view);
        mRlConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(mPos);

            }
        });
        mRlWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPos = 0;
            }
        });
        mRlZfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPos = 1;
            }
        });

    }

    public abstract void onItemClick(int pos);

}
