package com.az.launchernoki;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * RxJava's global error handler, set through RxJavaPlugins.setErrorHandler in MyApplication.onCreate;
 * it ignores every error it receives.
 */
public final class DefaultEventListener implements Consumer<Throwable> {
    @Override
    public void accept(Throwable throwable) {
    }
}
