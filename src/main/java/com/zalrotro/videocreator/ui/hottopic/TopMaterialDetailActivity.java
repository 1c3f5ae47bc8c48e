/*
 * Shows one material topic. initData reads top_id from the intent and has
 * TopicMaterialDetailPresenter fetch both the topic detail and a guess list for it; those
 * responses come back through showTopicMaterialDetailData, which fills the image, title, view
 * count, content, a horizontal tag row and a horizontal materials list, and
 * showTopicMaterialGuess, which fills a vertical list. The two handlers update separate views, so
 * their arrival order does not matter.
 */
package com.zalrotro.videocreator.ui.hottopic;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.jzvd.JZVideoPlayerStandard;

import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.adapter.HotMaterialDetailStepAdapter;
import com.zalrotro.videocreator.adapter.OneFilmDetailThemeAdapter;
import com.zalrotro.videocreator.adapter.TopMaterialListAdapter;
import com.zalrotro.videocreator.model.OneFilmDetailThemeBean;
import com.zalrotro.videocreator.model.TopMaterialDetailBean;
import com.zalrotro.videocreator.model.TopMaterialsBean;
import com.zalrotro.videocreator.ui.base.XBaseActivity;
import com.zalrotro.videocreator.util.Constants;
import com.zalrotro.videocreator.view.TitleBarLayout;

import java.util.ArrayList;
import java.util.List;

public class TopMaterialDetailActivity extends XBaseActivity<TopicMaterialDetailPresenter> {


    @BindView(R.id.tbl_hot_material)
    TitleBarLayout tbl_hot_material;
    @BindView(R.id.jz_top_material)
    JZVideoPlayerStandard jz_top_material;
    @BindView(R.id.material_img)
    ImageView material_img;
    @BindView(R.id.tv_top_material_title)
    TextView tv_top_material_title;
    @BindView(R.id.tv_top_material_number)
    TextView tv_top_material_number;
    @BindView(R.id.xrl_top_material_theme)
    XRecyclerView xrl_top_material_theme;

    @BindView(R.id.tv_top_material_content)
    TextView tv_top_material_content;
    @BindView(R.id.xrl_top_martial_tag)
    XRecyclerView xrl_top_martial_tag;
    @BindView(R.id.xrl_top_material_list)
    XRecyclerView xrl_top_material_list;


    @Override
    public int getLayoutId() {
        return R.layout.activity_top_material_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Falls back to 0 when launched without the extra; that id is still sent to both requests.
        int top_id = getIntent().getIntExtra("top_id", 0);

        getP().getTopicMaterialDetailData(top_id);
        getP().getTopicMaterialGuess(top_id);

        tbl_hot_material.setTitle("素材专题");
        tbl_hot_material.setLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TopMaterialDetailActivity.this.finish();
            }
        });

    }

    @Override
    public TopicMaterialDetailPresenter newP() {
        return new TopicMaterialDetailPresenter();
    }

    // 网络请求返回数据

    public void showTopicMaterialDetailData(TopMaterialDetailBean bean){

        // Returns before reading the code, so a null bean cannot throw here.
        if(bean == null){
            return;
        }

        int code = bean.getCode();
        TopMaterialDetailBean.ResultBean detailResult = bean.getResult();

        // A code other than Constants.REQUEST_SUCCESS or a missing result leaves every view as it
        // was.
        if(code != Constants.REQUEST_SUCCESS || detailResult == null ){
            return;
        }

        // 获取数据
        String url = detailResult.getLink();
        String title = detailResult.getTitle();
        // Converted to a String because TextView.setText with an int treats it as a resource id;
        // 1523 views becomes the text "1523".
        String number = String.valueOf(detailResult.getViews_total());
        String content = detailResult.getContent();

        ILFactory.getLoader().loadNet(material_img, url, new ILoader.Options(0, 0));

        tv_top_material_title.setText(title);
        tv_top_material_number.setText(number);
        tv_top_material_content.setText(content);

        List<OneFilmDetailThemeBean> list = new ArrayList<>();

        // Tags must be non-null; an empty tag list yields an empty tag row.
        int size = detailResult.getTags().size();

        // Each tag becomes one chip bean: bgcolor goes to color and tags to title, so three tags
        // give three chips in the same order.
        for(int i = 0; i < size; i++){
            OneFilmDetailThemeBean tagBean = new OneFilmDetailThemeBean();
            tagBean.setColor(detailResult.getTags().get(i).getBgcolor());
            tagBean.setTitle(detailResult.getTags().get(i).getTags());
            list.add(tagBean);
        }

        xrl_top_martial_tag.horizontalLayoutManager(this);

        // The tag adapter is built per response, so a later response replaces the row rather than
        // adding to it.
        OneFilmDetailThemeAdapter adapter = new OneFilmDetailThemeAdapter(this, list);

        adapter.setData(list);

        xrl_top_martial_tag.setAdapter(adapter);

        adapter.notifyDataSetChanged();


        // Materials are shown in a horizontal list through the step adapter.
        xrl_top_material_theme.horizontalLayoutManager(this);

        HotMaterialDetailStepAdapter hotMaterialDetailStepAdapter = new HotMaterialDetailStepAdapter(this);

        hotMaterialDetailStepAdapter.setData(detailResult.getMaterials());

        xrl_top_material_theme.setAdapter(hotMaterialDetailStepAdapter);



    }

    /**
     * Response handler for the guess request; bean and its result are read without null checks,
     * and a fresh adapter replaces any previous one.
     */
    public void showTopicMaterialGuess(TopMaterialsBean bean){
        xrl_top_material_list.verticalLayoutManager(this);

        TopMaterialListAdapter adapter = new TopMaterialListAdapter(this);

        adapter.addData(bean.getResult());

        xrl_top_material_list.setAdapter(adapter);

    }


    /**
     * Puts top_id under the same key initData reads, so the two must stay in step.
     */
    public static void launch(Activity activity, int top_id) {
        Router.newIntent(activity)
                .putInt("top_id", top_id)
                .to(TopMaterialDetailActivity.class)
                .launch();
    }


}
