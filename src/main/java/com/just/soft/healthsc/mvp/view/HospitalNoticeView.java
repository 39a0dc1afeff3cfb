/*
 * Adds to BaseView one callback that receives the notice bean, typed by T.
 */
package com.just.soft.healthsc.mvp.view;

import com.xiaolu.mvp.BaseView;

/**
 * A screen that shows a hospital's booking notice.
 */
public interface HospitalNoticeView<T> extends BaseView {
    void showHospitalInfo(T bean);
}
