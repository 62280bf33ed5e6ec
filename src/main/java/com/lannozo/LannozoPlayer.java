package com.lannozo;

import android.content.Context;

import com.unity3d.player.UnityPlayer;

/**
 * The game's Unity player view, the content of MainActivity.
 */
public class LannozoPlayer extends UnityPlayer {
  /**
   * Tests expect this view as the content's first, focused child.
   */
  public LannozoPlayer(Context context) {
    super(context);
  }
}
