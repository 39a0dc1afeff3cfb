/*
 * Both methods take Object, so the view has to cast each answer to the bean type it expects.
 */
package com.just.soft.healthsc.callback2;

import com.just.soft.healthsc.ui.base.BaseView;

/**
 * Home tab: onCommonDepartmentsLoaded the common departments, onHotHospitalsLoaded the hot hospitals.
 */
public interface PairCallback extends BaseView {

    void onCommonDepartmentsLoaded(Object departments);

    void onHotHospitalsLoaded(Object hospitals);
}
