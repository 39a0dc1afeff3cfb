/*
 * Sends a request to delete one collected item by its colId and reports the outcome to an attached
 * ValueCallback. The presenter builds a one-entry map, serialises it with JsonUtils, wraps it with
 * HttpParamsUtils and subscribes to HealthApi.cancelCollection. The view is held by BasePresenter
 * and can be detached at any time, so each callback checks isViewAttached again before touching
 * it. The list position passed in is carried unchanged to onRemoved so the caller can drop that
 * row.
 */
package com.just.soft.healthsc.presenter;

import com.just.soft.healthsc.ui.api.HealthApi;
import com.just.soft.healthsc.ui.base.BasePresenter;
import com.just.soft.healthsc.callback2.ValueCallback;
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
 * <p>描述：取消收藏</p>
 */
public class CancelCollectionPresenter extends BasePresenter<ValueCallback> {

    /**
     * 取消收藏
     *
     * @param colId 收藏的科室、医生信息编码
     * @param position 列表位置
     */
    public void cancelCollection(String colId, final int position) {
        // Returns before any request is built when no view is attached, so a detached presenter
        // makes no network call.
        if (!isViewAttached()) return;

        Map<String, Object> json = new HashMap<>();
        // colId is the only field the request carries, and it is put into the map as given, with
        // no null or empty check.
        json.put("colId", colId);

        // The request is subscribed on Schedulers.io() and observed on the main thread, so
        // the view calls below run on the UI thread.
        HealthApi.cancelCollection(HttpParamsUtils.createParams(JsonUtils.toJson(json)))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // This runs when the chain is subscribed, before the response arrives, so
                        // the indicator is up for the whole request.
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
                        // Only null versus non-null is tested; the body text is not parsed, so any
                        // returned body leads to onRemoved.
                        String s = response.body();
                        if (s != null) {
                            if (isViewAttached())
                                getView().onRemoved("取消成功",position);
                        } else {
                            if (isViewAttached())
                                getView().showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A null exception message falls back to the fixed network-failure text.
                        String message = e.getMessage();
                        if (isViewAttached()) {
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
                        // Loading is hidden on completion, or in onError when the request fails.
                        if (isViewAttached())
                            getView().hideLoading();
                    }
                });
    }
}
