// Stand-in for the Pushy provider, unreachable here: its token is a random id kept for the install.
package tw.com.velrotro.android.pushq.pushy;

import android.content.*;

import java.util.UUID;

public class PushyController {
  private final SharedPreferences mPreferences;
  private final String[] mTopics;

  public PushyController(Context context, String[] topics) {
    mPreferences = context.getSharedPreferences("pushy", Context.MODE_PRIVATE);
    mTopics = topics;
  }

  public String getName() { return "PUSHY"; }
  public String[] getTopics() { return mTopics; }

  public String getToken() {
    if (!mPreferences.contains("token")) {
      mPreferences.edit().putString("token", UUID.randomUUID().toString()).apply();
    }
    return mPreferences.getString("token", null);
  }
}
