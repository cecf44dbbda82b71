// Stand-in for multidex: the JVM runs the app from one class path, with no secondary dex.
package android.support.multidex;

import android.content.Context;

public class MultiDex {
  public static void install(Context context) { }
}
