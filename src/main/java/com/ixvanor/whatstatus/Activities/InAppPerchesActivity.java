/*
 * Shows the premium subscription screen and records a purchase. Before layout, attachBaseContext
 * applies the language code saved under selectedLangCode. onCreate loads the saved premium flag
 * into AppScope.isPremium, starts the shake on the continue area, connects both a BillingProcessor
 * and a BillingClient, and gives each action view a PurchaseClickListener. Once the processor is
 * ready the monthly listing is requested; a completed purchase saves the flag and opens
 * MainLayoutActivity. Where back and the exit helper send the user depends on the launching
 * intent's mainFragment extra.
 */
package com.ixvanor.whatstatus.Activities;

import app.state.AppScope;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.billingclient.api.BillingClient;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseInfo;
import com.ixvanor.whatstatus.R;
import com.google.android.gms.internal.measurement.SharedPreferencesWrapper;

import app.config.AppState;

import app.prefs.SharedPreferencesUtils;

import app.ui.handlers.AnimationEndListener;
import app.ui.handlers.BillingConnectionListener;
import app.ui.handlers.PriceLoadListener;
import app.ui.handlers.PurchaseClickListener;

import app.billing.PurchaseUpdateHandler;

public class InAppPerchesActivity extends AppCompatActivity implements BillingProcessor.IBillingHandler {
    public static final int NO_REQUEST = 0;
    public BillingProcessor billingManager;
    public AppState purchaseHelper;
    public SharedPreferencesWrapper eventLogger;
    public SharedPreferences premiumPrefs;
    public final String licenseKey = "YOUR_PLAY_LICENSE_KEY";

    @Override
    public final void attachBaseContext(Context context) {
        // Runs before onCreate, so the context wrapped by SharedPreferencesUtils.setLocale decides
        // which language resources the layout uses; with no saved code the default en is applied.
        String languageToLoad = context.getSharedPreferences("WhatsApp Status Save", MODE_PRIVATE).getString("selectedLangCode", "en");
        if (languageToLoad != null) {
            super.attachBaseContext(SharedPreferencesUtils.setLocale(context, languageToLoad));
        } else {
            super.attachBaseContext(context);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_app_purches);

        eventLogger = new SharedPreferencesWrapper(this, 22);

        getResources().getConfiguration();

        purchaseHelper = new AppState(this);

        premiumPrefs = getSharedPreferences("InAppPurchased", Context.MODE_PRIVATE);

        // Same file and key that onProductPurchased writes, so a past purchase shows here on the
        // next launch; a missing entry reads as not premium.
        AppScope.isPremium = premiumPrefs.getBoolean("isPremiumPurchase", false);
        Log.d("TAG", "onCreate: pref_purchase"+premiumPrefs.getBoolean("isPremiumPurchase", false));
        Log.d("TAG", "onCreate: getInAppPurchase"+AppScope.isPremium);

        ConstraintLayout continueCons = findViewById(R.id.continueCons);
        Animation animShake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
        continueCons.startAnimation(animShake);
        animShake.setAnimationListener(new AnimationEndListener(continueCons, animShake));



        // The billing processor reports back to this activity (IBillingHandler); it connects on
        // construction and once more on initialize().
        BillingProcessor bm = new BillingProcessor(getApplicationContext(), licenseKey, this);
        // The field is set before initialize() because onBillingInitialized reads billingManager.
        billingManager = bm;
        billingManager.initialize();

        // A separate connection from the processor above; the Play Billing library requires
        // enablePendingPurchases before build().
        BillingClient billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(new PurchaseUpdateHandler()).build();
        billingClient.startConnection(new BillingConnectionListener(this, billingClient));

        monthPrice = (TextView) findViewById(R.id.monthPrice);
        ImageView cross = (ImageView) findViewById(R.id.crossPro);
        TextView manageSubns = (TextView) findViewById(R.id.manageSubns);



        TextView termsToUseTxt = (TextView) findViewById(R.id.termsToUse);
        TextView RestoreTxt = (TextView) findViewById(R.id.Restore);

        // One listener class serves all five views, told apart by the int: 0 terms, 1 restore, 2
        // close, 3 continue, 4 manage subscriptions.
        termsToUseTxt.setOnClickListener(new PurchaseClickListener(this, 0));

        RestoreTxt.setOnClickListener(new PurchaseClickListener(this, 1));

        cross.setOnClickListener(new PurchaseClickListener(this, 2));

        continueCons.setOnClickListener(new PurchaseClickListener(this, 3));

        manageSubns.setOnClickListener(new PurchaseClickListener(this, 4));

    }

    public TextView monthPrice;

    /**
     * If the intent's mainFragment extra equals mainFragment the activity just finishes, returning
     * to the screen below; otherwise onboarding is started first. The extra must be present, since
     * equals is called on it directly.
     */
    public static void openMainOrOnboarding(com.ixvanor.whatstatus.Activities.InAppPerchesActivity activity) {
        if (!activity.getIntent().getStringExtra("mainFragment").equals("mainFragment")) {
            activity.startActivity(new Intent(activity, OnBoardingScreenActivity.class));
        }

        activity.finish();
    }

    @Override
    public final void onBackPressed() {
        // A missing extra or any other value opens MainLayoutActivity before finishing; only the
        // value mainFragment finishes alone. super.onBackPressed is not called, so finish() ends
        // the activity in every case.
        String mainFragment = this.getIntent().getStringExtra("mainFragment");
        if (mainFragment == null) {
            this.startActivity(new Intent(this, MainLayoutActivity.class));
            this.finish();
            return;
        }

        if (!mainFragment.equals("mainFragment")) {
            this.startActivity(new Intent(this, MainLayoutActivity.class));
        }

        this.finish();
    }

    @Override
    public final void onDestroy() {
        BillingProcessor billingManager = this.billingManager;
        // release() closes the processor's client only when it is connected, before
        // super.onDestroy.
        if (billingManager != null) {
            billingManager.release();
        }
        super.onDestroy();
    }

    /** A completed purchase is stored the way the splash check stores an active subscription. */
    @Override
    public void onProductPurchased(String productId, PurchaseInfo details) {
        // apply() writes in the background, so AppScope.isPremium is set directly to make the flag
        // current at once.
        premiumPrefs.edit().putBoolean("isPremiumPurchase", true).apply();
        AppScope.isPremium = true;
        startActivity(new Intent(this, MainLayoutActivity.class));
        finish();
    }

    @Override
    public void onPurchaseHistoryRestored() {
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        // Errors are only logged; the screen stays open.
        Log.d("iabv3", "onBillingError: " + errorCode, error);
    }

    /** Once billing is ready the subscription price is loaded into monthPrice. */
    @Override
    public void onBillingInitialized() {
        billingManager.getSubscriptionListingDetailsAsync("monthly_12.99", new PriceLoadListener(this));
    }
}
