/*
 * Sends two appointment requests for a patient and reports each outcome to the OptionCallback
 * view. Each public method builds a HashMap of request fields, serialises it with JsonUtils, wraps
 * it with HttpParamsUtils.createParams and subscribes to the matching HealthApi call. The network
 * work runs on the io scheduler, and results come back on the Android main thread. Loading is
 * shown when the chain is subscribed and hidden in onComplete or onError, and every view call is
 * guarded by isViewAttached so a view that detaches mid-request receives nothing. loadRegistration
 * hands the view a parsed SubscribeRegistrationBean, while submitAppointment hands it the raw
 * response body.
 */
package com.just.soft.healthsc.presenter;

import com.just.soft.healthsc.bean.SubscribeRegistrationBean;
import com.just.soft.healthsc.ui.api.HealthApi;
import com.just.soft.healthsc.ui.base.BasePresenter;
import com.just.soft.healthsc.callback2.OptionCallback;
import com.just.soft.healthsc.util.HttpParamsUtils;
import com.just.soft.healthsc.util.JsonUtils;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class AppointmentPresenter extends BasePresenter<OptionCallback> {
    /**
     * 加载挂号数据
     * @param schId
     * @param sourcedate
     * @param sourcetype
     * @param docId
     * @param hosCode
     * @param depId
     * @param patientId
     */
    public void loadRegistration(String schId, String sourcedate, String sourcetype, String docId, String hosCode, String depId, String patientId) {
        // Bails out before building any request when no view is attached, so a detached screen
        // triggers no network call.
        if (!isViewAttached()) {return;}
        // Each argument goes in under its own key and sourcetype is forwarded as the caller's
        // string unchanged, unlike submitAppointment, which converts it to a number.
        HashMap<String, Object> map = new HashMap<>();
        map.put("schId", schId);
        map.put("sourcedate", sourcedate);
        map.put("sourcetype", sourcetype);
        map.put("docId", docId);
        map.put("hosCode", hosCode);
        map.put("depId", depId);
        map.put("patientId", patientId);
        String json = JsonUtils.toJson(map);
        // Nothing is sent until subscribe is called at the end of the chain; subscribeOn moves the
        // request to an io thread, and observeOn brings every observer callback back to the main
        // thread, where touching the view is allowed.
        HealthApi.querySubscribeRegistration(HttpParamsUtils
                        .createParams(json))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable o) {
                        onSubscribeStart(o);
                    }

                    protected void onSubscribeStart(Disposable disposable) {
                        if (isViewAttached()) {
                            // Loading starts here and is cleared by whichever of onComplete or
                            // onError ends the stream.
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
                // A null body is shown to the user as an empty state instead of as an error.
                if (body != null) {
                    SubscribeRegistrationBean registerBean = JsonUtils.fromJson(body, SubscribeRegistrationBean.class);
                    // If parsing yields null, nothing is delivered, and the indicator is only
                    // cleared later by onComplete.
                    if (!isViewAttached() || registerBean == null) { return; }
                    getView().onRegistrationLoaded(registerBean);
                } else {
                    if (isViewAttached()){
                        getView().showEmpty();
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                // The message is read before the attachment check but used only when a view is
                // still present; a throwable without a message falls back to the fixed
                // network-failure text.
                String message = e.getMessage();
                if (!isViewAttached()) { return; }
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
     * 预约
     * @param schedulingId
     * @param sourcedate
     * @param sourcetype
     * @param docId
     * @param hosCode
     * @param depId
     * @param patientId
     * @param cardNo
     * @param consultationFee
     * @param idNum
     */
    public void submitAppointment(String schedulingId, String sourcedate, String sourcetype, String docId, String hosCode, String depId, String patientId, String cardNo, String consultationFee, String idNum) {
        if (!isViewAttached()) {return;}
        HashMap<String, Object> map = new HashMap<>();
        // Converts the period label to a numeric code: "上午" becomes 1, "下午" becomes 2 and "晚上"
        // becomes 3. Any other label leaves sourcetype out of the map entirely, and a null label
        // throws NullPointerException because a switch on a String dereferences it.
        switch (sourcetype){
            case "上午":
                map.put("sourcetype",1);
                break;
            case "下午":
                map.put("sourcetype",2);
                break;
            case "晚上":
                map.put("sourcetype",3);
                break;
            default:
                break;
        }
        // The map keys, not the parameter names, are what the server receives: schedulingId goes
        // under schId, and idnum and consultationfee are lower case.
        map.put("idnum",idNum);
        map.put("schId", schedulingId);
        map.put("sourcedate", sourcedate);
        map.put("docId", docId);
        map.put("hosCode", hosCode);
        map.put("depId", depId);
        map.put("patientId", patientId);
        // A missing card, given as null or as the placeholder label "暂无就诊卡", is sent as an empty
        // string, so the key is always present; for example, a null cardNo gives "cardNo":"".
        if (cardNo == null ||cardNo.equals("暂无就诊卡")){
            map.put("cardNo","");
        }else{
            map.put("cardNo",cardNo);
        }
        map.put("consultationfee",consultationFee);
        String json = JsonUtils.toJson(map);
        HealthApi.submitRegistration(HttpParamsUtils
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
                // The raw body is passed to onBooked unparsed. Interpreting it is left to the
                // view.
                if (body != null) {
                    if (!isViewAttached()) { return; }
                    getView().onBooked(body);
                } else {
                    if (isViewAttached()){
                        // This is the same empty-body handling as in loadRegistration; a non-empty
                        // body always reaches onBooked, whatever it contains.
                        getView().showEmpty();
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                String message = e.getMessage();
                if (!isViewAttached()) { return; }
                getView().hideLoading();
                if (message != null) {
                    getView().showMessage(message);
                } else {
                    getView().showMessage("网络连接失败,请重试!");
                }
            }

            @Override
            public void onComplete() {
                // On success this is the only place loading is hidden, since handleResponse never
                // calls hideLoading.
                if (isViewAttached()) {
                    getView().hideLoading();
                }
            }
        });
    }
}
