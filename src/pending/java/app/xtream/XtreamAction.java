/*
 * Wraps a single path string as a value object; equality, hash and text form all come from path,
 * and Companion supplies its serializer.
 */
package app.xtream;

import kotlinx.serialization.Serializable;

@Serializable
public final class XtreamAction {
    public static final XtreamActionCompanion Companion = new XtreamActionCompanion();
    public final String path;

    public XtreamAction(String path) {
        this.path = path;
    }

    @Override
    public boolean equals(Object obj) {
        // Both equals and hashCode dereference path, so path must be non-null.
        if (obj instanceof XtreamAction) {
            String action = ((XtreamAction) obj).path;
            if (path.equals(action)) return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
    
    @Override
    public String toString() {
        return path;
    }
}
