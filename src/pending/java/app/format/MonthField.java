/*
 * A Category whose descriptor is the shared HomeViewModel.EMPTY. compute casts the context to
 * LiveStreamDto and returns its month, so any other ParseContext type throws ClassCastException.
 */
package app.format;

import app.format2.ConstantFormatStructure;
import app.parser.ParseContext;

public final class MonthField extends Category {
    public final ConstantFormatStructure source;

    public MonthField(ConstantFormatStructure base) {
        this.source = base;
    }

    @Override
    public final ParseContext descriptor() {
        return HomeViewModel.EMPTY;
    }

    @Override
    public final Object compute(ParseContext node) {
        LiveStreamDto patchExecutor = (LiveStreamDto) node;
        // Throws NullPointerException on a null context before the read.
        patchExecutor.getClass();
        return patchExecutor.getMonth();
    }

    @Override
    public final ConstantFormatStructure getStructure() {
        return this.source;
    }
}
