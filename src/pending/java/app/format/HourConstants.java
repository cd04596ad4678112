/*
 * Builds the shared AppDependencies that HourField returns as its descriptor, after calling
 * FieldRegistry.ROOT.getName() and discarding the result.
 */
package app.format;

public abstract class HourConstants {
    public static final AppDependencies HOUR_PART;
    static {
        FieldRegistry.ROOT.getName();
        HOUR_PART = new AppDependencies(new FlushException(), new LiveStreamDto(), new SuspendUpdater(null, null, null, null), null);
    }
}
