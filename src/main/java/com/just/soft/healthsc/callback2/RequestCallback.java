/*
 * Only showRecords is typed by T; the other three hand the view a ready text to display.
 */
package com.just.soft.healthsc.callback2;

import com.just.soft.healthsc.ui.base.BaseView;

/**
 * Family members: showRecords the family, onWarn a local check's message or the server's refusal, onAddSuccess the add answer, onCodeSent the code-sent notice.
 */
public interface RequestCallback<T> extends BaseView {

    void showRecords(T bean);

    void onWarn(String message);

    void onAddSuccess(String message);

    void onCodeSent(String message);
}
