/*
 * Sends one save request per call and reports to the attached view: showLoading when subscribed,
 * onChangeSuccess on an answer, showError on failure and onComplete at the end. The four inputs go
 * as a JSON map through HttpParamsUtils.createParams to HealthApi.saveOrUpdatePatientFamily, and
 * every view call is skipped while no view is attached.
 */
package com.just.soft.healthsc.mvp.presenter;

import com.just.soft.healthsc.mvp.view.ChangeFamilyView;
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
 * Saves a family member's new phone, checked by the SMS code sent to it.
 */
public class ChangeFamilyPresenter extends BasePresenter<ChangeFamilyView> {

    public void changeFamily(String idnum, String name, String homePhone, String checkCode) {
        Map<String, String> map = new HashMap<>();
        map.put("idnum", idnum);
        map.put("name", name);
        map.put("homePhone", homePhone);
        map.put("checkCode", checkCode);
        // subscribeOn moves the request to the io scheduler; doOnSubscribe sits below it, so
        // showLoading runs on the thread that calls changeFamily.
        HealthApi.saveOrUpdatePatientFamily(HttpParamsUtils.createParams(JsonUtils.toJson(map)))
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
                        // Only a null body is filtered out; the content is not parsed, so any
                        // returned body leads to onChangeSuccess.
                        String body = response.body();
                        if (body != null && isViewAttached()) {
                            getView().onChangeSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // RxJava ends a stream with either onError or onComplete, never both, so
                        // after a failure the view gets showError but no onComplete.
                        if (isViewAttached()) {
                            getView().showError(ErrorsUtils.errors(throwable.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (isViewAttached()) {
                            getView().onComplete();
                        }
                    }
                });
    }
}
