/*
 * Single-method view contract; T is the parsed type of the record list.
 */
package com.just.soft.healthsc.callback2;

import com.just.soft.healthsc.ui.base.BaseView;

/**
 * The bookings of one state.
 */
public interface TypedCallback<T> extends BaseView {

    void onRecordsLoaded(T records);
}
