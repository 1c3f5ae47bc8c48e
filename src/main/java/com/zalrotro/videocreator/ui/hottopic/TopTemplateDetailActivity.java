/*
 * Shows one template topic. initData sets the title bar, reads top_id and asks
 * TopTemplateDetailPresenter for the topic's detail; the response arrives in
 * showTopicTemplateDetailData, which loads the cover image with Glide, fills title, view count and
 * content, builds a horizontal tag row and lays the topic's templates out in a two-column
 * staggered grid.
 */
package com.zalrotro.videocreator.ui.hottopic;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.adapter.OneFilmDetailThemeAdapter;
import com.zalrotro.videocreator.adapter.TopTemplateListAdapter;
import com.zalrotro.videocreator.model.OneFilmDetailThemeBean;
import com.zalrotro.videocreator.model.TopTemplateDetailBean;
import com.zalrotro.videocreator.ui.base.XBaseActivity;
import com.zalrotro.videocreator.view.TitleBarLayout;

import java.util.ArrayList;
import java.util.List;

public class TopTemplateDetailActivity extends XBaseActivity<TopTemplateDetailPresenter> {
    @BindView(R.id.tbl_hot_template)
    TitleBarLayout tbl_hot_template;
    /**
     * Despite its name this is an ImageView, holding the Glide-loaded default image.
     */
    @BindView(R.id.jz_top_template)
    ImageView jz_top_template;
    @BindView(R.id.tv_top_template_title)
    TextView tv_top_template_title;
    @BindView(R.id.tv_top_template_number)
    TextView tv_top_template_number;
    @BindView(R.id.tv_top_template_content)
    TextView tv_top_template_content;

    @BindView(R.id.xrl_top_template_tag)
    XRecyclerView xrl_top_template_tag;
    @BindView(R.id.xrl_top_template_list)
    XRecyclerView xrl_top_template_list;

    /**
     * Replaced with a new adapter on each detail response.
     */
    TopTemplateListAdapter templateListAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_top_template_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        tbl_hot_template.setTitle("模板专题");

        // A missing extra yields id 0, which is still requested.
        int top_id = getIntent().getIntExtra("top_id", 0);

        getP().getTopicTemplateDetailData(top_id);


        tbl_hot_template.setLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TopTemplateDetailActivity.this.finish();
            }
        });


    }

    @Override
    public TopTemplateDetailPresenter newP() {
        return new TopTemplateDetailPresenter();
    }

    // 请求数据返回
    public void showTopicTemplateDetailData(TopTemplateDetailBean bean){
        // Only a missing result is checked; bean itself must be non-null.
        if(bean.getResult() == null){
            return;
        }

        TopTemplateDetailBean.ResultBean detailResult = bean.getResult();

        bean.getResult().getLink();

        String default_image = bean.getResult().getDefault_image();

        // Glide.with(this) ties the image load to this activity's lifecycle.
        Glide.with(this).load(default_image).into(jz_top_template);

        tv_top_template_title.setText(bean.getResult().getTitle());
        // String.valueOf keeps the count from being read as a resource id by setText(int).
        tv_top_template_number.setText(String.valueOf(bean.getResult().getViews_total()));
        tv_top_template_content.setText(bean.getResult().getContent());


        List<OneFilmDetailThemeBean> list = new ArrayList<>();

        // getTags must be non-null; zero tags give an empty row.
        int size = detailResult.getTags().size();

        // Copies each tag's bgcolor and tags into a chip bean, in response order.
        for(int i = 0; i < size; i++){
            OneFilmDetailThemeBean tagBean = new OneFilmDetailThemeBean();
            tagBean.setColor(detailResult.getTags().get(i).getBgcolor());
            tagBean.setTitle(detailResult.getTags().get(i).getTags());
            list.add(tagBean);
        }

        xrl_top_template_tag.horizontalLayoutManager(this);

        OneFilmDetailThemeAdapter adapter = new OneFilmDetailThemeAdapter(this, list);

        adapter.setData(list);

        xrl_top_template_tag.setAdapter(adapter);

        adapter.notifyDataSetChanged();


        // Templates are handed to the adapter at construction, before it is attached.
        templateListAdapter = new TopTemplateListAdapter(this, bean.getResult().getTemplates());


        // Two vertical columns in which each item keeps its own height.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        xrl_top_template_list.setLayoutManager(layoutManager);

        xrl_top_template_list.setAdapter(templateListAdapter);

    }

    /**
     * Passes top_id under the key initData reads.
     */
    public static void launch(Activity activity, int top_id) {
        Router.newIntent(activity)
                .putInt("top_id", top_id)
                .to(TopTemplateDetailActivity.class)
                .launch();
    }





}
