/*
 * Single-method view contract; T is the parsed type of the counts.
 */
package com.just.soft.healthsc.callback2;

import com.just.soft.healthsc.ui.base.BaseView;

/**
 * The Mine tab's counts.
 */
public interface ResponseCallback<T> extends BaseView {

    void showMine(T bean);
}
