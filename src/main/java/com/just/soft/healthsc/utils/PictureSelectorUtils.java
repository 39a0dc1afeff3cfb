package com.just.soft.healthsc.utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;

public class PictureSelectorUtils {

    /**
     * @param activity Activity对象
     * @param type     类型 图片、视频或音频
     * @param reqId    结果回调onActivityResult code
     * @Description 拍照
     */
    public static void getCamera(Activity activity, int type, int reqId) {
        // The captured file comes back in the activity's onActivityResult under reqId, cropped and
        // compressed, so the caller must handle that code.
        PictureSelector.create(activity)
                .openCamera(type) // 单独拍照，也可录像或也可音频 看你传入的类型是图片or视频
                .enableCrop(true)// 是否裁剪 true or false
                .freeStyleCropEnabled(true)//裁剪框是否可拖拽
                .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .compress(true)// 是否压缩 true or false 需要压缩图片
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .imageFormat(".png")
                .forResult(reqId);// 结果回调onActivityResult code
    }

    /**
     * @param activity       调用此方法的Activity对象
     * @param chooseMode     全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
     * @param maxSelectNum   最多可选择图片的数量
     * @param minSelectNum   最少可选择图片的数量
     * @param imageSpanCount 图片展示列表数
     * @param selectionMode  多选 or 单选
     * @param reqId          结果回调onActivityResult code
     * @Description 从相册中选择照片
     */
    public static void getPhoto(Activity activity, int chooseMode, int maxSelectNum,
                                int minSelectNum, int imageSpanCount, int selectionMode, int reqId) {
        // The limits, span count and selection mode go to the picker unchecked. Results return
        // through onActivityResult under reqId, and chosen images are cropped, then compressed
        // when 100 KB or larger.
        PictureSelector.create(activity)
                .openGallery(chooseMode) //类型 全部、图片、视频或音频
                .maxSelectNum(maxSelectNum)  //最多可选择图片的数量
                .minSelectNum(minSelectNum)  //最少可选择图片的数量
                .imageSpanCount(imageSpanCount)   //每行显示个数
                .selectionMode(selectionMode)  //多选 or 单选
                .previewImage(true) //是否显示或预览图片
                .isCamera(true)  //是否显示拍照按钮
                .enableCrop(true)  //是否裁剪
                .freeStyleCropEnabled(true)//裁剪框是否可拖拽
                .rotateEnabled(true) //裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(true) // 图片列表点击 缩放效果
                .compress(true) //是否压缩
                .isGif(false) // 是否显示gif
                .minimumCompressSize(100) // 小于100kb的图片不压缩
                .forResult(reqId); //结果回调onActivityResult code
    }

}
