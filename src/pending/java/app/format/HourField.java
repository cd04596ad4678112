/*
 * A Category whose descriptor is HourConstants.HOUR_PART. compute casts the context to
 * AppDependencies, checks it for null, and wraps it in a new ChannelCountUpdate on each call.
 */
package app.format;

import app.format2.ConstantFormatStructure;
import app.parser.ParseContext;

public final class HourField extends Category {
    public final ConstantFormatStructure source;

    public HourField(ConstantFormatStructure key) {
        this.source = key;
    }

    @Override
    public final ParseContext descriptor() {
        return HourConstants.HOUR_PART;
    }

    @Override
    public final Object compute(ParseContext node) {
        AppDependencies dependencies = (AppDependencies) node;
        // Throws NullPointerException on a null context before the wrapper is built.
        dependencies.getClass();
        return new ChannelCountUpdate(dependencies);
    }

    @Override
    public final ConstantFormatStructure getStructure() {
        return this.source;
    }
}
