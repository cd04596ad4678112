/*
 * Concrete field that takes its name from the container's field and keeps the given default value
 * unless the mask marks it as omitted. The getters return the stored values, and getType returns
 * null.
 */
package app.format2;

import app.format.AppComponentImpl;
import app.format.defaults.DefaultValue;

public final class NamedFormatField extends FormatField {
    public final FormatContainer container;
    public final Object defaultValue;
    public final String name;

    public NamedFormatField(FormatContainer formatContainer, DefaultValue defaultValue, int i) {
        // Reading the name dereferences the container, so a null container throws before any field
        // is set.
        String name = formatContainer.field.getName();
        // Bit 4 of the mask means no default value was passed
        DefaultValue value = (i & 4) != 0 ? null : defaultValue;
        this.container = formatContainer;
        this.name = name;
        this.defaultValue = value;
    }

    @Override // app.format2.FormatField
    public final FormatContainer getContainer() {
        return this.container;
    }

    @Override // app.format2.FormatField
    public final Object getDefaultValue() {
        return this.defaultValue;
    }

    @Override // app.format2.FormatField
    public final String getName() {
        return this.name;
    }

    @Override // app.format2.FormatField
    public final AppComponentImpl getType() {
        return null;
    }
}
