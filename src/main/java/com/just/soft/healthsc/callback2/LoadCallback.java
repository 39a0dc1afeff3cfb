/*
 * Two-method view contract: every text for the user passes through onFailure, and success carries
 * no data.
 */
package com.just.soft.healthsc.callback2;

import com.just.soft.healthsc.ui.base.BaseView;

/**
 * Phone change: onFailure a message (checks and the code-sent notice), onSubmitSuccess the change went through.
 */
public interface LoadCallback extends BaseView {

    void onFailure(String message);

    void onSubmitSuccess();
}
