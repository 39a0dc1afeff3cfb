/*
 * Shows a fixed BMI explanation in an AlertDialog through one shared instance that holds no state.
 */
package com.just.soft.healthsc.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Explains what a BMI value means: the formula and the four bands BMIActivity grades by.
 */
public class BmiTipDialog {
    private static final BmiTipDialog INSTANCE = new BmiTipDialog();

    public static BmiTipDialog getInstance() {
        return INSTANCE;
    }

    /**
     * A new dialog is built on each call, so the context must be able to show a window. The button
     * has no listener and only closes the dialog.
     */
    public void show(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("什么是BMI")
                .setMessage("BMI = 体重(kg) ÷ 身高(m)²\n偏瘦: 低于18.5\n正常: 18.5 - 24\n偏胖: 24 - 28\n肥胖: 28及以上")
                .setPositiveButton("知道了", null)
                .show();
    }
}
