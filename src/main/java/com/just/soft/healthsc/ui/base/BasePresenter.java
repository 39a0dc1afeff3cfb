/*
 * Holds a single nullable view reference; presenters test isViewAttached before calling getView.
 */
package com.just.soft.healthsc.ui.base;

public class BasePresenter<V extends BaseView> {

    protected V view;

    public void detachView() {
        this.view = null;
    }

    public void attachView(V view) {
        this.view = view;
    }

    /**
     * Same as attachView.
     */
    public void setCallback(V view) {
        attachView(view);
    }

    public boolean isViewAttached() {
        return view != null;
    }

    public V getView() {
        return view;
    }
}
