/*
 * Base MVP contract: views expose loading, success, failure, no-network and retry callbacks plus
 * an RxLifecycle transformer, and presenters attach to and detach from a view of a bounded type.
 */
package com.zalrotro.videocreator.base;

import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * @Description 基Contract
 */
public interface BaseContract {

    interface BaseView {

        void showLoading(); //显示加载框

        void hideLoading(); //隐藏Loading

        void showSuccess();//加载成功

        //接口出现问题
        void showFailed();

        void showNoNet();

        void onRetry();

        <T> LifecycleTransformer<T> bindToLife();
    }

    interface BasePresenter<T extends BaseView> {
        //与View产生关联
        void attachView(T view);

        //与View解除绑定
        void detachView();
    }

}
