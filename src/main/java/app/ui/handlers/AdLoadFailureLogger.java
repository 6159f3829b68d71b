package app.ui.handlers;

import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/**
 * Logs the error code of the form error, or the text "null" when the error itself is null.
 */
public final class AdLoadFailureLogger implements ConsentForm.OnConsentFormDismissedListener {
    @Override
    public final void onConsentFormDismissed(FormError yvVar) {
        Log.e("aaaaaaaa", " " + (yvVar != null ? yvVar.getErrorCode() : null) + ": ");
    }
}
