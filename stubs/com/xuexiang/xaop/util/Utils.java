// Stand-in for XAOP's helpers.
package com.xuexiang.xaop.util;

import java.util.List;

public class Utils {
  public static String listToString(List<String> list) { return String.join(",", list); }
}
