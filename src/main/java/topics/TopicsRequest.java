/*
 * Immutable pair of an SDK name and an observation flag, equal to another only when both match.
 */
package topics;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

/**
 * Input request parameters for fetching topics.
 */
public final class TopicsRequest {
    @NonNull
    public final String adsSdkName;
    public final boolean shouldRecordObservation;

    /** Creates a {@link TopicsRequest}. */
    public TopicsRequest(@NonNull String sdkName, boolean shouldRecordObservation) {
        // Rejects a null name with the message adsSdkName, the field it fills.
        Intrinsics.checkNotNullParameter(sdkName, "adsSdkName");
        this.adsSdkName = sdkName;
        this.shouldRecordObservation = shouldRecordObservation;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TopicsRequest)) return false;
        TopicsRequest other = (TopicsRequest) obj;

        return (
                Intrinsics.areEqual(adsSdkName, other.adsSdkName)
                        &&
                        shouldRecordObservation == other.shouldRecordObservation
        );
    }

    @Override
    public int hashCode() {
        // For name "a" and true: "a".hashCode() is 97, 97*31 = 3007, plus Boolean.hashCode(true)
        // 1231 gives 4238; false adds 1237 instead.
        return (adsSdkName.hashCode() * 31) + Boolean.hashCode(shouldRecordObservation);
    }

    @Override
    public String toString() {
        // Names both fields, for example GetTopicsRequest: adsSdkName=a,
        // shouldRecordObservation=true.
        return "GetTopicsRequest: adsSdkName=" + adsSdkName
                + ", shouldRecordObservation=" + shouldRecordObservation;
    }
}
