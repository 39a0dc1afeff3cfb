package com.just.soft.healthsc.mvp.view;

import com.just.soft.healthsc.callback2.BeanCallback;

/**
 * The city list, as LocationActivity receives it from LocationPresenter.
 */
public interface DataView<T> extends BeanCallback<T> {
}
