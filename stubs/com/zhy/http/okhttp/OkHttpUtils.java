// Stand-in for okhttputils: keeps the client, builds form posts.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
  private static OkHttpClient mOkHttpClient;

  public static void initClient(OkHttpClient okHttpClient) { mOkHttpClient = okHttpClient; }
  /**
   * This is null until initClient runs, whereas okhttputils builds a default client.
   */
  public static OkHttpClient getOkHttpClient() { return mOkHttpClient; }
  public static PostFormBuilder post() { return new PostFormBuilder(); }
}
