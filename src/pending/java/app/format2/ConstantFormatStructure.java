/*
 * FormatParts over a fixed list whose primary and path are computed once when the object is built,
 * then returned by the overrides without being computed again.
 */
package app.format2;

import java.util.List;

import app.format.path.FormatPath;
import app.format.primary.FormatPrimary;

public final class ConstantFormatStructure extends FormatParts {
    // Computed once from the parent structure and cached
    public final FormatPrimary primary = super.getPrimary();
    /**
     * Field initializers run after super(list) returns, so the parent getters already see the
     * list. If the list changes later, these cached values stay the same.
     */
    public final FormatPath path = super.getPath();

    public ConstantFormatStructure(List list) {
        super(list);
    }

    @Override // app.format2.FormatParts, app.format2.FormatPart
    public final FormatPrimary getPrimary() {
        return this.primary;
    }

    @Override // app.format2.FormatParts, app.format2.FormatPart
    public final FormatPath getPath() {
        return this.path;
    }
}
