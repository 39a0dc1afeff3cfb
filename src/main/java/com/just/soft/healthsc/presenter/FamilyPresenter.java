/*
 * Manages an account's family members through HealthApi and reports to a RequestCallback.
 * loadFamily fetches the list for an idnum and parses it into FimalyBean. addFamilyMember checks a
 * form locally, then saves the member together with an SMS check code. sendVerifyCode checks a
 * phone and asks the server to text that code; nothing here ties these two calls together. All
 * three run the request on an io thread and deliver on the main thread behind isViewAttached
 * checks. Each hides loading in onComplete or onError.
 */
package com.just.soft.healthsc.presenter;

import android.text.TextUtils;

import com.just.soft.healthsc.bean.FimalyBean;
import com.just.soft.healthsc.callback2.RequestCallback;
import com.just.soft.healthsc.util.PhoneUtils;
import com.just.soft.healthsc.utils.ErrorsUtils;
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
 * The family of an account: loads it, adds a member with an SMS code, and sends that code.
 */
public class FamilyPresenter extends BasePresenter<RequestCallback> {

    /**
     * idnum is sent unchecked; a null value goes into the map as is.
     */
    public void loadFamily(String idnum) {
        Map<String, String> map = new HashMap<>();
        map.put("idnum", idnum);
        HealthApi.getPatientFamilyList(HttpParamsUtils.createParams(JsonUtils.toJson(map)))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // After subscribeOn, doOnSubscribe still runs on the caller's thread, so the
                    // loading view is shown from there.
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
                        // There are three outcomes: a parsed bean goes to showRecords, a null bean
                        // is dropped without a word to the view, and a null body shows the empty
                        // state.
                        String body = response.body();
                        if (body != null) {
                            FimalyBean bean = JsonUtils.fromJson(body, FimalyBean.class);
                            if (bean != null && isViewAttached()) {
                                getView().showRecords(bean);
                            }
                        } else if (isViewAttached()) {
                            getView().showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // When the throwable carries no message, the fixed network-failure text is
                        // shown instead.
                        String errMsg = throwable.getMessage();
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().showMessage(errMsg != null ? errMsg : "网络连接失败,请重试!");
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Success and the empty state both end here, so loading is hidden after
                        // the view has its data.
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                    }
                });
    }

    /**
     * Checks run in a fixed order (name, ID number, phone, code), and only the first failure is
     * reported; an empty name with a bad phone warns about the name alone. idnum is never checked.
     */
    public void addFamilyMember(String idnum, String pidnum, String name, String homePhone, String checkCode) {
        String warning = null;
        if (TextUtils.isEmpty(name)) {
            warning = "请输入姓名";
        } else if (TextUtils.isEmpty(pidnum)) {
            warning = "请输入身份证号";
        } else if (!PhoneUtils.isValidPhone(homePhone, "86")) {
            warning = "手机号码不正确";
        } else if (TextUtils.isEmpty(checkCode)) {
            warning = "请输入验证码";
        }
        // A warning ends the method before any request, so a bad form never shows loading.
        if (warning != null) {
            if (isViewAttached()) {
                getView().onWarn(warning);
            }
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("idnum", idnum);
        map.put("pidnum", pidnum);
        map.put("name", name);
        map.put("homePhone", homePhone);
        map.put("checkCode", checkCode);
        HealthApi.savePatientFamily(HttpParamsUtils.createParams(JsonUtils.toJson(map)))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // Runs on the calling thread because it follows subscribeOn.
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
                        // Success is the body's mere presence; its content is not read, and the
                        // view gets a fixed text.
                        if (response.body() != null && isViewAttached()) {
                            getView().onAddSuccess("添加成功");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A refusal (a wrong code, say) is shown as a warning with the server's
                        // message; the form stays filled in.
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().onWarn(ErrorsUtils.errors(throwable.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Loading is hidden only after onAddSuccess has been delivered.
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                    }
                });
    }

    /**
     * Returns true when the number is valid and the code was requested.
     */
    public boolean sendVerifyCode(String homePhone) {
        // An invalid phone returns false before any request, so the caller can tell that no code
        // is coming.
        if (!PhoneUtils.isValidPhone(homePhone, "86")) {
            if (isViewAttached()) {
                getView().onWarn("手机号码不正确");
            }
            return false;
        }
        Map<String, String> map = new HashMap<>();
        map.put("homePhone", homePhone);
        // This is the same endpoint and field name as ValidatePresenter.getValidateCode, but the
        // reply is only tested for presence and reported as fixed text through onCodeSent.
        HealthApi.sendCheckCode(HttpParamsUtils.createParams(JsonUtils.toJson(map)))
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
                        if (response.body() != null && isViewAttached()) {
                            getView().onCodeSent("验证码已发送，请注意查收");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A null message falls back to the fixed network-failure text.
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
        // true only means the request was started; the outcome arrives later through onCodeSent or
        // showMessage.
        return true;
    }
}
