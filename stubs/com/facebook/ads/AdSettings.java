// Stand-in for com.facebook.ads.AdSettings (audience-network-sdk, not served here).
// Answers: keeps the test flags it is given; they change nothing (ads never fill).
package com.facebook.ads;

import java.util.HashSet;
import java.util.Set;

public final class AdSettings {
    private static final Set<String> testDevices = new HashSet<>();
    private static boolean testMode;

    private AdSettings() {}

    public static void addTestDevice(String deviceIdHash) { testDevices.add(deviceIdHash); }

    public static void clearTestDevices() { testDevices.clear(); }

    public static void setTestMode(boolean enabled) { testMode = enabled; }

    public static boolean isTestMode(android.content.Context context) { return testMode; }
}
