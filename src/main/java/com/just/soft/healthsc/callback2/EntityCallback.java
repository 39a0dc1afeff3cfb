/*
 * One-method view contract; the implementing screen fixes the list's type through T.
 */
package com.just.soft.healthsc.callback2;

import com.just.soft.healthsc.ui.base.BaseView;

/**
 * A list of hospitals.
 */
public interface EntityCallback<T> extends BaseView {

    void onHospitalsLoaded(T hospitals);
}
