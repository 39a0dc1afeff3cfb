/*
 * One-method view contract; T is the parsed type of the upload answer.
 */
package com.just.soft.healthsc.callback2;

import com.just.soft.healthsc.ui.base.BaseView;

/**
 * Avatar upload.
 */
public interface SingleCallback<T> extends BaseView {

    void onUploadSuccess(T bean);
}
