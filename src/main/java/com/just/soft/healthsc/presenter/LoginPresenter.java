/*
 * Validates an ID number and password, then posts them to HealthApi.login as a JSON map wrapped by
 * HttpParamsUtils.createParams. The request runs on the io scheduler and reports on the main
 * thread. The view gets showLoading when the request is subscribed, onLoginSuccess with the parsed
 * LoginBean on success, and showEmpty for a null body. hideLoading comes from either onError or
 * onComplete. Every view call is guarded by isViewAttached, because the view can detach while a
 * request is still in flight.
 */
package com.just.soft.healthsc.presenter;

import android.text.TextUtils;

import com.just.soft.healthsc.bean.LoginBean;
import com.just.soft.healthsc.mvp.view.LoginView;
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
 * Logs in with an ID number and password; empty fields are answered with onMessage.
 */
public class LoginPresenter extends BasePresenter<LoginView> {

    /**
     * The checks run in order, account first and then password, and each failure returns before
     * any request is made. So with both fields empty, only the ID-number prompt is shown.
     */
    public void login(String account, String password) {
        if (TextUtils.isEmpty(account)) {
            if (isViewAttached()) {
                getView().onMessage("请输入身份证号");
            }
            return;
        }
        if (TextUtils.isEmpty(password)) {
            if (isViewAttached()) {
                getView().onMessage("请输入密码");
            }
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("idnum", account);
        map.put("password", password);
        // doOnSubscribe sits below subscribeOn, so showLoading runs on the thread that calls login
        // rather than on an io thread.
        HealthApi.login(HttpParamsUtils.createParams(JsonUtils.toJson(map)))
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
                    // The Disposable is not kept, so the request is never cancelled. The
                    // isViewAttached checks are what keep late results off a detached view.
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    // onNext leaves the loading indicator up; the onComplete that follows it hides
                    // it. If fromJson returns null, nothing is shown.
                    @Override
                    public void onNext(Response<String> response) {
                        String body = response.body();
                        if (body != null) {
                            LoginBean bean = JsonUtils.fromJson(body, LoginBean.class);
                            if (bean != null && isViewAttached()) {
                                getView().onLoginSuccess(bean);
                            }
                        } else if (isViewAttached()) {
                            getView().showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        String errMsg = throwable.getMessage();
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().showMessage(errMsg != null ? errMsg : "网络连接失败,请重试!");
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
