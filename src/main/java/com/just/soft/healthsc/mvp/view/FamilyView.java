/*
 * Adds to BaseView one callback that receives the family list bean, typed by T.
 */
package com.just.soft.healthsc.mvp.view;

import com.xiaolu.mvp.BaseView;

/**
 * A screen that lists the account's family.
 */
public interface FamilyView<T> extends BaseView {
    void showFamily(T bean);
}
