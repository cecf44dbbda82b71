// Stand-in for XUpdate's HTTP service, which the app implements.
package com.xuexiang.xupdate.proxy;

import java.io.File;
import java.util.Map;

public interface IUpdateHttpService {
  void asyncPost(String url, Map<String, String> params, Callback<String> callback);

  void download(String url, String path, String fileName, Callback<File> callback);

  interface Callback<T> {
    void onSuccess(T result);

    void onError(Throwable throwable);
  }
}
