/*
 * Two-method view contract: a text for the user, or a success signal that carries no data.
 */
package com.just.soft.healthsc.callback2;

import com.just.soft.healthsc.ui.base.BaseView;

/**
 * Registration: onShow a message, onRegistered the registration went through.
 */
public interface ActionListener extends BaseView {

    void onShow(String message);

    void onRegistered();
}
