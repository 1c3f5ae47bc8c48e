/*
 * Pairs a home view that redraws its pager from a HomeBean with a presenter that fetches home
 * pictures for it.
 */
package com.zalrotro.videocreator.ui.home;

import com.zalrotro.videocreator.base.BaseContract;
import com.zalrotro.videocreator.model.HomeBean;

public interface HomeContract {

    public interface View extends BaseContract.BaseView{
        void updateHotelPager(HomeBean homebean);


    }

    public interface Presenter extends BaseContract.BasePresenter<View>{
        void getHomepic();
    }
}
