// Stand-in for XAOP: no aspects are woven here; it keeps the permission-denied listener.
package com.xuexiang.xaop;

import android.app.Application;

import com.xuexiang.xaop.util.PermissionUtils.OnPermissionDeniedListener;

public class XAOP {
  private static OnPermissionDeniedListener mOnPermissionDeniedListener;

  /**
   * Empty here, unlike XAOP, which keeps the application and these settings.
   */
  public static void init(Application application) { }
  public static void debug(boolean isDebug) { }
  public static void setPriority(int priority) { }
  public static void setOnPermissionDeniedListener(OnPermissionDeniedListener listener) { mOnPermissionDeniedListener = listener; }
  public static OnPermissionDeniedListener getOnPermissionDeniedListener() { return mOnPermissionDeniedListener; }
}
