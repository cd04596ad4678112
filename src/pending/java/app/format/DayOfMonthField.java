/*
 * A Category whose descriptor is the shared ContentTypeConverter.EMPTY. compute casts the given
 * context to SuspendUpdater and returns its day of month, so any other ParseContext type throws
 * ClassCastException.
 */
package app.format;

import app.format2.ConstantFormatStructure;
import app.parser.ParseContext;

public final class DayOfMonthField extends Category {
    public final ConstantFormatStructure source;

    public DayOfMonthField(ConstantFormatStructure key) {
        this.source = key;
    }

    @Override
    public final ParseContext descriptor() {
        return ContentTypeConverter.EMPTY;
    }

    @Override
    public final Object compute(ParseContext node) {
        SuspendUpdater container = (SuspendUpdater) node;
        // Throws NullPointerException on a null context before the read.
        container.getClass();
        return container.getDayOfMonth();
    }

    @Override
    public final ConstantFormatStructure getStructure() {
        return this.source;
    }
}
