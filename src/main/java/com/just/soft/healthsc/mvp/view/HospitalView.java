/*
 * Adds to BaseView one callback that receives the hospital list bean, typed by T.
 */
package com.just.soft.healthsc.mvp.view;

import com.xiaolu.mvp.BaseView;

/**
 * A screen that lists hospitals to pick from.
 */
public interface HospitalView<T> extends BaseView {
    void showHospitals(T bean);
}
