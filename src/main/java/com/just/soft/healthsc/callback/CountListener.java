/*
 * Callback contract through which a changed integer count is reported.
 */
package com.just.soft.healthsc.callback;

public interface CountListener {
    void onCountChanged(int count);
}
