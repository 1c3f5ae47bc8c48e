/*
 * Bottom-anchored share sheet with four share rows and a cancel row. Each share row dismisses the
 * dialog and then reports a fixed channel number to the registered OnShareListener; cancel only
 * dismisses. The content view is inflated and wired inside show, not in a constructor.
 */
package com.zalrotro.videocreator.ui.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrotro.videocreator.R;

public class BottomDialog extends AlertDialog {
    private Context mContext;
    private LinearLayout mLlWx;
    private LinearLayout mLlWxFriend;
    private LinearLayout mLlQq;
    private LinearLayout mLlQqFriend;
    private TextView mTvCancel;
    /**
     * This listener is optional. When it is null, share clicks just close the dialog.
     */
    private OnShareListener mListener;

    /**
     * Channel numbers sent: ll_wx gives 1, ll_wx_friend gives 0, ll_qq gives 2 and ll_qq_friend
     * gives 3.
     */
    public interface OnShareListener {
        void share(int channel);
    }

    public BottomDialog(Context context) {
        super(context);
        mContext = context;
    }

    protected BottomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    public void setOnShareListener(OnShareListener listener) {
        mListener = listener;
    }

    @Override
    public void show() {
        // The window is styled to sit at the bottom of the screen on every show.
        super.show();
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.color.clear);

        // Each show re-inflates item_share, so the click listeners below are always bound to fresh
        // views.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_share, null);
        mLlWx = (LinearLayout) view.findViewById(R.id.ll_wx);
        mLlWxFriend = (LinearLayout) view.findViewById(R.id.ll_wx_friend);
        mLlQq = (LinearLayout) view.findViewById(R.id.ll_qq);
        mLlQqFriend = (LinearLayout) view.findViewById(R.id.ll_qq_friend);
        mTvCancel = (TextView) view.findViewById(R.id.tv_cancel);

        mLlWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel also fires any cancel listener given to the protected constructor, and it
                // runs before the share callback.
                cancel();
                if (mListener != null) mListener.share(1);
            }
        });
        mLlWxFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                if (mListener != null) mListener.share(0);
            }
        });
        mLlQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                if (mListener != null) mListener.share(2);
            }
        });
        mLlQqFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                if (mListener != null) mListener.share(3);
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        // The content view is set last, once every listener is attached.
        setContentView(view);
    }
}
