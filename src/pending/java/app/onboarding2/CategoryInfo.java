/*
 * Holds a value object made of a TextIcon, a color packed into a long and an int label reference.
 * Equality, hashing and text rely on ColorHelpers and GroupKeyBuilder for the long color.
 */
package app.onboarding2;

import app.common.ColorHelpers;
import app.common.GroupKeyBuilder;
import app.ui.text.TextIcon;

public final class CategoryInfo {
    public final TextIcon icon;
    public final long color;
    public final int countLabelRes;

    public CategoryInfo(TextIcon textIcon, long j, int i) {
        this.icon = textIcon;
        this.color = j;
        this.countLabelRes = i;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CategoryInfo) {
                CategoryInfo categoryInfo = (CategoryInfo) obj;
                // The color is compared through ColorHelpers.colorEquals, not with ==. The icon is
                // dereferenced directly, so equals and hashCode need a non-null icon.
                if (this.icon.equals(categoryInfo.icon) && ColorHelpers.colorEquals(this.color, categoryInfo.color) && this.countLabelRes == categoryInfo.countLabelRes) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Multiplies the icon hash by 31, folds in the color with GroupKeyBuilder.combineLong,
        // then adds countLabelRes. These are the same fields equals uses.
        return Integer.hashCode(this.countLabelRes) + GroupKeyBuilder.combineLong(this.icon.hashCode() * 31, 31, this.color);
    }

    public final String toString() {
        // The color is printed through ColorHelpers.colorToString. GroupKeyBuilder.appendInt adds
        // the last field with the closing text, and its result is returned.
        String str = ColorHelpers.colorToString(this.color);
        StringBuilder sb = new StringBuilder("CategoryInfo(icon=");
        sb.append(this.icon);
        sb.append(", color=");
        sb.append(str);
        sb.append(", countLabelRes=");
        return GroupKeyBuilder.appendInt(sb, this.countLabelRes, ")");
    }
}
