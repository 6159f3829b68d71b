// Stand-in for com.google.android.gms.ads.AdRequest (play-services-ads, not served here).
// Answers: a plain request object; no ad is ever served for it (loads report ERROR_CODE_NO_FILL).
package com.google.android.gms.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;
    public static final int ERROR_CODE_APP_ID_MISSING = 8;
    public static final int ERROR_CODE_REQUEST_ID_MISMATCH = 10;
    public static final int ERROR_CODE_INVALID_AD_STRING = 11;
    public static final int ERROR_CODE_MEDIATION_NO_FILL = 9;
    public static final String DEVICE_ID_EMULATOR = "B3EEABB8EE11C2BE770B684D95219ECB";

    private final List<String> keywords;
    private final int httpTimeoutMillis;

    protected AdRequest(Builder builder) {
        this.keywords = new ArrayList<>(builder.keywords);
        this.httpTimeoutMillis = builder.httpTimeoutMillis;
    }

    public java.util.Set<String> getKeywords() {
        return new java.util.HashSet<>(keywords);
    }

    public boolean isTestDevice(Context context) {
        return false;
    }

    public static class Builder {
        final List<String> keywords = new ArrayList<>();
        int httpTimeoutMillis = 60000;

        public Builder() {}

        public Builder addKeyword(String keyword) {
            keywords.add(keyword);
            return this;
        }

        public Builder setHttpTimeoutMillis(int millis) {
            this.httpTimeoutMillis = millis;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
