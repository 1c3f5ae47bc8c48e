/*
 * Shows one material's detail page and lets the user play its sample videos, favourite it and
 * download it. initData reads the material ID, tag and mode flags from the Intent and asks the
 * presenter for the detail, a view-count update and a list of related materials. The presenter
 * answers through showData, showGuestListData, isCollection and downLoad. The start button checks
 * login, then the phone number, then that the detail has arrived. Free materials go through the
 * storage permission to downloadMaterial, which saves every URL collected in pathList under DCIM;
 * paid ones are first checked by the server, which may route the user to payment.
 */
package com.zalrotro.videocreator.ui.material;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.jzvd.JZVideoPlayerStandard;

import com.aliyun.common.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.adapter.MaterialDetailStepAdapter;
import com.zalrotro.videocreator.adapter.OneFilmDetailThemeAdapter;
import com.zalrotro.videocreator.manager.SharePreferenceManager;
import com.zalrotro.videocreator.model.MaterialCenterListBean;
import com.zalrotro.videocreator.model.MaterialDetailBean;
import com.zalrotro.videocreator.model.NormalBean2;
import com.zalrotro.videocreator.model.OneFilmDetailThemeBean;
import com.zalrotro.videocreator.ui.base.XBaseActivity;
import com.zalrotro.videocreator.ui.login.BinderPhoneActivity;
import com.zalrotro.videocreator.ui.login.LoginActivity;
import com.zalrotro.videocreator.ui.pay.PayActivity;
import com.zalrotro.videocreator.util.DoubleTools;
import com.zalrotro.videocreator.util.DownloadUtils;
import com.zalrotro.videocreator.util.SpaceItemDecoration;
import com.zalrotro.videocreator.view.CustomProgressDialog;
import com.zalrotro.videocreator.view.TitleBarLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MaterialCenterDetailActivity extends XBaseActivity<MaterialCenterDetailPresenter> {

    @BindView(R.id.tl_materialCenter_detail)
    TitleBarLayout tl_materialCenter_detail;

    @BindView(R.id.iv_materialCenter_detail)
    JZVideoPlayerStandard iv_materialCenter_detail;

    @BindView(R.id.iv_materialCenter_Image)
    ImageView iv_materialCenter_image;

    @BindView(R.id.tv_materialCenter_detail_name)
    TextView tv_materialCenter_detail_name;

    @BindView(R.id.tv_materialCenter_detail_price)
    TextView tv_materialCenter_detail_price;

    @BindView(R.id.iv_materialCenter_detail_like)
    ImageView iv_materialCenter_detail_like;

    @BindView(R.id.rl_material_collect)
    RelativeLayout rl_material_collect;

    //素材描述
    @BindView(R.id.tv_materialCenter_detail_content)
    TextView tv_materialCenter_detail_content;

    @BindView(R.id.btn_materialCenter_start)
    TextView btn_materialCenter_start;

    @BindView(R.id.xrl_materialCenter_detail)
    XRecyclerView xrl_materialCenter_detail;

    @BindView(R.id.xrl_make_step)
    XRecyclerView xrl_make_step;

    @BindView(R.id.xrl_make_theme)
    XRecyclerView xrl_make_theme;

    /**
     * Adapters are rebuilt each time showData runs; the theme list holds one entry per category in
     * the detail reply.
     */
    OneFilmDetailThemeAdapter themeAdapter;
    MaterialDetailStepAdapter stepAdapter;

    /**
     * Only written through the Intent setup below; read again only via entType and intRecoding.
     */
    private int type;
    private String tag;
    /**
     * Holds -3 when the Intent carries no templateId, which skips the detail and view-count
     * requests in initData.
     */
    private int materialId;

    /**
     * 素材集合
     */
    List<MaterialDetailBean.ResultBean.DetailBean.VideosBean> stepBeanList;

    /**
     * 秀场适配器
     */
    MaterialCenterAdapter adapter;


    /**
     * Filled by showData with each video URL in reply order and handed whole to DownloadUtils;
     * nothing clears it here, so it only grows during this activity's life.
     */
    ArrayList<String> pathList = new ArrayList<>();

    /**
     * When 1, the activity closes itself once a download completes.
     */
    int intRecoding;
    int entType; //1 为我的素材集合
    /**
     * Null until showData runs; onViewClicked returns early while it is null, and downLoad reads
     * the price from it.
     */
    MaterialDetailBean mMaterialDetialBean;
    /**
     * Shared by every step item; each click swaps the still image for the video player.
     */
    MaterialDetailStepAdapter.ClickListener clickListener;


    /**
     * Local view of the favourite state, set from the reply's fav field and flipped on each
     * collect click before the server answers.
     */
    private boolean isCollect;


    @Override
    public int getLayoutId() {
        return R.layout.activity_material_center_detail;
    }

    @Override
    public MaterialCenterDetailPresenter newP() {
        return new MaterialCenterDetailPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The title bar's back arrow posts the same EventBus strings as onBackPressed, so other
        // screens refresh whichever way the user leaves.
        tl_materialCenter_detail.setTitle("素材中心详情");
        tl_materialCenter_detail.hideDividerView();
        tl_materialCenter_detail.setLeftImg(R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post("material");
                if (entType == 1) {
                    EventBus.getDefault().post("MyMaterialCollect");
                } else {
                    EventBus.getDefault().post("materialCollect");

                }
                finish();
            }
        });
        tag = getIntent().getStringExtra("tag");
        materialId = getIntent().getIntExtra("templateId", -3);
        entType = getIntent().getIntExtra("entType", 0);
        // The stored token gets a "Bearer " prefix; with no saved token the value is the prefix
        // alone.
        token = "Bearer " + SharePreferenceManager.getInstance().getString("user_token", "");

        // Only the related-list request still runs with the -3 default, passing -3 and the tag as
        // given.
        if (materialId != -3) {
            getP().loadMaterialDetail(token, materialId);
            //更新浏览量
            getP().updateViews(token, materialId);
        }

        intRecoding = getIntent().getIntExtra("recoding_in", 0);
        getP().loadMaterCenterGuessListData(token, materialId, tag);
    }

    /**
     * Refreshed in onResume so a login made in another activity is used by the next presenter
     * call.
     */
    private String token;

    @Override
    protected void onResume() {
        super.onResume();
        token = "Bearer " + SharePreferenceManager.getInstance().getString("user_token", "");
    }

    public static void openActivity(Activity activity, int materialId, int intRecoding, String tag) {
        Intent intent = new Intent(activity, MaterialCenterDetailActivity.class);
        intent.putExtra("templateId", materialId);
        intent.putExtra("recoding_in", intRecoding);
        intent.putExtra("tag", tag);
        activity.startActivity(intent);
    }

    public static void openActivity(Activity activity, int materialId, int intRecoding, String tag, int entType) {
        Intent intent = new Intent(activity, MaterialCenterDetailActivity.class);
        intent.putExtra("templateId", materialId);
        intent.putExtra("recoding_in", intRecoding);
        intent.putExtra("tag", tag);
        intent.putExtra("entType", entType);
        activity.startActivity(intent);
    }

    /**
     * Called by the presenter with the detail reply; fills the header, the favourite icon, the
     * theme chips and the step videos, and appends the step URLs to pathList.
     */
    public void showData(MaterialDetailBean bean) {
        mMaterialDetialBean = bean;

        int fav = bean.getResult().getDetail().getFav();
        if (fav == 1) {
            isCollect = true;
            iv_materialCenter_detail_like.setImageResource(R.mipmap.collect);
        } else {
            isCollect = false;
            iv_materialCenter_detail_like.setImageResource(R.mipmap.cancel_ct);
        }

        Glide.with(this).load(bean.getResult().getDetail().getImage_byte()).into(iv_materialCenter_image);

        clickListener = new MaterialDetailStepAdapter.ClickListener() {
            @Override
            public void itemListener(String url, String path) {
                // 素材详情播放效果时去掉 view(播放图)
                iv_materialCenter_image.setVisibility(View.GONE);
                iv_materialCenter_detail.setVisibility(View.VISIBLE);

                iv_materialCenter_detail.setUp(url
                        , JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, "");
                // Sets the player library's static Wi-Fi tip flag, which is shared by every player
                // instance in the process, not just this one.
                JZVideoPlayerStandard.WIFI_TIP_DIALOG_SHOWED = true;
                Glide.with(MaterialCenterDetailActivity.this).load(path).into(iv_materialCenter_detail.thumbImageView);
            }
        };
        String tags = bean.getResult().getDetail().getMaterial_name();
        String price = bean.getResult().getDetail().getPrice();
        String description = bean.getResult().getDetail().getDescription();
        tv_materialCenter_detail_name.setText(tags);
        // Any price that strToDouble turns into zero or less shows the free label; a price of
        // "12.5" is shown as the raw string "12.5".
        if (DoubleTools.strToDouble(price) <= 0) {
            tv_materialCenter_detail_price.setText("免费");
        } else {
            tv_materialCenter_detail_price.setText("" + price);
        }
        tv_materialCenter_detail_content.setText(description);
        List<OneFilmDetailThemeBean> themeBeanList = new ArrayList<>();
        int size = bean.getResult().getDetail().getCategory_detail().size();

        for (int i = 0; i < size; i++) {
            OneFilmDetailThemeBean oneFilmDetailThemeBean = new OneFilmDetailThemeBean();
            // String concatenation turns whatever type getColor_rgb returns into the text the
            // theme bean stores.
            oneFilmDetailThemeBean.setColor(bean.getResult().getDetail().getCategory_detail().get(i).getColor_rgb() + "");
            oneFilmDetailThemeBean.setTitle(bean.getResult().getDetail().getCategory_detail().get(i).getTags());
            themeBeanList.add(oneFilmDetailThemeBean);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        xrl_make_theme.setLayoutManager(linearLayoutManager);
        themeAdapter = new OneFilmDetailThemeAdapter(this, themeBeanList);
        themeAdapter.setData(themeBeanList);
        themeAdapter.setRecItemClick(new RecyclerItemCallback<OneFilmDetailThemeBean, OneFilmDetailThemeAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, OneFilmDetailThemeBean model, int tag, OneFilmDetailThemeAdapter.ViewHolder holder) {
                // The click only runs the base callback; a theme chip tap does nothing else here.
                super.onItemClick(position, model, tag, holder);

            }
        });
        xrl_make_theme.setAdapter(themeAdapter);

        stepBeanList = new ArrayList<>();
        // The steps are copied into a new list, so later changes to the reply list do not reach
        // the adapter.
        stepBeanList.addAll(bean.getResult().getDetail().getVideos());
        xrl_make_step.horizontalLayoutManager(this);

        stepAdapter = new MaterialDetailStepAdapter(this);
        xrl_make_step.setAdapter(stepAdapter);
        stepAdapter.addData(stepBeanList);
        stepAdapter.setClickListener(clickListener);

        for (int i = 0; i < stepBeanList.size(); i++) {
            pathList.add(stepBeanList.get(i).getUrl());
        }

    }

    /**
     * Called with the related-materials reply; lays the items out in a two-column grid spaced by
     * the x20 and x10 dimensions.
     */
    public void showGuestListData(MaterialCenterListBean guestListBean) {
        adapter = new MaterialCenterAdapter(MaterialCenterDetailActivity.this);

        int spaceHorizontal = this.getResources().getDimensionPixelOffset(R.dimen.x20);
        int spaceVertical = this.getResources().getDimensionPixelOffset(R.dimen.x10);
        int spanNumber = 2;
        xrl_materialCenter_detail.addItemDecoration(new SpaceItemDecoration(spaceHorizontal, spaceVertical, spanNumber));
        xrl_materialCenter_detail.gridLayoutManager(this, 2);
        xrl_materialCenter_detail.setAdapter(adapter);
        adapter.addData(guestListBean.getResult().getMaterials());
        adapter.notifyDataSetChanged();

    }

    /**
     * 收藏请求返回后恢复点击并提示结果
     *
     * @param normalBean2 收藏接口返回
     */
    public void isCollection(NormalBean2 normalBean2) {
        // Re-enables the collect row that onViewClicked disabled, whether or not the server
        // accepted the change; the icon keeps its toggled state either way.
        rl_material_collect.setClickable(true);
        ToastUtil.showToast(this, normalBean2.getMessage());
    }

    @OnClick({R.id.btn_materialCenter_start, R.id.rl_material_collect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_materialCenter_start:

                // The checks run in order: login, then the phone, then the loaded detail; each
                // failure stops the click.
                final boolean isLogin = SharePreferenceManager.getInstance().getBoolean("user_isLogin", false);

                if (!isLogin) {
                    LoginActivity.openActivity(this);
                    return;
                }

                String phone = SharePreferenceManager.getInstance().getString("phone_mob", null);
                // Only an 11-character phone passes; for example, a stored "1380000" (7
                // characters) sends the user to phone binding.
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    BinderPhoneActivity.openActivity(this);
                    return;
                }

                // Nothing to start until the detail reply has arrived.
                if (mMaterialDetialBean == null) {
                    return;
                }
                // Free materials download directly. From Android M on, the storage permission is
                // checked first; paid materials ask the server, whose reply arrives in downLoad.
                if (DoubleTools.strToDouble(mMaterialDetialBean.getResult().getDetail().getPrice()) <= 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermission();
                    } else {
                        downloadMaterial();
                    }

                } else {
                    getP().downLoadMater(token, mMaterialDetialBean.getResult().getDetail().getMaterial_id(), "material");
                }
                break;
            case R.id.rl_material_collect:
                final boolean isLogin2 = SharePreferenceManager.getInstance().getBoolean("user_isLogin", false);
                if (isLogin2) {
                    // The icon and flag flip before the request is sent; the row stays unclickable
                    // until isCollection runs, so repeated taps cannot stack requests.
                    if (isCollect) {
                        iv_materialCenter_detail_like.setImageResource(R.mipmap.cancel_ct);
                        isCollect = false;
                    } else {
                        iv_materialCenter_detail_like.setImageResource(R.mipmap.collect);
                        isCollect = true;
                    }
                    rl_material_collect.setClickable(false);
                    // Sends materialId from the Intent, not the ID in the detail reply.
                    getP().isCollect(token, "material", materialId, 0);
                } else {
                    LoginActivity.openActivity(this);
                }
                break;
        }
    }

    /**
     * requestPermissions exists from API 23, which is why this is only reached on M and later.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestPermission() {
        int write = ContextCompat.checkSelfPermission(MaterialCenterDetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (write != PackageManager.PERMISSION_GRANTED) {
            // The answer comes back asynchronously in onRequestPermissionsResult under
            // PERMISSION_CODES.
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_CODES);
        } else {
            downloadMaterial();
        }
    }

    private CustomProgressDialog mPd;

    private static final int PERMISSION_CODES = 0x3e9;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_CODES:
                // An empty grantResults array, as when the request is interrupted, is treated like
                // a denial and only shows the permission toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadMaterial();
                } else {
                    ToastUtil.showToast(MaterialCenterDetailActivity.this, MaterialCenterDetailActivity.this.getString(R.string.need_permission));
                }
                break;
        }
    }

    /**
     * Shows a non-cancelable progress dialog, starts downloading every URL in pathList into the
     * public DCIM folder, and reports the download to the server right away rather than after
     * completion.
     */
    private void downloadMaterial() {
        mPd = new CustomProgressDialog(this, "");
        mPd.setCancelable(false);
        mPd.show();

        DownloadUtils downloadUtils = new DownloadUtils(MaterialCenterDetailActivity.this) {
            @Override
            public void onFinish(List<String> filePaths) {
                // The dialog and toast are handled on the UI thread, whatever thread calls
                // onFinish.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mPd.cancel();
                        Toast.makeText(MaterialCenterDetailActivity.this, "下载完成", Toast.LENGTH_LONG).show();
                        if (intRecoding == 1) {
                            finish();
                        }
                    }
                });
            }
        };
        downloadUtils.downloadFiles(pathList, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "");
        getP().updateProduces(token, materialId);

    }

    /**
     * Presenter callback for the paid-material check; code 10000 with payment required opens
     * PayActivity with the order ID and the shown price, and every other reply falls through to a
     * direct download.
     */
    public void downLoad(NormalBean2 normalBean2) {
        if (normalBean2.getCode() == 10000 && normalBean2.getResult().isPayment()) {
            PayActivity.openActivity(MaterialCenterDetailActivity.this, normalBean2.getResult().getOrder_id(), mMaterialDetialBean.getResult().getDetail().getPrice());
        } else {
            downloadMaterial();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK return under request code 66 starts the download; other codes or results are
        // ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 66:
                    downloadMaterial();
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Posts the same refresh events as the title bar's back arrow; entType 1 selects the
        // MyMaterialCollect event instead of materialCollect.
        super.onBackPressed();
        EventBus.getDefault().post("material");
        if (entType == 1) {
            EventBus.getDefault().post("MyMaterialCollect");
        } else {
            EventBus.getDefault().post("materialCollect");

        }
        finish();
    }
}
