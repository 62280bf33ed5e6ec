// Stand-in for the Unity engine's player view, which is not here: a plain view, and the messages
// that would go to the engine's scripts are written to the log instead.
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
  public UnityPlayer(Context context) {
    super(context);
    setFocusable(true);
    setFocusableInTouchMode(true);
  }

  public static void UnitySendMessage(String gameObject, String method, String message) {
    Log.i("Unity", gameObject + "." + method + "(" + message + ")");
  }
}
