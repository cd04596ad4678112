/*
 * Adapts a FormatStructure to the FormatPart view by delegating to it. The primary comes straight
 * from the structure, and the path comes from its primary path. equals and hashCode also delegate,
 * so two wrappers are equal exactly when their wrapped structures are equal.
 */
package app.format2;

import app.format.path.FormatPath;
import app.format.primary.FormatPrimary;

public final class BasicFormatStructure implements FormatStructureView {
    public final FormatStructure structure;

    public BasicFormatStructure(FormatStructure formatStructure) {
        this.structure = formatStructure;
    }

    @Override // app.format2.FormatPart
    public final FormatPrimary getPrimary() {
        return this.structure.getPrimary();
    }

    @Override // app.format2.FormatPart
    public final FormatPath getPath() {
        // The part's path is the path to the structure's primary, not a path tied to its field.
        return this.structure.getPrimaryPath();
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof BasicFormatStructure)) {
            return false;
        }
        return this.structure.equals(((BasicFormatStructure) obj).structure);
    }

    @Override
    public final int hashCode() {
        return this.structure.hashCode();
    }

    @Override
    public final String toString() {
        return "BasicFormatStructure(" + this.structure + ")";
    }
}
