/*
 * An EventSerializer over ChannelItem2.dayOfWeek that takes the names of the given DayOfWeekNames
 * under the label dayOfWeekName. Equality and hash depend only on those names.
 */
package app.format;

import app.format2.EventSerializer;

public final class DayOfWeekField extends EventSerializer {
    public final DayOfWeekNames day;

    public DayOfWeekField(DayOfWeekNames day) {
        super(ChannelItem2.dayOfWeek, day.names, "dayOfWeekName");
        this.day = day;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof DayOfWeekField) {
            return this.day.names.equals(((DayOfWeekField) obj).day.names);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.day.names.hashCode();
    }
}
