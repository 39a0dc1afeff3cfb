package com.just.soft.healthsc.mvp.view;

import com.just.soft.healthsc.callback2.DataCallback;

/**
 * Doctor favourites as DoctorMessageActivity receives them: applyOrientation is CollectPresenter's
 * onCollectAdded.
 */
public interface CollectView extends DataCallback {

    void applyOrientation();

    @Override
    default void onCollectAdded() {
        applyOrientation();
    }
}
