/*
 * Fragment counterpart of MvpActivity: the presenter is created and given this fragment as its
 * view in onActivityCreated, so it is null in every earlier callback, and initState runs only
 * after that attach. Exceptions from either step surface as ClassCastException with the original
 * cause.
 */
package com.just.soft.healthsc.base;

import android.os.Bundle;

import com.just.soft.healthsc.ui.base.BasePresenter;
import com.just.soft.healthsc.ui.base.BaseView;

public abstract class MvpFragment<P extends BasePresenter<V>, V extends BaseView> extends BaseFragment {
    protected P presenter;

    public abstract P createPresenter();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = createPresenter();
        try {
            presenter.attachView((V) this);
            initState();
        } catch (Exception e) {
            ClassCastException classCastException = new ClassCastException(this.toString() + "实现BasePresenter或者BaseView子类接口");
            classCastException.initCause(e);
            throw classCastException;
        }
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }
}
