/*
 * A NumberFieldPart over ChannelItem2.day whose constructor arguments follow the style.
 * Density.ZERO gives (2, null), Density.SPACE gives (1, 2), and any other style gives (1, null).
 * Equality and hash use only the style.
 */
package app.format;

import app.format2.NumberFieldPart;

public final class SpacePart extends NumberFieldPart {
    public final Density style;

    public SpacePart(Density style) {
        super(ChannelItem2.day, style == Density.ZERO ? 2 : 1, style == Density.SPACE ? Integer.valueOf(2) : null);
        this.style = style;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof SpacePart) {
            Density spaceSpec = ((SpacePart) obj).style;
            if (this.style == spaceSpec) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.style.hashCode();
    }
}
