package com.lorravia.common;

import android.app.Application;
import android.content.Context;

/**
 * The application: it keeps the context that code without one of its own reaches through
 * getContext() and getAppContext().
 */
public class App extends Application {
    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }
}
