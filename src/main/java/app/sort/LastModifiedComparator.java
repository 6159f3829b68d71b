/*
 * Compares two File objects by last-modification time, oldest first, and exposes a reversed
 * instance for newest-first sorting.
 */
package app.sort;

import java.io.File;
import java.io.Serializable;

public final class LastModifiedComparator extends NamedComparator implements Serializable {
    // Orders files newest first.
    public static final ReversedComparator NEWEST_FIRST = new ReversedComparator(
            new LastModifiedComparator());

    public LastModifiedComparator() {
    }

    @Override
    public final int compare(Object first, Object second) {
        File firstFile = (File)first;
        File secondFile = (File)second;
        long diff = firstFile.lastModified() - secondFile.lastModified();
        // Only the sign of the difference is returned: times 1000 and 4000 give -3000, so the
        // result is -1.
        return diff < 0 ? -1 : (diff > 0 ? 1 : 0);
    }
}
