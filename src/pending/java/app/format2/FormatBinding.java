/*
 * Pairs a FormatContainer with a value and holds both in final fields.
 */
package app.format2;

public final class FormatBinding {
    public final FormatContainer source;
    public final Object value;

    public FormatBinding(FormatContainer formatContainer, Object obj) {
        this.source = formatContainer;
        this.value = obj;
    }
}
