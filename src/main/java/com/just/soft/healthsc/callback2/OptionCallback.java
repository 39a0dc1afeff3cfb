package com.just.soft.healthsc.callback2;

import com.just.soft.healthsc.ui.base.BaseView;

/**
 * Booking: onOption the booking details, onNotify the submit answer.
 */
public interface OptionCallback<T> extends BaseView {

    void onOption(T bean);

    void onNotify(String result);
}
