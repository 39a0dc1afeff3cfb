package com.just.soft.healthsc.mvp.view;

import com.just.soft.healthsc.callback2.BeanCallback;

/**
 * The city list, as LocationActivity receives it from LocationPresenter's onBean.
 */
public interface DataView<T> extends BeanCallback<T> {

    void onLocationsLoaded(T bean);

    @Override
    default void onBean(T bean) {
        onLocationsLoaded(bean);
    }
}
