/*
 * A splash screen lambda that picks the next screen. Action 0 starts the main flow. Any other
 * value opens the language screen and hides the ad loading text. invoke forwards every action to
 * openLanguageScreen, which does the switching.
 */
package app.ui.handlers;

import android.view.View;
import android.content.Intent;
import android.widget.TextView;

import com.ixvanor.whatstatus.Activities.LanguageActivity;
import com.ixvanor.whatstatus.Activities.SplashActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LanguageRedirectAction extends Lambda implements Function0 {
    public final int actionId;
    public final SplashActivity splashActivity;

    public LanguageRedirectAction(SplashActivity splashActivity, int value) {
        super(0);
        this.actionId = value;
        this.splashActivity = splashActivity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (actionId) {
            case 0:
                openLanguageScreen();
                return unit;
            default:
                openLanguageScreen();
                return unit;
        }
    }

    public final void openLanguageScreen() {
        int i = actionId;
        SplashActivity splashActivity = this.splashActivity;
        switch (i) {
            case 0:
                splashActivity.startMainFlow();
                return;
            default:
                Intent intent;
                boolean navigated = splashActivity.navigated;
                // Both branches open LanguageActivity. Only when navigated is already true does
                // the intent carry the "whatsAppStatus" extra set to "secondTime"; a first visit
                // carries no extra.
                if (!navigated) {
                    intent = new Intent(splashActivity, LanguageActivity.class);
                } else {
                    intent = new Intent(splashActivity, LanguageActivity.class);
                    intent.putExtra("whatsAppStatus", "secondTime");
                }
                // The ad loading text is hidden right after the start request, and only on this
                // path, not after startMainFlow.
                splashActivity.startActivity(intent);
                ((TextView) splashActivity.getBinding().adLoadingText).setVisibility(View.GONE);
                return;
        }
    }
}
