/*
 * Requests the doctors of one hospital department for a given start value and gives the parsed
 * bean to an ItemCallback view. loadDoctors sends nothing unless a view is attached at call time.
 * Its five arguments become a JSON map, wrapped by createParams for HealthApi.getDoctorList, and
 * the reply is parsed on the main thread. Loading is shown at subscription and hidden on
 * completion or error, and a null body yields showEmpty.
 */
package com.just.soft.healthsc.presenter;

import com.just.soft.healthsc.bean.DoctorBean;
import com.just.soft.healthsc.ui.api.HealthApi;
import com.just.soft.healthsc.ui.base.BasePresenter;
import com.just.soft.healthsc.callback2.ItemCallback;
import com.just.soft.healthsc.util.HttpParamsUtils;
import com.just.soft.healthsc.util.JsonUtils;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the doctor list for one hospital department and delivers a DoctorBean through onDoctorsLoaded.
 */
public class DoctorPresenter extends BasePresenter<ItemCallback> {
    /**
     * isWithIntro and isWithSpe are passed through unchanged as strings. No argument is checked or
     * converted here.
     */
    public void loadDoctors(String hosCode,String depId,String isWithIntro,String isWithSpe,String startDate) {
        if (isViewAttached()) {
            HashMap<String, String> infoMap = new HashMap<>();
            infoMap.put("hosCode", hosCode);
            infoMap.put("depId", depId);
            infoMap.put("isWithIntro", isWithIntro);
            infoMap.put("isWithSpe", isWithSpe);
            infoMap.put("startDate", startDate);
            // endDate reuses startDate, so the requested range starts and ends at the same value.
            // For example, a startDate of D is sent as both startDate D and endDate D.
            infoMap.put("endDate", startDate);
            String json = JsonUtils.toJson(infoMap);
            HealthApi.getDoctorList(HttpParamsUtils.createParams(json))
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        // Placed after subscribeOn, this consumer runs on the subscribing thread,
                        // so loading appears before the network call begins.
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
                            if (body!=null) {
                                // Parsing runs on the main thread. A null result leads to no view
                                // call, and loading is then cleared only by onComplete.
                                DoctorBean bean = JsonUtils.fromJson(body, DoctorBean.class);
                                if (isViewAttached()) {
                                    if (bean!=null) {
                                        getView().onDoctorsLoaded(bean);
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
                            // Loading is hidden first, then the error message is shown, with the
                            // fixed network-failure text when the throwable has no message.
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
                            if (isViewAttached()) {
                                getView().hideLoading();
                            }
                        }
                    });
        }
    }
}
