// Stand-in for XAOP's permission helper: the denial listener.
package com.xuexiang.xaop.util;

import java.util.List;

public class PermissionUtils {
  public interface OnPermissionDeniedListener { void onDenied(List<String> permissionsDenied); }
}
