/*
 * Presenter callbacks for the knowledge screen: showList hands it a loaded T, resetStatus carries
 * no data.
 */
package com.just.soft.healthsc.ui.knowledg;

import com.xiaolu.mvp.BaseView;

/**
 * The knowledge base's first screen: its groups of columns.
 */
public interface KnowledgeView<T> extends BaseView {
    void showList(T bean);

    void resetStatus();
}
