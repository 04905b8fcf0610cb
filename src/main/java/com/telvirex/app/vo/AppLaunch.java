package com.telvirex.app.vo;

/**
 * One item of app/getAppLauncher.
 */
public class AppLaunch {
}
