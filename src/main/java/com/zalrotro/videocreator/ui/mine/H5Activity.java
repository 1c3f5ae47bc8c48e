/*
 * Displays one of three fixed web pages inside a WebView beneath a title bar. A caller uses launch
 * to put an integer code under the goin_type extra. initData reads that code, picks the matching
 * title text and page address, configures the WebView settings and then loads the page. The left
 * title image finishes the activity. initData writes to bound view fields, so those must already
 * be bound when it runs.
 */
package com.zalrotro.videocreator.ui.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.zalrotro.videocreator.R;

public class H5Activity extends XActivity {


    @BindView(R.id.title_leftimageview)
    ImageView titleLeftimageview;
    @BindView(R.id.title_centertextview)
    TextView titleCentertextview;
    @BindView(R.id.title_rightimageview)
    ImageView titleRightimageview;
    @BindView(R.id.title_righttextview)
    TextView titleRighttextview;
    @BindView(R.id.title_parentlayout)
    RelativeLayout titleParentlayout;
    @BindView(R.id.web_view)
    WebView webView;
    /**
     * 用户协议
     */
    private static final int User_Agree = 1;
    /**
     * 关于VC
     */
    private static final int About_VC = 2;
    /**
     * 反馈中心
     */
    private static final int User_FeedBack = 3;
    /**
     * Extra key written by launch and read by initData; both must use the same key, or initData
     * always reads the default 0.
     */
    private static final String GOIN_TYPE = "goin_type";
    private static final String User_Agree_URL = "https://www.app-host.example/h5/xieyi.html";
    private static final String About_VC_URL = "https://www.app-host.example/h5/guanyu.html";
    private static final String User_FeedBack_URL = "https://www.app-host.example/h5/fankui.html";
    /**
     * Stays null when the code matches none of the three constants.
     */
    String URL;
    int type;


    @Override
    public int getLayoutId() {
        return R.layout.activity_h5;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing extra yields 0, which matches no branch, so the title keeps its layout text
        // and URL remains null.
        type = getIntent().getIntExtra(GOIN_TYPE, 0);
        if (type == User_Agree) {
            titleCentertextview.setText("用户协议");
            URL = User_Agree_URL;
        } else if (type == About_VC) {
            titleCentertextview.setText("关于VC短视频");
            URL = About_VC_URL;
        } else if (type == User_FeedBack) {
            titleCentertextview.setText("反馈中心");
            URL = User_FeedBack_URL;
        }

        // Settings are applied before loadUrl so that the first page load already runs with
        // JavaScript, caching and database storage enabled.
        WebSettings websetting = this.webView.getSettings();
        websetting.setJavaScriptEnabled(true);
        this.webView.setWebChromeClient(new WebChromeClient());
        websetting.setAllowFileAccessFromFileURLs(true);
        websetting.setAllowUniversalAccessFromFileURLs(true);//设置允许跨域访问
        websetting.setAppCacheEnabled(true);//设置启用缓存
        websetting.setDatabaseEnabled(true);
        webView.loadUrl(URL);
    }

    @OnClick({R.id.title_leftimageview, R.id.title_rightimageview})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.title_leftimageview) {
            finish();
        }
    }

    /**
     * The page codes are private, so callers pass the raw value; for example launch(activity, 3)
     * matches User_FeedBack and opens that page with its title.
     */
    public static void launch(Activity activity, int type) {
        Router.newIntent(activity).to(H5Activity.class).putInt(GOIN_TYPE, type).launch();
    }
}
