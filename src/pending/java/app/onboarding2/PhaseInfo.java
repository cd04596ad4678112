/*
 * Value object describing a sync phase by name, count, color, category key and expected category
 * count, with equality, hashing and text output built over those five fields. Color is stored as a
 * packed long and is compared and printed through Color2 helpers rather than as a raw number.
 */
package app.onboarding2;

import android.support.v4.media.Outlines;
import graphics.Color2;
import hashing.HashUtils;
import text.PluralFormatter;

// ============================================================
// PhaseInfo -- metadata for a sync phase (name, color, category key)
// ============================================================
public final class PhaseInfo {
    public final long color;
    public final String catKey;
    public final String name;
    public final int count;
    public final int expectedCats;

    public PhaseInfo(String name, int count, long color, String catKey, int expectedCats) {
        this.name = name;
        this.count = count;
        this.color = color;
        this.catKey = catKey;
        this.expectedCats = expectedCats;
    }

    public final String getCatKey() {
        return this.catKey;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PhaseInfo)) {
            return false;
        }
        PhaseInfo phaseInfo = (PhaseInfo) obj;
        // Strings are compared with equals, so a null name or catKey throws NullPointerException;
        // color goes through Color2.colorEquals rather than ==.
        return this.name.equals(phaseInfo.name) && this.count == phaseInfo.count && Color2.colorEquals(this.color, phaseInfo.color) && this.catKey.equals(phaseInfo.catKey) && this.expectedCats == phaseInfo.expectedCats;
    }

    public final int hashCode() {
        // Folds the fields in the order name, count, color, catKey, then adds expectedCats,
        // covering the same fields equals compares so equal phases hash alike.
        int a = Outlines.hashInt(this.count, this.name.hashCode() * 31, 31);
        int i = Color2.seed;
        return Integer.hashCode(this.expectedCats) + Outlines.hashString(HashUtils.combineLong(a, 31, this.color), 31, this.catKey);
    }

    public final String toString() {
        String colorString = Color2.toColorString(this.color);
        StringBuilder sb = new StringBuilder("PhaseInfo(name=");
        sb.append(this.name);
        sb.append(", count=");
        sb.append(this.count);
        sb.append(", color=");
        Outlines.appendAll(sb, colorString, ", catKey=", this.catKey, ", expectedCats=");
        // Appends expectedCats and the closing parenthesis, giving text such as
        // PhaseInfo(name=..., count=3, color=..., catKey=..., expectedCats=5).
        return PluralFormatter.appendWithSuffix(sb, this.expectedCats, ")");
    }
}
