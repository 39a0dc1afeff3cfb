/*
 * Adds one callback to BaseView; SymptomResultPresenter calls it with a parsed
 * DepListBySymptomBean.
 */
package com.just.soft.healthsc.mvp.view;

import com.xiaolu.mvp.BaseView;

/**
 * A screen that lists the departments for a disease.
 */
public interface SymptomResultView<T> extends BaseView {
    void showDepartments(T bean);
}
