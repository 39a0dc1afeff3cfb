/*
 * Display operations any presenter can call on its view.
 */
package com.just.soft.healthsc.ui.base;

/**
 * <p>描述：View基类</p>
 */

public interface BaseView {

    void showMessage(String message);

    void showLoading();

    void hideLoading();

    void showEmpty();
}
