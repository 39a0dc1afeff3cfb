package com.just.soft.healthsc.callback2;

import com.just.soft.healthsc.ui.base.BaseView;

/**
 * Booking: onOption the booking details, onBooked the submit answer.
 */
public interface OptionCallback<T> extends BaseView {

    void onOption(T bean);

    void onBooked(String result);
}
