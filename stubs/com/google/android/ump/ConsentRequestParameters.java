// Stand-in for com.google.android.ump.ConsentRequestParameters (user-messaging-platform, not served).
// Answers: the default request the app builds; the stand-in consent needs nothing from it.
package com.google.android.ump;

public class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static class Builder {
        public ConsentRequestParameters build() { return new ConsentRequestParameters(); }
    }
}
