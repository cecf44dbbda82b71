/*
 * Connects XUpdate to the app's networking and reply format. asyncPost sends the version check as
 * a form post, parseJson turns the reply into an UpdateEntity, and download fetches the APK. Every
 * path ends in one XUpdate callback, either success or error. download runs on an RxJava io
 * thread, so the caller never blocks.
 */
package com.velrotro.gpms365.core.version;

import com.google.gson.Gson;
import com.xuexiang.xupdate.entity.*;
import com.xuexiang.xupdate.proxy.*;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.*;
import java.util.Map;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import okhttp3.*;
import okio.*;

public class AppVersionUpdateService implements IUpdateHttpService, IUpdateParser {
  @Override
  public void asyncPost(String url, Map<String, String> params, Callback<String> callback) {
    OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
      @Override
      public void onError(Call call, Exception e, int id) { callback.onError(e); }

      @Override
      public void onResponse(String response, int id) { callback.onSuccess(response); }
    });
  }

  @Override
  public void download(String url, String path, String fileName, Callback<File> callback) {
    Single.fromCallable(() -> {
      File file = new File(path, fileName);
      // Uses the client stored in OkHttpUtils, so that client must be set before any download
      // starts.
      try (Response response = OkHttpUtils.getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
        if (!response.isSuccessful()) {
          // A reply that is not 2xx fails the Single before the sink opens, so callback.onError
          // gets the IOException and no file is written.
          throw new IOException("HTTP " + response.code());
        }
        try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
          // Streams the whole body into the file, creating it or overwriting an older copy with
          // the same name.
          sink.writeAll(response.body().source());
        }
      }
      return file;
    }).subscribeOn(Schedulers.io()).subscribe(callback::onSuccess, callback::onError);
  }

  @Override
  public UpdateEntity parseJson(String json) throws Exception {
    CheckAppVersionResponse response = new Gson().fromJson(json, CheckAppVersionResponse.class);
    // Any status other than exactly "0000", null included, becomes an UpdateError, so a refused
    // check is reported as a failure instead of as "no update".
    if (!"0000".equals(response.getStatus())) {
      throw new UpdateError("version check status " + response.getStatus(), null);
    }
    return new UpdateEntity(response.isNeedUpdate(), response.getApkUrl());
  }
}
