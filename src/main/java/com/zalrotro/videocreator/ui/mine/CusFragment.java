/*
 * Shows one of the "mine" lists, chosen by the label string in its arguments: collected templates,
 * own templates, own materials or collected materials. Each time the tab becomes visible,
 * setUserVisibleHint rebuilds the bearer token and calls the presenter method for that label. The
 * presenter replies through one of four show methods, each with its own adapter but all sharing
 * the single grid xrl_cus. EventBus tags posted elsewhere reload the matching list through
 * refreshUI, and the subscription made in initData is dropped in onDestroy.
 */
package com.zalrotro.videocreator.ui.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.adapter.MyMaterialCenterAdapter;
import com.zalrotro.videocreator.adapter.MySmartTempItemAdapter;
import com.zalrotro.videocreator.adapter.SmartTempItemAdapter;
import com.zalrotro.videocreator.manager.SharePreferenceManager;
import com.zalrotro.videocreator.model.MaterialCenterListBean;
import com.zalrotro.videocreator.model.SmartTemplateListBean;
import com.zalrotro.videocreator.ui.material.MaterialCenterAdapter;
import com.zalrotro.videocreator.util.SpaceItemDecoration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class CusFragment extends XFragment<CusFragmentPresenter> {
    @BindView(R.id.xrl_cus)
    XRecyclerView xrl_cus;
    private String token;
    /**
     * Each of the four adapters is created lazily by exactly one show method, so a fragment
     * normally builds only the adapter its label selects.
     */
    MaterialCenterAdapter materialAdapter;
    SmartTempItemAdapter tempItemAdapter;
    MyMaterialCenterAdapter MyMaterialAdapter;
    MySmartTempItemAdapter myTempItemAdapter;

    public static final String ARGUMENT = "argument";

    /**
     * 收藏的模板
     * 我的模板
     * 我的卡包
     */
    public static CusFragment newInStance(String stringExtra, int requestcode) {
        // requestcode travels through the constructor. Only the label goes into the arguments
        // bundle; a fragment the manager restores has requestcode 0, the value every caller passes.
        CusFragment cusFragment = new CusFragment(requestcode);
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT, stringExtra);
        cusFragment.setArguments(bundle);
        return cusFragment;
    }

    /**
     * Passed to the two material adapters, and left at 0 when the no-argument constructor is used.
     */
    int requestcode = 0;

    @SuppressLint("ValidFragment")
    public CusFragment(int requestcode) {
        this.requestcode = requestcode;
    }

    public CusFragment() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only registration happens here; the first load waits until the tab becomes visible.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 可见时按标签加载对应列表
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The token is rebuilt on every show, so a token saved while the tab was hidden is
            // used on the next load.
            token = "Bearer " + SharePreferenceManager.getInstance().getString("user_token", "");
            Bundle bundle = getArguments();
            if (bundle != null) {
                // Labels are compared by exact text, so an unknown label or missing arguments load
                // nothing.
                if ("收藏的模板".equals(bundle.getString(ARGUMENT))) {
                    getP().collectMyTemplateListData(token);
                } else if ("我的模板".equals(bundle.getString(ARGUMENT))) {
                    Log.i("wd...", "我的模板");
                    getP().loadMySmartTemplateData(token);
                } else if ("我的素材".equals(bundle.getString(ARGUMENT))) {
                    Log.i("wd...", "我的素材");
                    getP().loadMyMaterCenterListData(token);
                } else if ("收藏的素材".equals(bundle.getString(ARGUMENT))) {
                    Log.i("wd...", "收藏的素材");
                    getP().collectMyMaterCenterListData(token);
                } else if ("我的卡包".equals(bundle.getString(ARGUMENT))) {
                    // This label only logs; no request is made and the grid keeps whatever it
                    // held.
                    Log.i("wd...", "我的卡包");
                }
            }

        }
    }


    @Override
    public CusFragmentPresenter newP() {
        return new CusFragmentPresenter();
    }

    /**
     * 我的素材里的素材
     *
     * @param materialCenterListBean
     */
    public void showMyMaterialData(MaterialCenterListBean materialCenterListBean) {

        // The adapter and its left and top spacing decoration are built on the first reply only,
        // and later replies reuse them.
        if (MyMaterialAdapter == null) {
            MyMaterialAdapter = new MyMaterialCenterAdapter(getActivity(), requestcode);
            int left = getResources().getDimensionPixelOffset(R.dimen.x20);
            int top = getResources().getDimensionPixelOffset(R.dimen.x10);
            xrl_cus.addItemDecoration(new SpaceItemDecoration(left, top, 2));
        }
        // Clearing first makes each reply replace the grid contents.
        MyMaterialAdapter.clearData();
        xrl_cus.gridLayoutManager(getActivity(), 2);
        xrl_cus.setAdapter(MyMaterialAdapter);
        MyMaterialAdapter.addData(materialCenterListBean.getResult().getMaterials());
        MyMaterialAdapter.notifyDataSetChanged();

    }

    /**
     * 我的模板
     *
     * @param smartTemplateListBean
     */
    public void showMyTemplateListData(SmartTemplateListBean smartTemplateListBean) {
        if (myTempItemAdapter == null) {
            myTempItemAdapter = new MySmartTempItemAdapter(getActivity());
            int left = getResources().getDimensionPixelOffset(R.dimen.x20);
            int top = getResources().getDimensionPixelOffset(R.dimen.x10);
            xrl_cus.addItemDecoration(new SpaceItemDecoration(left, top, 2));
        }
        // The list's parent must be a LinearLayout; any other LayoutParams type makes this cast
        // throw a ClassCastException.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) xrl_cus.getLayoutParams(); //取列表当前的布局参数
        // Only the own-templates list zeroes the margins; the material lists keep the margins the
        // layout defines.
        linearParams.setMargins(0, 0, 0, 0);
        xrl_cus.setLayoutParams(linearParams); //使设置好的布局参数应用到列表中

        myTempItemAdapter.clearData();

        xrl_cus.gridLayoutManager(getActivity(), 2);
        xrl_cus.setAdapter(myTempItemAdapter);

        myTempItemAdapter.addData(smartTemplateListBean.getResult().getTemplates());
        myTempItemAdapter.notifyDataSetChanged();

    }

    /**
     * 收藏的素材
     * @param materialCenterListBean
     */
    public void showCollectMyMaterialData(MaterialCenterListBean materialCenterListBean) {

        if (materialAdapter == null) {
            materialAdapter = new MaterialCenterAdapter(getActivity(), requestcode);
            // The collected lists use the two-argument SpaceItemDecoration with one spacing value,
            // while the own lists pass separate left and top offsets.
            int left = getResources().getDimensionPixelOffset(R.dimen.x12);
            xrl_cus.addItemDecoration(new SpaceItemDecoration(left, 2));
        }
        materialAdapter.clearData();
        xrl_cus.gridLayoutManager(getActivity(), 2);
        xrl_cus.setAdapter(materialAdapter);
        materialAdapter.addData(materialCenterListBean.getResult().getMaterials());
        materialAdapter.notifyDataSetChanged();
    }

    /**
     * 收藏的模板
     * @param smartTemplateListBean
     */
    public void showCollectMyTemplateData(SmartTemplateListBean smartTemplateListBean) {
        if (tempItemAdapter == null) {
            tempItemAdapter = new SmartTempItemAdapter(getActivity());
            // Collected templates get the smaller x6 spacing, built once on the first reply.
            int left = getResources().getDimensionPixelOffset(R.dimen.x6);
            xrl_cus.addItemDecoration(new SpaceItemDecoration(left, 2));
        }
        tempItemAdapter.clearData();
        xrl_cus.gridLayoutManager(getActivity(), 2);
        xrl_cus.setAdapter(tempItemAdapter);
        tempItemAdapter.addData(smartTemplateListBean.getResult().getTemplates());
        tempItemAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cus;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * token is read again here, so a tab that never became visible reloads with the stored token.
     * Each tag reloads only the list of the tab whose label it belongs to.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUI(String eventBusTag) {
        token = "Bearer " + SharePreferenceManager.getInstance().getString("user_token", "");
        // Assumes arguments were set, as newInStance does; a fragment built without them would
        // fail here on every event.
        String label = getArguments().getString(ARGUMENT);
        if (eventBusTag.equals("materialCollect") && "收藏的素材".equals(label)) {
            getP().collectMyMaterCenterListData(token);
        } else if (eventBusTag.equals("TempList") && "收藏的模板".equals(label)) {
            getP().collectMyTemplateListData(token);
        } else if (eventBusTag.equals("MyTempList") && "我的模板".equals(label)) {
            getP().loadMySmartTemplateData(token);
        } else if (eventBusTag.equals("MyMaterialCollect") && "我的素材".equals(label)) {
            getP().loadMyMaterCenterListData(token);
        }
    }
}
