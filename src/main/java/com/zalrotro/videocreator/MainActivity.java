/*
 * Home screen: it sizes a banner pager and fills a two-column template grid, and sends its buttons
 * to recording, one-key film, smart templates, materials, hot topics and the profile. On start it
 * measures the display, resets login state on a first run, asks HomePresenter for the home data
 * and copies an asset image on a background thread. The banner, template and profile results come
 * in through the public showLoopData, showTemplateData and showUserData methods. The camera button
 * goes through a runtime permission round trip that ends in onRequestPermissionsResult. Back needs
 * two presses within three seconds before the task moves to the background.
 */
package com.zalrotro.videocreator;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.aliyun.common.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.zalrotro.videocreator.adapter.HomeTempItemAdapter;
import com.zalrotro.videocreator.manager.SharePreferenceManager;
import com.zalrotro.videocreator.model.HomeBean;
import com.zalrotro.videocreator.model.UserDetailBean;
import com.zalrotro.videocreator.ui.base.XBaseActivity;
import com.zalrotro.videocreator.ui.home.HomePresenter;
import com.zalrotro.videocreator.ui.hottopic.HotTopicActivity;
import com.zalrotro.videocreator.ui.intelligent.SmartTemplateActivity;
import com.zalrotro.videocreator.ui.intelligent.TemplateDetailActivity;
import com.zalrotro.videocreator.ui.login.LoginActivity;
import com.zalrotro.videocreator.ui.material.MaterialCenterActivity;
import com.zalrotro.videocreator.ui.mine.MineActivity;
import com.zalrotro.videocreator.ui.onefilm.OneFilmActivity;
import com.zalrotro.videocreator.ui.onefilm.OneFilmDetailActivity;
import com.zalrotro.videocreator.ui.vedio.RecodingActivity;
import com.zalrotro.videocreator.util.FileUtil;
import com.zalrotro.videocreator.util.PermissionsUtils;
import com.zalrotro.videocreator.util.SpaceItemDecoration;
import com.zhengsr.viewpagerlib.anim.MzTransformer;
import com.zhengsr.viewpagerlib.bean.PageBean;
import com.zhengsr.viewpagerlib.callback.PageHelperListener;
import com.zhengsr.viewpagerlib.indicator.TransIndicator;
import com.zhengsr.viewpagerlib.view.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends XBaseActivity<HomePresenter> {

    private long exitTime = 0;
    /**
     * Outcome of the most recent permission result handled in onRequestPermissionsResult; it
     * starts as true, before any request has been made.
     */
    private boolean permissionGranted = true;
    /**
     * Every one of these must be granted before the recorder opens; requestPermission asks only
     * for those still missing.
     */
    private static final String[] PERMISSIONS = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Request code that lets onRequestPermissionsResult ignore results that belong to other
     * requests.
     */
    private static final int PERMISSION_CODES = 1001;
    @BindView(R.id.rl_bannerPager)
    FrameLayout rlBannerPager;
    @BindView(R.id.title_leftimageview)
    ImageView titleLeftimageview;
    @BindView(R.id.title_righttextview)
    TextView titleRighttextview;
    @BindView(R.id.title_centertextview)
    TextView titleCentertextview;
    @BindView(R.id.title_rightimageview)
    ImageView titleRightimageview;
    @BindView(R.id.title_parentlayout)
    RelativeLayout titleParentlayout;
    @BindView(R.id.zoom_scale_layout)
    TransIndicator zoomScaleLayout;
    @BindView(R.id.bvp_home_fragment)
    BannerViewPager bvpHomeFragment;
    @BindView(R.id.xrv_template)
    XRecyclerView xrvTemplate;
    @BindView(R.id.rlcomtent)
    RelativeLayout rlComent;
    @BindView(R.id.ll_main_mine)
    ImageView llMainMine;
    @BindView(R.id.ll_main_first)
    ImageView llMainFirst;
    @BindView(R.id.ll_main_camera)
    ImageView llMainCamera;
    @BindView(R.id.tv_home_oneKey)
    ImageView tvHomeOneKey;
    @BindView(R.id.tv_home_intelligent)
    ImageView tvHomeIntelligent;
    @BindView(R.id.tv_home_material)
    ImageView tvHomeMaterial;

    /**
     * Filled in initData with the current display size and used there to size the banner.
     */
    private DisplayMetrics mMetrics = new DisplayMetrics();
    /**
     * Created on the first showTemplateData call and kept, so later calls append to the same
     * adapter.
     */
    HomeTempItemAdapter homeTempItemAdapter;
    /**
     * Back-press counter: 1 means no recent press, 2 means one press within the last three
     * seconds. It is written by the UI thread and by the reset thread started in onKeyUp.
     */
    private int exitNum = 1;
    /**
     * Path of the copied asset image, assigned by the thread started in copyImg; it stays null
     * until that thread has finished.
     */
    public static String mImgPath;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The banner takes the screen width minus a margin and keeps a 16:9 picture, plus extra
        // height for the text below it. For example, on a 1080 px wide display with x80 at 80 px,
        // width is 1000 and height is 1000*9/16 = 562 (integer division) plus y70.
        getWindowManager().getDefaultDisplay().getMetrics(mMetrics);
        int width = mMetrics.widthPixels - getResources().getDimensionPixelOffset(R.dimen.x80);
        int height = width * 9 / 16 + getResources().getDimensionPixelOffset(R.dimen.y70);
        FrameLayout.LayoutParams linearParams = new FrameLayout.LayoutParams(width, height);
        rlBannerPager.setLayoutParams(linearParams);

        // The pager gets its own params object of the same size, so the container and the pager
        // always match.
        FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(width, height);
        bvpHomeFragment.setLayoutParams(viewParams);
        titleLeftimageview.setVisibility(View.GONE);
        titleRightimageview.setVisibility(View.GONE);
        titleCentertextview.setText("VC短视频");
        // checkLogin runs before the data request, so a first launch starts in the logged-out
        // state.
        checkLogin();
        getP().loadHomeData();

        // Any touch in the content area toggles the banner's auto-scroll: it runs while the pager
        // is inside the window and stops once the pager has scrolled out. Returning false leaves
        // the touch to the views below, so scrolling still works.
        rlComent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (bvpHomeFragment != null) {
                    if (!bvpHomeFragment.isOutVisiableWindow()) {
                        bvpHomeFragment.startAnim();
                    } else {
                        bvpHomeFragment.stopAnim();
                    }
                }
                return false;
            }
        });

        // The copy runs off the UI thread, so initData returns without waiting for it.
        copyImg();

    }

    /**
     * On the first run, when isnew is still false, this marks the app as seen, forces the
     * logged-out state and drops any stored phone number. Later runs leave these preferences
     * alone.
     */
    private void checkLogin() {
        boolean isnew = SharePreferenceManager.getInstance().getBoolean("isnew", false);
        if (!isnew) {
            SharePreferenceManager.getInstance().setBoolean("isnew", true);
            SharePreferenceManager.getInstance().setBoolean("user_isLogin", false);
            SharePreferenceManager.getInstance().clearOne("phone_mob");
        }
    }

    @Override
    public HomePresenter newP() {
        return new HomePresenter();
    }


    /**
     * The first Back press raises exitNum to 2, shows a toast and starts a thread that resets it
     * to 1 after three seconds. A second press inside that window moves the task to the background
     * instead of finishing the activity. Both paths return true, so the default Back handling
     * never runs for this key.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (exitNum == 2) {
                moveTaskToBack(false);
                return true;
            }
            ++exitNum;
            Toast.makeText(this, "再按一次返回键退出", Toast.LENGTH_LONG).show();
            // A plain thread holds the three-second window; if it is interrupted, it logs the
            // exception and resets the counter at once.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    exitNum = 1;
                }
            }).start();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }


    /**
     * One handler for all six home buttons, chosen by view id. Runtime permissions are checked
     * only from API 23; on earlier versions the recorder opens directly.
     */
    @OnClick({R.id.tv_home_oneKey, R.id.tv_home_intelligent, R.id.tv_home_material, R.id.ll_main_mine, R.id.ll_main_first, R.id.ll_main_camera})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_main_camera:
                if (Build.VERSION.SDK_INT >= 23) {
                    requestPermission();
                } else {
                    RecodingActivity.launch(this, null, 2);
                }
                break;
            case R.id.tv_home_oneKey:
                OneFilmActivity.launch(context);
                break;
            case R.id.tv_home_intelligent:
                SmartTemplateActivity.launch(this);
                break;
            case R.id.tv_home_material:
                MaterialCenterActivity.launch(context);
                break;
            case R.id.ll_main_mine:
                // A logged-in user's profile is loaded through the presenter with the stored token
                // instead of the profile screen being opened directly; anyone else is sent to
                // login.
                boolean isLogin = SharePreferenceManager.getInstance().getBoolean("user_isLogin", false);
                if (isLogin) {
                    String mToken = SharePreferenceManager.getInstance().getString("user_token", "");
                    getP().loadUserMessage(mToken);
                } else {
                    LoginActivity.openActivity(this);
                }
                break;
            case R.id.ll_main_first:
                HotTopicActivity.openActivity(this);
                break;
        }
    }

    /**
     * Collects only the permissions that are not yet granted. If any are missing, the system
     * dialog is shown and the recorder opens later from onRequestPermissionsResult. If none are
     * missing, it opens right away.
     */
    @TargetApi(23)
    private void requestPermission() {
        final List<String> permissionsList = new ArrayList<String>();
        for (String permission : PERMISSIONS) {
            if (!(ContextCompat.checkSelfPermission(this, permission)
                    == PackageManager.PERMISSION_GRANTED))
                permissionsList.add(permission);
        }
        if (permissionsList.size() > 0) {
            requestPermissions(permissionsList.toArray(new String[permissionsList
                    .size()]), PERMISSION_CODES);
        } else {
            RecodingActivity.launch(this, null, 2);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_CODES) {
            // Recording starts only when every permission is granted.
            if (!PermissionsUtils.allGranted(grantResults)) {
                ToastUtil.showToast(this, getString(R.string.need_permission));
                // After a denial the user stays on the home screen with a toast. The next camera
                // tap asks again for whatever is still missing.
                permissionGranted = false;
            } else {
                permissionGranted = true;
                RecodingActivity.launch(this, null, 2);
            }
        }
    }

    /**
     * Plain start of the home screen through the Router helper.
     */
    public static void launch(Activity from) {
        Router.newIntent(from).to(MainActivity.class).launch();
    }
    /**
     * Brings the home screen to the top of the stack and clears the activities above it, then
     * starts the target activity on top of it. The target class is also passed along as the
     * classes extra.
     */
    public static void launchNext(Activity from,Class to) {
        Intent intent=new Intent(from,MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("classes",to);
        from.startActivity(intent);
        Intent intent2=new Intent(from,to);
        from.startActivity(intent2);
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Entry point for banner data; both lists are handed on unchanged to initBannerData.
     */
    public void showLoopData(List<HomeBean.ResultBean.ImageBean> imageBeans, List<HomeBean.ResultBean.DetailBean> detailBeans) {
        initBannerData(imageBeans, detailBeans);
    }

    /**
     * Binds one banner page per image bean, with zoomScaleLayout as the indicator and
     * MzTransformer for the page effect. Each page inflates loop_home_item, loads ad_pic with
     * default options and shows the name, description and price.
     */
    private void initBannerData(final List<HomeBean.ResultBean.ImageBean> imageBeans, List<HomeBean.ResultBean.DetailBean> detailBeans) {


        PageBean pageBean = new PageBean.Builder<HomeBean.ResultBean.ImageBean>()

                .setIndicator(zoomScaleLayout)
                .setDataObjects(imageBeans)
                .builder();

        bvpHomeFragment.setPageTransformer(false, new MzTransformer());
        bvpHomeFragment.setPageListener(pageBean, R.layout.loop_home_item,
                new PageHelperListener<HomeBean.ResultBean.ImageBean>() {
                    @Override
                    public void getItemView(View view, final HomeBean.ResultBean.ImageBean bean) {
                        ImageView imageView = (ImageView) view.findViewById(R.id.im_picture);
                        ILFactory.getLoader().loadNet(imageView, bean.getAd_pic(), new ILoader.Options(0, 0));

                        TextView title = (TextView) view.findViewById(R.id.tv_title);
                        TextView supTitle = (TextView) view.findViewById(R.id.tv_suptitle);
                        TextView price = (TextView) view.findViewById(R.id.tv_price);

                        title.setText(bean.getAd_name());

                        supTitle.setText(bean.getAd_description());

                        // The price string must parse as a double. A value of zero or less shows
                        // the free label, and any other value is shown as given after the yuan
                        // sign.
                        if (Double.valueOf(bean.getPrice()) <= 0.0) {
                            price.setText("免费");
                        } else {
                            price.setText("￥" + bean.getPrice());
                        }

                        // Only the picture is clickable. A link_type of category1 opens the
                        // one-film detail for link_id; any other type, null included, opens the
                        // template detail.
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int linkId = bean.getLink_id();
                                if ("category1".equals(bean.getLink_type())) {
                                    OneFilmDetailActivity.openActivity(MainActivity.this, linkId);
                                } else {
                                    TemplateDetailActivity.launch(MainActivity.this, linkId, "");
                                }
                            }
                        });
                    }
                });
    }

    public void showTemplateData(List<HomeBean.ResultBean.TemplatesBean> templatesBeans, List<HomeBean.ResultBean.TemplatesImageBean> imageList) {

        // A two-column grid, which matches the span count given to SpaceItemDecoration below. The
        // layout manager is set again on every call.
        xrvTemplate.gridLayoutManager(context, 2);
        // The adapter and its spacing are created once, with the first image list. Later calls
        // reuse them and append templates through addData.
        if (homeTempItemAdapter == null) {
            int space = getResources().getDimensionPixelOffset(R.dimen.x10);
            xrvTemplate.addItemDecoration(new SpaceItemDecoration(space, 2));
            homeTempItemAdapter = new HomeTempItemAdapter(context, imageList);
        }
        // setAdapter runs on every call, even when the adapter already exists, before the new
        // templates are appended.
        xrvTemplate.setAdapter(homeTempItemAdapter);
        homeTempItemAdapter.addData(templatesBeans);

    }

    /**
     * Does nothing for null data. When member info is present, it marks the user as logged in and
     * copies the profile fields and phone into preferences. The profile screen opens even when
     * member info is missing.
     */
    public void showUserData(UserDetailBean data) {

        if (data != null) {
            UserDetailBean.ResultBean.MemberInfoBean memberInfoBean = data.getResult().getMember_info();
            if (memberInfoBean != null) {
                memberInfoBean.getUser_id();//用户id
                String user_name = memberInfoBean.getUser_name();//用户名
                String gender = memberInfoBean.getGender();//用户性别
                String birthday = memberInfoBean.getBirthday();//用户生日
                String city = memberInfoBean.getCity();//用户城市
                String iconUrl = memberInfoBean.getPortrait();//头像
                String profession = memberInfoBean.getProfession();//用户职业
                String hobbies = memberInfoBean.getHobbies();//用户兴趣爱好
                String signature = memberInfoBean.getSignature();//个性签名

                String phone = data.getResult().getPhone_mob();

                // Every value is written through the shared preference singleton, and the login
                // flag is written before the profile fields.
                SharePreferenceManager.getInstance().setBoolean("user_isLogin", true);
                SharePreferenceManager.getInstance().setString("user_icon", iconUrl);
                SharePreferenceManager.getInstance().setString("user_name", user_name);
                SharePreferenceManager.getInstance().setString("user_gender", gender);
                SharePreferenceManager.getInstance().setString("user_birthday", birthday);
                SharePreferenceManager.getInstance().setString("user_city", city);
                SharePreferenceManager.getInstance().setString("user_profession", profession);
                SharePreferenceManager.getInstance().setString("user_hobbies", hobbies);
                SharePreferenceManager.getInstance().setString("user_sign", signature);
                SharePreferenceManager.getInstance().setString("phone_mob", phone);
            }
            MineActivity.openActivity(this);
        }
    }

    /**
     * Copies vc_black.jpg out of the assets on a new thread and publishes the resulting path in
     * the static mImgPath.
     */
    private void copyImg() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String fileName = "vc_black.jpg";
                mImgPath = FileUtil.copyAssetsFile(MainActivity.this, fileName);
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        // The analytics agent gets its process-kill hook before the base class tears the activity
        // down.
        MobclickAgent.onKillProcess(this);
        super.onDestroy();
    }

}
