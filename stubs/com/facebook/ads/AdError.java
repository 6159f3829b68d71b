// Stand-in for com.facebook.ads.AdError (audience-network-sdk, not served here).
// Answers: stand-in loads report NO_FILL (1001, "No Fill").
package com.facebook.ads;

public class AdError {
    public static final int NO_FILL_ERROR_CODE = 1001;

    public static final AdError NO_FILL = new AdError(NO_FILL_ERROR_CODE, "No Fill");

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage == null ? "unknown error" : errorMessage;
    }
}
