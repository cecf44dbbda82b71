// Stand-in for okhttputils' call: sent through OkHttpUtils' client; a reply that is not 2xx is an error.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.*;

public class RequestCall {
  private final Request mRequest;

  public RequestCall(Request request) { mRequest = request; }

  public void execute(StringCallback callback) {
    // Callbacks run on OkHttp's worker thread, unlike okhttputils, which posts them to the main
    // thread.
    OkHttpUtils.getOkHttpClient().newCall(mRequest).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) { callback.onError(call, e, 0); }

      @Override
      public void onResponse(Call call, Response response) {
        try (ResponseBody body = response.body()) {
          if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code());
          }
          callback.onResponse(body.string(), 0);
        } catch (IOException e) {
          onFailure(call, e);
        }
      }
    });
  }
}
