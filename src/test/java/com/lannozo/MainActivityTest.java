/*
 * Robolectric tests that run MainActivity through its lifecycle and check its effects by reading
 * the log. Unity messages appear under tag "Unity" as "object.method(message)", and tokens handed
 * to Facebook notifications appear under "FacebookNotifications". Each test builds activities,
 * then calls MainActivity's static hooks such as OnPMReadyEvent and compares the logged messages,
 * so the order of setup, new intents and ready events decides what each assertion expects.
 */
package com.lannozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.lannozo.plugins.firebase.iid.AMFirebaseInstanceIdService;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  private static final String AFTER_DEEP_LINK = "AndroidPluginManager.AfterDeepLink";

  /**
   * The launcher class comes from the package's launch intent instead of being named, so this also
   * checks that the manifest's launcher resolves to a real Activity that shows a focused
   * LannozoPlayer as the first child of its content frame.
   */
  @Test public void launcherIntentStartsTheFocusedUnityPlayer() throws Exception {
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage("com.lannozo");
    Class<? extends Activity> launcher =
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
    Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

    View player = activity.<ViewGroup>findViewById(android.R.id.content).getChildAt(0);
    assertTrue(player instanceof LannozoPlayer);
    assertTrue(player.isFocused());
    assertSame(activity, MainActivity.getActivityRef());
  }

  @Test public void advertisingIdFallsBackToTheAndroidIdWithoutPlayServices() {
    // The paused executor holds the AsyncTask's background work until runAll, so the first
    // assertion sees the ID as it stands right after setup, before any lookup finishes.
    PausedExecutorService background = new PausedExecutorService();
    ShadowPausedAsyncTask.overrideExecutor(background);
    Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
        Settings.Secure.ANDROID_ID, "5e7a1d0c9b3f2e41");

    Robolectric.buildActivity(MainActivity.class).setup();
    assertEquals("5e7a1d0c9b3f2e41", MainActivity.GetAdvertisingID());

    // runAll returning 1 shows exactly one task was queued, and idling the main looper delivers
    // its result; the ID stays the Android ID because no advertising ID is found.
    assertEquals(1, background.runAll());
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("5e7a1d0c9b3f2e41", MainActivity.GetAdvertisingID());
  }

  /**
   * The link from the launch intent is held until Unity reports ready, while a link arriving by
   * newIntent afterwards is sent at once.
   */
  @Test public void deepLinkWaitsForUnityThenLaterLinksGoAtOnce() {
    ActivityController<MainActivity> game =
        Robolectric.buildActivity(MainActivity.class, view("lannozo://level/1")).setup();
    assertEquals(List.of(), unityMessages());

    MainActivity.OnPMReadyEvent();
    assertEquals(List.of(AFTER_DEEP_LINK + "(lannozo://level/1)"), unityMessages());

    game.newIntent(view("lannozo://level/2"));
    assertEquals(List.of(AFTER_DEEP_LINK + "(lannozo://level/1)",
        AFTER_DEEP_LINK + "(lannozo://level/2)"), unityMessages());
  }

  /**
   * An ACTION_MAIN new intent adds nothing to the queue, and a VIEW intent without data sends
   * nothing even after the ready event.
   */
  @Test public void onlyViewLinksAreHeldAndEachCreateWaitsForUnity() {
    Robolectric.buildActivity(MainActivity.class, view("lannozo://a")).setup()
        .newIntent(new Intent(Intent.ACTION_MAIN));
    MainActivity.OnPMReadyEvent();
    assertEquals(List.of(AFTER_DEEP_LINK + "(lannozo://a)"), unityMessages());

    // Clearing the log makes the later comparisons see only messages from the activities built
    // below.
    ShadowLog.clear();
    Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW)).setup();
    MainActivity.OnPMReadyEvent();
    assertEquals(List.of(), unityMessages());

    // A fresh activity waits for its own ready event, even though an earlier one already received
    // one.
    Robolectric.buildActivity(MainActivity.class, view("lannozo://b")).setup();
    assertEquals(List.of(), unityMessages());
    MainActivity.OnPMReadyEvent();
    assertEquals(List.of(AFTER_DEEP_LINK + "(lannozo://b)"), unityMessages());
  }

  @Test public void resumeHandsTheFirebaseTokenToFacebookNotifications() {
    Robolectric.buildActivity(MainActivity.class).setup();

    assertEquals(List.of("token " + AMFirebaseInstanceIdService.getToken()),
        messages("FacebookNotifications"));
  }

  private static Intent view(String link) {
    return new Intent(Intent.ACTION_VIEW, Uri.parse(link));
  }

  private static List<String> unityMessages() {
    return messages("Unity");
  }

  private static List<String> messages(String tag) {
    return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
  }
}
