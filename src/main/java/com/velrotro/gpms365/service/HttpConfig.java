/*
 * Holds the API base domain. setNavigationUrl fetches it once in the background as the trimmed
 * body of the given URL. Until that succeeds, getApiDomain returns the initial value, and a failed
 * lookup only logs and keeps the old one.
 */
package com.velrotro.gpms365.service;

import android.util.Log;

import com.velrotro.gpms365.util.OkHttpProvider;

import java.io.IOException;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import okhttp3.*;

public class HttpConfig {
  /**
   * Volatile because an io thread writes it and other threads read it.
   */
  private static volatile String mApiDomain = "";

  public static void setNavigationUrl(String url) {
    Single.fromCallable(() -> {
      try (Response response = OkHttpProvider.createOkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
        if (!response.isSuccessful()) {
          throw new IOException("HTTP " + response.code());
        }
        return response.body().string().trim();
      }
    }).subscribeOn(Schedulers.io()).subscribe(domain -> mApiDomain = domain, e -> Log.e("HttpConfig", "API domain lookup failed", e));
  }

  public static String getApiDomain() { return mApiDomain; }
}
