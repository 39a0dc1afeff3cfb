/*
 * Validates a password change locally and, only if every check passes, posts the old and new
 * passwords with the user's idnum to HealthApi.updatePassword. Validation stops at the first
 * failing rule and reports it through onWarning, with no network call. The result comes back on
 * the main thread: success is reported via onPasswordChanged with a fixed text, and failures via
 * showMessage. Loading is shown before the request and hidden in onComplete or onError.
 */
package com.just.soft.healthsc.presenter;

import android.text.TextUtils;

import com.just.soft.healthsc.bean.LoginBean;
import com.just.soft.healthsc.ui.api.HealthApi;
import com.just.soft.healthsc.ui.base.BasePresenter;
import com.just.soft.healthsc.callback2.AlertCallback;
import com.just.soft.healthsc.util.HttpParamsUtils;
import com.just.soft.healthsc.util.JsonUtils;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ChangePasswordPresenter extends BasePresenter<AlertCallback> {


    public void changePassword(String oldPassword, String newPassword, String reenterPassword, String idnum) {
        // The pattern accepts 6 to 16 ASCII letters and digits, and its two lookaheads reject
        // strings made only of digits or only of letters: "abc123" passes, "123456" and "abcdef"
        // fail, and "ab1" fails on length.
        if (!newPassword.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$")) {
            getView().onWarning("密码长度为6-16位数字字母组合");
            return;
        }
        // The confirmation is checked against the same rule before it is compared with the new
        // password, so a malformed confirmation gets the format warning rather than the mismatch
        // one.
        if (!reenterPassword.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$")) {
            getView().onWarning("密码长度为6-16位数字字母组合");
            return;
        }
        if (TextUtils.isEmpty(oldPassword)) {
            getView().onWarning("请输入旧密码");
            return;
        }
        if (TextUtils.isEmpty(newPassword)) {
            getView().onWarning("请输入新密码");
            return;
        } else if (oldPassword.equals(newPassword)) {
            getView().onWarning("新密码与旧密码不能一致,请重新输入");
            return;
        }
        if (TextUtils.isEmpty(reenterPassword)) {
            getView().onWarning("请再次输入密码");
            return;
        } else if (!newPassword.equals(reenterPassword)) {
            getView().onWarning("两次密码不一致,请重新输入");
            return;
        }
        if (isViewAttached()) {
            getView().showLoading();
        }
        // The old password is sent under the key password and the new one under newPassword;
        // reenterPassword is used only for the local comparison and is never sent.
        HashMap<String, Object> map = new HashMap<>();
        map.put("idnum",idnum);
        map.put("password", oldPassword);
        map.put("newPassword", newPassword);
        String json = JsonUtils.toJson(map);
        HealthApi.updatePassword(HttpParamsUtils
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
                        if (body != null) {
                            LoginBean loginBean = JsonUtils.fromJson(body, LoginBean.class);
                            // Any body that parses to a non-null LoginBean counts as success and
                            // its fields are not inspected; a null parse result leaves the view
                            // with no message and only the onComplete hide.
                            if (isViewAttached() && loginBean != null) {
                                getView().onPasswordChanged("修改成功");
                            }
                        } else {
                           if (isViewAttached()){
                               getView().showEmpty();
                           }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A throwable with no message falls back to the fixed network-failure
                        // text.
                        String message = e.getMessage();
                        if (!isViewAttached()) return;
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
}
