// Stand-in for XUpdate: checks, downloads to the cache folder (no install) and reports failures.
package com.xuexiang.xupdate;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.xuexiang.xupdate.entity.*;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.proxy.*;

import java.io.File;
import java.util.*;

public class XUpdate {
  private static final XUpdate mInstance = new XUpdate();
  private final Map<String, String> mParams = new HashMap<>();
  private OnUpdateFailureListener mOnUpdateFailureListener;
  private IUpdateHttpService mIUpdateHttpService;
  private IUpdateParser mIUpdateParser;
  private Application mApplication;

  public static XUpdate get() { return mInstance; }
  public XUpdate debug(boolean isDebug) { return this; }
  /**
   * Ignored here, unlike XUpdate, which with true checks only on Wi-Fi.
   */
  public XUpdate isWifiOnly(boolean isWifiOnly) { return this; }
  /**
   * Ignored here, so update always posts, unlike XUpdate, where true sends the check as a GET.
   */
  public XUpdate isGet(boolean isGet) { return this; }
  public XUpdate isAutoMode(boolean isAutoMode) { return this; }
  public XUpdate supportSilentInstall(boolean supportSilentInstall) { return this; }

  public XUpdate param(String key, Object value) {
    mParams.put(key, String.valueOf(value));
    return this;
  }

  public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) {
    mOnUpdateFailureListener = listener;
    return this;
  }

  public XUpdate setIUpdateHttpService(IUpdateHttpService updateHttpService) {
    mIUpdateHttpService = updateHttpService;
    return this;
  }

  public XUpdate setIUpdateParser(IUpdateParser updateParser) {
    mIUpdateParser = updateParser;
    return this;
  }

  public void init(Application application) { mApplication = application; }
  public static Builder newBuild(Context context) { return mInstance.new Builder(); }

  public class Builder implements IUpdateHttpService.Callback<String> {
    private String mUpdateUrl;

    public Builder updateUrl(String updateUrl) {
      mUpdateUrl = updateUrl;
      return this;
    }

    public void update() { mIUpdateHttpService.asyncPost(mUpdateUrl, mParams, this); }

    @Override
    public void onSuccess(String result) {
      try {
        UpdateEntity entity = mIUpdateParser.parseJson(result);
        if (!entity.hasUpdate) {
          throw new UpdateError("no new version", null);
        }
        String url = entity.downloadUrl;
        mIUpdateHttpService.download(url, mApplication.getCacheDir().getPath(),
            url.substring(url.lastIndexOf('/') + 1), new IUpdateHttpService.Callback<File>() {
              @Override
              public void onSuccess(File file) { Log.i("XUpdate", "downloaded " + file); }

              @Override
              public void onError(Throwable throwable) { Builder.this.onError(throwable); }
            });
      } catch (Exception e) {
        onError(e);
      }
    }

    @Override
    public void onError(Throwable throwable) {
      mOnUpdateFailureListener.onFailure(throwable instanceof UpdateError
          ? (UpdateError) throwable : new UpdateError("update failed", throwable));
    }
  }
}
