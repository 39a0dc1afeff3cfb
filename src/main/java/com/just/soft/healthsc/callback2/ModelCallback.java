/*
 * One-method view contract; T names the parsed type the screen expects.
 */
package com.just.soft.healthsc.callback2;

import com.just.soft.healthsc.ui.base.BaseView;

/**
 * The favourites of one type.
 */
public interface ModelCallback<T> extends BaseView {

    void onCollectionsLoaded(T collections);
}
