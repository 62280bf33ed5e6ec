// Stand-in for the Firebase plugin, which wraps Firebase's push service: it issues this install's
// push token once, at random.
package com.lannozo.plugins.firebase.iid;

import java.util.UUID;

public class AMFirebaseInstanceIdService {
  private static final String TOKEN = UUID.randomUUID().toString();

  public static String getToken() {
    return TOKEN;
  }
}
