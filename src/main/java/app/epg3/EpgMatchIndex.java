/*
 * Bundles four lookup collections, a set of ids and three string-to-string maps, into one value.
 * The two name maps have the LinkedHashMap<String, String> shape that
 * ChannelNameNormalizer.findByNameMatch searches. equals, hashCode and toString each cover all
 * four collections.
 */
package app.epg3;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class EpgMatchIndex {
    public final LinkedHashSet<String> exactIds;
    public final LinkedHashMap<String, String> lowerIds;
    public final LinkedHashMap<String, String> normalizedNames;
    public final LinkedHashMap<String, String> normalizedDisplayNames;

    public EpgMatchIndex(LinkedHashSet<String> exactIds, LinkedHashMap<String, String> lowerIds,
                         LinkedHashMap<String, String> normalizedNames, LinkedHashMap<String, String> normalizedDisplayNames) {
        // The collections are stored as given, not copied. Changes made later by their owner show
        // through here and change equals and hashCode.
        this.exactIds = exactIds;
        this.lowerIds = lowerIds;
        this.normalizedNames = normalizedNames;
        this.normalizedDisplayNames = normalizedDisplayNames;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof EpgMatchIndex)) return false;
        EpgMatchIndex that = (EpgMatchIndex) obj;
        if (!exactIds.equals(that.exactIds)) return false;
        if (!lowerIds.equals(that.lowerIds)) return false;
        if (!normalizedNames.equals(that.normalizedNames)) return false;
        return normalizedDisplayNames.equals(that.normalizedDisplayNames);
    }

    @Override
    public final int hashCode() {
        // Folds the four hashes with a factor of 31, in the same order that equals compares them,
        // so equal indexes hash alike.
        int result = exactIds.hashCode();
        result = (result * 31) + lowerIds.hashCode();
        result = (result * 31) + normalizedNames.hashCode();
        result = (result * 31) + normalizedDisplayNames.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "EpgMatchIndex(exactIds=" + exactIds + ", lowerIds=" + lowerIds
                + ", normalizedNames=" + normalizedNames + ", normalizedDisplayNames="
                + normalizedDisplayNames + ")";
    }
}
