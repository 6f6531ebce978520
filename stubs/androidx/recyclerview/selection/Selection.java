// Stand-in for androidx.recyclerview:recyclerview-selection, which is not served here: it keeps the
// selected keys and rebinds the rows whose keys change; it handles no touch or drag.
package androidx.recyclerview.selection;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The keys a SelectionTracker holds, in the order they were selected.
 */
public class Selection<K> implements Iterable<K> {

    final Set<K> keys = new LinkedHashSet<>();

    Selection() {
    }

    @Override
    public Iterator<K> iterator() {
        return keys.iterator();
    }
}
