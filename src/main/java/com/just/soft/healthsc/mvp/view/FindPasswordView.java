package com.just.soft.healthsc.mvp.view;

import com.just.soft.healthsc.callback2.TextCallback;

/**
 * The find-password screen's name for TextCallback.
 */
public interface FindPasswordView extends TextCallback {
}
