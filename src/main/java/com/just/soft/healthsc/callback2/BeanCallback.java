/*
 * Single-method view contract; T is the result type chosen by the implementing screen.
 */
package com.just.soft.healthsc.callback2;

import com.just.soft.healthsc.ui.base.BaseView;

/**
 * The city list.
 */
public interface BeanCallback<T> extends BaseView {

    void onLocationsLoaded(T locations);
}
