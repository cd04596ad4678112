/*
 * An EventSerializer over ChannelItem2.month that takes the names of the given StringQuery under
 * the label monthName. Equality and hash depend only on those names.
 */
package app.format;

import app.format2.EventSerializer;

public final class MonthNameField extends EventSerializer {
    public final StringQuery month;

    public MonthNameField(StringQuery month) {
        super(ChannelItem2.month, month.names, "monthName");
        this.month = month;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof MonthNameField) {
            return this.month.names.equals(((MonthNameField) obj).month.names);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.month.names.hashCode();
    }
}
