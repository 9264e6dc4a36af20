/*
 * onCreate stores the application in a static field, so getInstance returns null until then and
 * the running application afterwards.
 */
package com.alralin.common.utility;

import android.app.Application;

/**
 * The app's Application base: keeps the running instance for code that has no context at hand.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
