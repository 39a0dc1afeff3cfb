/*
 * Deletes one patient record, identified by the account holder's ID number and the patient's
 * document number, and reports back to a ResultCallback. Both numbers go into a map, which is
 * serialised to JSON, wrapped as HttpParams and sent with HealthApi.deleteRecord. On a non-null
 * response body the view gets onRemoved with the caller's list position so it can remove that row.
 * A null body shows the empty state, and a failure shows a message.
 */
package com.just.soft.healthsc.presenter;

import com.just.soft.healthsc.ui.api.HealthApi;
import com.just.soft.healthsc.ui.base.BasePresenter;
import com.just.soft.healthsc.callback2.ResultCallback;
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
 * <p>描述: 删除就诊人记录</p>
 */
public class DeleteRecordPresenter extends BasePresenter<ResultCallback> {

    /**
     * 删除就诊人记录
     *
     * @param idNum    身份证号码
     * @param pidNum   就诊人证件号码
     * @param position 删除记录位置
     */
    public void deleteRecord(String idNum, String pidNum, final int position) {
        // Unlike the other presenters there is no early return here: the request is sent even with
        // no view attached, and only the view calls are skipped. With a view attached, showLoading
        // is called here and again from doOnSubscribe.
        if (isViewAttached()) {
            getView().showLoading();
        }

        Map<String, Object> json = new HashMap<>();
        json.put("idnum", idNum);
        // The keys are idnum and pidnum; neither value is checked for null or empty before
        // sending.
        json.put("pidnum", pidNum);

        // The request is subscribed on Schedulers.io() and observed on the main thread, so
        // the view calls below run on the UI thread.
        HealthApi.deleteRecord(HttpParamsUtils.createParams(JsonUtils.toJson(json)))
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
                        // Success is decided only by the body being non-null; its content is not
                        // parsed.
                        String s = response.body();
                        if (s != null) {
                            if (isViewAttached())
                                getView().onRemoved("删除成功", position);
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
                        // Loading is hidden on completion, or in onError when the request fails.
                        if (isViewAttached())
                            getView().hideLoading();
                    }
                });
    }
}
