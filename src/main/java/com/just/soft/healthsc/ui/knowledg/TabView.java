/*
 * Callbacks for a column screen; tabs and lists arrive as untyped Objects, so implementations must
 * cast them.
 */
package com.just.soft.healthsc.ui.knowledg;

import com.xiaolu.mvp.BaseView;

/**
 * A column of the knowledge base: its tabs, then the articles of a tab.
 */
public interface TabView extends BaseView {
    void onTabsLoaded(Object tabs);

    void onListLoaded(Object list);

    void resetStatus();
}
