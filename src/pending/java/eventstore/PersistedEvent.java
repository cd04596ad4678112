/*
 * Immutable record that pairs a stored event's numeric id with its EventContext and EventSnapshot,
 * compared by value.
 */
package eventstore;

import t7.EventContext;
import t7.EventSnapshot;

public final class PersistedEvent {
    public final long eventId;
    public final EventSnapshot event;
    public final EventContext transportContext;

    public PersistedEvent(long eventId, EventContext eventContext, EventSnapshot eventSnapshot) {
        this.eventId = eventId;
        this.transportContext = eventContext;
        this.event = eventSnapshot;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof PersistedEvent persistedEvent) {
            // Two instances are equal only if the id, the context and the event all match; null
            // context or event fields throw here.
            return this.eventId == persistedEvent.eventId && this.transportContext.equals(persistedEvent.transportContext) && this.event.equals(persistedEvent.event);
        }
        return false;
    }

    public final int hashCode() {
        long id = this.eventId;
        // Uses the same XOR-and-multiply-by-1000003 scheme as EventStoreConfig, with the id folded
        // from 64 to 32 bits.
        return ((((((int) (id ^ (id >>> 32))) ^ 1000003) * 1000003) ^ this.transportContext.hashCode()) * 1000003) ^ this.event.hashCode();
    }

    public final String toString() {
        return "PersistedEvent{id=" + this.eventId + ", transportContext=" + this.transportContext + ", event=" + this.event + "}";
    }
}
