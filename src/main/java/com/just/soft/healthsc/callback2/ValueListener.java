/*
 * One-method view contract; T is the parsed type of the search answer.
 */
package com.just.soft.healthsc.callback2;

import com.just.soft.healthsc.ui.base.BaseView;

/**
 * Hospital search.
 */
public interface ValueListener<T> extends BaseView {

    void onSearchResult(T result);
}
