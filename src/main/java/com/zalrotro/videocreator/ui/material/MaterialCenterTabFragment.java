/*
 * Shows one tab of the material center as a two-column grid. newInstance stores the tab label and
 * a request code in the arguments. initData registers on EventBus, builds the bearer token, reads
 * both values back and asks the presenter for the list, which arrives in showData. A "material"
 * string posted on EventBus reloads the same list, and onDestroy unregisters so a destroyed
 * fragment receives no more events.
 */
package com.zalrotro.videocreator.ui.material;

import android.annotation.SuppressLint;
import android.os.Bundle;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.manager.SharePreferenceManager;
import com.zalrotro.videocreator.model.MaterialCenterListBean;
import com.zalrotro.videocreator.util.SpaceItemDecoration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
素材中心列表内容
 */
@SuppressLint("ValidFragment")
public class MaterialCenterTabFragment extends XFragment<MaterialCenterPresenter> {

    /**
     * Bundle key for the tab label, which is sent to the server as the industry filter.
     */
    public static final String ARGUMENT = "argument";
    private MaterialCenterAdapter adapter;
    private String token;
    /**
     * Tab label read from the arguments; it stays null when the fragment has no arguments, and
     * null is then passed to the request.
     */
    String tags;
    @BindView(R.id.xrv_material_center_tab)
    XRecyclerView xrv_material_center_tab;

    /*
    素材中心列表内容
    标签
     */
    public static MaterialCenterTabFragment newInstance(String material_center_tab, int intRecoding) {
        // intRecoding travels through the constructor and the arguments bundle, where a fragment
        // the manager restores finds it again.
        MaterialCenterTabFragment fragment = new MaterialCenterTabFragment(intRecoding);
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT, material_center_tab);
        bundle.putInt("recoding_in", intRecoding);
        fragment.setArguments(bundle);
        return fragment;
    }

    /*
    传给适配器的请求码
     */
    int intRecoding;

    @SuppressLint("ValidFragment")
    public MaterialCenterTabFragment(int intRecoding) {
        this.intRecoding = intRecoding;
    }

    public MaterialCenterTabFragment() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The guard keeps a repeated initData from registering twice, which EventBus would reject
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The token is read once here and reused by refreshUI, so a token stored later is not
        // picked up until initData runs again.
        token = "Bearer " + SharePreferenceManager.getInstance().getString("user_token", "");

        Bundle bundle = getArguments();
        if (bundle != null) {
            tags = bundle.getString(ARGUMENT);
            // The argument value overrides the one the constructor set; a missing key gives 0.
            intRecoding = bundle.getInt("recoding_in");
        }
        getP().loadMaterCenterListData(token, tags);
    }

    @Override
    public MaterialCenterPresenter newP() {
        return new MaterialCenterPresenter();
    }

    public void showData(MaterialCenterListBean materialCenterListBean) {
        // The adapter and its spacing decoration are created only on the first reply, so repeated
        // loads never stack extra decorations.
        if (adapter == null) {
            adapter = new MaterialCenterAdapter(getActivity(), intRecoding);
            int left = getResources().getDimensionPixelOffset(R.dimen.x20);
            int top = getResources().getDimensionPixelOffset(R.dimen.x10);
            xrv_material_center_tab.addItemDecoration(new SpaceItemDecoration(left, top, 2));
        }
        // Clearing before adding makes each reply replace the grid contents instead of appending
        // to them.
        adapter.clearData();
        xrv_material_center_tab.gridLayoutManager(getActivity(), 2);
        xrv_material_center_tab.setAdapter(adapter);
        adapter.addData(materialCenterListBean.getResult().getMaterials());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUI(String eventBusTag) {
        // Any other tag string on the bus is ignored; eventBusTag must not be null.
        if (eventBusTag.equals("material")) {
            getP().loadMaterCenterListData(token, tags);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_material_center_tab;
    }
}
