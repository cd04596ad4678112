/*
 * Holds four cache refresh option keys in one static list, which getOptions returns as the same
 * object.
 */
package app.media2;

import java.util.List;

import app.support.CollectionUtils;

/**
 * Cache refresh policy option keys.
 */
public abstract class CacheRefreshPolicy {

    public static final List options = CollectionUtils.listOfNonNull(new String[]{"off", "app_reload", "24h", "weekly"});

    public static List getOptions() {
        return options;
    }

}
