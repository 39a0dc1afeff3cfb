/*
 * Fetches a user's saved collection list of one type and hands the parsed bean to a ModelCallback
 * view. loadCollectList builds and sends the request only when a view is attached at call time,
 * posting a JSON map of idnum and collcType wrapped by createParams. The reply is parsed on the
 * main thread into one of two bean classes, chosen by the collect type. Loading is shown when the
 * subscription starts and hidden on completion or on error.
 */
package com.just.soft.healthsc.presenter;

import com.just.soft.healthsc.bean.CollectDoctorBean;
import com.just.soft.healthsc.bean.CollectHospitalBean;
import com.just.soft.healthsc.ui.api.HealthApi;
import com.just.soft.healthsc.ui.base.BasePresenter;
import com.just.soft.healthsc.callback2.ModelCallback;
import com.just.soft.healthsc.util.HttpParamsUtils;
import com.just.soft.healthsc.util.JsonUtils;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class CollectListPresenter extends BasePresenter<ModelCallback> {
    /**
     * collectType must be non-null, because onNext calls equals on it and would throw otherwise.
     * It is sent to the server under the key collcType.
     */
    public void loadCollectList(String idnum, String collectType) {
        if (isViewAttached()) {
            HashMap<String, String> infoMap = new HashMap<>();
            infoMap.put("idnum", idnum);
            infoMap.put("collcType", collectType);
            String json = JsonUtils.toJson(infoMap);
            HealthApi.getCollectList(HttpParamsUtils.createParams(json))
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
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
                            String body = response.body();
                            // A null body skips parsing entirely and reports showEmpty instead.
                            if (body!=null) {
                                // type "5" is a doctor collection, anything else a hospital collection
                                if (collectType.equals("5")) {
                                    // For example, collectType "5" parses into CollectDoctorBean,
                                    // while "1" or any other value parses into
                                    // CollectHospitalBean. A null parse result produces no view
                                    // call, and loading is then cleared only by onComplete.
                                    CollectDoctorBean doctorCollectBean = JsonUtils.fromJson(body, CollectDoctorBean.class);
                                    if (isViewAttached()) {
                                        if (doctorCollectBean != null) {
                                            // Both bean types go through the same onCollectionsLoaded call, so
                                            // the view has to tell them apart by type.
                                            getView().onCollectionsLoaded(doctorCollectBean);
                                        }
                                    }
                                } else {
                                    CollectHospitalBean hospitalCollectBean = JsonUtils.fromJson(body, CollectHospitalBean.class);
                                    if (isViewAttached()) {
                                        if (hospitalCollectBean != null) {
                                            getView().onCollectionsLoaded(hospitalCollectBean);
                                        }
                                    }
                                }
                            } else {
                                if (isViewAttached()) {
                                    getView().showEmpty();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Errors hide loading before the message is shown. A throwable with no
                            // message shows the fixed network-failure text.
                            String errMsg = throwable.getMessage();
                            if (isViewAttached()) {
                                getView().hideLoading();
                                if (errMsg != null) {
                                    getView().showMessage(errMsg);
                                } else {
                                    getView().showMessage("网络连接失败,请重试!");
                                }
                            }
                        }

                        @Override
                        public void onComplete() {
                            // Completion hides loading whether the body was parsed, empty, or
                            // failed to parse.
                            if (isViewAttached()) {
                                getView().hideLoading();
                            }
                        }
                    });
        }
    }
}
