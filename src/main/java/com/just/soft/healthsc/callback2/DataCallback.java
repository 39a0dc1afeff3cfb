package com.just.soft.healthsc.callback2;

import com.just.soft.healthsc.ui.base.BaseView;

/**
 * Doctor favourites: onComplete removed, onCollectAdded added, onError the raw answer of the is-favourite query.
 */
public interface DataCallback extends BaseView {

    void onComplete();

    void onCollectAdded();

    void onError(String result);
}
