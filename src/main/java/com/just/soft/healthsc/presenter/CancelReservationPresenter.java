/*
 * Cancels one registration order identified by its reservation code and tells an attached
 * StatusCallback the result. The code is put in a map under the key reservationcode, turned into
 * JSON and HttpParams, and sent through HealthApi.cancelReservation. Success is reported with
 * onCancelled and the row position supplied by the caller, a null body with showEmpty, and a
 * failure with a message. Each view call is guarded because the view may be detached while the
 * request is in flight.
 */
package com.just.soft.healthsc.presenter;

import com.just.soft.healthsc.ui.api.HealthApi;
import com.just.soft.healthsc.ui.base.BasePresenter;
import com.just.soft.healthsc.callback2.StatusCallback;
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
 * <p>描述: 取消挂号presenter</p>
 */
public class CancelReservationPresenter extends BasePresenter<StatusCallback> {

    /**
     * 取消挂号
     *
     * @param reservationCode 挂号订单号
     * @param position 挂号位置
     */
    public void cancelReservation(String reservationCode, final int position) {
        // Nothing is requested when no view is attached.
        if (!isViewAttached()) return;

        Map<String, Object> json = new HashMap<>();
        json.put("reservationcode", reservationCode);

        // The request is subscribed on Schedulers.io() and observed on the main thread, so
        // every view call below runs on the UI thread.
        HealthApi.cancelReservation(HttpParamsUtils.createParams(JsonUtils.toJson(json)))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        if (isViewAttached())
                            getView().showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // Only null versus non-null is tested: any returned body, whatever its
                        // content, is treated as a successful cancellation.
                        String s = response.body();
                        if (s != null) {
                            if (isViewAttached())
                                getView().onCancelled("取消成功", position);
                        } else {
                            if (isViewAttached())
                                getView().showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A missing exception message is replaced with the fixed network-failure
                        // text, so the view gets a message in either case.
                        String message = e.getMessage();
                        if (isViewAttached()) {
                            // Loading is hidden before the message is shown, so a failure does not
                            // leave the indicator on screen.
                            getView().hideLoading();
                            if (message != null) {
                                getView().showMessage(message);
                            } else {
                                getView().showMessage("网络连接失败,请重试!");
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Loading is hidden on completion, after onNext has delivered the result,
                        // or in onError when the request fails.
                        if (isViewAttached())
                            getView().hideLoading();
                    }
                });
    }
}
