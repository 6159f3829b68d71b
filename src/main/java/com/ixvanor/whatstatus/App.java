package com.ixvanor.whatstatus;

import app.ads.AppOpenAdManager;

import android.app.Application;

import androidx.fragment.app.FragmentManager;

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
        // The old saved pages refresh by detaching and attaching themselves in one transaction;
        // only the earlier state manager re-creates their view on that.
        FragmentManager.enableNewStateManager(false);
    }

}
