package app.core;

import android.content.Context;

import com.ixvanor.whatstatus.App;

/** The application context, set when {@link App} is created. */
public final class AppContext {

    private AppContext() {
    }

    public static Context get() {
        return App.instance;
    }
}
