/*
 * Shows the signed-in user's profile and a five-page pager of personal lists, switched by a row of
 * tabs. Name, signature, avatar and token come from SharePreferenceManager. They are read in
 * initData and again in each onStart, and changeMessage refreshes them when certain EventBus
 * string messages arrive. The tab click handler recolours the tab labels, toggles their underline
 * views and moves the pager. The pager's pages are CusFragment instances built from the titles in
 * mTitle. EventBus registration happens in initData and is released in onDestroy.
 */
package com.zalrotro.videocreator.ui.mine;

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

public class Mine2Activity extends XBaseActivity implements View.OnClickListener {

    /**
     * Not annotated for binding; assigned by findViewById in initData.
     */
    TitleBarLayout tbl_mine;

    @BindView(R.id.iv_mine_head)
    ImageView iv_mine_head;
    @BindView(R.id.tv_mine_name)
    TextView tv_mine_name;
    @BindView(R.id.tv_mine_signature)
    TextView tv_mine_signature;
    @BindView(R.id.ll_mine_myTemplate)
    LinearLayout ll_mine_myTemplate;
    @BindView(R.id.ll_mine_myMaterial)
    LinearLayout ll_mine_myMaterial;
    @BindView(R.id.ll_mine_collection)
    LinearLayout ll_mine_collection;
    @BindView(R.id.ll_mine_collect)
    LinearLayout ll_mine_collect;
    @BindView(R.id.tv_mine_template)
    TextView tv_mine_template;
    @BindView(R.id.tv_mine_material)
    TextView tv_mine_material;
    @BindView(R.id.tv_mine_myTemplate)
    TextView tv_mine_myTemplate;
    @BindView(R.id.tv_mine_myMaterial)
    TextView tv_mine_myMaterial;
    @BindView(R.id.tv_mine_collection)
    TextView tv_mine_collection;
    @BindView(R.id.tv_mine_myCard)
    TextView tv_mine_myCard;
    @BindView(R.id.view_mine_myTemplate)
    View view_mine_myTemplate;
    @BindView(R.id.view_mine_myMaterial)
    View view_mine_myMaterial;
    @BindView(R.id.view_mine_collection)
    View view_mine_collection;
    @BindView(R.id.view_mine_myCard)
    View view_mine_myCard;
    @BindView(R.id.ll_mine_myCard)
    LinearLayout ll_mine_myCard;

    /**
     * Read in setUserMessage; an empty token stops the avatar address from loading even when one
     * is stored.
     */
    String userToken;

    @BindView(R.id.vp_material_center)
    ViewPager viewPager;
    /**
     * Holds one fragment per title, but only its size is used: getCount returns it while getItem
     * builds fresh fragments.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * List order fixes the page indices, matching the setCurrentItem calls in onClick. Pages 0 and
     * 1 are the two tabs before the collection tab, 2 and 3 are the collection's template and
     * material sub-pages, and 4 is the card tab.
     */
    private List<String> mTitle;
    private CusAdapter cusAdapter;

    private String mineTag;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The check avoids registering the same subscriber twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setUserMessage();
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

        // The settings icon and the avatar click in onClick both open MineSettingActivity.
        tbl_mine.setRightImage(R.mipmap.setting, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MineSettingActivity.openActivity(Mine2Activity.this);
            }
        });

        for (String title : mTitle) {
            CusFragment cusFragment = CusFragment.newInStance(title, 0);
            mFragments.add(cusFragment);
        }

        // The adapter is attached only after mFragments is filled, since getCount reports that
        // list's size to the pager.
        cusAdapter = new CusAdapter(getSupportFragmentManager());
        viewPager.setAdapter(cusAdapter);


    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-reads the stored profile each time the screen becomes visible, so values stored while
        // another screen was in front appear on return.
        setUserMessage();
    }


    /**
     * Name and signature fall back to default display texts when the preferences are unset.
     */
    private void setUserMessage() {
        tv_mine_name.setText(SharePreferenceManager.getInstance().getString("user_name", "用户名称"));
        tv_mine_signature.setText(SharePreferenceManager.getInstance().getString("user_sign", "个性签名"));
        String userIcon = SharePreferenceManager.getInstance().getString("user_icon", ""); //头像
        userToken = SharePreferenceManager.getInstance().getString("user_token", "");
        // Both a token and an icon address are required. For example, an empty token with a stored
        // icon still shows the default icon. When both are present, the placeholder covers the
        // image while Glide loads.
        if (!"".equals(userToken) && !"".equals(userIcon)) {
            Glide.with(context).load(userIcon)
                    .transform(new GlideCircleTransform(context))
                    .placeholder(getDrawable(R.mipmap.icon_mine))
                    .into(iv_mine_head);

        } else {
            iv_mine_head.setImageResource(R.mipmap.icon_mine);
        }
    }


    @OnClick({R.id.iv_mine_head, R.id.ll_mine_collection, R.id.ll_mine_myTemplate, R.id.ll_mine_myMaterial,
            R.id.ll_mine_myCard, R.id.tv_mine_template, R.id.tv_mine_material})
    @Override
    public void onClick(View view) {
        // Each tab case colours its own label orange and shows its underline, then greys and hides
        // the other three before moving the pager. The collection tab also reveals the
        // ll_mine_collect sub-row, resets it to its template option and opens page 2. The other
        // tabs hide that row.
        switch (view.getId()) {
            case R.id.ll_mine_myTemplate:   //我的模板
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
                cusAdapter.notifyDataSetChanged();
                break;

            case R.id.ll_mine_myMaterial:   //我的素材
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
            case R.id.ll_mine_collection:    //收藏
                tv_mine_myTemplate.setTextColor(getResources().getColor(R.color.gray_9));
                view_mine_myTemplate.setVisibility(View.INVISIBLE);
                tv_mine_myMaterial.setTextColor(getResources().getColor(R.color.gray_9));
                view_mine_myMaterial.setVisibility(View.INVISIBLE);
                tv_mine_collection.setTextColor(getResources().getColor(R.color.orange));
                view_mine_collection.setVisibility(View.VISIBLE);
                ll_mine_collect.setVisibility(View.VISIBLE);
                tv_mine_template.setTextColor(getResources().getColor(R.color.orange));
                tv_mine_material.setTextColor(getResources().getColor(R.color.gray_9));
                tv_mine_myCard.setTextColor(getResources().getColor(R.color.gray_9));
                view_mine_myCard.setVisibility(View.INVISIBLE);

                viewPager.setCurrentItem(2);
                cusAdapter.notifyDataSetChanged();
                break;
            case R.id.ll_mine_myCard:   //我的卡包
                tv_mine_myTemplate.setTextColor(getResources().getColor(R.color.gray_9));
                view_mine_myTemplate.setVisibility(View.INVISIBLE);
                tv_mine_myMaterial.setTextColor(getResources().getColor(R.color.gray_9));
                view_mine_myMaterial.setVisibility(View.INVISIBLE);
                tv_mine_collection.setTextColor(getResources().getColor(R.color.gray_9));
                view_mine_collection.setVisibility(View.INVISIBLE);
                ll_mine_collect.setVisibility(View.GONE);
                tv_mine_myCard.setTextColor(getResources().getColor(R.color.orange));
                view_mine_myCard.setVisibility(View.VISIBLE);
                // The card tab jumps to page 4; page 3 is reached only through the
                // tv_mine_material sub-option.
                viewPager.setCurrentItem(4);
                cusAdapter.notifyDataSetChanged();
                break;
            case R.id.iv_mine_head:
                MineSettingActivity.openActivity(this);
                break;
            // The two sub-row options switch between pages 2 and 3 without changing the main tab
            // colours.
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

    public static void openActivity(Context context) {
        context.startActivity(new Intent(context, Mine2Activity.class));
    }

    /**
     * FragmentPagerAdapter calls getItem only when its fragment manager holds no fragment yet for
     * a position, and it reuses that fragment on later visits.
     */
    class CusAdapter extends FragmentPagerAdapter {
        private String tag;

        public CusAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns a new CusFragment built from the title at that position rather than the
            // matching entry in mFragments; the second argument is always 0 here.
            return CusFragment.newInStance(mTitle.get(position), 0);
    }

        @Override
        public int getCount() {
            // mFragments and mTitle both hold five entries, so every index from 0 to 4 has a
            // title.
            return mFragments.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The cast holds because getItem only ever produces CusFragment.
            return (CusFragment) super.instantiateItem(container,position);
        }
    }


    /**
     * Runs on the main thread because it updates views; it receives every String posted on the
     * default bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeMessage(String msg) {
        // Only these three messages refresh the profile. Unlike setUserMessage, this path skips
        // the token check and uses no placeholder. An empty icon leaves the current image in
        // place.
        if (msg.equals("finish") || msg.equals("login") || msg.equals("qq")) {
            tv_mine_name.setText(SharePreferenceManager.getInstance().getString("user_name", "用户名称"));
            tv_mine_signature.setText(SharePreferenceManager.getInstance().getString("user_sign", "个性签名"));
            String userIcon = SharePreferenceManager.getInstance().getString("user_icon", "");
            if (!"".equals(userIcon)) {
                Glide.with(context).load(userIcon)
                        .transform(new GlideCircleTransform(context))
                        .into(iv_mine_head);
            }
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when registered, pairing with the guarded registration in initData.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
