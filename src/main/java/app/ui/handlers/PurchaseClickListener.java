package app.ui.handlers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import billing.BillingManager;
import callbacks.PurchaseFlowCallback;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.zzcn;
import com.ixvanor.whatstatus.Activities.InAppPerchesActivity;
import com.ixvanor.whatstatus.Activities.MainLayoutActivity;
import com.ixvanor.whatstatus.Activities.OnBoardingActivity2;
import com.ixvanor.whatstatus.R;
import common.AppScope;
import purchase.PurchaseUpdateHandler;

import java.util.ArrayList;

/**
 * One listener class serves several buttons on the purchase screen. actionId picks the behaviour
 * and is fixed at construction.
 */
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
                // startActivity throws ActivityNotFoundException, a RuntimeException, when no app
                // handles VIEW. Catching it here keeps the click from crashing the screen; the
                // error is only printed.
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
                // Restore uses its own new BillingClient, not activity.billingManager.
                // BillingConnectionListener queries subscription purchases on it once setup
                // finishes.
                BillingClient.Builder builder = new BillingClient.Builder(inAppPerchesActivity2);
                builder.a = new zzcn();
                builder.c = new PurchaseUpdateHandler(2);
                BillingClient client = builder.build();
                client.startConnection(new BillingConnectionListener(inAppPerchesActivity2, client));
                // RestoreCheckTask shows a toast only while this flag is true, and clears it
                // afterwards. That way each restore tap yields one message.
                AppScope.isRestoring = true;
                return;
            case 2:
                Intent intent2 = null;
                // A missing "firstRun" counts as false, so the onboarding screen opens.
                if (!this.activity.eventLogger.getBoolean("firstRun", false)) {
                    intent2 = new Intent(this.activity, OnBoardingActivity2.class);
                    this.activity.startActivity(intent2);
                } else {
                    String stringExtra = this.activity.getIntent().getStringExtra("mainFragment");
                    if (stringExtra == null) {
                        intent2 = new Intent(this.activity, MainLayoutActivity.class);
                        this.activity.startActivity(intent2);
                    } else if (!stringExtra.equals("mainFragment")) {
                        intent2 = new Intent(this.activity, MainLayoutActivity.class);
                        this.activity.startActivity(intent2);
                    }
                }
                // Runs in every branch, so this screen always closes.
                this.activity.finish();
                return;
            case 3:
                BillingManager manager = this.activity.billingManager;
                if (manager.isReady() && !TextUtils.isEmpty("monthly_12.99") && !TextUtils.isEmpty("subs")) {
                    if (TextUtils.isEmpty("monthly_12.99")) {
                        manager.reportError(106, null);
                        return;
                    }
                    try {
                        // Saves the payload as "type:sku" before the details query is sent.
                        manager.savePurchasePayload("subs:monthly_12.99");
                        ArrayList list = new ArrayList<>();
                        list.add("monthly_12.99");
                        SkuDetailsParams.Builder builder2 = new SkuDetailsParams.Builder(0);
                        builder2.b = new ArrayList<>(list);
                        builder2.a = "subs";
                        SkuDetailsParams params = builder2.build();
                        // The query is asynchronous, and the purchase continues in
                        // PurchaseFlowCallback.
                        manager.billingClient.querySkuDetailsAsync(params, new PurchaseFlowCallback(manager, this.activity, null, 20));
                        return;
                    } catch (Exception e2) {
                        Log.e("iabv3", "Error in purchase", e2);
                        manager.reportError(110, e2);
                        return;
                    }
                } else if (!manager.isReady()) {
                    manager.connect();
                    return;
                } else {
                    return;
                }
            default:
                int i3 = InAppPerchesActivity.NO_REQUEST;
                InAppPerchesActivity inAppPerchesActivity3 = this.activity;
                inAppPerchesActivity3.getClass();
                try {
                    // Opens the store's subscription page for this package. A missing handler
                    // shows a toast; any other exception propagates.
                    inAppPerchesActivity3.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/account/subscriptions?package=" + inAppPerchesActivity3.getPackageName())));
                    return;
                } catch (ActivityNotFoundException unused) {
                    Toast.makeText(inAppPerchesActivity3, inAppPerchesActivity3.getString(R.string.can_t_open_the_browser), 0).show();
                    return;
                }
        }
    }
}
