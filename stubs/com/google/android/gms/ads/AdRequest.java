// Stand-in for com.google.android.gms.ads.AdRequest (play-services-ads, not served here).
// Answers: a plain request object; no ad is ever served for it (loads report ERROR_CODE_NO_FILL).
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private final List<String> keywords;
    private final int httpTimeoutMillis;

    protected AdRequest(Builder builder) {
        this.keywords = new ArrayList<>(builder.keywords);
        this.httpTimeoutMillis = builder.httpTimeoutMillis;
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
