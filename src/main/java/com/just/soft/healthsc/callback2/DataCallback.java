/*
 * Add and remove carry no data, while the state query hands over the answer text unparsed for the
 * view to read.
 */
package com.just.soft.healthsc.callback2;

import com.just.soft.healthsc.ui.base.BaseView;

/**
 * Doctor favourites: onCollectRemoved removed, onCollectAdded added, onCollectState the raw answer of the is-favourite query.
 */
public interface DataCallback extends BaseView {

    void onCollectRemoved();

    void onCollectAdded();

    void onCollectState(String result);
}
