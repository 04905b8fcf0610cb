/*
 * Stand-in for the Pgyer SDK (com.pgyer.pgyersdk), an app-distribution and crash-report service that
 * can't be had here: it keeps the application it is started with and makes no network call, so an
 * update check finds nothing.
 */
package com.pgyer.pgyersdk;

import android.app.Activity;
import android.app.Application;

public class PgyerSDKManager {
    private static Application application;

    /** Finds no newer version: there is no distribution service to ask. */
    public static void checkSoftwareUpdate(Activity activity) {
    }

    public static class Init {
        private Application context;

        public Init setContext(Application context) {
            this.context = context;
            return this;
        }

        public PgyerSDKManager start() {
            application = context;
            return new PgyerSDKManager();
        }
    }
}
