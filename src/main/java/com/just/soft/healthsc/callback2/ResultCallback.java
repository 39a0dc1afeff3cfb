/*
 * Three-method view contract whose defaults route the shared BaseView hooks into its own error and
 * completion methods.
 */
package com.just.soft.healthsc.callback2;

import com.just.soft.healthsc.ui.base.BaseView;

/**
 * Family member removal: onRemoved the row at position was removed.
 */
public interface ResultCallback extends BaseView {

    void onRemoved(String message, int position);

    void onError(String message);

    void onComplete();

    /** A failed request's message reaches onError. */
    @Override
    default void showMessage(String message) {
        onError(message);
    }

    /**
     * An empty answer is treated as the end of the request and reaches onComplete.
     */
    @Override
    default void showEmpty() {
        onComplete();
    }
}
