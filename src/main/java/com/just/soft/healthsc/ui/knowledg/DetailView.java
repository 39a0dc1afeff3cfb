/*
 * A view that receives one parsed article and resets its status afterwards.
 */
package com.just.soft.healthsc.ui.knowledg;

import com.xiaolu.mvp.BaseView;

/**
 * One article of the knowledge base.
 */
public interface DetailView<T> extends BaseView {
    void showDetail(T bean);

    void resetStatus();
}
