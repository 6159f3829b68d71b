package com.ixvanor.whatstatus;

import app.ads.AppOpenAdManager;

import android.app.Application;

public final class App extends Application{

    public static App instance = null;
    public static boolean initialized;
    public static boolean dialogShowing;
    public static boolean permissionDialogShown;

    @Override
    public final void onCreate() {
        super.onCreate();

        // instance stays null until this runs, which is once per process.
        instance = this;
        new AppOpenAdManager(this);
    }

}
