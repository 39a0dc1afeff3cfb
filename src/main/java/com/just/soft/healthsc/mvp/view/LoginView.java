/*
 * Extends com.just.soft.healthsc.ui.base.BaseView rather than com.xiaolu.mvp.BaseView like the
 * other views here; T is the type of the profile bean.
 */
package com.just.soft.healthsc.mvp.view;

import com.just.soft.healthsc.ui.base.BaseView;

/**
 * Login: onLoginSuccess the account's profile, onMessage a local check's message.
 */
public interface LoginView<T> extends BaseView {

    void onLoginSuccess(T bean);

    void onMessage(String text);
}
