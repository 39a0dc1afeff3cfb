/*
 * Fetches the body-part list for one gender and hands the parsed SymptomListBean to the attached
 * SymptomView. loadBodyParts builds a one-key parameter map and runs the HealthApi request on an
 * io thread. Results arrive on the main thread, where every callback first checks isViewAttached,
 * so a closed screen is never touched. Loading is shown at subscription and hidden in onComplete
 * after the data has been delivered, or in onError on failure.
 */
package com.just.soft.healthsc.mvp.presenter;

import com.just.soft.healthsc.bean.SymptomListBean;
import com.just.soft.healthsc.mvp.view.SymptomView;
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
 * Loads the body parts the guidance figure can point at, for a gender (1 man, 2 woman).
 */
public class SymptomPresenter extends BasePresenter<SymptomView<SymptomListBean>> {

    /**
     * The gender string is sent unchanged, null included; nothing here checks or converts it.
     */
    public void loadBodyParts(String gender) {
        Map<String, String> map = new HashMap<>();
        map.put("gender", gender);
        HealthApi.getSymptomList(HttpParamsUtils.createParams(JsonUtils.toJson(map)))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // doOnSubscribe sits below subscribeOn, so showLoading runs on the thread that
                    // calls loadBodyParts rather than on the io scheduler.
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (isViewAttached()) {
                            getView().showLoading();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    // The Disposable is not kept, so this presenter never cancels the request; the
                    // isViewAttached checks cover a screen that has gone away.
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // A null body makes no call to the view, and onComplete still hides
                        // loading afterwards.
                        String body = response.body();
                        if (body != null && isViewAttached()) {
                            getView().saveBodyParts(JsonUtils.fromJson(body, SymptomListBean.class));
                        }
                    }

                    // onComplete never follows an error, so loading has to be hidden here as well.
                    @Override
                    public void onError(Throwable throwable) {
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
}
