/*
 * Base for the comparators here; its toString reports the runtime class's simple name, e.g.
 * LastModifiedComparator.
 */
package app.sort;

import java.util.Comparator;

public abstract class NamedComparator implements Comparator {
    @Override
    public String toString() {
        return getClass().getSimpleName();
    }

}
