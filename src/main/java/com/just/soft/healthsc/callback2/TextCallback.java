/*
 * Two-method view contract: a text to show, or a bare signal to go on.
 */
package com.just.soft.healthsc.callback2;

import com.just.soft.healthsc.ui.base.BaseView;

/**
 * Identity check: onText a message, onOpen the check passed.
 */
public interface TextCallback extends BaseView {

    void onText(String message);

    void onOpen();
}
