/*
 * Drives account registration and the sending of a phone verification code for a TextCallback
 * view. register checks four fields in turn, then posts them as JSON to HealthApi.register.
 * sendCheckCode checks the phone number locally before posting it to HealthApi.sendCheckCode.
 * Input problems are reported through onText, transport errors through showMessage, and a
 * successful registration through onOpen. Both requests run on the io scheduler with callbacks on
 * the main thread, and loading is shown before each request and again when its subscription
 * starts.
 */
package com.just.soft.healthsc.presenter;

import android.text.TextUtils;

import com.just.soft.healthsc.ui.api.HealthApi;
import com.just.soft.healthsc.ui.base.BasePresenter;
import com.just.soft.healthsc.callback2.TextCallback;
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

public class RegisterPresenter2 extends BasePresenter<TextCallback> {

    /**
     * All four arguments must be non-null, since isEmpty is called on each. The checks run in the
     * order name, idnum, phone, code and stop at the first empty one. For example, an empty name
     * together with an empty phone reports only the name message. names is sent to the server
     * under the key name.
     */
    public void register(String idnum, String names, String homePhone, String checkCode) { // 账号注册

        if (names.isEmpty()) {
            getView().onText("姓名不能为空");
            return;
        } else if (idnum.isEmpty()) {
            getView().onText("身份证号不能为空");
            return;
        } else if (homePhone.isEmpty()) {
            getView().onText("手机号不能为空");
            return;
        } else if (checkCode.isEmpty()) {
            getView().onText("验证码不能为空");
            return;
        }
        // After validation passes, the request is sent whether or not a view is attached; only the
        // view calls depend on that.
        if (isViewAttached()) {
            getView().showLoading();
        }
        HashMap<String, String> infoMap = new HashMap<>();
        infoMap.put("idnum", idnum);
        infoMap.put("name", names);
        infoMap.put("homePhone", homePhone);
        infoMap.put("checkCode", checkCode);
        String json = JsonUtils.toJson(infoMap);
        HealthApi.register(HttpParamsUtils.createParams(json))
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
                        // Any non-null body counts as a successful registration and calls onOpen.
                        // The body content is never inspected.
                        if (body!=null) {
                            if (isViewAttached()) {
                                getView().onOpen();
                            }
                        } else {
                            if (isViewAttached()) {
                                getView().showEmpty();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        String errMsg = throwable.getMessage();
                        // Loading is hidden before the message. A throwable without a message
                        // shows the fixed network-failure text.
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
                        // Loading is hidden in onComplete, which runs after onNext, or in onError.
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                    }
                });
    }

    /**
     * The returned boolean means the request was dispatched, not that the code was delivered. The
     * server's answer arrives later through the view.
     */
    public boolean sendCheckCode(String homePhone) {
        // A typed phone number is validated against area code "86"; an empty one is reported as
        // empty below.
        String areaCode = "86";

        // TextUtils.isEmpty treats null and "" alike. So "" or null skips both checks and reaches
        // the final else and returns false. A non-empty invalid number returns false with the
        // format message. A valid number sends the request and returns true.
        if (!TextUtils.isEmpty(homePhone) && !PhoneUtils.isValidPhone(homePhone, areaCode)) {
            getView().onText("手机号码不正确");
            return false;
        } else if (!TextUtils.isEmpty(homePhone)) {
            if (isViewAttached()) {
                getView().showLoading();
            }
            HashMap<String, String> infoMap = new HashMap<>();
            infoMap.put("homePhone", homePhone);
            String json = JsonUtils.toJson(infoMap);
            HealthApi.sendCheckCode(HttpParamsUtils.createParams(json))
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
                            // Success is shown through onText, the same channel as the validation
                            // messages, rather than through a dedicated callback.
                            if (body!=null) {
                                if (isViewAttached()) {
                                    getView().onText("验证码已发送到您的手机请注意查收!");
                                }
                            } else {
                                if (isViewAttached()) {
                                    getView().showEmpty();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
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
                            if (isViewAttached()) {
                                getView().hideLoading();
                            }
                        }
                    });
            // true is returned right after subscribe, before any response or error has arrived.
            return true;
        } else {
            // Reached only for a null or empty number. Like the format check, it calls getView
            // without first checking isViewAttached.
            getView().onText("手机号码不能为空");
            return false;
        }
    }
}
