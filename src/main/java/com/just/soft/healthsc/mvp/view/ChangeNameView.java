/*
 * Adds to BaseView one success callback that receives a message string.
 */
package com.just.soft.healthsc.mvp.view;

import com.xiaolu.mvp.BaseView;

/**
 * A screen that changes the account's name.
 */
public interface ChangeNameView extends BaseView {
    void onSaveSuccess(String msg);
}
