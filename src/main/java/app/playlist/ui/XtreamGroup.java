/*
 * Source subclass that wraps one XtreamProviderGroup and uses its group key as the label. Equality
 * and hashing delegate to the wrapped group, so two wrappers of equal groups act as one key in
 * sets and maps.
 */
package app.playlist.ui;

public final class XtreamGroup extends Source {
    public final XtreamProviderGroup group;

    public XtreamGroup(XtreamProviderGroup group) {
        this.group = group;
    }

    public final String getLabel() {
        return this.group.getGroupKey();
    }

    public final boolean equals(Object obj) {
        // Identity is checked first; otherwise only another XtreamGroup with an equal group
        // matches, so no other Source subclass ever compares equal.
        if (obj != this) {
            if (obj instanceof XtreamGroup) {
                if (this.group.equals(((XtreamGroup) obj).group)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    public final int hashCode() {
        return this.group.hashCode();
    }

    public final String toString() {
        return "XtreamGroup(group=" + this.group + ")";
    }
}
