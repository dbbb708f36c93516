/*
 * Adapts an RxJava string Observer to two hooks: onNext goes to onSuccess and onError goes to
 * onFailure. Subscription and completion are ignored.
 */
package com.tj.tjbase.http.retrofit;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 带登录令牌的请求结果：onSuccess 收到响应文本，onFailure 收到错误（令牌失效时为 TokenExpirationException）
 */
public abstract class AuthTokenObserver implements Observer<String> {

    /**
     * The Disposable is not kept, so this observer cannot cancel its own subscription.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(String s) {
        onSuccess(s);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onSuccess(String response);

    /**
     * 默认不处理，需要时重写
     */
    protected void onFailure(Throwable e) {
    }
}
