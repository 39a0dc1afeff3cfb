package com.just.soft.healthsc.base;

import com.just.soft.healthsc.ui.base.BasePresenter;
import com.just.soft.healthsc.ui.base.BaseView;

/** The register, set-password and search screens' name for MvpActivity. */
public abstract class BaseMvpActivity<P extends BasePresenter<V>, V extends BaseView> extends MvpActivity<P, V> {
}
