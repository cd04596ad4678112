/*
 * One Comparator whose rule is chosen by variant; base and context hold differently typed
 * collaborators for each variant and are cast on every call. Variant 0 orders TrackInfo values
 * with a TrackComparator and breaks ties by preferred-group rank. Variant 1 orders Channel values
 * by ChannelListViewModel.sortKey, highest first. Variants 2, 3 and 4 run the same code: a
 * recyclerview p_2 compare, then a b0_2 comparison of CategorySection names. Any other variant
 * compares the values a SortKeySelector extracts. A variant paired with the wrong collaborator
 * types fails with ClassCastException on the first compare.
 */
package app.player;

import com.evvatra.brariren.data.database.model.Channel;

import app.channels2.CategorySection;
import app.channels4.ChannelListViewModel;
import app.sorting.SortKeySelector;
import app.tracks.TrackComparator;
import app.ui.channels.TrackInfo;

import i2.b0_2;

import java.util.Comparator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class ChannelComparator implements Comparator<Object> {

    public final int variant;

    public final Object base;

    public final Object context;

    /**
     * Parameters come in the order base, context, variant, but variant is the field declared
     * first; callers must pass the collaborator pair that matches the chosen variant.
     */
    public ChannelComparator(Object base, Object context, int variant) {
        this.variant = variant;
        this.base = base;
        this.context = context;
    }

    @Override
    public final int compare(Object left, Object right) {
        switch (this.variant) {
            case 0: {
                Set preferredGroups = (Set) context;
                int cmp = ((TrackComparator) base).compare(left, right);
                if (cmp == 0) {
                    // Ties go to tracks whose group is in the preferred set (or to all when the set is empty)
                    Integer leftRank = 0;
                    TrackInfo leftTrack = (TrackInfo) left;
                    // With an empty preferred set the rank stays 0 and the track's group is never
                    // read.
                    if (!preferredGroups.isEmpty()) {
                        // Lowercasing with Locale.ROOT keeps the result independent of the device
                        // locale; the result then passes through mg.p_2.v1 before the exact set
                        // lookup.
                        String group = mg.p_2.v1(leftTrack.group.toLowerCase(Locale.ROOT)).toString();
                        if (!preferredGroups.contains(group)) {
                            leftRank = 1;
                            // An exact miss can still rank 0 if any preferred entry equals the
                            // group, ignoring case, after GroupNames.normalize is applied to both
                            // sides.
                            for (Object preferred : preferredGroups) {
                                if (GroupNames.normalize((String) preferred).equalsIgnoreCase(GroupNames.normalize(group))) {
                                    leftRank = 0;
                                    break;
                                }
                            }
                        }
                    }
                    // Ranks the right track the same way. When the set is non-empty, both tracks
                    // need a non-null group, because toLowerCase is called on it.
                    Integer rightRank = 0;
                    TrackInfo rightTrack = (TrackInfo) right;
                    if (!preferredGroups.isEmpty()) {
                        String group = mg.p_2.v1(rightTrack.group.toLowerCase(Locale.ROOT)).toString();
                        if (!preferredGroups.contains(group)) {
                            rightRank = 1;
                            for (Object preferred : preferredGroups) {
                                if (GroupNames.normalize((String) preferred).equalsIgnoreCase(GroupNames.normalize(group))) {
                                    rightRank = 0;
                                    break;
                                }
                            }
                        }
                    }
                    // Reached only on a TrackComparator tie; the ranks go to cg.a_2.q in left,
                    // right order, while variant 1 passes its keys right, left.
                    cmp = cg.a_2.q(leftRank, rightRank);
                }
                return cmp;
            }

            case 1: {
                // base is the view model and context the states map; both go unchanged to sortKey
                // for each channel.
                ChannelListViewModel viewModel = (ChannelListViewModel) base;
                Map states = (Map) context;
                // Descending order of the channels' sort keys
                return cg.a_2.q(ChannelListViewModel.sortKey(viewModel, (Channel) right, states),
                        ChannelListViewModel.sortKey(viewModel, (Channel) left, states));
            }

            case 2: {
                // Names are compared only when this first result is 0, so name order never
                // overrides it; both arguments must be CategorySection.
                int cmp = ((androidx.recyclerview.widget.p_2) base).compare(left, right);
                if (cmp == 0) {
                    String leftName = ((CategorySection) left).name;
                    cmp = ((b0_2) context).compare(leftName, ((CategorySection) right).name);
                }
                return cmp;
            }

            case 3: {
                // Runs exactly as variant 2.
                int cmp = ((androidx.recyclerview.widget.p_2) base).compare(left, right);
                if (cmp == 0) {
                    String leftName = ((CategorySection) left).name;
                    cmp = ((b0_2) context).compare(leftName, ((CategorySection) right).name);
                }
                return cmp;
            }

            case 4: {
                // Runs exactly as variant 2.
                int cmp = ((androidx.recyclerview.widget.p_2) base).compare(left, right);
                if (cmp == 0) {
                    String leftName = ((CategorySection) left).name;
                    cmp = ((b0_2) context).compare(leftName, ((CategorySection) right).name);
                }
                return cmp;
            }

            default: {
                // Every variant outside 0 to 4 lands here, negative values included; the selector
                // runs once per side on each compare, and base compares its two results.
                SortKeySelector selector = (SortKeySelector) context;
                return ((b0_2) base).compare(selector.invoke(left), selector.invoke(right));
            }
        }
    }

}
