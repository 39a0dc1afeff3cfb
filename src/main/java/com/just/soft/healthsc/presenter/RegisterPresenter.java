/*
 * Handles the phone-number steps for a LoadCallback: asking the server to send an SMS check code,
 * then submitting the phone, code and ID number. Both methods validate their input first and
 * report problems with onFailure. They then build a JSON map, wrap it with HttpParamsUtils and
 * subscribe to a HealthApi call on the io scheduler, with results on the main thread. The two
 * calls share no state in the presenter; the check code the user typed is passed in to
 * submitRegistration.
 */
package com.just.soft.healthsc.presenter;

import android.text.TextUtils;

import com.just.soft.healthsc.ui.api.HealthApi;
import com.just.soft.healthsc.ui.base.BasePresenter;
import com.just.soft.healthsc.callback2.LoadCallback;
import com.just.soft.healthsc.util.HttpParamsUtils;
import com.just.soft.healthsc.util.JsonUtils;
import com.just.soft.healthsc.util.PhoneUtils;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * <p>描述: 注册presenter</p>
 */
public class RegisterPresenter extends BasePresenter<LoadCallback> {

    /**
     * 提交手机号码和验证码
     */
    public void submitRegistration(String idNum, final String homePhone,String checkCode){
        // These checks call getView without isViewAttached, so a view must be attached before this
        // method is called. The phone number is tested before the check code, and idNum is not
        // checked at all.
        if (TextUtils.isEmpty(homePhone)) {
            getView().onFailure("请输入手机号码");
            return;
        }

        if(TextUtils.isEmpty(checkCode)){
            getView().onFailure("请输入验证号码");
            return;
        }

        // With a view attached, showLoading is called here and again from doOnSubscribe once the
        // chain is subscribed.
        if (isViewAttached()) {
            getView().showLoading();
        }

        Map<String, Object> json = new HashMap<>();
        json.put("idnum",idNum);
        json.put("homePhone", homePhone);
        json.put("checkCode",checkCode);

        // HealthApi.verifyCheckCode forwards to ReservationApi.updateHomePhone, so idnum,
        // homePhone and checkCode are submitted to that call.
        HealthApi.verifyCheckCode(HttpParamsUtils.createParams(JsonUtils.toJson(json)))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        if (isViewAttached())
                            getView().showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        String s = response.body();
                        // Any non-null body is taken as success and triggers onSubmitSuccess; its
                        // content is not parsed.
                        if (s != null) {
                            if (isViewAttached())
                                getView().onSubmitSuccess();
                        } else {
                            if (isViewAttached())
                                getView().showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A null exception message is replaced with the fixed network-failure
                        // text.
                        String message = e.getMessage();
                        if (isViewAttached()) {
                            getView().hideLoading();
                            if (message != null) {
                                getView().showMessage(message);
                            } else {
                                getView().showMessage("网络连接失败,请重试!");
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        // On a normal finish onComplete follows onNext, so hideLoading runs after
                        // onSubmitSuccess or showEmpty.
                        if (isViewAttached())
                            getView().hideLoading();
                    }
                });
    }

    /**
     * 获取短信验证码
     */
    public boolean sendVerificationCode(final String homePhone) {
        // Returns false only when the phone is rejected locally and nothing is sent. True means
        // the request was started, not that the code was delivered.
        // A typed number is validated against country code 86 before any request is built; an
        // empty one is reported as empty.
        if (!TextUtils.isEmpty(homePhone) && !PhoneUtils.isValidPhone(homePhone, "86")) {
            // getView is used here without an attachment check, as in submitRegistration, so a
            // view must be attached.
            getView().onFailure("手机号码不正确");
            return false;
        }

        if (TextUtils.isEmpty(homePhone)) {
            getView().onFailure("手机号码不能为空");
            return false;
        }

        if (isViewAttached())
            getView().showLoading();

        Map<String, Object> json = new HashMap<>();
        // Only homePhone is sent, to HealthApi.sendCheckCode, which forwards to
        // ReservationApi.getVerificationCode.
        json.put("homePhone", homePhone);

        HealthApi.sendCheckCode(HttpParamsUtils.createParams(JsonUtils.toJson(json)))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        if (isViewAttached())
                            getView().showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        String s = response.body();
                        if (s != null) {
                            // The success notice is delivered through onFailure, so the view shows
                            // it on the same path as validation errors.
                            if (isViewAttached())
                                getView().onFailure("验证码已发送到您的手机请注意查收!");
                        } else {
                            if (isViewAttached())
                                getView().showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        String message = e.getMessage();
                        if (isViewAttached()) {
                            getView().hideLoading();
                            if (message != null) {
                                getView().showMessage(message);
                            } else {
                                getView().showMessage("网络连接失败,请重试!");
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (isViewAttached())
                            getView().hideLoading();
                    }
                });

        // true is returned as soon as the request is subscribed, before any response; later
        // failures arrive only through the view callbacks.
        return true;
    }
}
