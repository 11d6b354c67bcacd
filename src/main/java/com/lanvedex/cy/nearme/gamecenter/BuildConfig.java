package com.lanvedex.cy.nearme.gamecenter;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lanvedex.cy.nearme.gamecenter";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "lanvedex_oppo_940005_ad";
  public static final int VERSION_CODE = 10;
  public static final String VERSION_NAME = "1.5.2.1";
}
