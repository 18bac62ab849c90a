/*
 * Turns a server response wrapper into two callbacks. onNext either hands the data to onSuccess or
 * turns the response's code and message into an onFailure call, and onError does the same for a
 * failed request. The optional loading dialog is created in the constructor, shown in onSubscribe
 * and dismissed in onError or onComplete, so both ways a request can end close it.
 */
package com.daltalix.common.http;

import android.app.Activity;
import android.content.Context;

import com.daltalix.common.base.BaseApplication;
import com.daltalix.common.bean.BaseResponse;
import com.daltalix.common.dialog.LoadingDialog;
import com.daltalix.common.utils.ToastKt;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The answer of an RxJava request: onSuccess with the data of a "200" answer, onFailure (a toast
 * unless overridden) with the code and message of any other, or with the error when the request
 * fails. "A0230" (token no longer valid) runs the application's token-failure handling. With
 * showLoading the loading dialog shows while the request runs.
 */
public abstract class MyObserver<T> implements Observer<BaseResponse<T>> {

    private LoadingDialog loading;

    public MyObserver() {
    }

    public MyObserver(Context context, boolean showLoading) {
        // The dialog is made only for an Activity that is not finishing, because a dialog needs an
        // activity window. Any other context leaves loading null, and every later dialog step is
        // then skipped.
        if (showLoading && context instanceof Activity && !((Activity) context).isFinishing()) {
            loading = new LoadingDialog(context);
        }
    }

    public abstract void onSuccess(T result);

    public void onFailure(Throwable e, String code, String errorMsg) {
        ToastKt.toast(errorMsg);
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (loading != null) {
            loading.show();
        }
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        if (response.isSuccess()) {
            onSuccess(response.getData());
            return;
        }
        if ("A0230".equals(response.getCode())) {
            BaseApplication.Companion.getInstance().tokenFailDo();
        }
        // A null code or message becomes an empty string, so onFailure never receives null. The
        // code is also used as the message of the exception passed along.
        String code = response.getCode() != null ? response.getCode() : "";
        onFailure(new IllegalStateException(code), code, response.getMsg() != null ? response.getMsg() : "");
    }

    @Override
    public void onError(Throwable e) {
        dismissLoading();
        // A transport error carries no server code, so the code is empty and the message is fixed.
        onFailure(e, "", "网络异常");
    }

    @Override
    public void onComplete() {
        dismissLoading();
    }

    private void dismissLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }
}
