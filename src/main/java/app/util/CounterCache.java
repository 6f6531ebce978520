/*
 * Holds one shared map from counter name to count, created with the class. clearCaches empties
 * that map in place, so the instance and its map stay the same objects.
 */
package app.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Named counters kept for the life of the process; the main screen empties them when it is
 * destroyed.
 */
public class CounterCache {

    private static final CounterCache INSTANCE = new CounterCache();

    private final Map<String, Integer> counters = new HashMap<>();

    private CounterCache() {
    }

    public static CounterCache getInstance() {
        return INSTANCE;
    }

    public void clearCaches() {
        counters.clear();
    }
}
