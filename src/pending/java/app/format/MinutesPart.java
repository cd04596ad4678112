/*
 * A two-digit NumberFieldPart over TimeFields.minute with a null third argument. Equality uses
 * only zone, which is always Density.ZERO, so any two instances are equal and share one hash.
 */
package app.format;

import app.format2.NumberFieldPart;

public final class MinutesPart extends NumberFieldPart {
    public final Density zone = Density.ZERO;

    public MinutesPart() {
        super(TimeFields.minute, 2, null);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof MinutesPart) {
            Density spaceSpec = ((MinutesPart) obj).zone;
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
