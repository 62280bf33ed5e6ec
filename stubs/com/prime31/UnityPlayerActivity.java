// Stand-in for prime31's UnityPlayerActivity, the Activity base class that holds the Unity player.
package com.prime31;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends Activity {
  protected UnityPlayer mUnityPlayer;
}
