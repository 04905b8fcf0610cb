/*
 * Holds app-wide string constants used as a connection key name and as default password values.
 */
package com.telvirex.app.constant;

public class Constants {
public static final String ble_connect = "ble_connect";
    public static final String PARAMS_PWD = "8888";
    public static final String DEFAULT_SUPERPARAMS_PWD = "7788";

}
