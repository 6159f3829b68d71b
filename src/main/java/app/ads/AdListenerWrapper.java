package app.ads;

import android.os.RemoteException;
import android.util.Log;

import hd.q_2;

import prefs.AppState;

import y7.c2_2;
import y7.h0_2;
import y7.v1_2;

/**
 * Kind 0 reports banner load results and retries failed loads;
 * kind 1 forwards events to a wrapped listener under a lock.
 */
public final class AdListenerWrapper extends s7.b_2 {
    /**
     * Records which constructor filled the fields; every callback casts the shared fields by this
     * value, so the casts only hold for the matching kind.
     */
    public final int kind;
    public final Object callbackOrLock;
    /**
     * The kind-1 constructor never sets this, so it stays null until assigned elsewhere, and every
     * kind-1 forward skips the call while it is null.
     */
    public Object adViewOrListener;
    public final Object requestOrDelegate;

    public AdListenerWrapper(q_2 callback, s7.h_2 adView, s7.f_2 adRequest) {
        kind = 0;
        callbackOrLock = callback;
        adViewOrListener = adView;
        requestOrDelegate = adRequest;
    }

    public AdListenerWrapper(c2_2 delegate) {
        kind = 1;
        requestOrDelegate = delegate;
        callbackOrLock = new Object();
    }

    @Override
    public final void a() {
        switch (kind) {
            case 1:
                synchronized (callbackOrLock) {
                    s7.b_2 onAdClosed = (s7.b_2) adViewOrListener;
                    if (onAdClosed != null) {
                        onAdClosed.a();
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void b(s7.k_2 error) {
        switch (kind) {
            case 0:
                {
                    // The count is shared by all banners. Starting from 0, failures one and two
                    // each start a retry and the third does not, so a run makes at most three
                    // loads.
                    BannerAdHelper.bannerCount++;
                    q_2 callback = (q_2) callbackOrLock;
                    s7.h_2 adView = (s7.h_2) adViewOrListener;
                    BannerAdHelper.adManager.getClass();
                    // The callback hears of the failure, with FALSE as the load result, before any
                    // retry is started.
                    callback.g(adView, AppState.canShowAds(), Boolean.FALSE);
                    // Retry the banner until it has failed three times
                    if (BannerAdHelper.bannerCount < 3) {
                        ((s7.h_2) adViewOrListener).a((s7.f_2) requestOrDelegate);
                    }
                    // error.c is cast to String, and it is logged only after the retry has been
                    // requested.
                    Log.d("adError", "onAdFailedToLoad: " + (String) error.c);
                    return;
                }
            default:
                {
                    c2_2 delegate = (c2_2) requestOrDelegate;
                    // The controller gets the remote info before the wrapped listener hears of the
                    // event; the info is null when there is no remote or the remote call throws.
                    t5.h_2 controller = delegate.c;
                    h0_2 remote = delegate.i;
                    v1_2 info = null;
                    if (remote != null) {
                        try {
                            info = remote.s();
                        } catch (RemoteException remoteException) {
                            c8.g_2.i("#007 Could not call remote method.", remoteException);
                        }
                    }
                    controller.w(info);
                    // The listener is read and called while the lock is held, so calls through one
                    // wrapper never overlap.
                    synchronized (callbackOrLock) {
                        s7.b_2 listener = (s7.b_2) adViewOrListener;
                        if (listener != null) {
                            listener.b(error);
                        }
                    }
                    return;
                }
        }
    }

    @Override
    public final void c() {
        switch (kind) {
            case 1:
                synchronized (callbackOrLock) {
                    s7.b_2 onAdOpened = (s7.b_2) adViewOrListener;
                    if (onAdOpened != null) {
                        onAdOpened.c();
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void d() {
        switch (kind) {
            case 0:
                {
                    // Any success resets the shared failure count, so later failures get the full
                    // set of retries again.
                    BannerAdHelper.bannerCount = 0;
                    q_2 callback2 = (q_2) callbackOrLock;
                    s7.h_2 adView1 = (s7.h_2) adViewOrListener;
                    BannerAdHelper.adManager.getClass();
                    callback2.g(adView1, AppState.canShowAds(), Boolean.TRUE);
                    Log.d("adError", "onAdLoaded: " + callback2);
                    return;
                }
            default:
                {
                    c2_2 delegate = (c2_2) requestOrDelegate;
                    t5.h_2 controller = delegate.c;
                    h0_2 remote = delegate.i;
                    v1_2 info = null;
                    if (remote != null) {
                        try {
                            info = remote.s();
                        } catch (RemoteException remoteException) {
                            c8.g_2.i("#007 Could not call remote method.", remoteException);
                        }
                    }
                    controller.w(info);
                    synchronized (callbackOrLock) {
                        s7.b_2 onAdLoaded = (s7.b_2) adViewOrListener;
                        if (onAdLoaded != null) {
                            onAdLoaded.d();
                        }
                    }
                    return;
                }
        }
    }

    @Override
    public final void e() {
        switch (kind) {
            case 1:
                synchronized (callbackOrLock) {
                    s7.b_2 onAdImpression = (s7.b_2) adViewOrListener;
                    if (onAdImpression != null) {
                        onAdImpression.e();
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void g() {
        switch (kind) {
            case 1:
                synchronized (callbackOrLock) {
                    s7.b_2 onAdClicked = (s7.b_2) adViewOrListener;
                    if (onAdClicked != null) {
                        onAdClicked.g();
                    }
                }
                return;
            default:
                return;
        }
    }
}
