/*
 * Adapts TopicsManagerBase to a platform TopicsManager whose request builder takes both fields of
 * a TopicsRequest.
 */
package topics;

import android.adservices.topics.GetTopicsRequest;
import android.adservices.topics.TopicsManager;

import androidx.annotation.NonNull;

import ta.Intrinsics;

public final class ModernTopicsManager extends TopicsManagerBase {
    @Override
    public final GetTopicsRequest toPlatformRequest(@NonNull TopicsRequest request) {
        Intrinsics.k("request", request);
        GetTopicsRequest build = w1.b_2.d()
                .setAdsSdkName(request.adsSdkName)
                .setShouldRecordObservation(request.shouldRecordObservation)
                .build();
        Intrinsics.j("Builder()\n            .s\u2026ion)\n            .build()", build);
        return build;
    }

    public ModernTopicsManager(TopicsManager topicsManager) {
        super(topicsManager);
    }
}
