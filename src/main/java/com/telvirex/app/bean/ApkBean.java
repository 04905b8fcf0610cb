package com.telvirex.app.bean;

/**
 * The app release that updateApp returns.
 */
public class ApkBean {
}
