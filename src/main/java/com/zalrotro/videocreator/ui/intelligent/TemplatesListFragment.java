/*
 * Shows one tag's smart templates as a paged grid with pull-to-refresh. initData wires up the
 * refresh layout, the list and its adapter, then asks the presenter for page 1 using the tag name
 * from the arguments. The presenter answers through showListData. Pull-down refresh and a
 * "TempList" string event both reset page to 1, while load-more increments page first. That lets
 * showListData tell a fresh load, which clears the list, from one that appends. The token, tag
 * name and page counter are shared by every request path.
 */
package com.zalrotro.videocreator.ui.intelligent;

import android.os.Bundle;
import android.util.Log;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.adapter.SmartTempItemAdapter;
import com.zalrotro.videocreator.manager.SharePreferenceManager;
import com.zalrotro.videocreator.model.SmartTemplateListBean;
import com.zalrotro.videocreator.util.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TemplatesListFragment extends XFragment<SmartTemplatePresenter> implements BGARefreshLayout.BGARefreshLayoutDelegate{
    @BindView(R.id.xr_temp_list)
    XRecyclerView xrTempList;
    /**
     * Holds the items from every page loaded so far; the adapter is handed this whole list on each
     * load.
     */
    List<SmartTemplateListBean.ResultBean.TemplatesBean> templatesBeans = new ArrayList<>();
    @BindView(R.id.rl_templates_refresh)
    BGARefreshLayout rlTemplatesRefresh;
    public static final String TAG_ID="tag_id";
    public static final String TAG_NAME="tag_name";
    String tags;
    private String token;
    private int page=1;
    int tagId;
    SmartTempItemAdapter smartTempItemAdapter;

    /**
     * The tag id and name travel as arguments so they survive fragment recreation; requests send
     * only the name, and the id is only logged.
     */
    public static TemplatesListFragment newInstance(int tagId,String tagName){
        TemplatesListFragment templatesListFragment = new TemplatesListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TAG_ID,tagId);
       bundle.putString(TAG_NAME,tagName);
        templatesListFragment.setArguments(bundle);
        return templatesListFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_templates_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        rlTemplatesRefresh.setDelegate(this);
        BGANormalRefreshViewHolder holder = new BGANormalRefreshViewHolder(getActivity(),true);
        rlTemplatesRefresh.setRefreshViewHolder(holder);
        // EventBus rejects registering the same subscriber twice, so this check stops a repeated
        // initData from throwing.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        xrTempList.horizontalStaggeredLayoutManager(2);
        int spacingInPixelLeft = getResources().getDimensionPixelOffset(R.dimen.x6);
        int spacingInPixelTop = getResources().getDimensionPixelOffset(R.dimen.y12);
        // Creating the adapter only once also keeps the spacing decoration from being added a
        // second time if initData runs again.
        if(smartTempItemAdapter==null){
            smartTempItemAdapter = new SmartTempItemAdapter(context);
            xrTempList.addItemDecoration(new SpaceItemDecoration(spacingInPixelLeft,spacingInPixelTop,2));
            xrTempList.setAdapter(smartTempItemAdapter);
        }
        token = "Bearer " + SharePreferenceManager.getInstance().getString("user_token","");
        Bundle bundle = this.getArguments();
        if (bundle!=null){
            tagId = bundle.getInt(TAG_ID);
            tags = bundle.getString(TAG_NAME);
            Log.i("tagId",".........."+tagId);
            Log.i("tagId",".........."+tags);
            getP().loadSmartTemplateData(token,2,0,tags,page);
        }
    }



    @Override
    public SmartTemplatePresenter newP() {
        return new SmartTemplatePresenter();
    }

    public void showListData(SmartTemplateListBean bean){
        // Both indicators are stopped whichever action triggered the request.
        rlTemplatesRefresh.endRefreshing();
        rlTemplatesRefresh.endLoadingMore();
        // Only page 1 replaces the list. For example, after a load-more with page 3, the new
        // templates are appended after pages 1 and 2.
        if(page==1){
            templatesBeans.clear();
        }
        templatesBeans.addAll(bean.getResult().getTemplates());
        smartTempItemAdapter.setData(templatesBeans);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listEvent(String event){
        // Other string events on the bus are ignored here, such as the "finish" posted after phone
        // binding.
        if(event.equals("TempList")){
            page=1;
            getP().loadSmartTemplateData(token,2,0,tags,page);
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        page=1;
        getP().loadSmartTemplateData(token,2,0,tags,page);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The counter advances before the request, so showListData sees a page above 1 and
        // appends; returning true tells the layout that loading more has begun.
        page++;
        getP().loadSmartTemplateData(token,2,0,tags,page);
        return true;
    }
}
