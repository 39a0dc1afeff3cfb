/*
 * Fetches location data and gives the parsed LocationBean to a BeanCallback view through
 * onLocationsLoaded. loadLocation takes no arguments and sends HttpParamsUtils.createDefaultParams
 * as the request, so no payload is built here. The request is made only when a view is attached at
 * call time. The call runs on the io scheduler and every callback on the main thread. Loading is
 * shown at subscription and hidden on completion or error.
 */
package com.just.soft.healthsc.presenter;

import com.just.soft.healthsc.bean.LocationBean;
import com.just.soft.healthsc.ui.api.HealthApi;
import com.just.soft.healthsc.ui.base.BasePresenter;
import com.just.soft.healthsc.callback2.BeanCallback;
import com.just.soft.healthsc.util.HttpParamsUtils;
import com.just.soft.healthsc.util.JsonUtils;
import com.lzy.okgo.model.Response;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class LocationPresenter extends BasePresenter<BeanCallback> {
    public void loadLocation() { // 获取位置数据
        if (isViewAttached()) {
            HealthApi.getLocation(HttpParamsUtils.createDefaultParams())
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
                            // A null body reports showEmpty. A body that parses to null produces
                            // no view call, and loading is then cleared only in onComplete.
                            if (body!=null) {
                                LocationBean locationBean = JsonUtils.fromJson(body, LocationBean.class);
                                if (isViewAttached()) {
                                    if (locationBean!=null) {
                                        getView().onLocationsLoaded(locationBean);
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
                            // Loading is hidden before the message, and the fixed network-failure
                            // text replaces a missing throwable message.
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
                            // This is the only place loading is hidden on the success path, for
                            // the parsed, empty and unparsable cases alike.
                            if (isViewAttached()) {
                                getView().hideLoading();
                            }
                        }
                    });
        }
    }
}
