/*
 * Mixes one typed result, the departments as T, with three favourite hooks that carry either
 * nothing or the raw state text.
 */
package com.just.soft.healthsc.callback2;

import com.just.soft.healthsc.ui.base.BaseView;

/**
 * Departments and hospital favourites: onSuccess the departments, onCollectRemoved removed, onCollectState the raw answer of the is-favourite query, onCollectAdded added.
 */
public interface ObjectCallback<T> extends BaseView {

    void onSuccess(T bean);

    void onCollectRemoved();

    void onCollectState(String result);

    void onCollectAdded();
}
