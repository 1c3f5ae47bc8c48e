/*
 * Settings screen that shows the cache size on start. Its rows open the account screen or web
 * pages, clear the cache, or log the user out. Butter Knife fills the @BindView fields and routes
 * taps on the six rows listed in @OnClick to onClick, which switches on the view id. Logging out
 * clears stored preferences, records the logged-out flag, sets an OK result and closes the screen.
 */
package com.zalrotro.videocreator.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.manager.SharePreferenceManager;
import com.zalrotro.videocreator.ui.base.XBaseActivity;
import com.zalrotro.videocreator.util.DataCleanManager;
import com.zalrotro.videocreator.util.ToastUtil;
import com.zalrotro.videocreator.view.TitleBarLayout;

/**
 * 设置
 */
public class MineSettingActivity extends XBaseActivity implements View.OnClickListener {

    /**
     * The fields are package-visible because the binding class in the same package assigns them
     * directly.
     */
    @BindView(R.id.tbl_mine_setting) TitleBarLayout tbl_mine_setting;//头部title
    @BindView(R.id.ll_minSetting_self) LinearLayout ll_minSetting_self;//账号安全
    @BindView(R.id.ll_minSetting_video) LinearLayout ll_minSetting_video;//视频账号
    @BindView(R.id.ll_minSetting_evaluate) LinearLayout ll_minSetting_evaluate;//应用评价
    @BindView(R.id.ll_minSetting_feedback) LinearLayout ll_minSetting_feedback;//意见反馈
    @BindView(R.id.ll_minSetting_clear) LinearLayout ll_minSetting_clear;//清理缓存
    @BindView(R.id.tv_mineSetting_memory) TextView tv_mineSetting_memory;//缓存大小
    @BindView(R.id.ll_minSetting_quit) LinearLayout ll_minSetting_quit;//退出登录

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_setting;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The title bar's back control just closes this screen.
        tbl_mine_setting.setLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tbl_mine_setting.setTitle("设置");
        tbl_mine_setting.hideDividerView();
        // Reading the cache size can throw. On failure the stack trace is printed and the label
        // keeps whatever text the layout gave it.
        try {
            String total = DataCleanManager.getTotalCacheSize(this);
            tv_mineSetting_memory.setText(total);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void openActivity(Activity activity){
        activity.startActivity(new Intent(activity,MineSettingActivity.class));
    }

    /**
     * Use this when the caller needs to learn of a logout through onActivityResult with the given
     * request code.
     */
    public static void openActivityForResult(Activity activity,int requestCode){
        activity.startActivityForResult(new Intent(activity,MineSettingActivity.class),requestCode);
    }

    @OnClick({R.id.ll_minSetting_self,R.id.ll_minSetting_video,R.id.ll_minSetting_evaluate,
            R.id.ll_minSetting_feedback,R.id.ll_minSetting_clear,R.id.ll_minSetting_quit})
    @Override
    public void onClick(View view) {
        // Each case handles one row, chosen by the id of the view that was tapped.
        switch (view.getId()){
            case  R.id.ll_minSetting_self: //个人中心
                SelfCenterActivity.openActivity(MineSettingActivity.this,1);
                break;
            case R.id.ll_minSetting_video: //加入视频VC
                H5Activity.launch(this, 2);
                break;
            case R.id.ll_minSetting_feedback: //意见反馈
                H5Activity.launch(this, 3);
                break;
            case R.id.ll_minSetting_clear: //清除缓存
                DataCleanManager.clearAllCache(this);
                // The label is set to "0" and the toast is shown only if the call inside the try
                // does not throw.
                try{
                    DataCleanManager.getTotalCacheSize(this);
                    tv_mineSetting_memory.setText("0");
                    ToastUtil.showShort(this,getResources().getString(R.string.clear));
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case R.id.ll_minSetting_quit:  //退出登录
                // clearAll runs first so that the logged-out flag written next survives the wipe;
                // reversing the two calls would erase the flag.
                SharePreferenceManager.getInstance().clearAll();
                SharePreferenceManager.getInstance().setBoolean("user_isLogin",false);
                // RESULT_OK tells callers of openActivityForResult that the user has logged out.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

}
