package com.zalrotro.videocreator.ui.intelligent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.ui.material.MaterialCenterAdapter;

/**
 * Fragment shell for the new template list; it creates no presenter and binds no data.
 */
public class TemplateListNewFragment extends XFragment<SmartTemplatePresenter> {
    public static final String ARGUMENT = "argument";

    private MaterialCenterAdapter adapter;
    @BindView(R.id.xrv_materialNew_center_tab)
    XRecyclerView xrv_materialNew_center_tab;



    public TemplateListNewFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment TemplateListNewFragment.
     */
    public static TemplateListNewFragment newInstance(String argument) {
        TemplateListNewFragment fragment = new TemplateListNewFragment();
        Bundle args = new Bundle();
        args.putString(ARGUMENT, argument);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Inflates fragment_template_list_new itself; getLayoutId() returns 0 and is not used for
     * inflation here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_template_list_new, container, false);
    }

    @Override
    public SmartTemplatePresenter newP() {
        // No presenter is created; nothing in this fragment calls getP().
        return null;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }


}
