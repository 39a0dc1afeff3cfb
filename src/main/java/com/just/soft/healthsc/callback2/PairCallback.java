package com.just.soft.healthsc.callback2;

import com.just.soft.healthsc.ui.base.BaseView;

/**
 * Home tab: onFirst the common departments, onSecond the hot hospitals.
 */
public interface PairCallback extends BaseView {

    void onFirst(Object first);

    void onSecond(Object second);
}
