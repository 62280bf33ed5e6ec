/*
 * Declares the custom C2D_MESSAGE permission name as a string constant.
 */
package com.garsavel.parkit;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.garsavel.parkit.permission.C2D_MESSAGE";
  }
}
