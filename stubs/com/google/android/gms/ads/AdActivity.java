// Stand-in for com.google.android.gms.ads.AdActivity (play-services-ads, not served here): the SDK's
// full-screen ad activity, named by the app only in instanceof checks. Answers: an empty Activity
// that closes at once (no ad is ever shown).
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Bundle;

public final class AdActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
