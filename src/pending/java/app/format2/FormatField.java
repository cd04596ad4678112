/*
 * Abstract field description: subclasses supply the container, default value, name and type. The
 * shared toString builds a message from the name and the default value.
 */
package app.format2;

import app.format.AppComponentImpl;

public abstract class FormatField {
    public abstract FormatContainer getContainer();

    public abstract Object getDefaultValue();

    public abstract String getName();

    public abstract AppComponentImpl getType();

    @Override
    public final String toString() {
        return "The field " + getName() + " (default value is " + getDefaultValue() + ")";
    }
}
