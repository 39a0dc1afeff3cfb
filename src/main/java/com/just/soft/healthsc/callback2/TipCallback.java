/*
 * Two-method view contract in which both success and a failed check arrive as text for the view.
 */
package com.just.soft.healthsc.callback2;

import com.just.soft.healthsc.ui.base.BaseView;

/**
 * Visit card save: onSaved saved, onNotice a local check's message.
 */
public interface TipCallback extends BaseView {

    void onSaved(String message);

    void onNotice(String message);
}
