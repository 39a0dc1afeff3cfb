/*
 * Builds a cancellable loading dialog whose image spins while the dialog is showing. The caller
 * must call show() on the returned dialog: the rotation starts in the show listener and is
 * cancelled in the dismiss listener, so both live only as long as the dialog is on screen.
 */
package com.just.soft.healthsc.utils;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.just.soft.healthsc.R;

/**
 * @Description: 公共部分工具类
 */
public class AppUtils {

    /**
     * @Description 加载动画
     */
    public static Dialog getDialog(Context context, String message) {
        //创建dialog   第二个参数为Dialog布局文件样式
        Dialog dialog = new Dialog(context, R.style.loadingDialog);
        // Inflating with a null parent means the layout's root layout attributes are not applied
        // until the dialog sets it as content.
        View view = LayoutInflater.from(context).inflate(R.layout.loading_layout, null);
        //将布局加载到Dialog中
        dialog.setContentView(view);
        //设置Dialog可用返回键取消
        dialog.setCancelable(true);
        //设置Dialog点击黑色区域不可消失
        dialog.setCanceledOnTouchOutside(false);
        //得到加载dialog的布局控件，在下面实现动画
        ImageView iv_loading = view.findViewById(R.id.iv_loading);
        // The layout must contain both views with these ids, or the text view lookup yields null
        // and setText fails.
        TextView tv_dialog_content = view.findViewById(R.id.tv_dialog_content);
        // Appends three dots, so "加载中" shows as "加载中..."; a null message shows as "null...".
        tv_dialog_content.setText(message+"...");

        //创建 属性动画  并将控件id传入
        final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(iv_loading, "rotation", 0f, 360f);
        // 500 ms per full turn, so the image makes two turns each second.
        objectAnimator.setDuration(500);//旋转一圈的时间
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);//一直旋转   -1表示无限
        objectAnimator.setRepeatMode(ValueAnimator.RESTART);//重新开始
        // The spin runs only while the dialog shows, so it holds no view once the screen is gone.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                //启动动画
                objectAnimator.start();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Cancelling here stops the endless repeat; showing the same dialog again restarts
                // it from 0 degrees through the show listener.
                objectAnimator.cancel();
            }
        });
        // Returned unshown, with the animation not yet running.
        return dialog;
    }



}
