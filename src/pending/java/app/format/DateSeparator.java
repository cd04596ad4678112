/*
 * A two-digit NumberFieldPart over ChannelItem2.month with a null third argument. Equality and
 * hash use only zone, which is always Density.ZERO, so any two instances are equal and hash alike.
 */
package app.format;

import app.format2.NumberFieldPart;

public final class DateSeparator extends NumberFieldPart {
    public final Density zone = Density.ZERO;

    public DateSeparator() {
        super(ChannelItem2.month, 2, null);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof DateSeparator) {
            Density spaceSpec = ((DateSeparator) obj).zone;
            if (this.zone == spaceSpec) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.zone.hashCode();
    }
}
