/*
 * Reverses another comparator's order by calling it with the two files swapped; NEWEST_FIRST wraps
 * LastModifiedComparator this way.
 */
package app.sort;

import java.io.File;
import java.io.Serializable;
import java.util.Comparator;

public final class ReversedComparator extends NamedComparator implements Serializable {
    public final Comparator delegate;

    public ReversedComparator(LastModifiedComparator delegate) {
        this.delegate = delegate;
    }

    @Override
    public final int compare(Object first, Object second) {
        File firstFile = (File)first;
        File secondFile = (File)second;
        // Arguments go in reverse order, so an older first file now sorts after a newer one.
        return this.delegate.compare(secondFile, firstFile);
    }

    @Override
    public final String toString() {
        // Nests the delegate's name, giving ReversedComparator[LastModifiedComparator].
        return super.toString() + '[' + this.delegate.toString() + ']';
    }
}
