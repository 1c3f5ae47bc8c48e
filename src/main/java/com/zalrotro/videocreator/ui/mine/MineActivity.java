/*
 * Shows the user's name, signature and avatar from shared preferences above a five-page pager, and
 * switches pages through a row of tab headers. initData registers with EventBus, fills the
 * profile, builds five titles and a matching fragment list, sets up the title bar and attaches
 * CusAdapter, while onStart re-reads the profile on every return. onClick moves the pager and
 * recolors the headers, and the collection tab opens a two-option sub-row that chooses between
 * pages 2 and 3. String events from EventBus refresh the profile, and an OK result for request 100
 * from the settings screen closes this screen.
 */
package com.zalrotro.videocreator.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.manager.SharePreferenceManager;
import com.zalrotro.videocreator.ui.base.XBaseActivity;
import com.zalrotro.videocreator.util.GlideCircleTransform;
import com.zalrotro.videocreator.view.TitleBarLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心页面
 */
public class MineActivity extends XBaseActivity implements View.OnClickListener {
    /**
     * These fields are filled by a view binding keyed on these ids and stay null until it has run,
     * so nothing may touch them earlier.
     */
    @BindView(R.id.iv_mine_head)
    ImageView iv_mine_head;

    @BindView(R.id.tv_mine_name)
    TextView tv_mine_name;

    @BindView(R.id.tv_mine_signature)
    TextView tv_mine_signature;

    @BindView(R.id.ll_mine_myTemplate)
    LinearLayout ll_mine_myTemplate;

    @BindView(R.id.tv_mine_myTemplate)
    TextView tv_mine_myTemplate;

    /**
     * The view_* fields are indicators: VISIBLE under the selected tab and INVISIBLE elsewhere, so
     * they keep their space and the row does not change height.
     */
    @BindView(R.id.view_mine_myTemplate)
    View view_mine_myTemplate;

    @BindView(R.id.ll_mine_myMaterial)
    LinearLayout ll_mine_myMaterial;

    @BindView(R.id.tv_mine_myMaterial)
    TextView tv_mine_myMaterial;

    @BindView(R.id.view_mine_myMaterial)
    View view_mine_myMaterial;

    @BindView(R.id.ll_mine_collection)
    LinearLayout ll_mine_collection;

    @BindView(R.id.tv_mine_collection)
    TextView tv_mine_collection;

    @BindView(R.id.view_mine_collection)
    View view_mine_collection;

    @BindView(R.id.ll_mine_myCard)
    LinearLayout ll_mine_myCard;

    @BindView(R.id.tv_mine_myCard)
    TextView tv_mine_myCard;

    @BindView(R.id.view_mine_myCard)
    View view_mine_myCard;

    @BindView(R.id.vp_material_center)
    ViewPager viewPager;

    /**
     * Sub-row holding tv_mine_template and tv_mine_material; it is made visible only by the
     * collection tab.
     */
    @BindView(R.id.ll_mine_collect)
    LinearLayout ll_mine_collect;

    @BindView(R.id.tv_mine_template)
    TextView tv_mine_template;

    @BindView(R.id.tv_mine_material)
    TextView tv_mine_material;

    /**
     * Not annotated for binding; initData looks it up with findViewById.
     */
    TitleBarLayout tbl_mine;

    /**
     * Holds one fragment per title; its size is what CusAdapter.getCount reports, while the pages
     * actually shown come from getItem.
     */
    private List<Fragment>mFragments = new ArrayList<>();
    private List<String> mTitle;

    //adapter
    private CusAdapter cusAdapter;

    private String mineTag;

    /**
     * Set by setUserMessage; when it is empty the stored avatar is not loaded there.
     */
    String userToken;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // EventBus throws if the same subscriber registers twice, so registration is guarded;
        // onDestroy undoes it.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        setUserMessage();

        // The title order fixes the page indices used in onClick: 0 my templates, 1 my materials,
        // 2 collected templates, 3 collected materials, 4 card pack.
        mTitle = new ArrayList<>();
        mTitle.add("我的模板");
        mTitle.add("我的素材");
        mTitle.add("收藏的模板");
        mTitle.add("收藏的素材");
        mTitle.add("我的卡包");

        tbl_mine = findViewById(R.id.tbl_mine);
        tbl_mine.hideDividerView();
        tbl_mine.setTitle("个人中心");
        tbl_mine.setLeft(R.mipmap.back);
        tbl_mine.setLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tbl_mine.setRightImage(R.mipmap.setting, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 100 is the one onActivityResult checks, so an OK result from the
                // settings screen also closes this activity.
                MineSettingActivity.openActivityForResult(MineActivity.this,100);
            }
        });

        // Builds five fragments, one per title, each created from its title and a second argument
        // of 0.
        for (String title : mTitle){
            CusFragment cusFragment = CusFragment.newInStance(title,0);
            mFragments.add(cusFragment);
        }

        cusAdapter = new CusAdapter(getSupportFragmentManager());
        // The adapter is attached only after mFragments is filled, so getCount already reports 5
        // when the pager first asks for pages.
        viewPager.setAdapter(cusAdapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the screen comes back to the foreground, so name, signature and avatar
        // changed meanwhile are shown again.
        setUserMessage();
    }

    private void setUserMessage(){
        // The default name and signature strings are shown when the keys are absent.
        tv_mine_name.setText(SharePreferenceManager.getInstance().getString("user_name","用户名称"));
        tv_mine_signature.setText(SharePreferenceManager.getInstance().getString("user_sign","个性签名"));
        String userIcon = SharePreferenceManager.getInstance().getString("user_icon","");
        //获取用户token
        userToken = SharePreferenceManager.getInstance().getString("user_token","");
        // The avatar URL is loaded only when both a token and an icon are stored; Glide crops it
        // to a circle and shows the default icon while loading, and if either value is empty the
        // image is reset to that default.
        if(!"".equals(userToken) && !"".equals(userIcon)){
            Glide.with(context).load(userIcon).transform(new GlideCircleTransform(context)).placeholder(getDrawable(R.mipmap.icon_mine)).into(iv_mine_head);
        }else {
            iv_mine_head.setImageResource(R.mipmap.icon_mine);
        }
    }

    @OnClick({R.id.iv_mine_head,R.id.ll_mine_myTemplate,R.id.ll_mine_myMaterial,
            R.id.ll_mine_collection,R.id.ll_mine_myCard,R.id.tv_mine_template,R.id.tv_mine_material})
    @Override
    public void onClick(View view) {
        // One handler serves seven ids and tells them apart by view id.
        switch (view.getId()){
            case R.id.iv_mine_head:
                MineSettingActivity.openActivity(this);
                break;
            case R.id.ll_mine_myTemplate:
                // Each main-tab case colors its own header orange and shows its indicator, and
                // turns the other three gray with hidden indicators. It hides the collection
                // sub-row unless the collection tab itself was chosen, so exactly one header is
                // highlighted after any click.
                tv_mine_myTemplate.setTextColor(getResources().getColor(R.color.orange));
                view_mine_myTemplate.setVisibility(View.VISIBLE);

                tv_mine_myMaterial.setTextColor(getResources().getColor(R.color.gray_9));
                view_mine_myMaterial.setVisibility(View.INVISIBLE);

                tv_mine_collection.setTextColor(getResources().getColor(R.color.gray_9));
                view_mine_collection.setVisibility(View.INVISIBLE);
                ll_mine_collect.setVisibility(View.GONE);
                tv_mine_myCard.setTextColor(getResources().getColor(R.color.gray_9));
                view_mine_myCard.setVisibility(View.INVISIBLE);

                viewPager.setCurrentItem(0);
                // With the default getItemPosition of FragmentPagerAdapter, this call keeps the
                // fragments already attached, so the page shown is not rebuilt.
                cusAdapter.notifyDataSetChanged();
                break;
            case R.id.ll_mine_myMaterial:
                tv_mine_myTemplate.setTextColor(getResources().getColor(R.color.gray_9));
                view_mine_myTemplate.setVisibility(View.INVISIBLE);

                tv_mine_myMaterial.setTextColor(getResources().getColor(R.color.orange));
                view_mine_myMaterial.setVisibility(View.VISIBLE);

                tv_mine_collection.setTextColor(getResources().getColor(R.color.gray_9));
                view_mine_collection.setVisibility(View.INVISIBLE);
                ll_mine_collect.setVisibility(View.GONE);
                tv_mine_myCard.setTextColor(getResources().getColor(R.color.gray_9));
                view_mine_myCard.setVisibility(View.INVISIBLE);

                viewPager.setCurrentItem(1);
                cusAdapter.notifyDataSetChanged();
                break;
            case R.id.ll_mine_collection:
                tv_mine_myTemplate.setTextColor(getResources().getColor(R.color.gray_9));
                view_mine_myTemplate.setVisibility(View.INVISIBLE);

                tv_mine_myMaterial.setTextColor(getResources().getColor(R.color.gray_9));
                view_mine_myMaterial.setVisibility(View.INVISIBLE);

                tv_mine_collection.setTextColor(getResources().getColor(R.color.orange));
                view_mine_collection.setVisibility(View.VISIBLE);

                // Opening the collection tab always starts on collected templates: the sub-row
                // appears with the template option orange and the pager on page 2.
                ll_mine_collect.setVisibility(View.VISIBLE);
                tv_mine_template.setTextColor(getResources().getColor(R.color.orange));
                tv_mine_material.setTextColor(getResources().getColor(R.color.gray_9));

                tv_mine_myCard.setTextColor(getResources().getColor(R.color.gray_9));
                view_mine_myCard.setVisibility(View.INVISIBLE);
                viewPager.setCurrentItem(2);
                cusAdapter.notifyDataSetChanged();
                break;
            case R.id.ll_mine_myCard:
                tv_mine_myTemplate.setTextColor(getResources().getColor(R.color.gray_9));
                view_mine_myTemplate.setVisibility(View.INVISIBLE);

                tv_mine_myMaterial.setTextColor(getResources().getColor(R.color.gray_9));
                view_mine_myMaterial.setVisibility(View.INVISIBLE);

                tv_mine_collection.setTextColor(getResources().getColor(R.color.gray_9));
                view_mine_collection.setVisibility(View.INVISIBLE);
                ll_mine_collect.setVisibility(View.GONE);
                tv_mine_myCard.setTextColor(getResources().getColor(R.color.orange));
                view_mine_myCard.setVisibility(View.VISIBLE);
                // The card pack is page 4; page 3 can be reached only through the material option
                // of the collection sub-row.
                viewPager.setCurrentItem(4);
                cusAdapter.notifyDataSetChanged();
                break;

            // The sub-row options only swap colors between the two options and move the pager
            // between pages 2 and 3; the main headers are left as they are, since the sub-row is
            // visible only while the collection tab is selected.
            case R.id.tv_mine_template:
                tv_mine_template.setTextColor(getResources().getColor(R.color.orange));
                tv_mine_material.setTextColor(getResources().getColor(R.color.gray_9));
                viewPager.setCurrentItem(2);
                cusAdapter.notifyDataSetChanged();
                break;

            case R.id.tv_mine_material:
                tv_mine_template.setTextColor(getResources().getColor(R.color.gray_9));
                tv_mine_material.setTextColor(getResources().getColor(R.color.orange));
                viewPager.setCurrentItem(3);
                cusAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Starts the screen without a request code, so the caller gets no result back.
     */
    public static void openActivity(Context context){
        Intent intent=new Intent(context, MineActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the guarded registration in initData.
        if(EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Pager adapter that takes its size from mFragments and builds its pages from mTitle, so both
     * lists must keep the same length and order.
     */
    class CusAdapter extends FragmentPagerAdapter {
        public CusAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when no fragment is attached yet for this
            // position, so each page is built once; a position past the end of mTitle would throw
            // IndexOutOfBoundsException.
            return CusFragment.newInStance(mTitle.get(position),0);
        }

        @Override
        public int getCount() {
            // 5 after initData, matching the five titles.
            return mFragments.size();
        }

        private String tag;
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The cast holds because getItem only ever produces CusFragment instances, the same
            // type stored in mFragments.
            return (CusFragment) super.instantiateItem(container, position);

        }
    }

    /**
     * Delivered on the main thread, so views can be updated directly; every posted String reaches
     * this method, and only the three values checked below change anything.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeMessage(String msg){
        // Unlike setUserMessage, the avatar is loaded whenever an icon URL is stored, without
        // checking the token and without a placeholder; an empty URL leaves the current image as
        // it is.
        if(msg.equals("finish") || msg.equals("login") || msg.equals("qq")){
            tv_mine_name.setText(SharePreferenceManager.getInstance().getString("user_name","用户名称"));
            tv_mine_signature.setText(SharePreferenceManager.getInstance().getString("user_sign","个性签名"));
            String userIcon = SharePreferenceManager.getInstance().getString("user_icon","");
            if(!"".equals(userIcon))
                Glide.with(context).load(userIcon).transform(new GlideCircleTransform(context)).into(iv_mine_head);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: the result code alone could match other requests, and request
        // 100 is started only by the settings button.
        if(resultCode == Activity.RESULT_OK && requestCode == 100){
            finish();
        }
    }

    @Override
    public Object newP() {
        return null;
    }
}
