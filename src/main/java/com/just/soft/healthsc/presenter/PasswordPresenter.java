/*
 * Validates a new password and its repeat, then posts the ID number and password to
 * HealthApi.resetPassword. A validation failure goes to onHint and stops before any request. The
 * request itself reports through showLoading, onDone, showMessage and hideLoading on the main
 * thread, and only while the view is attached.
 */
package com.just.soft.healthsc.presenter;

import android.text.TextUtils;

import com.just.soft.healthsc.callback2.StateCallback;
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
 * Sets a new password for an ID number that passed the find-password check; the rules are those of ChangePasswordPresenter.
 */
public class PasswordPresenter extends BasePresenter<StateCallback> {

    public void resetPassword(String idnum, String password, String passwordAgain) {
        // hint keeps only the first rule that fails; a null hint means all rules passed.
        String hint = null;
        if (TextUtils.isEmpty(password)) {
            hint = "请输入新密码";
        } else if (!password.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$")) {
            hint = "密码长度为6-16位数字字母组合";
        } else if (!password.equals(passwordAgain)) {
            hint = "两次密码不一致,请重新输入";
        }
        if (hint != null) {
            if (isViewAttached()) {
                getView().onHint(hint);
            }
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("idnum", idnum);
        map.put("password", password);
        // showLoading runs on the calling thread because doOnSubscribe is below subscribeOn; the
        // Observer callbacks arrive on the main thread.
        HealthApi.resetPassword(HttpParamsUtils.createParams(JsonUtils.toJson(map)))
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

                    // The body is not parsed: any non-null body counts as success and calls
                    // onDone, while a null body does nothing. hideLoading follows in onComplete.
                    @Override
                    public void onNext(Response<String> response) {
                        if (response.body() != null && isViewAttached()) {
                            getView().onDone();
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
