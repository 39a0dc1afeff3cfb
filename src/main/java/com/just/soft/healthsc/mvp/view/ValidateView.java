/*
 * Adds to BaseView the callback ValidatePresenter uses to deliver the parsed GetValidateBean.
 */
package com.just.soft.healthsc.mvp.view;

import com.xiaolu.mvp.BaseView;

/**
 * A screen that asks for an SMS code and gets the answer bean.
 */
public interface ValidateView<T> extends BaseView {
    void onValidateResult(T result);
}
