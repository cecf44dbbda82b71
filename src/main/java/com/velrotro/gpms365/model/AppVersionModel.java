/*
 * Starts an app version check through a caller-supplied Callback, postponing it until HttpConfig
 * has an API domain, and exposes the build's version name.
 */
package com.velrotro.gpms365.model;

import android.support.annotation.NonNull;

import com.velrotro.gpms365.BuildConfig;
import com.velrotro.gpms365.service.HttpConfig;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class AppVersionModel {
    private static String TAG = AppVersionModel.class.getSimpleName();

    private static Disposable mCheckoutAppVersionDisposable;

    public static void checkoutAppVersion(@NonNull Callback callback) {
        if (!HttpConfig.getApiDomain().isEmpty()) {
            if (callback.callNewVersionCheck()) {

            }
        } else {
            // API domain not known yet: retry after a delay
            if (mCheckoutAppVersionDisposable == null) {
                // The null check keeps at most one pending timer; the field is cleared inside the
                // timer before retrying so the next attempt can schedule another, repeating every
                // five seconds until the domain is set.
                mCheckoutAppVersionDisposable = Observable.timer(5, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long delayTick) throws Exception {
                        mCheckoutAppVersionDisposable = null;

                        checkoutAppVersion(callback);
                    }
                });
            }

        }
    }

    public static String getAppVersion() {
        // The same value CheckAppVersionResponse compares with the server's type-1 version.
        return BuildConfig.VERSION_NAME;
    }

    public interface Callback {
        void onWebMaintenance();

        boolean callNewVersionCheck();

        void onError(String msg);

        void onUpgrade(String apkUrl);

        void onSuccess(String result);
    }
}
