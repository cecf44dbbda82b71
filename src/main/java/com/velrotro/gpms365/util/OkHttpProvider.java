/*
 * Returns a new OkHttp client with default settings on every call.
 */
package com.velrotro.gpms365.util;

import okhttp3.OkHttpClient;

public class OkHttpProvider {
  public static OkHttpClient createOkHttpClient() { return new OkHttpClient(); }
}
