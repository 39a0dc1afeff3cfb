// Stand-in for the absent com.xiaolu library's presenter base: holds the view it is bound to.
package com.xiaolu.mvp;

public class BasePresenter<V> {
    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public V getView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }
}
