/*
 * Application subclass that sets up process-wide services at startup and exposes itself through a
 * static accessor. onCreate configures the XAOP permission-denied handler, starts Foreground
 * tracking, publishes the instance, then reads the navigation host, applies the locale and
 * configures XUpdate with an OkHttp client. registerPushq is called separately with a user id and
 * activity to start push registration. Two boolean flags are only stored here, and isForeground
 * delegates to the Foreground tracker.
 */
package com.velrotro.gpms365;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.util.Log;
import android.widget.Toast;

import com.velrotro.gpms365.core.version.AppVersionUpdateService;
import com.velrotro.gpms365.service.HttpConfig;
import com.velrotro.gpms365.util.OkHttpProvider;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.xuexiang.xaop.XAOP;
import com.xuexiang.xaop.util.PermissionUtils;
import com.xuexiang.xaop.util.Utils;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.utils.UpdateUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

import tw.com.velrotro.android.pushq.core.PushqManager;
import tw.com.velrotro.android.pushq.pushy.PushyController;

public class AIOApplication extends Application {
    private static final String TAG = AIOApplication.class.getSimpleName();
    /**
     * Set in onCreate, so getInstance returns null if called before the application has been
     * created.
     */
    private static AIOApplication mInstance;
    /**
     * Captured once when the class loads, so it holds the system locale at startup and not any
     * later change.
     */
    private static final Locale DEFAULT_LANG = Locale.getDefault();
    private boolean mInMain;
    private boolean mIsMainLauncher;

    public static AIOApplication getInstance() {
        return mInstance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here rather than in onCreate because classes in secondary dex files must be
        // loadable before onCreate runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        XAOP.init(this);
        XAOP.debug(false);///日志打印开关
        XAOP.setPriority(Log.INFO);
        // When a permission request made through XAOP is refused, the denied names are logged and
        // shown to the user as a long toast.
        XAOP.setOnPermissionDeniedListener(new PermissionUtils.OnPermissionDeniedListener() {
            @Override
            public void onDenied(List<String> permissionsDenied) {
                Log.d("HWLog", "权限申请被拒绝:" + Utils.listToString(permissionsDenied));
                Toast.makeText(AIOApplication.this.getApplicationContext(),
                        "deny require permission:" + Utils.listToString(permissionsDenied),
                        Toast.LENGTH_LONG).show();
            }
        });
        Foreground.init(this);
        mInstance = this;
        initialNavigationUrl();
        initAppLanguage();
        initAppUpgradeService();
    }

    private void initialNavigationUrl() {
        // Parses HOST_MAP as a JSON object, takes the entry keyed by the build flavor and reads
        // its navigationHost string; with flavor m63 that is HOST_MAP.m63.navigationHost.
        // Malformed JSON or a missing key throws here during onCreate.
        HttpConfig.setNavigationUrl(new Gson().fromJson(BuildConfig.HOST_MAP, JsonObject.class).getAsJsonObject(BuildConfig.FLAVOR).getAsJsonPrimitive("navigationHost").getAsString());
    }

    public void registerPushq(String userId, Activity activity) {
        // A null or empty provider list returns before PushqManager is touched, so nothing is
        // registered.
        if (BuildConfig.PUSH_PROVIDER_LIST == null || BuildConfig.PUSH_PROVIDER_LIST.length <= 0) {
            Log.d(TAG, "The app is not support push notification.");
            return;
        }
        String[] topics = BuildConfig.PUSH_NOTIFICATION_TOPICS;
        List<String> providerList = Arrays.asList(BuildConfig.PUSH_PROVIDER_LIST);
        PushqManager.Builder builder = new PushqManager.Builder(userId);
        // Only the name PUSHY is recognised; other entries are ignored, and if none match the
        // builder is passed on with no provider.
        if (providerList.contains("PUSHY")) {
            builder.addPushProvider(new PushyController(getApplicationContext(), topics));
            Log.d(TAG, "PushqManager: Add Pushy provider");
        }
        PushqManager.getInstance()
                .init(getApplicationContext(), builder)
                .setDeviceType(activity)
                .setRegister(new PushqManager.IRegister() {
                    @Override
                    public void send(String sendUrl, String appId, Map<String, String> appDevice) {
                        Log.d(TAG, sendUrl);
                        Log.d(TAG, appId);
                        Log.d(TAG, appDevice.toString());
                        OkHttpUtils
                                .post()
                                .url(sendUrl)
                                .params(appDevice)
                                .build()
                                .execute(new StringCallback() {
                                    // Both outcomes are only logged; a failed registration post is
                                    // not retried here.
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        Log.e(TAG, "send appDevice error", e);
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        Log.e(TAG, "send appDevice response: " + response);
                                    }
                                });
                    }
                })
                .start();
    }

    public void initAppLanguage() {
        // There are no cases, so every APP_LANGUAGE value falls to the default and the startup
        // locale is applied.
        switch (BuildConfig.APP_LANGUAGE) {
            default:
                setAppLanguage(DEFAULT_LANG);
                break;
        }
    }

    /**
     * 设置应用语言
     *
     * @param language 语言
     */
    private void setAppLanguage(Locale language) {
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();

        // Android N and later keep a locale list whose first entry is the active one; older
        // versions expose a single locale field.
        Locale appLocale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? config.getLocales().get(0)
                : config.locale;
        // The configuration is rewritten only when the locale differs, avoiding a needless
        // resource update.
        if (!appLocale.equals(language)) {
            config.setLocale(language);
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
    }

    public void setInMain(boolean value) {
        this.mInMain = value;
    }

    public boolean getInMain() {
        return mInMain;
    }

    public boolean getMainLauncher() {
        return mIsMainLauncher;
    }

    public void setIsMainLauncher(boolean value) {
        this.mIsMainLauncher = value;
    }

    public boolean isForeground() {
        return Foreground.get().isForeground();
    }

    private void initAppUpgradeService() {
        // Sets the shared OkHttpUtils client that the registration post in registerPushq also
        // uses.
        OkHttpUtils.initClient(OkHttpProvider.createOkHttpClient());
        AppVersionUpdateService appVersionService = new AppVersionUpdateService();
        // Manual, POST-based checks on any network, sending versionCode and the package name as
        // appKey with each request; the same AppVersionUpdateService object performs the requests
        // and parses the replies.
        XUpdate.get()
                .debug(false)
                .isWifiOnly(false)//不限于wifi下检查版本更新
                .isGet(false)//使用post请求检查版本
                .isAutoMode(false)//默认设置非自动模式，可根据具体使用配置
                .param("versionCode", UpdateUtils.getVersionCode(this))//设置默认公共请求参数
                .param("appKey", getPackageName())
                .setOnUpdateFailureListener(new OnUpdateFailureListener() { //设置版本更新出错的监听
                    @Override
                    public void onFailure(UpdateError error) {
                        error.printStackTrace();
                        Log.d("HWLog", error.toString());
                    }
                })
                .supportSilentInstall(false)//设置是否支持静默安装包
                .setIUpdateHttpService(appVersionService)//实现网络请求功能
                .setIUpdateParser(appVersionService)
                .init(this);
    }
}
