// Stand-in for the absent com.xiaolu library's MVP base activity: the base activity whose
// presenter may also come from bindPresenter(), bound to the screen before the first load.
package com.xiaolu.base;

import com.xiaolu.mvp.BasePresenter;

public abstract class BaseMvpActivity extends BaseActivity {

    public BasePresenter bindPresenter() {
        return null;
    }

    @Override
    BasePresenter presenter() {
        BasePresenter presenter = bindPresenter();
        return presenter != null ? presenter : getBasePresenter();
    }
}
