/*
 * Queries one page of hospitals by area code and name filter and hands the parsed HospitalBean to
 * an EntityCallback. All three arguments are strings sent unchanged through
 * HealthApi.getHospitalList, the page number included. The request runs on an io thread, and
 * callbacks run on the main thread behind isViewAttached checks. A parsed bean goes to
 * onHospitalsLoaded, and a null body shows the empty state. Loading is hidden by onComplete after
 * success, or by onError with the throwable's message or a fixed network prompt when it has none.
 */
package com.just.soft.healthsc.presenter;

import com.just.soft.healthsc.bean.HospitalBean;
import com.just.soft.healthsc.callback2.EntityCallback;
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
 * Loads the hospitals of an area ("" for all) whose names contain hosName.
 */
public class HospitalPresenter extends BasePresenter<EntityCallback> {

    /**
     * No argument is checked: null or empty values go into the map as given, and page stays a
     * string such as "1" rather than a number.
     */
    public void loadHospitals(String areaCode, String hosName, String page) {
        Map<String, String> map = new HashMap<>();
        map.put("areaCode", areaCode);
        map.put("hosName", hosName);
        map.put("page", page);
        HealthApi.getHospitalList(HttpParamsUtils.createParams(JsonUtils.toJson(map)))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Sitting below subscribeOn, this runs on the thread that called
                        // loadHospitals, so loading shows before the io work begins.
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
                        // There are three outcomes: bean to onHospitalsLoaded, a null bean ignored
                        // without notice, and a null body to showEmpty.
                        String body = response.body();
                        if (body != null) {
                            HospitalBean bean = JsonUtils.fromJson(body, HospitalBean.class);
                            if (bean != null && isViewAttached()) {
                                getView().onHospitalsLoaded(bean);
                            }
                        } else if (isViewAttached()) {
                            getView().showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // With no message on the throwable, the fixed network-failure text is
                        // shown.
                        String errMsg = throwable.getMessage();
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().showMessage(errMsg != null ? errMsg : "网络连接失败,请重试!");
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Loading clears only after onNext has delivered the list or the empty
                        // state.
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                    }
                });
    }
}
