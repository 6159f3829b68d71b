// Stand-in for com.google.android.ump.FormError (user-messaging-platform, not served here).
// Answers: the code it was built with; the stand-ins never report one (consent not required).
package com.google.android.ump;

public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() { return errorCode; }
}
