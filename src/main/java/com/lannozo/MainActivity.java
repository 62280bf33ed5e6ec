/*
 * Hosts the Unity player and keeps a weak activity reference, an advertising identifier and a
 * pending deep link in static fields. onCreate seeds the identifier with the Android ID, then a
 * background task swaps in the Google advertising ID when it gets one. Deep links from launch or
 * onNewIntent are stored, and they are sent to the Unity object only after OnPMReadyEvent marks it
 * ready. OnPMReadyEvent also sends any link that is already stored. On each resume, a Firebase
 * token found by reflection is passed by reflection to a notifications service.
 */
package com.lannozo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.prime31.UnityPlayerActivity;
import com.unity3d.player.UnityPlayer;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

public class MainActivity extends UnityPlayerActivity {
  private static final String TAG = "LannozoMainActivity";

  /**
   * Held weakly so the static field does not keep a destroyed activity alive, and getActivityRef
   * then returns null.
   */
  private static WeakReference<Activity> mActRef;
  /**
   * onCreate overwrites this with the Android ID, and the task's non-null result replaces it
   * later.
   */
  private static String mAdvertisingId = "ABBA";
  private static String DeepLinkValue = "";
  /**
   * Until OnPMReadyEvent sets this, deep links are only stored.
   */
  private static boolean PMReady = false;

  protected static final String gameObjectDL = "AndroidPluginManager";
  protected static final String deeplinkMethodDL = "AfterDeepLink";

  ////////////////////// ANDROID LIFE CYCLE

  @Override @SuppressLint("HardwareIds") protected void onCreate(Bundle savedInstanceState) {

    // Reset on each creation, so links wait for a fresh readiness call.
    PMReady = false;

    // Window.
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    // The title feature is requested before super.onCreate, since window features must be set
    // before content is added.
    super.onCreate(savedInstanceState);

    // Activity weak reference.
    mActRef = new WeakReference<Activity>(this);

    // UnityPlayer.
    this.getWindow().setFormat(PixelFormat.RGBX_8888);
    mUnityPlayer = new LannozoPlayer(this);
    setContentView(mUnityPlayer);
    mUnityPlayer.requestFocus();

    // Advertising ID (a.k.a GAID); Android ID until the task has fetched it.
    mAdvertisingId = Settings.Secure.getString(this.getApplicationContext().getContentResolver(),
        Settings.Secure.ANDROID_ID);

    // Finishes asynchronously, so GetAdvertisingID may still return the Android ID right after
    // startup.
    new AdvertisingIdTask().execute(this.getApplicationContext());

    // Deeplink
    DeepLinkValue = "";
    // PMReady was just cleared, so a launch link is stored, not sent.
    onDeeplink(getIntent());
  }

  @Override protected void onDestroy() {
    super.onDestroy();
  }

  @Override public void onPause() {
    super.onPause();
  }

  @Override public void onResume() {
    super.onResume();
    // Null or empty means the plugin is absent or has no token yet.
    String token = getFirebaseToken();
    if (token != null && !token.isEmpty()) {
      onFirebaseTokenRefresh(token);
    }
  }

  @Override protected void onStop() {
    super.onStop();
  }

  @Override public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
  }

  @Override public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
  }

  @Override public boolean dispatchKeyEvent(KeyEvent event) {
    return super.dispatchKeyEvent(event);
  }

  public static void onFirebaseTokenRefresh(String pushToken) {
    Log.d("MainActivity", "Firebase token: " + pushToken);
    refreshFBNotificationsToken(pushToken);
  }

  ///////////////////////////////////// Static methods.

  /**
   * Static Activity reference getter.
   *
   * @return Activity.
   */
  public static Activity getActivityRef() {
    return (mActRef == null ? null : mActRef.get());
  }

  /**
   * Getter: Advertising ID.
   *
   * @return String The Advertising ID.
   */
  public static String GetAdvertisingID() {
    return mAdvertisingId;
  }

  // Looked up by reflection so the Firebase plugin stays optional.
  public static String getFirebaseToken() {
    // getToken is invoked with a null target, so it must be static. Any failure is swallowed and
    // the method returns null.
    String token = null;
    try {
      String fqdn = "com.lannozo.plugins.firebase.iid.AMFirebaseInstanceIdService";
      Class c = Class.forName(fqdn);
      Method method = c.getMethod("getToken");
      token = (String)method.invoke(null);
    } catch (Exception e) {
    }
    return token;
  }

  /**
   * Sends the stored link, so a link that arrived before readiness is delivered here.
   */
  public static void OnPMReadyEvent() {

    PMReady = true;

    // Only a held, non-empty link is sent.
    if (DeepLinkValue != null && !DeepLinkValue.isEmpty()) {

      try {
        UnityPlayer.UnitySendMessage(gameObjectDL, deeplinkMethodDL, DeepLinkValue);
      } catch (Exception e) {
        e.printStackTrace();
        Log.d(TAG, "Exception " + deeplinkMethodDL);
      }
    }
  }

  /**
   * Does nothing if the class or its static method cannot be found.
   */
  private static void refreshFBNotificationsToken(String pushToken) {

    try {
      String fqdn = "com.lannozo.plugins.facebook.notifications.AMFacebookNotificationsService";
      Class c = Class.forName(fqdn);
      Method method = c.getMethod("onFirebaseTokenRefresh", String.class);
      method.invoke(null, pushToken);
    } catch (Exception e) {
    }
  }

  ///////////////////////////////////// Advertising ID.

  private static class AdvertisingIdTask extends AsyncTask<Context, Void, String> {
    private static final String TAG = "AdvertisingIdTask";

    @SuppressLint("HardwareIds") @Override protected String doInBackground(Context... params) {
      String gaid = null;

      // Returning null leaves the current ID unchanged.
      if (params.length == 0) {
        return null;
      }

      Context ctx = params[0];
      AdvertisingIdClient.Info gaidInfo = null;

      boolean androidID = false;

      try {
        gaidInfo = AdvertisingIdClient.getAdvertisingIdInfo(ctx);
      } catch (GooglePlayServicesNotAvailableException e) {
        e.printStackTrace();
        Log.d(TAG, "Exception 1");
        androidID = true;
      } catch (GooglePlayServicesRepairableException e) {
        e.printStackTrace();
        Log.d(TAG, "Exception 2");
        androidID = true;
      } catch (Exception e) {
        e.printStackTrace();
        Log.d(TAG, "Exception 3");
        androidID = true;
      }

      try {
        // If the lookup returned null without throwing, getId throws here and gaid stays null.
        gaid = (!androidID ? gaidInfo.getId() : Settings.Secure.getString(ctx.getContentResolver(),
            Settings.Secure.ANDROID_ID));
      } catch (Exception e) {
        e.printStackTrace();
        Log.d(TAG, "Exception 4");
      }

      return (gaid);
    }

    @Override protected void onPostExecute(String result) {
      // A null result keeps the Android ID set in onCreate.
      if (result != null) {
        mAdvertisingId = result;
      }
    }
  }

  ///////////////////////////////////// Deeplink.

  protected void onDeeplink(Intent intent) {
    String action = intent.getAction();

    // Other actions leave DeepLinkValue as it was.
    if (Intent.ACTION_VIEW.equals(action)) {
      String url = intent.getDataString();
      Log.d("DEEPLINK", "onDeeplink " + url);

      DeepLinkValue = url;

      if (PMReady) {

        try {

          UnityPlayer.UnitySendMessage(gameObjectDL, deeplinkMethodDL, DeepLinkValue);
        } catch (Exception e) {
          e.printStackTrace();
          Log.d(TAG, "Exception " + deeplinkMethodDL + " onDeeplink");
        }
      }
    }
  }

  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // A link reaching a running instance follows the same path as the launch intent.
    onDeeplink(intent);
  }
}
