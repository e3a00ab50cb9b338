/*
 * Exposes this package's two custom permission names as string constants for use in code.
 */
package com.jaltalor.jinantimes;

public final class Manifest { 
  public static final class permission { 
    public static final String C2D_MESSAGE="com.jaltalor.jinantimes.permission.C2D_MESSAGE";
    public static final String MIPUSH_RECEIVE="com.jaltalor.jinantimes.permission.MIPUSH_RECEIVE";
  }
}
