/*
 * The booking details arrive parsed as T, while the submit answer arrives as plain text for the
 * view to read.
 */
package com.just.soft.healthsc.callback2;

import com.just.soft.healthsc.ui.base.BaseView;

/**
 * Booking: onRegistrationLoaded the booking details, onBooked the submit answer.
 */
public interface OptionCallback<T> extends BaseView {

    void onRegistrationLoaded(T bean);

    void onBooked(String result);
}
