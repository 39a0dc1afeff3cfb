// Stand-in for the absent com.xiaolu library's view contract: what a presenter tells any screen.
package com.xiaolu.mvp;

public interface BaseView {
    void showLoading();

    void hideLoading();

    void showError(String msg);

    void onComplete();
}
