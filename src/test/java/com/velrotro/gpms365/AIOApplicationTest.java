/*
 * Robolectric tests that start the app from its manifest and drive the version check, push
 * registration and foreground tracking against a MockWebServer. Network work finishes on
 * background threads, so the tests poll with await instead of expecting results at once.
 */
package com.velrotro.gpms365;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.res.Configuration;

import com.google.gson.Gson;
import com.velrotro.gpms365.core.version.CheckAppVersionResponse;
import com.velrotro.gpms365.service.HttpConfig;
import com.xuexiang.xaop.XAOP;

import java.io.File;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import tw.com.velrotro.android.pushq.pushy.PushyController;

// Statics outlast a test: "downloads..." needs the API domain still unset.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class AIOApplicationTest {
  @Rule
  public final MockWebServer server = new MockWebServer();

  /**
   * Polls every 100 ms for about 10 seconds in all, then asserts once more, so a condition that
   * never holds fails the test instead of hanging it.
   */
  private static void await(Callable<Boolean> condition) throws Exception {
    for (int i = 0; i < 100 && !condition.call(); i++) {
      Thread.sleep(100);
    }
    assertTrue(condition.call());
  }

  private void pointApiDomainAtServer() throws Exception {
    String domain = "http://localhost:" + server.getPort();
    // Wrapping the domain in whitespace makes the await below also check that HttpConfig trims the
    // body.
    server.enqueue(new MockResponse().setBody(" " + domain + "\n"));
    HttpConfig.setNavigationUrl(domain + "/geturl");
    await(() -> HttpConfig.getApiDomain().equals(domain));
  }

  private void enqueueVersionReply(String code, String version) {
    // Single quotes keep the JSON readable and are swapped for double quotes. The one type-1 entry
    // points its download back at this server.
    server.enqueue(new MockResponse().setBody(("{'code':'" + code + "','data':[{'mobileOsType':1,'version':'" + version
        + "','downloadUrl':'" + server.url("/app.apk") + "'}]}").replace('\'', '"')));
  }

  @Test
  public void appLanguageIsCapturedDeviceDefault() {
    Configuration config = AIOApplication.getInstance().getResources().getConfiguration();
    config.setLocale(Locale.JAPAN);
    AIOApplication.getInstance().initAppLanguage();
    assertEquals(Locale.getDefault(), config.getLocales().get(0));
  }

  @Test
  public void checkAppVersionResponseTakesFirstAndroidEntry() {
    CheckAppVersionResponse response = new Gson().fromJson(("{'data':[{'mobileOsType':2,'version':'9','downloadUrl':'ios'},"
        + "{'mobileOsType':1,'version':'1.1.2021','downloadUrl':'first'},{'mobileOsType':1,'version':'9','downloadUrl':'second'}]}")
        .replace('\'', '"'), CheckAppVersionResponse.class);
    // The type-2 entry is skipped and the first type-1 entry wins, and version 1.1.2021 yields no
    // update.
    assertEquals("first", response.getApkUrl());
    assertFalse(response.isNeedUpdate());
    assertNull(new CheckAppVersionResponse().getApkUrl());
    assertFalse(new CheckAppVersionResponse().isNeedUpdate());
  }

  @Test
  public void downloadsNewVersionOnceApiDomainIsKnown() throws Exception {
    Robolectric.buildActivity(MainActivity.class).setup();
    pointApiDomainAtServer();
    enqueueVersionReply("common.success", "1.1.2022");
    server.enqueue(new MockResponse().setBody("APK"));
    // Discards the domain lookup, so the next request taken is the version check.
    server.takeRequest();
    RecordedRequest check = server.takeRequest(15, SECONDS);
    assertEquals("/app/version", check.getPath());
    assertEquals("appKey=com.velrotro.gpms365&versionCode=1", check.getBody().readUtf8());
    // The stub XUpdate names the file after the URL's last path segment, /app.apk, in the cache
    // folder.
    File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "app.apk");
    await(() -> apk.exists() && "APK".equals(new String(Files.readAllBytes(apk.toPath()), "UTF-8")));
  }

  @Test
  public void failureListenerGetsNoUpdateAndErrorStatus() throws Exception {
    pointApiDomainAtServer();
    enqueueVersionReply("common.success", "1.1.2021");
    Robolectric.buildActivity(MainActivity.class).setup();
    // The first reply is valid but offers no update, which the stub XUpdate reports as a failure,
    // giving one HWLog entry.
    await(() -> ShadowLog.getLogsForTag("HWLog").size() == 1);
    enqueueVersionReply("server.busy", "1.1.2022");
    Robolectric.buildActivity(MainActivity.class).setup();
    await(() -> ShadowLog.getLogsForTag("HWLog").size() == 2);
    assertTrue(ShadowLog.getLogsForTag("HWLog").get(1).msg.contains("server.busy"));
    // Three requests: the domain lookup and one check per activity, so neither reply led to a
    // download.
    assertEquals(3, server.getRequestCount());
  }

  @Test
  public void registerPushqPostsDeviceToPushServer() throws Exception {
    server.enqueue(new MockResponse());
    // The stub PushqManager reads its register URL from this property.
    System.setProperty("pushq.url", server.url("/register").toString());
    AIOApplication.getInstance().registerPushq("some-user", Robolectric.buildActivity(Activity.class).setup().get());
    String form = server.takeRequest(10, SECONDS).getBody().readUtf8();
    // A new controller reads the same stored token, because the stub keeps one random id in shared
    // preferences.
    String token = new PushyController(RuntimeEnvironment.getApplication(), null).getToken();
    assertTrue(form, form.contains("userId=some-user") && form.contains("token=" + token) && form.contains("topics=m63News"));
  }

  @Test
  public void startsFromManifestThenLauncherActivity() {
    assertSame(RuntimeEnvironment.getApplication(), AIOApplication.getInstance());
    XAOP.getOnPermissionDeniedListener().onDenied(Arrays.asList("CAMERA", "STORAGE"));
    assertEquals("deny require permission:CAMERA,STORAGE", ShadowToast.getTextOfLatestToast());
    ActivityController<MainActivity> launcher = Robolectric.buildActivity(MainActivity.class).setup();
    assertTrue(AIOApplication.getInstance().isForeground());
    launcher.pause();
    assertFalse(AIOApplication.getInstance().isForeground());
  }
}
