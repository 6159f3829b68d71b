// Stand-in for com.google.android.gms.ads.LoadAdError (play-services-ads, not served here).
// Answers: the error every stand-in ad load reports (code 3, "No fill.").
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain, AdError cause, ResponseInfo responseInfo) {
        super(code, message, domain, cause);
    }
}
