/*
 * Implemented by the screen SymptomPresenter2 drives: showBodyParts gets the parsed list, and
 * onDiseaseSelected gets the relayed pick.
 */
package com.just.soft.healthsc.mvp.view;

import com.xiaolu.mvp.BaseView;

/**
 * A screen that lists the diseases of a body part and opens a chosen one.
 */
public interface BodyPartsView<T> extends BaseView {
    void showBodyParts(T bean);

    void onDiseaseSelected(String diseaseId, String departmentName);
}
