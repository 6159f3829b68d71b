// Stand-in for com.google.android.ump.ConsentForm (user-messaging-platform, not served here).
// The stand-in never loads one (consent is not required); the listener types are what callers use.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener onConsentFormDismissedListener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
