/*
 * Handles sign-up in two steps that share one ActionListener view: sendVerificationCode requests
 * an SMS check code for a phone number, and register submits the identity number, name, password,
 * phone and that code. Both validate input first and report the first failing rule through onShow
 * without any network call. Requests run on an io thread with results on the main thread, and
 * loading is shown before sending and hidden on completion or error. register confirms success via
 * onRegistered, while the code request reports it as an onShow message.
 */
package com.just.soft.healthsc.presenter;

import android.text.TextUtils;

import com.just.soft.healthsc.ui.api.HealthApi;
import com.just.soft.healthsc.ui.base.BasePresenter;
import com.just.soft.healthsc.callback2.ActionListener;
import com.just.soft.healthsc.util.HttpParamsUtils;
import com.just.soft.healthsc.util.JsonUtils;
import com.just.soft.healthsc.util.PhoneUtils;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class RegisterPresenter3  extends BasePresenter<ActionListener> {

    public void register(String idnum, String name, String psw, String homePhone, String checkCode) {
        // The pattern runs before the emptiness checks, so an empty password gets this format
        // message; it requires 6 to 16 letters and digits that are neither all digits nor all
        // letters, so "pass12" passes and "12345678" fails.
        if (!psw.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$")) {
            getView().onShow("密码长度为6-16位数字字母组合");
            return;
        }
        // These checks use String.isEmpty, so null arguments throw NullPointerException and
        // whitespace-only values pass. They run in the order name, idnum, password, phone, code
        // and stop at the first empty one.
        if (name.isEmpty()) {
            getView().onShow("姓名不能为空");
            return;
        }
        if (idnum.isEmpty()) {
            getView().onShow("身份证号不能为空");
            return;
        }
        if (psw.isEmpty()) {
            getView().onShow("密码不能为空");
            return;
        }
        if (homePhone.isEmpty()) {
            getView().onShow("手机号不能为空");
            return;
        }
        if (checkCode.isEmpty()) {
            getView().onShow("验证码不能为空");
            return;
        }
        // The indicator is shown here and again when the chain is subscribed; either way it is
        // cleared by onComplete or onError.
        if (isViewAttached()) {
            getView().showLoading();
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("idnum",idnum);
        map.put("name",name);
        map.put("password",psw);
        map.put("homePhone",homePhone);
        map.put("checkCode",checkCode);
        String json = JsonUtils.toJson(map);
        // All five fields, including the check code, go in one JSON body through
        // HealthApi.register.
        HealthApi.register(HttpParamsUtils
                        .createParams(json))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable o) {
                        onSubscribeStart(o);
                    }

                    protected void onSubscribeStart(Disposable disposable) {
                        if (isViewAttached()) {
                            getView().showLoading();
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        handleResponse(response);

                    }

                    // Any non-null body counts as success and triggers onRegistered. The body content
                    // is not inspected.
                    private void handleResponse(Response<String> response) {
                        String body = response.body();
                        if (body != null) {
                            if (isViewAttached()) {
                                getView().onRegistered();
                            }
                        } else {
                            if (isViewAttached()) {
                                getView().showEmpty();
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        String message = e.getMessage();
                        if (!isViewAttached()) { return; }
                        // onComplete never runs after an error, so loading has to be hidden here.
                        getView().hideLoading();
                        if (message != null) {
                            getView().showMessage(message);
                        } else {
                            getView().showMessage("网络连接失败,请重试!");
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
    /**
     * Returns true only when a code request was started. It returns false when the number was
     * empty or failed PhoneUtils.isValidPhone for region "86", and the user has already been told
     * why through onShow. A true result says nothing about whether the SMS was actually delivered.
     */
    public boolean sendVerificationCode(String homePhone) {
        // A number that is typed but fails the region "86" check is refused; an empty one is
        // reported as empty below.
        if (!TextUtils.isEmpty(homePhone) && !PhoneUtils.isValidPhone(homePhone, "86")) {
            getView().onShow("手机号码不正确");
            return false;
        }else if(!TextUtils.isEmpty(homePhone)){
            if (isViewAttached()) {
                getView().showLoading();
            }
            HashMap<String, Object> map = new HashMap<>();
            // Only the phone number is sent; the code the user receives comes back later through
            // register's checkCode argument.
            map.put("homePhone",homePhone);
            String json = JsonUtils.toJson(map);
            HealthApi.requestSmsCode(HttpParamsUtils
                            .createParams(json))
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable o) {
                            onSubscribeStart(o);
                        }

                        protected void onSubscribeStart(Disposable disposable) {
                            if (isViewAttached()) {
                                getView().showLoading();
                            }
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<String>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Response<String> response) {
                            handleResponse(response);

                        }

                        private void handleResponse(Response<String> response) {
                            String body = response.body();
                            // A non-null body is taken to mean the code was sent, and its content
                            // is not inspected.
                            if (body != null) {
                                if (isViewAttached()) {
                                    getView().onShow("验证码已发送到您的手机请注意查收!");
                                }
                            } else {
                                if (isViewAttached()) {
                                    getView().showEmpty();
                                }
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            String message = e.getMessage();
                            if (!isViewAttached()) { return; }
                            // On failure onComplete never runs, so loading has to be hidden here
                            // before the message is shown.
                            getView().hideLoading();
                            if (message != null) {
                                getView().showMessage(message);
                            } else {
                                getView().showMessage("网络连接失败,请重试!");
                            }
                        }

                        @Override
                        public void onComplete() {
                            if (isViewAttached()) {
                                getView().hideLoading();
                            }
                        }
                    });
            // Returns as soon as the request is subscribed; the outcome arrives later through the
            // observer above.
            return true;
        }else{
            // This branch is reached only when homePhone is null or empty, since TextUtils.isEmpty
            // treats both as empty, and it falls through to return false.
            getView().onShow("手机号码不能为空");
        }
        return false;
    }

}
