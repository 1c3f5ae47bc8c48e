// Replacement of viewpagerlib's BannerViewPager (library not served by any registry), written from
// the app's callers: one page per data item, made from a layout and filled by a PageHelperListener;
// the indicator follows the pages; startAnim/stopAnim run and stop the auto-scroll.
package com.zhengsr.viewpagerlib.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zhengsr.viewpagerlib.bean.PageBean;
import com.zhengsr.viewpagerlib.callback.PageHelperListener;

import java.util.List;

public class BannerViewPager extends ViewPager {
    private static final long LOOP_TIME = 3000;
    private boolean running;

    private final Runnable loop = new Runnable() {
        @Override
        public void run() {
            if (!running || getAdapter() == null || getAdapter().getCount() < 2) {
                return;
            }
            setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount());
            postDelayed(this, LOOP_TIME);
        }
    };

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setPageListener(final PageBean bean, final int layoutId, final PageHelperListener listener) {
        final List<Object> datas = (List<Object>) bean.datas;
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return datas.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = LayoutInflater.from(getContext()).inflate(layoutId, container, false);
                listener.getItemView(view, datas.get(position));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        if (bean.indicator != null) {
            bean.indicator.setCount(datas.size());
            addOnPageChangeListener(new SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    bean.indicator.select(position);
                }
            });
        }
    }

    public void startAnim() {
        if (!running) {
            running = true;
            postDelayed(loop, LOOP_TIME);
        }
    }

    public void stopAnim() {
        running = false;
        removeCallbacks(loop);
    }

    /**
     * True when no part of the banner is on screen.
     */
    public boolean isOutVisiableWindow() {
        return !getLocalVisibleRect(new Rect());
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnim();
        super.onDetachedFromWindow();
    }
}
