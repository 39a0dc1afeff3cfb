package com.just.soft.healthsc.mvp.view;

import com.just.soft.healthsc.callback2.DataCallback;

/**
 * Doctor favourites as DoctorMessageActivity receives them from CollectPresenter.
 */
public interface CollectView extends DataCallback {
}
