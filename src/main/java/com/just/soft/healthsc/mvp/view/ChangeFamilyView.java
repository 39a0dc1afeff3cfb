/*
 * Adds to com.xiaolu.mvp.BaseView one success callback that carries no data.
 */
package com.just.soft.healthsc.mvp.view;

import com.xiaolu.mvp.BaseView;

/**
 * A screen that changes a family member's phone.
 */
public interface ChangeFamilyView extends BaseView {
    void onChangeSuccess();
}
