// Stand-in for okhttputils' form post builder.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.*;

public class PostFormBuilder {
  private final Request.Builder mRequest = new Request.Builder();
  private final FormBody.Builder mForm = new FormBody.Builder();

  public PostFormBuilder url(String url) {
    mRequest.url(url);
    return this;
  }

  /**
   * Adds to the form; okhttputils instead replaces its parameter map each call.
   */
  public PostFormBuilder params(Map<String, String> params) {
    for (Map.Entry<String, String> param : params.entrySet()) {
      mForm.add(param.getKey(), param.getValue());
    }
    return this;
  }

  public RequestCall build() { return new RequestCall(mRequest.post(mForm.build()).build()); }
}
