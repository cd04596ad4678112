/*
 * Immutable value holding a channel id and its list of display names, compared and hashed on both
 * fields.
 */
package data.epg;

import java.util.ArrayList;

public final class EpgChannel {
    public final String id;
    public final ArrayList displayNames;

    public EpgChannel(String id, ArrayList displayNames) {
        this.id = id;
        this.displayNames = displayNames;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof EpgChannel) {
                EpgChannel o = (EpgChannel) other;
                // ArrayList equality depends on order, so the same names in a different order make
                // two channels unequal.
                return this.id.equals(o.id) && this.displayNames.equals(o.displayNames);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.displayNames.hashCode() + (this.id.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "EpgChannel(id=" + this.id + ", displayNames=" + this.displayNames + ")";
    }
}
