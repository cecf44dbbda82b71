/*
 * Tracks whether one of the app's activities is resumed, by listening to every activity's
 * lifecycle through a single instance that init registers. get returns null until init has run.
 * Resume sets the flag and pause clears it, so when one activity hands over to another the flag
 * can briefly read false.
 */
package com.velrotro.gpms365;

import android.app.*;
import android.os.Bundle;

public class Foreground implements Application.ActivityLifecycleCallbacks {
  private static Foreground mInstance;
  private boolean mForeground;

  public static void init(Application application) {
    mInstance = new Foreground();
    application.registerActivityLifecycleCallbacks(mInstance);
  }

  public static Foreground get() { return mInstance; }

  public boolean isForeground() { return mForeground; }

  @Override
  public void onActivityResumed(Activity activity) { mForeground = true; }

  @Override
  public void onActivityPaused(Activity activity) { mForeground = false; }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }

  @Override
  public void onActivityStarted(Activity activity) { }

  @Override
  public void onActivityStopped(Activity activity) { }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

  @Override
  public void onActivityDestroyed(Activity activity) { }
}
