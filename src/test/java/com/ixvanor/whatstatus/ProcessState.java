package com.ixvanor.whatstatus;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import app.ads.BannerAdHelper;
import app.ads.InterstitialAdManager;
import app.state.AppScope;
import app.utils.StatusDialogUtils;

/**
 * What outlives a test here: every test class shares one process, while Robolectric gives each test a
 * new application and new storage folders. Tests whose job goes through these call {@link #reset()} first.
 */
public final class ProcessState {
    private ProcessState() {
    }

    public static void reset() throws ReflectiveOperationException {
        // the app's static flags: unpaid, no interstitial held, none shown yet
        AppScope.isPremium = false;
        InterstitialAdManager.interstitialAd = null;
        InterstitialAdManager.isFetching = false;
        InterstitialAdManager.isLoading = false;
        InterstitialAdManager.forceShow = false;
        InterstitialAdManager.skipNextLoad = false;
        InterstitialAdManager.showCount = 0;
        BannerAdHelper.bannerCount = 1;
        App.initialized = false;
        // LocalBroadcastManager is a process-wide singleton: earlier tests' pages would still take "updateList"
        // (and clear the refresh flags it goes with)
        Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
        // FileProvider keeps the roots it resolved for an earlier test's storage folder
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // the save folders are fixed when StatusDialogUtils loads: earlier tests' files may still lie there
        for (File dir : new File[]{StatusDialogUtils.whatsAppDir, StatusDialogUtils.businessDir}) {
            File[] files = dir.listFiles();
            for (File file : files != null ? files : new File[0]) {
                file.delete();
            }
            dir.mkdirs();
        }
    }
}
