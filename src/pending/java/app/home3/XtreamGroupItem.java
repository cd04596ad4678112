/*
 * GroupItem that wraps an XtreamProviderGroup. Its group name is the group's groupKey, and
 * equality and hashing delegate to the wrapped group.
 */
package app.home3;

public final class XtreamGroupItem extends GroupItem {

    public final XtreamProviderGroup group;

    public XtreamGroupItem(XtreamProviderGroup group) {
        this.group = group;
    }

    public final String getGroupName() {
        // ItemMapper case 6 returns this value for a GroupItem.
        return this.group.groupKey;
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof XtreamGroupItem)) {
            return false;
        }
        XtreamGroupItem xtreamGroupItem = (XtreamGroupItem) o;
        // Two items are equal exactly when their wrapped groups are equal, which keeps equality
        // consistent with hashCode.
        return group.equals(xtreamGroupItem.group);
    }

    public final int hashCode() {
        return group.hashCode();
    }

    public final String toString() {
        return "XtreamGroup(group=" + group + ")";
    }
}
