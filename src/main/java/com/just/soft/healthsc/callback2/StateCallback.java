/*
 * Two-method view contract: a text to show, or a completion signal without data.
 */
package com.just.soft.healthsc.callback2;

import com.just.soft.healthsc.ui.base.BaseView;

/**
 * Password reset: onHint a message, onDone the password was set.
 */
public interface StateCallback extends BaseView {

    void onHint(String message);

    void onDone();
}
