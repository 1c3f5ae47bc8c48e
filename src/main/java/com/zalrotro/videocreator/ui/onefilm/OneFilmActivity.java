/*
 * Shows a two-column grid of templates beneath a swipeable banner carousel, with pull-to-refresh
 * and load-more paging. initData sets up the title bar, the event subscription, the refresh layout
 * and the token, then requests page 1 through OneFilmListPresenter and builds the list and its
 * header. Every load path calls loadOneFilmData: the first load, a pull, load-more and the
 * "oneFilm" event. The presenter hands each response back to showData, which checks mPage to
 * decide whether to replace or append templates. The carousel is built only once, from the first
 * page-1 response.
 */
package com.zalrotro.videocreator.ui.onefilm;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.adapter.OneFilmAdapter;
import com.zalrotro.videocreator.bean.LoopBean;
import com.zalrotro.videocreator.manager.SharePreferenceManager;
import com.zalrotro.videocreator.model.OneFilmListBean;
import com.zalrotro.videocreator.ui.base.XBaseActivity;
import com.zalrotro.videocreator.util.DoubleTools;
import com.zalrotro.videocreator.util.SpaceItemDecoration;
import com.zhengsr.viewpagerlib.anim.MzTransformer;
import com.zhengsr.viewpagerlib.bean.PageBean;
import com.zhengsr.viewpagerlib.callback.PageHelperListener;
import com.zhengsr.viewpagerlib.indicator.TransIndicator;
import com.zhengsr.viewpagerlib.view.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 一键大片
 */

public class OneFilmActivity extends XBaseActivity<OneFilmListPresenter> implements BGARefreshLayout.BGARefreshLayoutDelegate {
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
    @BindView(R.id.rl_modulename_refresh)
    BGARefreshLayout rlModulenameRefresh;
    /**
     * This indicator and loopViewpager are not set by view binding. initxrvFilmData finds both in
     * the inflated header, and showData needs them before it can build the carousel.
     */
    TransIndicator zoom_scale_layout;
    private String token;

    OneFilmAdapter tempItemAdapter;
    /**
     * Collects templates across pages. showData clears it on page 1, appends every response to it,
     * and then gives the whole list to the adapter.
     */
    List<OneFilmListBean.ResultBean.TemplatesBean> templatesBeanList = new ArrayList<>();
    /**
     * Holds the banner rows from page-1 responses. Only the first page-1 response turns them into
     * carousel items.
     */
    List<OneFilmListBean.ResultBean.BannersBean> bannersBeanList = new ArrayList<>();
    /**
     * Holds the carousel items. It stays null until the first page-1 response, and once it is
     * created showData no longer rebuilds the carousel.
     */
    List<LoopBean> loopBeens;
    @BindView(R.id.xrv_film)
    XRecyclerView xrvFilm;
    BannerViewPager loopViewpager;
    private DisplayMetrics mMetrics = new DisplayMetrics();
    /**
     * The page last requested. A value of 1 makes the next response replace the grid, and anything
     * higher appends to it. For example, two load-mores after the first page request pages 2 and 3
     * and leave 3 here.
     */
    private int mPage = 1;

    @Override
    public void initData(Bundle savedInstanceState) {
        titleCentertextview.setText("一键大片");
        titleRightimageview.setVisibility(View.GONE);
        // The registration is guarded so a repeated initData does not register twice. onDestroy
        // unregisters under the same check.
        if (!EventBus.getDefault().isRegistered(OneFilmActivity.this)) {
            EventBus.getDefault().register(this);//EventBus注册事件
        }
        // BGARefreshLayout算是个第三方
        rlModulenameRefresh.setDelegate(this);
        // The true argument turns on the load-more footer, which leads to
        // onBGARefreshLayoutBeginLoadingMore.
        BGANormalRefreshViewHolder holder = new BGANormalRefreshViewHolder(this, true);
        rlModulenameRefresh.setRefreshViewHolder(holder);

        // The stored user token is read only here, with the Bearer prefix added, and every request
        // from this screen reuses this one value.
        token = "Bearer " + SharePreferenceManager.getInstance().getString("user_token", "");

        // The request goes out before initxrvFilmData runs. showData relies on the adapter, pager
        // and indicator that initxrvFilmData assigns.
        initBannerData();
        initxrvFilmData();

    }

    private void initxrvFilmData() {
        // 初始RecyclerView控件
        xrvFilm.setLayoutManager(new GridLayoutManager(this, 2));
        int spacingInPixels = getResources().getDimensionPixelOffset(R.dimen.x4);
        int marginInPixels = getResources().getDimensionPixelOffset(R.dimen.y10);
        // The last argument matches the grid's span count of 2, so the decoration spaces the same
        // two columns.
        xrvFilm.addItemDecoration(new SpaceItemDecoration(spacingInPixels, marginInPixels, 2));
        if (tempItemAdapter == null) {
            tempItemAdapter = new OneFilmAdapter(context);
        }
        xrvFilm.setAdapter(tempItemAdapter);
        // 给控件加上一个headView 用于展示轮播图
        View head = LayoutInflater.from(this).inflate(R.layout.onfilm_head_view, null);

        loopViewpager = (BannerViewPager) head.findViewById(R.id.loop_viewpager);

        zoom_scale_layout = (TransIndicator) head.findViewById(R.id.zoom_scale_layout);

        xrvFilm.addHeaderView(head);
    }

    private void initBannerData() {
        // Always asks for page 1 whatever mPage holds, with the same fixed 1, 0, 0 arguments as
        // every other call in this class.
        getP().loadOneFilmData(token, 1, 0, 0, 1);
    }

    @Override
    public OneFilmListPresenter newP() {
        return new OneFilmListPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_one_film;
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(OneFilmActivity.class).launch();
    }

    @OnClick({R.id.title_leftimageview, R.id.title_rightimageview})
    public void onViewClicked(View view) {
        // Only the back arrow has a case, and it closes the screen. Taps on the right image reach
        // this switch and do nothing.
        switch (view.getId()) {
            case R.id.title_leftimageview:
                finish();
                break;

        }
    }


    public void showData(OneFilmListBean oneFilmListBean) {
        // Both indicators are ended on every response, whichever one started the request.
        rlModulenameRefresh.endRefreshing();
        rlModulenameRefresh.endLoadingMore();
        // mPage still holds the requested page, so a page-1 response starts from an empty list.
        // For example, a pull refresh after three pages drops all three and keeps only the new
        // page.
        if (mPage == 1) {
            templatesBeanList.clear();
        }
        templatesBeanList.addAll(oneFilmListBean.getResult().getTemplates());
        tempItemAdapter.setData(templatesBeanList);
        if (mPage == 1) {
            // The banner list can be absent from the response, so it is added only when present.
            if (oneFilmListBean.getResult().getBanners() != null) {
                bannersBeanList.addAll(oneFilmListBean.getResult().getBanners());
            }
            if (loopBeens == null) {
                loopBeens = new ArrayList<>();
                if (bannersBeanList != null && bannersBeanList.size() > 0) {
                    for (int i = 0; i < bannersBeanList.size(); i++) {
                        LoopBean bean = new LoopBean();
                        bean.url = bannersBeanList.get(i).getAd_pic();
                        bean.text = bannersBeanList.get(i).getAd_name();
                        // Only banners whose ad_type is "template" get a link id. Other banners
                        // keep the id LoopBean starts with, and the click handler below still
                        // passes that id on.
                        if (bannersBeanList.get(i).getAd_type().equals("template")) {
                            bean.id = bannersBeanList.get(i).getLink_id();
                        }

                        // A price that parses to 0 or less shows 免费, and any other price shows the
                        // raw string after "￥ ". For example, "0" shows 免费 and "12.5" shows "￥
                        // 12.5".
                        if (DoubleTools.strToDouble(bannersBeanList.get(i).getPrice()) <= 0) {
                            bean.price = "免费";
                        } else {
                            bean.price = "￥ " + bannersBeanList.get(i).getPrice();
                        }
                        loopBeens.add(bean);
                    }
                    // The page bean links the items to the header's indicator, so the indicator
                    // follows the pager.
                    PageBean pageBean = new PageBean.Builder<LoopBean>()
                            .setDataObjects(loopBeens)
                            .setIndicator(zoom_scale_layout)
                            .builder();

                    loopViewpager.setPageTransformer(false, new MzTransformer());
                    // For each carousel page, the listener fills the inflated loop_film_layout
                    // with the item's image, title and price. Tapping the image opens
                    // OneFilmDetailActivity with that item's id.
                    loopViewpager.setPageListener(pageBean, R.layout.loop_film_layout, new PageHelperListener() {
                        @Override
                        public void getItemView(View view, Object data) {
                            ImageView imageView = (ImageView) view.findViewById(R.id.im_picture);

                            final LoopBean bean = (LoopBean) data;
                            // The same mipmap is given as both image-loader options.
                            ILFactory.getLoader().loadNet(imageView, bean.url, new ILoader.Options(R.mipmap.sy, R.mipmap.sy));

                            TextView text = (TextView) view.findViewById(R.id.tv_title);
                            text.setText(bean.text);

                            TextView price = (TextView) view.findViewById(R.id.tv_price);
                            price.setText(bean.price);

                            ImageView like = (ImageView) view.findViewById(R.id.im_like);
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    OneFilmDetailActivity.openActivity(OneFilmActivity.this, bean.id);
                                }
                            });
                        }
                    });
                }
            }
        }
    }

    //在onDestroy()中将订阅EventBus事件的注册取消
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from holding on to this destroyed activity and delivering
        // events to it.
        if (EventBus.getDefault().isRegistered(OneFilmActivity.this)) {
            EventBus.getDefault().unregister(OneFilmActivity.this);
        }
    }

    /**
     * 订阅String事件，在主线程执行，收到"oneFilm"时重新加载第一页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUi(String msg) {

        // Posting the String "oneFilm" resets paging and reloads page 1. Any other String event is
        // ignored.
        if (msg.equals("oneFilm")) {
            mPage = 1;
            getP().loadOneFilmData(token, 1, 0, 0, 1);
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // A pull-to-refresh restarts paging, so showData replaces the grid.
        mPage = 1;
        getP().loadOneFilmData(token, 1, 0, 0, mPage);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // The page number goes up before the request, so showData treats the response as an
        // append.
        mPage++;
        getP().loadOneFilmData(token, 1, 0, 0, mPage);
        // Returning true keeps the layout in its loading-more state until showData calls
        // endLoadingMore.
        return true;
    }
}
