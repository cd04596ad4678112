/*
 * Presents a main FormatParts and a list of alternative parts as one format part. The primary
 * comes only from the main parts. getPath collects the main path followed by each alternative's
 * path and wraps them in a single FormatPath. Equality compares both the main parts and the
 * alternatives.
 */
package app.format2;

import java.util.ArrayList;
import java.util.Iterator;

import app.format.path.FormatPath;
import app.format.primary.FormatPrimary;

public final class AlternativesParsing implements FormatStructureView {
    public final ArrayList alternatives;
    public final FormatParts parts;

    public AlternativesParsing(FormatParts parts, ArrayList alternatives) {
        this.parts = parts;
        this.alternatives = alternatives;
    }

    @Override // app.format2.FormatPart
    public final FormatPrimary getPrimary() {
        return this.parts.getPrimary();
    }

    @Override // app.format2.FormatPart
    public final FormatPath getPath() {
        of.b_2 paths = e9.a_2.q();
        // The main path goes in first, so the alternatives' paths follow it in list order.
        paths.add(this.parts.getPath());
        Iterator it = this.alternatives.iterator();
        while (it.hasNext()) {
            // Each alternative is cast to FormatPart; an element of any other type throws
            // ClassCastException here.
            paths.add(((FormatPart) it.next()).getPath());
        }
        of.b_2 builtPaths = e9.a_2.m(paths);
        return new FormatPath(nf.u_2.c, builtPaths);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof AlternativesParsing)) {
            return false;
        }
        AlternativesParsing alternativesParsing = (AlternativesParsing) obj;
        return this.parts.equals(alternativesParsing.parts) && this.alternatives.equals(alternativesParsing.alternatives);
    }

    @Override
    public final int hashCode() {
        return this.alternatives.hashCode() + (this.parts.list.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // Prints only the alternatives, not the main parts.
        return "AlternativesParsing(" + this.alternatives + ")";
    }
}
