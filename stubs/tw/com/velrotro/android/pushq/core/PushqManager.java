// Stand-in for the pushq client: start() hands each provider's device record to the IRegister.
package tw.com.velrotro.android.pushq.core;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.util.*;

import tw.com.velrotro.android.pushq.pushy.PushyController;

public class PushqManager {
  private static final PushqManager mInstance = new PushqManager();
  private Context mContext;
  private Builder mBuilder;
  private boolean mTablet;
  private IRegister mRegister;

  public static PushqManager getInstance() { return mInstance; }

  public PushqManager init(Context context, Builder builder) {
    mContext = context;
    mBuilder = builder;
    return this;
  }

  public PushqManager setDeviceType(Activity activity) {
    // Tablet layouts start at a smallest width of 600dp.
    mTablet = activity.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    return this;
  }

  public PushqManager setRegister(IRegister register) {
    mRegister = register;
    return this;
  }

  public void start() {
    for (PushyController provider : mBuilder.mProviders) {
      Map<String, String> appDevice = new HashMap<>();
      appDevice.put("userId", mBuilder.mUserId);
      appDevice.put("deviceType", mTablet ? "tablet" : "phone");
      appDevice.put("provider", provider.getName());
      appDevice.put("token", provider.getToken());
      appDevice.put("topics", TextUtils.join(",", provider.getTopics()));
      mRegister.send(System.getProperty("pushq.url", "http://localhost:8080/pushq/register"), mContext.getPackageName(), appDevice);
    }
  }

  public static class Builder {
    private final String mUserId;
    private final List<PushyController> mProviders = new ArrayList<>();

    public Builder(String userId) { mUserId = userId; }

    public Builder addPushProvider(PushyController provider) {
      mProviders.add(provider);
      return this;
    }
  }

  public interface IRegister { void send(String sendUrl, String appId, Map<String, String> appDevice); }
}
