/*
 * Sends three kinds of collection change for a DataCallback view: removal by collection id,
 * adding, and cancelling by user id, type and code. Each method runs only if a view is attached
 * when it is called. It builds a JSON map, wraps it with createParams, and subscribes on the io
 * scheduler with callbacks on the main thread. None of the three shows or hides a loading
 * indicator. Success is signalled by a non-null response body, and failure only through
 * showMessage.
 */
package com.just.soft.healthsc.presenter;

import com.just.soft.healthsc.ui.api.HealthApi;
import com.just.soft.healthsc.ui.base.BasePresenter;
import com.just.soft.healthsc.callback2.DataCallback;
import com.just.soft.healthsc.util.HttpParamsUtils;
import com.just.soft.healthsc.util.JsonUtils;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class CollectPresenter extends BasePresenter <DataCallback>{


    /**
     * colId is the only field sent, and the request goes to HealthApi.cancelCollection. A non-null
     * reply triggers onCollectRemoved, which passes no data to the view.
     */
    public void deleteCollect(String colId) {
        if (isViewAttached()) {
            HashMap<String, String> infoMap = new HashMap<>();
            infoMap.put("colId", colId);
            String json = JsonUtils.toJson(infoMap);
            // subscribeOn moves the network call to the io scheduler, and observeOn brings each
            // Observer callback back to the Android main thread, so the getView calls below happen
            // on the main thread.
            HealthApi.cancelCollection(HttpParamsUtils.createParams(json))
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            isViewAttached();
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
                            // Only a non-null body counts as success. A null body produces no view
                            // call at all: neither onCollectRemoved nor a message.
                            if (body!=null) {
                                if (isViewAttached()) {
                                    getView().onCollectRemoved();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // This presenter never starts a loading state, so errors only show a
                            // message. The fixed network-failure text is used when the throwable
                            // has no message.
                            String errMsg = throwable.getMessage();
                            if (isViewAttached()) {
                                if (errMsg != null) {
                                    getView().showMessage(errMsg);
                                } else {
                                    getView().showMessage("网络连接失败,请重试!");
                                }
                            }
                        }

                        @Override
                        public void onComplete() {
                            isViewAttached();
                        }
                    });
        }
    }

    /**
     * Sends idnum, collcType and collcCode to HealthApi.addCollection. The reply body is never
     * parsed; its being non-null is the whole success test.
     */
    public void addCollect(String idnum, String collcType, String collcCode) {

        if (isViewAttached()) {
            HashMap<String, String> infoMap = new HashMap<>();
            infoMap.put("idnum", idnum);
            infoMap.put("collcType", collcType);
            infoMap.put("collcCode", collcCode);
            String json = JsonUtils.toJson(infoMap);
            HealthApi.addCollection(HttpParamsUtils.createParams(json))
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            isViewAttached();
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
                            // As in deleteCollect, a null body ends the call with no view update
                            // at all, not even showEmpty.
                            if (body!=null) {
                                if (isViewAttached()) {
                                    getView().onCollectAdded();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // The error path matches deleteCollect: show the message, or the fixed
                            // network-failure text when the throwable has none.
                            String errMsg = throwable.getMessage();
                            if (isViewAttached()) {
                                if (errMsg != null) {
                                    getView().showMessage(errMsg);
                                } else {
                                    getView().showMessage("网络连接失败,请重试!");
                                }
                            }
                        }

                        @Override
                        public void onComplete() {
                            isViewAttached();
                        }
                    });
        }

    }

    /**
     * The request goes to HealthApi.updateCollection with the same three fields that addCollect
     * sends. The reply is forwarded as a raw string to onCollectState instead of to a fixed
     * success callback, so the view decides what the new state is.
     */
    public void cancelCollect(String idnum, String collcType, String collcCode) {
        if (isViewAttached()) {
            HashMap<String, String> infoMap = new HashMap<>();
            infoMap.put("idnum", idnum);
            infoMap.put("collcType", collcType);
            infoMap.put("collcCode", collcCode);
            String json = JsonUtils.toJson(infoMap);
            HealthApi.updateCollection(HttpParamsUtils.createParams(json))
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            isViewAttached();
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
                            if (body != null) {
                                if (isViewAttached()) {
                                    // The raw body string is handed to the view's onCollectState
                                    // unparsed, and only when it is non-null.
                                    getView().onCollectState(body);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Failures reach the view only as a message, so onCollectState is not
                            // called and the view's collect state stays as it was.
                            String errMsg = throwable.getMessage();
                            if (isViewAttached()) {
                                if (errMsg != null) {
                                    getView().showMessage(errMsg);
                                } else {
                                    getView().showMessage("网络连接失败,请重试!");
                                }
                            }
                        }

                        @Override
                        public void onComplete() {
                            isViewAttached();
                        }
                    });
        }
    }
}
