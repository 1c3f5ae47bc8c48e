/*
 * Shows the hot topic list. initData sets the title bar, back button and adapter, then asks
 * HotTopicPresenter to load; the presenter calls showHotTopicListData with the response, which
 * attaches the adapter and adds the returned topics.
 */
package com.zalrotro.videocreator.ui.hottopic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.adapter.TopListAdapter;
import com.zalrotro.videocreator.model.HotTopicListBean;
import com.zalrotro.videocreator.ui.base.XBaseActivity;
import com.zalrotro.videocreator.view.TitleBarLayout;

public class HotTopicActivity extends XBaseActivity<HotTopicPresenter> {
    @BindView(R.id.tbl_hot)
    TitleBarLayout tbl_hot;
    @BindView(R.id.xrl_hot)
    XRecyclerView xrl_hot;

    /**
     * Created in initData and reused when the response arrives.
     */
    TopListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hot_topic;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tbl_hot.setTitle("热门专题");
        tbl_hot.setLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HotTopicActivity.this.finish();
            }
        });

        adapter = new TopListAdapter(this);

        getP().getHotTopicListData();

    }

    @Override
    public HotTopicPresenter newP() {
        return new HotTopicPresenter();
    }

    // 网络请求返回
    public void showHotTopicListData(HotTopicListBean bean){

        xrl_hot.verticalLayoutManager(this);

        // Covers a response arriving while adapter is still null, recreating it so setAdapter
        // never receives null.
        if(adapter == null){
            adapter = new TopListAdapter(this);
        }

        xrl_hot.setAdapter(adapter);
        // Assumes the response has a non-null result; notifyDataSetChanged then redraws the list
        // with the added topics.
        adapter.addData(bean.getResult().getTops());
        adapter.notifyDataSetChanged();


    }

    /**
     * Starts the screen with no extras.
     */
    public static void openActivity(Activity activity) {
        Intent intent = new Intent(activity, HotTopicActivity.class);
        activity.startActivity(intent);
    }

}
