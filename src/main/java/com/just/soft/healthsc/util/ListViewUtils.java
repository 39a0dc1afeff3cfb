/*
 * Forwards to utils.ListViewUtils under a shorter name and keeps no state.
 */
package com.just.soft.healthsc.util;

import android.widget.ListView;

public class ListViewUtils {

    /** Sets the list's height to that of all its rows, for a list inside a scroll view. */
    public static void setListViewHeight(ListView listView) {
        com.just.soft.healthsc.utils.ListViewUtils.setListViewHeightBasedOnChildren(listView);
    }
}
