// Stand-in for com.google.android.gms.ads.ResponseInfo (play-services-ads, not served here).
// Answers: no response id / no adapter (no ad is ever served).
package com.google.android.gms.ads;

public final class ResponseInfo {
    private ResponseInfo() {}
}
