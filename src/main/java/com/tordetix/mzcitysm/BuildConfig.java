package com.tordetix.mzcitysm;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
