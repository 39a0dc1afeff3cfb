/*
 * Adds a presenter to BaseActivity: the subclass builds it in createPresenter, and this class
 * attaches the activity as its view, re-attaches it on resume and detaches it on destroy. Because
 * super.onCreate runs first, initView, onViewReady and initData execute while presenter is still
 * null, so work needing it belongs in onAfterInit.
 */
package com.just.soft.healthsc.base;

import android.os.Bundle;

import com.just.soft.healthsc.bean.ErrorsBean;
import com.just.soft.healthsc.ui.base.BasePresenter;
import com.just.soft.healthsc.ui.base.BaseView;
import com.just.soft.healthsc.util.JsonUtils;

public abstract class MvpActivity<P extends BasePresenter<V>, V extends BaseView> extends BaseActivity {
    protected P presenter;

    public abstract P createPresenter();

    protected abstract void showData(String result);

    @Override
    public void showMessage(String message) {
        // ResponseStringConverter errors carry the raw JSON body, so text mentioning rspCode is
        // parsed as ErrorsBean and replaced by its data, or by rspMsg when data is null.
        if (message.contains("rspCode")) {
            ErrorsBean errorInfo = JsonUtils.fromJson(message, ErrorsBean.class);
            if (errorInfo.getData() != null) {
                message = errorInfo.getData();
            } else {
                message = errorInfo.getRspMsg();
            }
        }
        showData(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        try {
            // Failures in attachView or onAfterInit are both rethrown as ClassCastException, with
            // the original as the cause.
            presenter.attachView((V) this);
            onAfterInit();
        } catch (Exception e) {
            ClassCastException classCastException = new ClassCastException(this.toString() + "实现IPresenterView或者IPresenterView子类接口");
            classCastException.initCause(e);
            throw classCastException;
        }
    }


    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        if (presenter != null) {
            presenter.attachView((V) this);
        } else {
            presenter = createPresenter();
        }
        super.onResume();
    }
}
