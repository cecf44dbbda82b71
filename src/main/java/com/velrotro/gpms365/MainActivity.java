/*
 * Launcher activity that starts a version check as soon as it is created. AppVersionModel reports
 * back through the Callback methods, which here only log, except callNewVersionCheck, which passes
 * the check to XUpdate.
 */
package com.velrotro.gpms365;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.velrotro.gpms365.model.AppVersionModel;
import com.velrotro.gpms365.service.HttpConfig;
import com.xuexiang.xupdate.XUpdate;

public class MainActivity extends Activity implements AppVersionModel.Callback {
  private static final String TAG = MainActivity.class.getSimpleName();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppVersionModel.checkoutAppVersion(this);
  }

  @Override
  public boolean callNewVersionCheck() {
    // The URL is built from the API domain when this runs, so it has no host until HttpConfig has
    // resolved the domain.
    XUpdate.newBuild(this).updateUrl(HttpConfig.getApiDomain() + "/app/version").update();
    return true;
  }

  @Override
  public void onWebMaintenance() { Log.d(TAG, "onWebMaintenance"); }

  @Override
  public void onError(String msg) { Log.d(TAG, "onError: " + msg); }

  @Override
  public void onUpgrade(String apkUrl) { Log.d(TAG, "onUpgrade: " + apkUrl); }

  @Override
  public void onSuccess(String result) { Log.d(TAG, "onSuccess: " + result); }
}
