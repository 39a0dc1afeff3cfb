/*
 * Adds one callback to BaseView; SymptomPresenter calls it with the parsed SymptomListBean.
 */
package com.just.soft.healthsc.mvp.view;

import com.xiaolu.mvp.BaseView;

/**
 * A screen that keeps the body parts the server knows.
 */
public interface SymptomView<T> extends BaseView {
    void saveBodyParts(T bean);
}
