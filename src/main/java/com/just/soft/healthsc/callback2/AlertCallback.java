/*
 * Two-method view contract in which both the warning and the success outcome arrive as text for
 * the view to show.
 */
package com.just.soft.healthsc.callback2;

import com.just.soft.healthsc.ui.base.BaseView;

/**
 * Password change: onWarning a local check's message, onPasswordChanged the change went through.
 */
public interface AlertCallback extends BaseView {

    void onWarning(String message);

    void onPasswordChanged(String message);
}
