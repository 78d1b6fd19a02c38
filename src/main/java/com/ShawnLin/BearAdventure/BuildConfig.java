package com.ShawnLin.BearAdventure;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
