/*
 * Three-method view contract whose defaults send the shared BaseView hooks to its own error and
 * completion methods.
 */
package com.just.soft.healthsc.callback2;

import com.just.soft.healthsc.ui.base.BaseView;

/**
 * Favourite removal of the row at position.
 */
public interface ValueCallback extends BaseView {

    void onRemoved(String message, int position);

    void onError(String message);

    void onComplete();

    /** A failed request's message reaches onError. */
    @Override
    default void showMessage(String message) {
        onError(message);
    }

    /**
     * An empty answer ends up in onComplete, like a finished request.
     */
    @Override
    default void showEmpty() {
        onComplete();
    }
}
