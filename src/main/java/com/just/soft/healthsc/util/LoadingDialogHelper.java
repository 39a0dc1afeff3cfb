/*
 * Forwards to AppUtils.getDialog and keeps no reference, so the caller owns showing and dismissing
 * the dialog.
 */
package com.just.soft.healthsc.util;

import android.app.Dialog;
import android.content.Context;

import com.just.soft.healthsc.utils.AppUtils;

public class LoadingDialogHelper {

    /** The loading dialog, returned unshown. */
    public static Dialog createLoadingDialog(Context context, String message) {
        return AppUtils.getDialog(context, message);
    }
}
