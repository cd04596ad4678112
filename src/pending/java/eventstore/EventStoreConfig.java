/*
 * Immutable settings for an event store, covering a storage size limit, a load batch size, a
 * critical section entry timeout in milliseconds, a clean-up age and a per-row blob size limit.
 * DEFAULT holds fixed values, while equals, hashCode and toString cover all five fields.
 */
package eventstore;

import u.PluralFormatter;

public final class EventStoreConfig {
    public static final EventStoreConfig DEFAULT;
    public final long maxStorageSizeInBytes;
    public final int loadBatchSize;
    public final int criticalSectionEnterTimeoutMs;
    public final long eventCleanUpAge;
    public final int maxBlobByteSizePerRow;

    static {
        // Defaults are 10485760 bytes (10 MiB) of storage, batches of 200, a 10000 ms (10 s)
        // timeout, a clean-up age of 604800000 and 81920 bytes per blob row.
        EventStoreConfig eventStoreConfig = new EventStoreConfig(10485760L, 200, 10000, 604800000L, 81920);
        DEFAULT = eventStoreConfig;
    }

    public EventStoreConfig(long maxStorageSizeInBytes, int loadBatchSize, int criticalSectionEnterTimeoutMs, long eventCleanUpAge, int maxBlobByteSizePerRow) {
        this.maxStorageSizeInBytes = maxStorageSizeInBytes;
        this.loadBatchSize = loadBatchSize;
        this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
        this.eventCleanUpAge = eventCleanUpAge;
        this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof EventStoreConfig other) {
            return this.maxStorageSizeInBytes == other.maxStorageSizeInBytes && this.loadBatchSize == other.loadBatchSize && this.criticalSectionEnterTimeoutMs == other.criticalSectionEnterTimeoutMs && this.eventCleanUpAge == other.eventCleanUpAge && this.maxBlobByteSizePerRow == other.maxBlobByteSizePerRow;
        }
        return false;
    }

    public final int hashCode() {
        long storageSize = this.maxStorageSizeInBytes;
        // Each long is folded to an int as the high half XOR the low half, then every field is
        // XORed in and the running value is multiplied by 1000003, so the field order changes the
        // hash.
        int hash = (((((((int) (storageSize ^ (storageSize >>> 32))) ^ 1000003) * 1000003) ^ this.loadBatchSize) * 1000003) ^ this.criticalSectionEnterTimeoutMs) * 1000003;
        long cleanUpAge = this.eventCleanUpAge;
        return ((hash ^ ((int) (cleanUpAge ^ (cleanUpAge >>> 32)))) * 1000003) ^ this.maxBlobByteSizePerRow;
    }

    public final String toString() {
        long storageSize = this.maxStorageSizeInBytes;
        int batchSize = this.loadBatchSize;
        int timeoutMs = this.criticalSectionEnterTimeoutMs;
        long cleanUpAge = this.eventCleanUpAge;
        int maxBlobSize = this.maxBlobByteSizePerRow;
        StringBuilder sb = new StringBuilder("EventStoreConfig{maxStorageSizeInBytes=");
        sb.append(storageSize);
        sb.append(", loadBatchSize=");
        sb.append(batchSize);
        sb.append(", criticalSectionEnterTimeoutMs=");
        sb.append(timeoutMs);
        sb.append(", eventCleanUpAge=");
        sb.append(cleanUpAge);
        sb.append(", maxBlobByteSizePerRow=");
        // PluralFormatter.build appends the blob size and the closing brace and returns the
        // finished text.
        return PluralFormatter.build(sb, maxBlobSize, "}");
    }
}
