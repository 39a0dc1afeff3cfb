/*
 * Fetches records for a user by idnum and state from HealthApi.queryNoVisit and hands the parsed
 * NoVisitBean to the TypedCallback view. The request runs on an io thread, and every observer
 * callback runs on the main thread. Loading is shown on subscribe and hidden when the stream
 * completes or fails. Each view call is guarded by isViewAttached, so results that arrive after
 * the view detaches are dropped.
 */
package com.just.soft.healthsc.presenter;

import com.just.soft.healthsc.bean.NoVisitBean;
import com.just.soft.healthsc.ui.api.HealthApi;
import com.just.soft.healthsc.ui.base.BasePresenter;
import com.just.soft.healthsc.callback2.TypedCallback;
import com.just.soft.healthsc.util.HttpParamsUtils;
import com.just.soft.healthsc.util.JsonUtils;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class NoVisitPresenter extends BasePresenter<TypedCallback> {
    /**
     * 获取信息
     * @param idnum
     * @param state
     */
    public void queryNoVisit(String idnum,String state) {
        // No request is built or sent when no view is attached.
        if (!isViewAttached()) {return;}
        HashMap<String, Object> map = new HashMap<>();
        map.put("idnum", idnum);
        // state is forwarded exactly as given; its value is not checked here.
        map.put("state", state);
        String json = JsonUtils.toJson(map);
        HealthApi.queryNoVisit(HttpParamsUtils
                        .createParams(json))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable o) {
                        onSubscribeStart(o);
                    }

                    protected void onSubscribeStart(Disposable disposable) {
                        if (isViewAttached()) {
                            getView().showLoading();
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Response<String> response) {
                handleResponse(response);

            }

            private void handleResponse(Response<String> response) {
                String body = response.body();
                if (body != null) {
                    // A body that parses to null is silently ignored, and only onComplete then
                    // clears the loading indicator.
                    NoVisitBean registerBean = JsonUtils.fromJson(body, NoVisitBean.class);
                    if (!isViewAttached() || registerBean == null) { return; }
                    getView().onRecordsLoaded(registerBean);
                } else {
                  if (isViewAttached()){
                      getView().showEmpty();
                  }
                }

            }

            @Override
            public void onError(Throwable e) {
                // A throwable with no message falls back to the fixed network-failure text.
                String message = e.getMessage();
                if (!isViewAttached()) { return; }
                getView().hideLoading();
                if (message != null) {
                    getView().showMessage(message);
                } else {
                    getView().showMessage("网络连接失败,请重试!");
                }
            }

            @Override
            public void onComplete() {
                // The completion path calls hideLoading, and so does onError.
                if (isViewAttached()) {
                    getView().hideLoading();
                }
            }
        });
    }
}
