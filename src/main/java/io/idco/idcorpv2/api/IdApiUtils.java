/*
 * Wraps a Retrofit observable so that it subscribes on the io scheduler and delivers on the main
 * thread, turning each emitted Response into listener calls. A response whose code equals
 * IdCodeHolder.SUCCESS first lets an IdParentResponse body run its onSuccess hook with the
 * activity, then reaches onSuccessApi. Any other code goes to onErrorApi with the response, and a
 * thrown error goes to onErrorApi with null.
 */
package io.idco.idcorpv2.api;

import android.app.Activity;
import android.content.Context;

import io.idco.idcorpv2.api.holder.IdCodeHolder;
import io.idco.idcorpv2.api.interfaces.IdAboutApi;
import io.idco.idcorpv2.api.response.IdParentResponse;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

/**
 * Runs api requests off the main thread and reports them on it through IApiUtilsListener.
 */
public class IdApiUtils {

    /**
     * onPreApi comes first; then onSuccessApi or onErrorApi (with a null response when no answer
     * came back); onCompletedApi comes last in both cases.
     */
    public interface IApiUtilsListener {
        void onPreApi(int typeHolder);

        void onCompletedApi(int typeHolder);

        <T> void onSuccessApi(Response<T> response, int typeHolder);

        <T> void onErrorApi(Response<T> response, int typeHolder);
    }

    /**
     * Builds an IdAboutApi proxy from the client that IdRetrofitClient gives for this context.
     */
    public static IdAboutApi getAboutApi(Context context) {
        return IdRetrofitClient.getClient(context).create(IdAboutApi.class);
    }

    public static <T> void run(final Activity activity, final int typeHolder, Observable<Response<T>> observable, final IApiUtilsListener listener) {
        // Called synchronously on the caller's thread before the subscription starts, so it runs
        // ahead of any network work.
        listener.onPreApi(typeHolder);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<T>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<T> response) {
                        if (response.code() == IdCodeHolder.SUCCESS) {
                            if (response.body() instanceof IdParentResponse)
                                ((IdParentResponse) response.body()).onSuccess(activity);
                            listener.onSuccessApi(response, typeHolder);
                        } else
                            listener.onErrorApi(response, typeHolder);
                        // Follows each response, success or not.
                        listener.onCompletedApi(typeHolder);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onErrorApi(null, typeHolder);
                        listener.onCompletedApi(typeHolder);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
