/*
 * Generic view contract with a single method; T is whatever bean the presenter parsed.
 */
package com.just.soft.healthsc.callback2;

import com.just.soft.healthsc.ui.base.BaseView;

/**
 * The doctors of a department.
 */
public interface ItemCallback<T> extends BaseView {

    void onDoctorsLoaded(T doctors);
}
