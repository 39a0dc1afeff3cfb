/*
 * Requests card information for one id number and shows the parsed result on a ListCallback view.
 * loadCardInfo puts the id into a single-key map, turns it into JSON, wraps it with
 * HttpParamsUtils.createParams and calls HealthApi.getCardInfo. The network call is subscribed on
 * the io scheduler, and observeOn moves every Observer callback onto the Android main thread. Each
 * view call is guarded by isViewAttached, so a view that detaches mid-request stops receiving
 * updates without an error.
 */
package com.just.soft.healthsc.presenter;

import com.just.soft.healthsc.bean.CardBean;
import com.just.soft.healthsc.ui.api.HealthApi;
import com.just.soft.healthsc.ui.base.BasePresenter;
import com.just.soft.healthsc.callback2.ListCallback;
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
 * Loads card info for an id number and passes a CardBean to the ListCallback through onCardsLoaded.
 */
public class CardPresenter extends BasePresenter<ListCallback> {

    /**
     * The request is sent even when no view is attached at call time; only the view calls are
     * skipped. showLoading is called here and again when the subscription starts in doOnSubscribe.
     */
    public void loadCardInfo(String idnum) {
        if (isViewAttached()) {
            getView().showLoading();
        }
        HashMap<String, String> infoMap = new HashMap<>();
        infoMap.put("idnum", idnum);
        String json = JsonUtils.toJson(infoMap);
        HealthApi.getCardInfo(HttpParamsUtils.createParams(json))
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
                        // A null body counts as no data and goes to showEmpty. Any non-null body,
                        // whatever its content, is handed to the parser.
                        String body = response.body();
                        if (body!=null) {
                            // Parsing happens on the main thread. If it yields null, onCardsLoaded is
                            // skipped and only hideLoading follows.
                            CardBean cardBean = JsonUtils.fromJson(body, CardBean.class);
                            if (cardBean!=null) {
                                if (isViewAttached()) {
                                    getView().onCardsLoaded(cardBean);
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
                        // A throwable without a message falls back to the fixed network-failure
                        // text, so the user always gets some message.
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
                        // On the success path, loading is hidden only here, for both the parsed
                        // case and the empty-body case.
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                    }
                });
    }
}
