/*
 * Shows one template's details and takes the user from viewing it to recording. initData seeds
 * beans with a local object holding three steps and category 11, then asks the presenter for the
 * detail, a view count and the guess-you-like list. The presenter answers through showData,
 * showGuseeListData, isCollection and addOrderResult. The record button runs this chain: login
 * check, then phone check, then runtime permissions, then toRecoding. In toRecoding a free
 * template goes straight to recorder, and a paid one goes through addOrder and addOrderResult to
 * PayActivity or to recorder. Back and the title's left icon both post a list-refresh string on
 * EventBus before finishing.
 */
package com.zalrotro.videocreator.ui.intelligent;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.jzvd.JZVideoPlayerStandard;

import com.aliyun.common.utils.ToastUtil;
import com.aliyun.struct.form.IMVForm;
import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.adapter.OneFilmDetailThemeAdapter;
import com.zalrotro.videocreator.adapter.SmartTempItemAdapter;
import com.zalrotro.videocreator.adapter.TemplateDetailStepAdapter;
import com.zalrotro.videocreator.alivc.downloader.DownloaderManager;
import com.zalrotro.videocreator.alivc.main.Common;
import com.zalrotro.videocreator.manager.SharePreferenceManager;
import com.zalrotro.videocreator.model.AllDetailBean;
import com.zalrotro.videocreator.model.NormalBean2;
import com.zalrotro.videocreator.model.OneFilmDetailThemeBean;
import com.zalrotro.videocreator.model.SmartTemplateListBean;
import com.zalrotro.videocreator.ui.base.XBaseActivity;
import com.zalrotro.videocreator.ui.login.BinderPhoneActivity;
import com.zalrotro.videocreator.ui.login.LoginActivity;
import com.zalrotro.videocreator.ui.pay.PayActivity;
import com.zalrotro.videocreator.ui.vedio.RecodingActivity;
import com.zalrotro.videocreator.util.DoubleTools;
import com.zalrotro.videocreator.util.PermissionsUtils;
import com.zalrotro.videocreator.util.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TemplateDetailActivity extends XBaseActivity<SmartTemplateDetailPresenter> {

    private static final String TAG = "TemplateDetailActivity";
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
    @BindView(R.id.im_template)
    JZVideoPlayerStandard imTemplate;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_template_collect)
    ImageView iv_template_collect;
    @BindView(R.id.rl_template_collect)
    RelativeLayout rl_template_collect;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.mll_tags_view)
    XRecyclerView mllTagsView;
    @BindView(R.id.xr_steps)
    XRecyclerView xrSteps;
    @BindView(R.id.txt_star)
    TextView txtStar;
    @BindView(R.id.xr_recmmond)
    XRecyclerView xrRecmmond;
    @BindView(R.id.ns_view)
    NestedScrollView nsView;
    private OneFilmDetailThemeAdapter themeAdapter;
    TemplateDetailStepAdapter stepAdapter;
    SmartTempItemAdapter smartTempItemAdapter;
    AllDetailBean beans;
    IWXAPI api;
    /**
     * Favourite state: set from fav == 1 in showData, then flipped locally on each tap before the
     * server replies.
     */
    private boolean isCollect;
    /**
     * Stays -3 when the intent carries no "templateId" extra; in that case initData skips the
     * detail and view-count requests.
     */
    private int templateId;
    private String token;
    /**
     * 1 makes back navigation post "MyTempList", and any other value posts "TempList". It is 0
     * when launched through the three-argument launch, which never puts "entType".
     */
    int entType;
    /**
     * Search keyword from the "keyWord" extra, passed to the guess-you-like request; null when the
     * extra is absent.
     */
    private String key;
    List<SmartTemplateListBean.ResultBean.TemplatesBean> templatesBeans;
    private List<IMVForm> mLoadingMv = null;
    private EffectLoader mMVLoader = new EffectLoader();


    @Override
    public int getLayoutId() {
        return R.layout.activity_template_detail;
    }

    @Override
    public SmartTemplateDetailPresenter newP() {
        return new SmartTemplateDetailPresenter();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        titleCentertextview.setText("智能模板详情");
        // The stored token is prefixed with "Bearer "; with no stored token this is just "Bearer
        // ".
        token = "Bearer " + SharePreferenceManager.getInstance().getString("user_token", "");
        // beans is filled here with a detail whose category is 11 and three steps of 1, 2 and 3
        // seconds, so share and record read this object until showData replaces it.
        beans = new AllDetailBean();
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        AllDetailBean.ResultBean.DetailBean detailBean = new AllDetailBean.ResultBean.DetailBean();
        detailBean.setCategory_id(11);

        AllDetailBean.ResultBean resultBean = new AllDetailBean.ResultBean();
        AllDetailBean.ResultBean.StepsBean stepsBean = new AllDetailBean.ResultBean.StepsBean();
        stepsBean.setSeconds("1");
        AllDetailBean.ResultBean.StepsBean stepsBean2 = new AllDetailBean.ResultBean.StepsBean();
        stepsBean2.setSeconds("2");

        AllDetailBean.ResultBean.StepsBean stepsBean3 = new AllDetailBean.ResultBean.StepsBean();
        stepsBean3.setSeconds("3");
        List<AllDetailBean.ResultBean.StepsBean> stepsBeanList = new ArrayList<>();
        stepsBeanList.add(stepsBean);
        stepsBeanList.add(stepsBean2);
        stepsBeanList.add(stepsBean3);
        resultBean.setSteps(stepsBeanList);
        resultBean.setDetail(detailBean);
        beans.setResult(resultBean);

        imTemplate = (JZVideoPlayerStandard) findViewById(R.id.im_template);

        // -3 is the sentinel for a missing id; it is checked on the next line.
        templateId = getIntent().getIntExtra("templateId", -3);
        key = getIntent().getStringExtra("keyWord");
        entType = getIntent().getIntExtra("entType", 0);
        if (templateId != -3) {
            getP().loadSmartTemplateDetail(token, templateId);
            getP().updateViews(token, templateId);
        }
        //猜你喜欢，需要传 key
        getP().loadSmartTemplateGuessRecommend(token, templateId, key);

        System.out.print(beans);
    }


    public static void launch(Activity activity, int templateId, String key) {
        Router.newIntent(activity)
                .putInt("templateId", templateId)
                .putString("keyWord", key)
                .to(TemplateDetailActivity.class)
                .launch();
    }

    /**
     * Same as the three-argument launch but also passes entType, which controls which refresh
     * event is posted on exit.
     */
    public static void launch(Activity activity, int templateId, String key, int formType) {
        Router.newIntent(activity)
                .putInt("templateId", templateId)
                .putString("keyWord", key)
                .putInt("entType", formType)
                .to(TemplateDetailActivity.class)
                .launch();
    }

    @OnClick({R.id.iv_share, R.id.txt_star, R.id.title_leftimageview, R.id.rl_template_collect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                // beans is set in initData and never nulled here, so this check always passes;
                // before showData runs the share uses the seeded detail.
                if (beans != null) {
                    AllDetailBean.ResultBean.DetailBean detailBean = beans.getResult().getDetail();
                    showShareDialog(detailBean.getTemplate_name(), detailBean.getTemplate_desc(),
                            detailBean.getImage_byte(), 2, detailBean.getTemplate_id());
                }
                break;
            case R.id.txt_star:
                boolean isLogin = SharePreferenceManager.getInstance().getBoolean("user_isLogin", false);
                //登录后直接录制视频
                if (isLogin) {
                    String phone_mob = SharePreferenceManager.getInstance().getString("phone_mob", null);
                    // Recording needs a stored phone of exactly 11 characters; empty or any other
                    // length sends the user to bind a phone first.
                    if (!TextUtils.isEmpty(phone_mob) && phone_mob.length() == 11) {
                        //录制视频
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestPermission();
                        } else {
                            //选择的智能模板或者一分钟电影的模板
                            toRecoding();
                        }
                    } else {
                        //没有绑定手机跳转至绑定手机页面
                        BinderPhoneActivity.openActivity(TemplateDetailActivity.this);
                    }
                } else {
                    //未登陆跳转至登陆页面
                    LoginActivity.openActivity(TemplateDetailActivity.this);
                }
                break;
            case R.id.title_leftimageview:
                // Same event choice as onBackPressed, so either way out tells the matching list
                // screen to refresh.
                if (entType == 1) {
                    EventBus.getDefault().post("MyTempList");
                } else {
                    EventBus.getDefault().post("TempList");
                }
                finish();
                break;
            case R.id.rl_template_collect:
                if (SharePreferenceManager.getInstance().getBoolean("user_isLogin", false)) {
                    // The icon and flag flip before the request returns; isCollect is not read
                    // again after this, and only showData resets it from the server's fav value.
                    if (isCollect) {
                        iv_template_collect.setImageResource(R.mipmap.cancel_ct_new);
                        isCollect = false;
                    } else {
                        iv_template_collect.setImageResource(R.mipmap.collect_new);
                        isCollect = true;
                    }
                    // Blocks repeat taps while the request is in flight; isCollection makes the
                    // view clickable again when the presenter reports back.
                    rl_template_collect.setClickable(false);
                    // The token is read again from preferences here rather than taken from the
                    // field.
                    getP().isCollect("Bearer " + SharePreferenceManager.getInstance()
                            .getString("user_token", ""), "template", templateId, 2);
                } else {
                    LoginActivity.openActivity(this);
                }
                break;
        }
    }

    /**
     * 权限请求码
     */
    private static final int PERMISSION_CODES = 1001;
    /**
     * 视频需要使用到的有关权限
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private boolean permissionGranted = true;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pauses every task in the shared DownloaderManager, not only tasks started from this
        // screen.
        DownloaderManager.getInstance().pauseAllTask();
    }

    /**
     * 动态权限管理
     */
    @TargetApi(23)
    private void requestPermission() {
        // Collects only the permissions still missing. Example: if camera is already granted, only
        // the other three are requested.
        List<String> permissionList = new ArrayList<>();
        for (int i = 0; i < PERMISSIONS.length; i++) {
            int permissionCheck = ContextCompat.checkSelfPermission(this, PERMISSIONS[i]);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(PERMISSIONS[i]);
            }
        }
        if (permissionList.size() > 0) {
            // The answer arrives in onRequestPermissionsResult with PERMISSION_CODES.
            requestPermissions(permissionList.toArray(new String[permissionList.size()]), PERMISSION_CODES);
        } else {
            // Nothing is missing, so no dialog is shown and recording starts at once.
            toRecoding();
        }
    }


    /**
     * 动态权限申请回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results with any other request code are ignored.
        switch (requestCode) {
            case PERMISSION_CODES: {
                // Recording starts only when every permission asked for is granted.
                if (!PermissionsUtils.allGranted(grantResults)) {
                    ToastUtil.showToast(this, getString(R.string.need_permission));
                    // Denial only shows a toast; the user must tap record again to ask once more.
                    permissionGranted = false;
                } else {
                    //选择的智能模板或者一分钟电影的模板
                    permissionGranted = true;
                    toRecoding();
                }

                break;
            }
        }
    }

    //选择的智能模板或者一分钟电影的模板
    private void toRecoding() {
        // The price string is parsed to a double and compared with zero. Example: "0" or "0.00"
        // records at once, while "9.9" creates an order first.
        if (DoubleTools.strToDouble
                (beans.getResult().getDetail()
                        .getPrice()) <= 0.0) {
            //小于等于0  即（价格为零或者免费）编辑视频
            recorder();
        } else {
            // The token is refreshed before the order call, in case the user logged in after
            // initData ran.
            token = "Bearer " + SharePreferenceManager.getInstance().getString("user_token", "");
            // The order result comes back through addOrderResult, which decides between paying and
            // recording.
            getP().addOrder(token, beans.getResult().getDetail().getTemplate_id(), "template");

        }

    }

    private void recorder() {
        // The usage report, the background MV download and the screen launch run in this order.
        // RecodingActivity opens right away, without waiting for the download to finish.
        getP().updateProduces(token, templateId);
        downloadMV();
        //跳转至拍摄页面
        RecodingActivity.launch(this, beans, 0);
    }

    /**
     * Called with the server's detail. It replaces the seeded beans, so later share, price and
     * recording steps use the real data.
     */
    public void showData(AllDetailBean beans) {
        this.beans = beans;
        String video = beans.getResult().getDetail().getUrl();
        String image = beans.getResult().getDetail().getTemplate_image();
        imTemplate.setUp(video, JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, "");
        // This static flag is shared by every JZ player in the process, so no player will show the
        // Wi-Fi warning dialog afterwards.
        JZVideoPlayerStandard.WIFI_TIP_DIALOG_SHOWED = true;
        Glide.with(this).load(image).into(imTemplate.thumbImageView);
        tvTitle.setText(beans.getResult().getDetail().getTemplate_name());
        String price = beans.getResult().getDetail().getPrice();
        // Same zero test as toRecoding. Example: "0" shows the free label, and "12.5" shows "￥
        // 12.5".
        if (DoubleTools.strToDouble(price) <= 0.0) {
            tvPrice.setText(" 免费");
        } else {
            tvPrice.setText(" ￥ " + price);
        }
        // fav == 1 means the template is already a favourite; any other value is treated as not
        // collected.
        if (beans.getResult().getDetail().getFav() == 1) {
            isCollect = true;
            iv_template_collect.setImageResource(R.mipmap.collect_new);
        } else {
            isCollect = false;
            iv_template_collect.setImageResource(R.mipmap.cancel_ct_new);
        }
        tvDesc.setText(beans.getResult().getDetail().getTemplate_desc());

        // Each category_detail entry becomes one colored tag chip in a horizontal row; an empty
        // list gives an empty row.
        List<OneFilmDetailThemeBean> themeBeen = new ArrayList();
        int size = beans.getResult().getDetail().getCategory_detail().size();
        for (int i = 0; i < size; i++) {
            OneFilmDetailThemeBean oneFilmDetailThemeBean = new OneFilmDetailThemeBean();
            oneFilmDetailThemeBean.setColor(beans.getResult().getDetail().getCategory_detail().get(i).getColor_rgb());
            oneFilmDetailThemeBean.setTitle(beans.getResult().getDetail().getCategory_detail().get(i).getTags());
            themeBeen.add(oneFilmDetailThemeBean);
        }
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mllTagsView.setLayoutManager(mLayoutManager);
        themeAdapter = new OneFilmDetailThemeAdapter(this, themeBeen);
        themeAdapter.setData(themeBeen);
        themeAdapter.setRecItemClick(new RecyclerItemCallback<OneFilmDetailThemeBean, OneFilmDetailThemeAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, OneFilmDetailThemeBean model, int tag, OneFilmDetailThemeAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
            }
        });
        mllTagsView.setAdapter(themeAdapter);


        // The steps are copied into a new list before being handed to the step adapter.
        List<AllDetailBean.ResultBean.StepsBean> stepsBeanList = new ArrayList<>();

        stepsBeanList.addAll(beans.getResult().getSteps());
        xrSteps.horizontalLayoutManager(this);
        stepAdapter = new TemplateDetailStepAdapter(this);
        xrSteps.setAdapter(stepAdapter);
        stepAdapter.addData(stepsBeanList);
    }

    private void downloadMV() {
        // Each link is checked, so a detail without an MV URL skips the download entirely.
        if (beans != null && beans.getResult() != null && beans.getResult().getDetail() != null && beans.getResult().getDetail().getMv_url() != null) {
            final String mvUrl = beans.getResult().getDetail().getMv_url();
            // The zip download runs off the main thread. Any exception is only printed and
            // swallowed, and nothing happens on completion.
            AsyncTask task = new AsyncTask() {
                @Override
                protected Object doInBackground(Object[] params) {
                    try {
                        Common.downLoadZipMv(TemplateDetailActivity.this, mvUrl);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Object o) {

                }
            };
            task.execute();
        }
    }

    /**
     * Fills the recommendation grid: two horizontal staggered rows, with x20 and x12 pixel
     * spacing.
     */
    public void showGuseeListData(SmartTemplateListBean smartTemplateListBean) {
        templatesBeans = new ArrayList<>();

        templatesBeans.addAll(smartTemplateListBean.getResult().getTemplates());
        xrRecmmond.horizontalStaggeredLayoutManager(2);
        int SpaceH = getResources().getDimensionPixelOffset(R.dimen.x20);
        int SpaceV = getResources().getDimensionPixelOffset(R.dimen.x12);
        xrRecmmond.addItemDecoration(new SpaceItemDecoration(SpaceH, SpaceV, 2));
        // The adapter is created only on the first call and reused after that; data is appended
        // with addData.
        if (smartTempItemAdapter == null) {
            smartTempItemAdapter = new SmartTempItemAdapter(context);
        }
        xrRecmmond.setAdapter(smartTempItemAdapter);
        smartTempItemAdapter.addData(templatesBeans);
        smartTempItemAdapter.notifyDataSetChanged();
    }

    /**
     * Collect-request callback: makes the collect button clickable again and shows the server's
     * message.
     */
    public void isCollection(NormalBean2 normalBean) {
        rl_template_collect.setClickable(true);
        ToastUtil.showToast(this, normalBean.getMessage());
    }

    public void downTemplate(NormalBean2 normalBean) {
        ToastUtil.showToast(this, normalBean.getMessage());
    }

    public void addOrderResult(NormalBean2 normalBean) {
        // Only result code 10000 with payment required opens PayActivity, carrying the order id
        // and price. Any other outcome goes straight to recording.
        if (normalBean.getCode() == 10000 && normalBean.getResult().isPayment()) {
            PayActivity.openActivity(TemplateDetailActivity.this,
                    normalBean.getResult().getOrder_id(),
                    beans.getResult().getDetail().getPrice());
        } else {
            recorder();
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 66 goes on to record; any other result does nothing.
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == 66) {
                    recorder();
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops and releases every JZ player whenever the screen leaves the foreground.
        JZVideoPlayerStandard.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // True when the video player handles back itself, for example to leave fullscreen; the
        // screen then stays open.
        if (JZVideoPlayerStandard.backPress()) {
            return;
        }
        super.onBackPressed();
        // The refresh event is posted after super.onBackPressed, which already starts finishing
        // the activity.
        if (entType == 1) {
            EventBus.getDefault().post("MyTempList");
        } else {
            EventBus.getDefault().post("TempList");
        }
        finish();
    }
}
