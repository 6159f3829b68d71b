/*
 * Wraps a platform TopicsManager, adding only a constructor to the shared base behaviour.
 */
package topics;

import android.adservices.topics.TopicsManager;

public final class LegacyTopicsManager extends TopicsManagerBase {
    public LegacyTopicsManager(TopicsManager topicsManager) {
        super(topicsManager);
    }
}
