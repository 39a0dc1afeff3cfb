/*
 * Single-method view contract whose argument type T is set by the implementing screen.
 */
package com.just.soft.healthsc.callback2;

import com.just.soft.healthsc.ui.base.BaseView;

/**
 * The visit cards of an ID number.
 */
public interface ListCallback<T> extends BaseView {

    void onCardsLoaded(T cards);
}
