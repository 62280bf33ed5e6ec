// Stand-in for the Facebook notifications plugin, which wraps Facebook's SDK: the token it takes is
// written to the log.
package com.lannozo.plugins.facebook.notifications;

import android.util.Log;

public class AMFacebookNotificationsService {
  public static void onFirebaseTokenRefresh(String token) {
    Log.i("FacebookNotifications", "token " + token);
  }
}
