/*
 * Dialog whose camera, photo and cancel rows only forward each tap to an OnChoosePicListener.
 * onCreate runs when the dialog is first shown. It sets the dialog_chose_pic layout, stretches the
 * window to full width with content height, and finds the three rows before binding them, because
 * binding needs the found views.
 */
package com.just.soft.healthsc.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.just.soft.healthsc.R;

public class ChoosePicDialog extends Dialog {
    private LinearLayout cameraLayout,photoLayout,cancelLayout;
    public ChoosePicDialog(Context context) {
        super(context, R.style.style_dialog);
    }

    private void findViews() {
        cameraLayout = (LinearLayout) findViewById(R.id.ll_camera);
        photoLayout = (LinearLayout) findViewById(R.id.ll_photo);
        cancelLayout = (LinearLayout) findViewById(R.id.ll_cancle);
    }

    private void bindClickListeners() {
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it may be set before or after show, and
                // with none set taps do nothing; no handler here dismisses the dialog, so the
                // listener must.
                if (listener!=null)
                    listener.onCancelClick();
            }
        });
        cameraLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null)
                    listener.onCameraClick();
            }
        });
        photoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null)
                    listener.onPhotoClick();
            }
        });
    }

    public OnChoosePicListener listener;
    public interface OnChoosePicListener{
        void onCameraClick();
        void onPhotoClick();
        void onCancelClick();
    }

    /**
     * Returns this so the call chains off the constructor before show().
     */
    public ChoosePicDialog setListener(OnChoosePicListener listener){
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_chose_pic);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        findViews();
        bindClickListeners();
    }
}
