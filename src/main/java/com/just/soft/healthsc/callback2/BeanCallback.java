package com.just.soft.healthsc.callback2;

import com.just.soft.healthsc.ui.base.BaseView;

/**
 * One parsed answer.
 */
public interface BeanCallback<T> extends BaseView {

    void onBean(T bean);
}
