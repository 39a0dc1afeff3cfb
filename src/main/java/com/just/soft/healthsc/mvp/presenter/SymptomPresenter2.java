/*
 * Fetches the diseases for one body part and gender, and relays a picked disease to BodyPartsView.
 * loadBodyParts turns both ints into strings: gender 2 and bodyPartsFlow 15 become "2" and "15".
 * It sends them through HealthApi.getBodyPartsList on an io thread and parses the reply into
 * BodyPartsListBean on the main thread. selectDisease is independent of that request. Every view
 * call is guarded by isViewAttached, and loading is hidden by onComplete on success or by onError
 * on failure.
 */
package com.just.soft.healthsc.mvp.presenter;

import com.just.soft.healthsc.bean.BodyPartsListBean;
import com.just.soft.healthsc.mvp.view.BodyPartsView;
import com.just.soft.healthsc.ui.api.HealthApi;
import com.just.soft.healthsc.util.HttpParamsUtils;
import com.just.soft.healthsc.util.JsonUtils;
import com.just.soft.healthsc.utils.ErrorsUtils;
import com.lzy.okgo.model.Response;
import com.xiaolu.mvp.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the diseases of one body part for a gender, and passes a chosen disease on to the view.
 */
public class SymptomPresenter2 extends BasePresenter<BodyPartsView<BodyPartsListBean>> {

    public void loadBodyParts(int gender, int bodyPartsFlow) {
        Map<String, String> map = new HashMap<>();
        // String.valueOf never yields null for an int, so both keys always carry a value.
        map.put("gender", String.valueOf(gender));
        map.put("bodyPartsFlow", String.valueOf(bodyPartsFlow));
        HealthApi.getBodyPartsList(HttpParamsUtils.createParams(JsonUtils.toJson(map)))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // Placed after subscribeOn, this runs on the calling thread, so showLoading
                    // reaches the view before the io work starts.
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
                        // A null body is skipped without telling the view; loading is still
                        // cleared by onComplete.
                        String body = response.body();
                        if (body != null && isViewAttached()) {
                            getView().showBodyParts(JsonUtils.fromJson(body, BodyPartsListBean.class));
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // No onComplete comes after an error, so loading must be hidden here
                        // before the message is shown.
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().showError(ErrorsUtils.errors(throwable.getMessage()));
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

    /** A chosen disease goes straight on to the view, with the department that treats it. */
    public void selectDisease(String diseaseId, String departmentName) {
        // Nothing goes to the server; the call is dropped silently if the view has detached.
        if (isViewAttached()) {
            getView().onDiseaseSelected(diseaseId, departmentName);
        }
    }
}
