// Stand-in for com.google.android.gms.ads.initialization.InitializationStatus (play-services-ads, not
// served here). The stand-in MobileAds answers an empty adapter map.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, AdapterStatus> getAdapterStatusMap();
}
