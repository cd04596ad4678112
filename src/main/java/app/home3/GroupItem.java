/*
 * Base type that exposes a group name, which ItemMapper case 6 returns for a GroupItem.
 */
package app.home3;

public abstract class GroupItem {
    public abstract String getGroupName();
}
