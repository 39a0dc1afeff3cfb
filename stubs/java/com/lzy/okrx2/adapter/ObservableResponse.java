// Stand-in for OkRx2's ObservableResponse (com.lzy.net:okrx2, not served): runs the request when
// subscribed and emits its converted response, or the failure through onError.
package com.lzy.okrx2.adapter;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import okhttp3.Call;

public class ObservableResponse<T> {

    public Observable<Response<T>> adapt(final PostRequest<T> request) {
        return new Observable<Response<T>>() {
            @Override
            protected void subscribeActual(Observer<? super Response<T>> observer) {
                final Call call = request.newCall();
                observer.onSubscribe(new Disposable() {
                    @Override
                    public void dispose() {
                        call.cancel();
                    }

                    @Override
                    public boolean isDisposed() {
                        return call.isCanceled();
                    }
                });
                T body;
                try {
                    body = request.convert(call.execute());
                } catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                    if (!call.isCanceled()) {
                        observer.onError(e);
                    }
                    return;
                }
                if (!call.isCanceled()) {
                    observer.onNext(Response.success(body));
                    observer.onComplete();
                }
            }
        };
    }
}
