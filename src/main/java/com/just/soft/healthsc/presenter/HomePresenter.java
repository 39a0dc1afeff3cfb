/*
 * Loads two independent parts of the home page, each through its own HealthApi endpoint, and
 * passes each parsed bean to its own PairCallback method. Both methods take a ready-made JSON
 * string, and neither does anything unless a view is attached at call time. They share the view's
 * single loading indicator. Each shows it when its subscription starts and hides it on its own
 * completion or error. If both run at once, whichever finishes first calls hideLoading while the
 * other may still be pending.
 */
package com.just.soft.healthsc.presenter;

import com.just.soft.healthsc.bean.HomePageCommonBean;
import com.just.soft.healthsc.bean.HomePageHotHospitalBean;
import com.just.soft.healthsc.ui.api.HealthApi;
import com.just.soft.healthsc.ui.base.BasePresenter;
import com.just.soft.healthsc.callback2.PairCallback;
import com.just.soft.healthsc.util.HttpParamsUtils;
import com.just.soft.healthsc.util.JsonUtils;
import com.lzy.okgo.model.Response;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs two independent home-page loads. Common departments go to onCommonDepartmentsLoaded and
 * hot hospitals to onHotHospitalsLoaded of the PairCallback.
 */
public class HomePresenter extends BasePresenter<PairCallback> {
    /**
     * json is passed straight to createParams as the JSON payload. No map is built here,
     * so the caller supplies ready-made JSON.
     */
    public void loadHomeCommon(String json) { // 获取首页通用数据
        // The request goes to HealthApi.getHomeCommon. Nothing is sent if no view is attached at
        // call time.
        if (isViewAttached()) {
            HealthApi.getHomeCommon(HttpParamsUtils.createParams(json))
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
                            // A null body calls showEmpty, which loadHotHospitals also uses, so
                            // the view cannot tell from that call alone which of the two loads
                            // came back empty.
                            String body = response.body();
                            if (body!=null) {
                                HomePageCommonBean homePageCommonBean = JsonUtils.fromJson(body, HomePageCommonBean.class);
                                if (isViewAttached()) {
                                    // A null parse result skips the view update without any
                                    // message; onComplete still hides loading.
                                    if (homePageCommonBean!=null) {
                                        getView().onCommonDepartmentsLoaded(homePageCommonBean);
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
                            // Hiding loading here also clears the indicator for a hot-hospital
                            // load that may still be running.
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

    /**
     * json is likewise passed as-is as the JSON payload for the hot-hospital request.
     */
    public void loadHotHospitals(String json) {
        if (isViewAttached()) {
            // Same flow as loadHomeCommon, but the request goes to HealthApi.getHotHospitals.
            HealthApi.getHotHospitals(HttpParamsUtils.createParams(json))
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
                            if (body!=null) {
                                // Parsed into HomePageHotHospitalBean and delivered through
                                // onHotHospitalsLoaded, never onCommonDepartmentsLoaded.
                                HomePageHotHospitalBean homePageHotHospitalBean = JsonUtils.fromJson(body, HomePageHotHospitalBean.class);
                                if (isViewAttached()) {
                                    if (homePageHotHospitalBean!=null) {
                                        getView().onHotHospitalsLoaded(homePageHotHospitalBean);
                                    }
                                }
                            } else {
                                // This is the same showEmpty used by loadHomeCommon for its null
                                // body.
                                if (isViewAttached()) {
                                    getView().showEmpty();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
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
                            // Completion of this load alone hides the shared indicator, whatever
                            // the state of the other load.
                            if (isViewAttached()) {
                                getView().hideLoading();
                            }
                        }
                    });
        }
    }
}
