/*
 * Checks and submits a hospital visit card through HealthApi.saveOrUpdatePatientFamily, reporting
 * to a TipCallback. bindCard first requires a hospital code and a card number. At the first gap it
 * sends an onNotice prompt and makes no request. Otherwise it sends four fields, and cardFlow
 * selects between a new card and an existing one. The request runs on an io thread; on the main
 * thread a non-null reply yields onSaved with a fixed success text. Failures hide loading and show
 * the throwable's message, or a fixed network-failure prompt when the message is null.
 */
package com.just.soft.healthsc.presenter;

import android.text.TextUtils;

import com.just.soft.healthsc.callback2.TipCallback;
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
 * Saves a visit card of an ID number at a hospital: a new one when cardFlow is null, else that card.
 */
public class CardPresenter2 extends BasePresenter<TipCallback> {

    public void bindCard(String cardFlow, String idnum, String hosCode, String cardNo) {
        // The hospital is checked before the card number, so when both are empty only the hospital
        // prompt appears; TextUtils.isEmpty treats null and "" alike.
        if (TextUtils.isEmpty(hosCode)) {
            if (isViewAttached()) {
                getView().onNotice("请选择医院");
            }
            return;
        }
        if (TextUtils.isEmpty(cardNo)) {
            if (isViewAttached()) {
                getView().onNotice("请输入就诊卡号");
            }
            return;
        }
        Map<String, String> map = new HashMap<>();
        // cardFlow and idnum are not checked and go into the map as given, null included.
        map.put("cardFlow", cardFlow);
        map.put("idnum", idnum);
        map.put("hosCode", hosCode);
        map.put("cardno", cardNo);
        HealthApi.saveOrUpdatePatientFamily(HttpParamsUtils.createParams(JsonUtils.toJson(map)))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // Because this sits after subscribeOn, showLoading runs on the thread that
                    // called bindCard.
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
                        // Success is judged only by the body being present; its content is never
                        // parsed.
                        if (response.body() != null && isViewAttached()) {
                            getView().onSaved("保存成功");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // getMessage can be null, and in that case the fixed network-failure text
                        // is shown instead.
                        String errMsg = throwable.getMessage();
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().showMessage(errMsg != null ? errMsg : "网络连接失败,请重试!");
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Hiding loading here, after onNext, means the success notice reaches the
                        // view before the indicator goes away.
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                    }
                });
    }
}
