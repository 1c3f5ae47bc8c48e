/*
 * Splash screen that shows a GIF in full screen, then opens the main screen after a fixed delay
 * and finishes itself. The delayed jump is queued on this activity's own Handler so that onDestroy
 * can cancel it.
 */
package com.zalrotro.videocreator.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.zalrotro.videocreator.MainActivity;
import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.ui.base.XBaseActivity;
import com.zalrotro.videocreator.util.ScreenUtil;

import pl.droidsonroids.gif.GifImageView;

/**
 * 闪屏页
 */
public class LauncherVCActivity extends XBaseActivity {
    @BindView(R.id.gv_lancher)
    GifImageView gvLancher;
    /**
     * Each instance holds its own handler, so onDestroy removes only the callbacks this screen
     * posted.
     */
    private final Handler handler = new Handler();

    @Override
    public Object newP() {
        // No presenter is used here.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_launcher_vc;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ScreenUtil.showFullScreenbutNovigation(LauncherVCActivity.this);
        // The jump runs after 2400 ms. Calling finish() after the launch keeps the splash out of
        // the back stack.
        handler.postDelayed(new Runnable() {
            public void run() {
                //延迟跳转到主界面
                MainActivity.launch(LauncherVCActivity.this);
                //并结束当前界面
                finish();
            }
        }, 2400);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Back during the splash leaves the app; the main screen must not open afterwards.
        handler.removeCallbacksAndMessages(null);
    }

    //启动当前app的activity
    public static void launch(Activity activity) {
        // Starts the splash through the framework Router.
        Router.newIntent(activity)
                .to(LauncherVCActivity.class)
                .launch();
    }
}
