/*
 * Dispatches taps on the in-app purchase screen by an action id fixed at construction. A restore
 * connects a fresh BillingClient whose listener queries subscriptions, and raises the shared
 * AppScope.isRestoring flag that later result handling reads and clears. Leaving the screen picks
 * onboarding or the main layout from stored and intent state. Subscribing goes through the
 * activity's BillingProcessor. Managing subscriptions opens the store's management page for this
 * package.
 */
package app.ui.handlers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.billing.PurchaseUpdateHandler;
import app.state.AppScope;
import com.android.billingclient.api.BillingClient;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.ixvanor.whatstatus.Activities.InAppPerchesActivity;
import com.ixvanor.whatstatus.Activities.MainLayoutActivity;
import com.ixvanor.whatstatus.Activities.OnBoardingActivity2;
import com.ixvanor.whatstatus.R;

public final class PurchaseClickListener implements View.OnClickListener {
    public final int actionId;
    public final InAppPerchesActivity activity;

    public PurchaseClickListener(InAppPerchesActivity activity2, int i) {
        this.actionId = i;
        this.activity = activity2;
    }

    // 0: privacy policy, 1: restore, 2: leave the screen, 3: subscribe, other: manage subscriptions
    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                int i = InAppPerchesActivity.NO_REQUEST;
                InAppPerchesActivity inAppPerchesActivity = this.activity;
                inAppPerchesActivity.getClass();
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("http://privacy.example/"));
                    inAppPerchesActivity.startActivity(intent);
                    return;
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                int i2 = InAppPerchesActivity.NO_REQUEST;
                InAppPerchesActivity inAppPerchesActivity2 = this.activity;
                inAppPerchesActivity2.getClass();
                BillingClient client = BillingClient.newBuilder(inAppPerchesActivity2).enablePendingPurchases().setListener(new PurchaseUpdateHandler()).build();
                // The connection is asynchronous: BillingConnectionListener queries subscriptions
                // only after setup finishes.
                client.startConnection(new BillingConnectionListener(inAppPerchesActivity2, client));
                // RestoreCheckTask reports a result only while this flag is set, and clears it
                // afterwards.
                AppScope.isRestoring = true;
                return;
            case 2:
                Intent intent2 = null;
                // A missing firstRun counts as false because of the default, which routes to
                // OnBoardingActivity2.
                if (!this.activity.eventLogger.getBoolean("firstRun", false)) {
                    intent2 = new Intent(this.activity, OnBoardingActivity2.class);
                    this.activity.startActivity(intent2);
                } else {
                    String stringExtra = this.activity.getIntent().getStringExtra("mainFragment");
                    // The main layout opens when the mainFragment extra is absent or holds any
                    // other value; when it equals "mainFragment", only finish runs.
                    if (stringExtra == null) {
                        intent2 = new Intent(this.activity, MainLayoutActivity.class);
                        this.activity.startActivity(intent2);
                    } else if (!stringExtra.equals("mainFragment")) {
                        intent2 = new Intent(this.activity, MainLayoutActivity.class);
                        this.activity.startActivity(intent2);
                    }
                }
                // Runs on every path, so the purchase screen always closes.
                this.activity.finish();
                return;
            case 3:
                BillingProcessor manager = this.activity.billingManager;
                // The processor checks its connection, stores the "subs:monthly_12.99" payload,
                // queries the product and starts the purchase flow; failures reach the activity's
                // onBillingError.
                manager.subscribe(this.activity, "monthly_12.99");
                return;
            default:
                int i3 = InAppPerchesActivity.NO_REQUEST;
                InAppPerchesActivity inAppPerchesActivity3 = this.activity;
                inAppPerchesActivity3.getClass();
                try {
                    // The package name is appended so the page targets this app. When nothing
                    // handles the view intent, the ActivityNotFoundException branch shows a toast
                    // instead.
                    inAppPerchesActivity3.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/account/subscriptions?package=" + inAppPerchesActivity3.getPackageName())));
                    return;
                } catch (ActivityNotFoundException unused) {
                    Toast.makeText(inAppPerchesActivity3, inAppPerchesActivity3.getString(R.string.can_t_open_the_browser), Toast.LENGTH_SHORT).show();
                    return;
                }
        }
    }
}
