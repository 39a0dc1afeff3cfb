/*
 * Fetches one hospital by hosCode and shows it in the attached view as a parsed
 * GetHospitalByCodeBean. Unlike the save presenters, it signals the end with hideLoading: onError
 * and onComplete both call it, so the indicator that doOnSubscribe started is cleared on either
 * outcome.
 */
package com.just.soft.healthsc.mvp.presenter;

import com.just.soft.healthsc.bean.GetHospitalByCodeBean;
import com.just.soft.healthsc.mvp.view.HospitalNoticeView;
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
 * Loads one hospital by its code: its booking rules and whether it needs a visit card.
 */
public class HospitalNoticePresenter extends BasePresenter<HospitalNoticeView<GetHospitalByCodeBean>> {

    public void loadHospitalInfo(String hosCode) {
        Map<String, String> map = new HashMap<>();
        map.put("hosCode", hosCode);
        // The request runs on io. Because doOnSubscribe follows subscribeOn, showLoading is called
        // on the thread that calls loadHospitalInfo, and results return on the main thread through
        // observeOn.
        HealthApi.getHospitalByCode(HttpParamsUtils.createParams(JsonUtils.toJson(map)))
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
                        // With a null body no info is shown, but onComplete still runs and hides
                        // the loading.
                        if (body != null && isViewAttached()) {
                            getView().showHospitalInfo(JsonUtils.fromJson(body, GetHospitalByCodeBean.class));
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (isViewAttached()) {
                            // hideLoading comes before showError so the indicator is gone when the
                            // error appears; onComplete does not follow an error.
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
}
