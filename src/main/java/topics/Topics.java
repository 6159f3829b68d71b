/*
 * Holds a list of topics whose equality and hash ignore order.
 */
package topics;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * A list of topics; equality ignores the order of the topics.
 */
public final class Topics {
    public final List topics;

    public Topics(@NonNull List topics) {
        Intrinsics.checkNotNullParameter(topics, "topics");
        this.topics = topics;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Topics)) return false;
        List list = this.topics;
        int l = list.size();
        Topics topics = (Topics) obj;
        // Sizes are compared first, so lists of different length differ; beyond that they compare
        // as sets, so [a,a,b] equals [a,b,b].
        if (l != topics.topics.size()) {
            return false;
        }
        return Intrinsics.areEqual(
                new HashSet(list),
                (new HashSet(topics.topics))
        );
    }

    @Override
    public final int hashCode() {
        // Hashing the set keeps equal objects on equal hashes, since equal Topics always have
        // equal sets.
        return Objects.hash(new HashSet(this.topics));
    }

    @Override
    public final String toString() {
        return ("Topics=" + this.topics);
    }
}
