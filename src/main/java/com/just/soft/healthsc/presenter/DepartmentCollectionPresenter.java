/*
 * Loads the departments of a hospital and manages whether a department is in the user's
 * collection, reporting to an ObjectCallback. Each of the four methods builds a small map,
 * serialises it with JsonUtils, wraps it with HttpParamsUtils and subscribes to one HealthApi call
 * on the io scheduler, with results handled on the main thread. Only loadDepartments shows a
 * loading indicator and parses the body, into a DepartmentBean. The collection calls pass success
 * straight to onCollectAdded or onCollectRemoved, or pass the raw string to onCollectState. Every
 * view call is guarded by isViewAttached, and each method returns early when no view is attached.
 */
package com.just.soft.healthsc.presenter;

import com.just.soft.healthsc.bean.DepartmentBean;
import com.just.soft.healthsc.ui.api.HealthApi;
import com.just.soft.healthsc.ui.base.BasePresenter;
import com.just.soft.healthsc.callback2.ObjectCallback;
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
 * <p>描述：科室收藏</p>
 */
public class DepartmentCollectionPresenter extends BasePresenter<ObjectCallback> {

    /**
     * 加载科室列表
     *
     */
    public void loadDepartments(String hosCode) {
        // Nothing is requested when no view is attached.
        if (!isViewAttached()) return;

        Map<String, Object> json = new HashMap<>();
        // hosCode is the only field, sent through HealthApi.loadDepartments, which forwards to
        // ReservationApi.getDepartmentsByHospital.
        json.put("hosCode",hosCode);

        // The request is subscribed on Schedulers.io() and observed on the main thread, so
        // the view calls below run on the UI thread.
        HealthApi.loadDepartments(HttpParamsUtils.createParams(JsonUtils.toJson(json)))
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public void accept(Disposable disposable) {
                    // The indicator is shown when the chain is subscribed and removed in
                    // onComplete after onNext, or in onError.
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
                    DepartmentBean department = null;
                    String s = response.body();
                    if (s != null) {
                        // If parsing yields null, neither onSuccess nor showEmpty is called, so
                        // the view receives only the hideLoading from onComplete.
                        department = JsonUtils.fromJson(s, DepartmentBean.class);
                        if (isViewAttached() && department != null)
                            getView().onSuccess(department);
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
                    // On a normal finish onComplete follows onNext, so the indicator is removed
                    // after onSuccess or showEmpty has already run.
                    if (isViewAttached())
                        getView().hideLoading();
                }
            });
    }

    /**
     * 添加科室收藏
     *
     */
    public void addCollection(String idNum, String collcType, String collcCode) {
        // Nothing is sent without an attached view.
        if (!isViewAttached()) return;

        Map<String, Object> json = new HashMap<>();
        json.put("idnum",idNum);
        json.put("collcType",collcType);
        // collcType and collcCode are passed through as given. updateCollection sends the same
        // three keys, so both requests identify the item the same way.
        json.put("collcCode",collcCode);

        HealthApi.addCollection(HttpParamsUtils.createParams(JsonUtils.toJson(json)))
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public void accept(Disposable disposable) {
                    isViewAttached();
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
                    // A non-null body triggers onCollectAdded. A null body produces no view call
                    // at all.
                    if (s != null) {
                        if (isViewAttached())
                            getView().onCollectAdded();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Unlike loadDepartments, this error path does not call hideLoading; it only
                    // shows the exception message or the fixed network-failure text.
                    String message = e.getMessage();
                    if (isViewAttached()) {
                        if (message != null) {
                            getView().showMessage(message);
                        } else {
                            getView().showMessage("网络连接失败,请重试!");
                        }
                    }
                }

                @Override
                public void onComplete() {
                    // On a normal finish this follows onNext, so hideLoading runs after
                    // onCollectAdded.
                    if (isViewAttached())
                        getView().hideLoading();
                }
            });
    }

    /**
     * 删除科室收藏
     *
     */
    public void removeCollection(String colId) {
        // Returns without a request when no view is attached.
        if (!isViewAttached()) return;

        Map<String, Object> json = new HashMap<>();
        // Removal uses the same HealthApi.cancelCollection call and colId key as
        // CancelCollectionPresenter, but reports through onCollectRemoved, with no list position.
        json.put("colId",colId);

        HealthApi.cancelCollection(HttpParamsUtils.createParams(JsonUtils.toJson(json)))
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public void accept(Disposable disposable) {
                    isViewAttached();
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
                    // Success goes to the callback's onCollectRemoved, not to this
                    // Observer's onComplete below.
                    if (s != null) {
                        // The guard is repeated because the view may have been detached between
                        // subscribing and the response arriving on the main thread.
                        if (isViewAttached())
                            getView().onCollectRemoved();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A null exception message is replaced with the fixed network-failure text.
                    String message = e.getMessage();
                    if (isViewAttached()) {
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
    }

    /**
     * 是否收藏
     *
     */
    public void updateCollection(String idNum, String collcType,String collcCode) {
        // No request is made when no view is attached.
        if (!isViewAttached()) return;

        Map<String, Object> json = new HashMap<>();
        json.put("idnum",idNum);
        json.put("collcType",collcType);
        json.put("collcCode",collcCode);

        // HealthApi.updateCollection forwards to ReservationApi.isCollected, so this request asks
        // whether the item is collected, using the same three keys as addCollection.
        HealthApi.updateCollection(HttpParamsUtils.createParams(JsonUtils.toJson(json)))
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public void accept(Disposable disposable) {
                    isViewAttached();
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
                    // A null body produces no view call; the view then gets only the hideLoading
                    // from onComplete.
                    if (s != null) {
                        // The raw body string, not a parsed value, is handed to the view through
                        // onCollectState.
                        if (isViewAttached())
                            getView().onCollectState(s);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    String message = e.getMessage();
                    if (isViewAttached()) {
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
    }
}
