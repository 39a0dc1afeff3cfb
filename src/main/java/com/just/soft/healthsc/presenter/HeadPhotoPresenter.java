/*
 * Encodes a local image as Base64 text and posts it, with the account's idnum, to
 * HealthApi.savePatientPicture, reporting to a SingleCallback. Reading and encoding happen
 * synchronously on the caller's thread before the request is built; only the network call moves to
 * the io scheduler. The reply is parsed on the main thread into HeadPhotoBean and passed to
 * onUploadSuccess, while a null body shows the empty state. Loading is hidden by onComplete after
 * success, or by onError with the throwable's message or a fixed network prompt.
 */
package com.just.soft.healthsc.presenter;

import com.just.soft.healthsc.bean.HeadPhotoBean;
import com.just.soft.healthsc.callback2.SingleCallback;
import com.just.soft.healthsc.utils.Base64Util;

import java.io.File;
import java.io.IOException;
import com.just.soft.healthsc.ui.api.HealthApi;
import com.just.soft.healthsc.ui.base.BasePresenter;
import com.just.soft.healthsc.util.HttpParamsUtils;
import com.just.soft.healthsc.util.JsonUtils;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Uploads a new avatar, sent as Base64 text; the answer carries the address of the stored picture.
 */
public class HeadPhotoPresenter extends BasePresenter<SingleCallback> {

    /**
     * Base64 makes data about a third larger, so a 3 MB image becomes about 4 MB of text held in
     * one String and then in the JSON body. If the read fails with an IOException, it reaches the
     * caller before showLoading or any request.
     */
    public void uploadHeadPhoto(String idnum, String imagePath) throws IOException {
        String picture = Base64Util.getFileByteString(new File(imagePath));
        Map<String, String> map = new HashMap<>();
        map.put("idnum", idnum);
        map.put("picture", picture);
        HealthApi.savePatientPicture(HttpParamsUtils.createParams(JsonUtils.toJson(map)))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // doOnSubscribe follows subscribeOn, so showLoading runs on the caller's
                        // thread, after the encoding has already finished there.
                        if (isViewAttached()) {
                            getView().showLoading();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // A parsed bean goes to onUploadSuccess, a null bean is dropped silently,
                        // and a null body triggers showEmpty.
                        String body = response.body();
                        if (body != null) {
                            HeadPhotoBean bean = JsonUtils.fromJson(body, HeadPhotoBean.class);
                            if (bean != null && isViewAttached()) {
                                getView().onUploadSuccess(bean);
                            }
                        } else if (isViewAttached()) {
                            getView().showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // getMessage may be null; the fixed network-failure text is then shown.
                        String errMsg = throwable.getMessage();
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().showMessage(errMsg != null ? errMsg : "网络连接失败,请重试!");
                        }
                    }

                    @Override
                    public void onComplete() {
                        // onComplete does not run after an error, which is why onError hides
                        // loading itself.
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                    }
                });
    }
}
