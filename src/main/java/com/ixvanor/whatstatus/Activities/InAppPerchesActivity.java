package com.ixvanor.whatstatus.Activities;

import global.AppScope;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.zzcn;
import com.ixvanor.whatstatus.R;
import com.google.android.gms.internal.measurement.m4_2;

import state.AppState;

import base.CompatActivity;

import prefs.SharedPreferencesUtils;

import billing.BillingManager;
import billing.BillingStateListener;
import billing.PurchaseListener;
import billing.SkuCache;

import app.ui.handlers.AnimationEndListener;
import app.ui.handlers.BillingConnectionListener;
import app.ui.handlers.PurchaseClickListener;

import listeners.PurchaseUpdateCallback;

public class InAppPerchesActivity extends CompatActivity implements PurchaseListener {
    public static final int NO_REQUEST = 0;
    public BillingManager billingManager;
    public AppState purchaseHelper;
    public m4_2 eventLogger;
    public SharedPreferences premiumPrefs;
    public final String licenseKey = "YOUR_PLAY_LICENSE_KEY";

    @Override
    public final void attachBaseContext(Context context) {
        // Applies the saved language code, defaulting to "en", before any resources are loaded for
        // this activity.
        String languageToLoad = context.getSharedPreferences("WhatsApp Status Save", MODE_PRIVATE).getString("selectedLangCode", "en");
        if (languageToLoad != null) {
            super.attachBaseContext(SharedPreferencesUtils.setLocale(context, languageToLoad));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_app_purches);

        eventLogger = new m4_2(this, 22);

        getResources().getConfiguration();

        purchaseHelper = new AppState(this);

        premiumPrefs = getSharedPreferences("InAppPurchased", Context.MODE_PRIVATE);

        // The premium flag defaults to false when it was never stored. It is copied into AppScope
        // before the screen is wired up.
        AppScope.isInAppPurchased = premiumPrefs.getBoolean("isPremiumPurchase", false);
        Log.d("TAG", "onCreate: pref_purchase"+premiumPrefs.getBoolean("isPremiumPurchase", false));
        Log.d("TAG", "onCreate: getInAppPurchase"+AppScope.isInAppPurchased);

        ConstraintLayout continueCons = findViewById(R.id.continueCons);
        Animation animShake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
        continueCons.startAnimation(animShake);
        animShake.setAnimationListener(new AnimationEndListener(continueCons, animShake));



        Object lock = BillingManager.LOCK;
        BillingManager bm = new BillingManager(4, getApplicationContext());
        // Reconnect delay of 1000, no automatic acknowledgement, and handler callbacks delivered
        // on the main thread.
        bm.reconnectDelayMs = 1000L;
        bm.autoAcknowledge = false;
        bm.handler = new Handler(Looper.getMainLooper());
        bm.licenseKey = licenseKey;

        bm.listener = this;
        bm.skuCache = new SkuCache((Context) bm.context, ".products.cache.v2_6");
        bm.subscriptionCache = new SkuCache((Context) bm.context, ".subscriptions.cache.v2_6");
        bm.fallbackListener = null;
        // The client's update listener wraps the manager itself, so every field of bm must be set
        // before the client is built.
        BillingStateListener listener = new BillingStateListener(bm);
        BillingClient.Builder builder = new BillingClient.Builder(this);
        builder.a = new zzcn();
        builder.c = listener;
        bm.billingClient = builder.a();
        bm.startConnection();
        billingManager = bm;
        billingManager.startConnection();

        // A second client, separate from billingManager's, with its own purchase callback. Its
        // connection listener receives both this activity and the client.
        BillingClient.Builder priceBuilder = new BillingClient.Builder(this);
        priceBuilder.a = new zzcn();
        priceBuilder.c = new PurchaseUpdateCallback(2);
        BillingClient billingClient = priceBuilder.a();
        billingClient.h(new BillingConnectionListener(this, billingClient));

        monthPrice = (TextView) findViewById(R.id.monthPrice);
        ImageView cross = (ImageView) findViewById(R.id.crossPro);
        TextView manageSubns = (TextView) findViewById(R.id.manageSubns);



        TextView termsToUseTxt = (TextView) findViewById(R.id.termsToUse);
        TextView RestoreTxt = (TextView) findViewById(R.id.Restore);

        // The integer chooses the action for each view: terms 0, restore 1, close 2, continue 3,
        // manage 4. Keep the numbers matched to their views.
        termsToUseTxt.setOnClickListener(new PurchaseClickListener(this, 0));

        RestoreTxt.setOnClickListener(new PurchaseClickListener(this, 1));

        cross.setOnClickListener(new PurchaseClickListener(this, 2));

        continueCons.setOnClickListener(new PurchaseClickListener(this, 3));

        manageSubns.setOnClickListener(new PurchaseClickListener(this, 4));

    }

    public TextView monthPrice;

    /**
     * Onboarding opens unless the extra equals "mainFragment". The caller must supply the extra,
     * because a missing one throws NullPointerException on equals.
     */
    public static void openMainOrOnboarding(com.ixvanor.whatstatus.Activities.InAppPerchesActivity activity) {
        if (!activity.getIntent().getStringExtra("mainFragment").equals("mainFragment")) {
            activity.startActivity(new Intent(activity, OnBoardingScreenActivity.class));
        }

        activity.finish();
    }

    @Override
    public final void onBackPressed() {
        // With no extra, or an extra other than "mainFragment", the main screen is opened first.
        // With "mainFragment" the activity only finishes and goes back.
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
        BillingManager billingManager = this.billingManager;
        // Closes the manager's client only when it reports ready, and does so before
        // super.onDestroy.
        if (billingManager != null && billingManager.isReady()) {
            Log.d("iabv3", "BillingClient can only be used once -- closing connection");
            billingManager.billingClient.b();
        }
        super.onDestroy();
    }

}
