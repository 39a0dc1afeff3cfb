/*
 * Single-method view contract carrying a message together with the list position it concerns.
 */
package com.just.soft.healthsc.callback2;

import com.just.soft.healthsc.ui.base.BaseView;

/**
 * Booking cancellation of the row at position.
 */
public interface StatusCallback extends BaseView {

    void onCancelled(String message, int position);
}
