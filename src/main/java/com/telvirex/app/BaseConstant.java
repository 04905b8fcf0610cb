package com.telvirex.app;

/**
 * Folders the firmware downloads go to, in the app's external files folder; each ends with "/".
 */
public class BaseConstant {

    public static final String BASE_HEX_FILE_PATH = MyApplication.getContext().getExternalFilesDir("hex") + "/";
    public static final String BASE_ZIP_FILE_PATH = MyApplication.getContext().getExternalFilesDir("zip") + "/";
}
