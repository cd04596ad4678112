/*
 * Picks one ViewModelJob to close, in two stages chosen by variant. Variant 0 registers a copy of
 * itself with variant 1 as an effect on a ChannelSortBuilder. Variant 1 takes a ChannelSortState
 * and collects the ids of the category's laid-out items. It then chooses an index in this order:
 * the CounterState's current id if it is non-negative and visible; otherwise fallbackIndex if
 * visible; otherwise the id of the first item with a non-negative order (or the provider's current
 * id when there is none), if visible. The index is looked up in jobs by position, and a null
 * result means nothing is closed.
 */
package app.ui.channels;

import ag.Function1;
import c0.ChannelCategory;
import c0.LayoutItem;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import mf.Unit;
import n1.ChannelSortBuilder;
import n1.ChannelSortState;
import n1.ViewModelJob;
import readonlycollections.CollectionMapping;
import readonlycollections.CollectionsKt;
import app.slots.CounterState;
import app.slots.HomeCallbackHolder;

public final class ChannelSelectLambda implements Function1 {
    public final int variant;
    public final ChannelCategory category;
    public final List jobs;
    public final int fallbackIndex;
    public final HomeCallbackHolder focusHolder;

    public ChannelSelectLambda(ChannelCategory category, List jobs, int fallbackIndex, HomeCallbackHolder focusHolder, int variant) {
        this.variant = variant;
        this.category = category;
        this.jobs = jobs;
        this.fallbackIndex = fallbackIndex;
        this.focusHolder = focusHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0: {
                ChannelSortBuilder builder = (ChannelSortBuilder) obj;
                builder.getClass();
                builder.addEffect(new ChannelSelectLambda(this.category, this.jobs, this.fallbackIndex, this.focusHolder, 1));
                return Unit.INSTANCE;
            }
            default: {
                ((ChannelSortState) obj).getClass();
                ChannelCategory category = this.category;
                Object layoutItems = category.layout().items;
                // The size is only a capacity hint. The collected ids later serve as positions in
                // jobs, so a layout id and a job index must mean the same slot.
                ArrayList ids = new ArrayList<>(CollectionMapping.capacityFor((Iterable) layoutItems, 10));
                Iterator iterator = ((Iterable) layoutItems).iterator();
                while (iterator.hasNext()) {
                    ids.add(Integer.valueOf(((LayoutItem) iterator.next()).id));
                }
                Set visibleIds = CollectionsKt.toSet(ids);
                CounterState focusState = (CounterState) this.focusHolder;
                int current = focusState.current();
                List jobs = this.jobs;
                ViewModelJob target;
                // The sign check comes first because -1 is what ChannelFocusLambda writes when
                // focus is released, and that value must fall through to the fallback path.
                if (current >= 0 && visibleIds.contains(focusState.current())) {
                    target = (ViewModelJob) CollectionsKt.getOrNull(focusState.current(), jobs);
                } else {
                    int fallbackIndex = this.fallbackIndex;
                    if (!visibleIds.contains(fallbackIndex)) {
                        // first laid-out item with a non-negative order
                        Iterator itemIterator = ((Iterable) category.layout().items).iterator();
                        Object candidate;
                        do {
                            if (!itemIterator.hasNext()) {
                                candidate = null;
                                break;
                            }
                            candidate = itemIterator.next();
                        } while (((LayoutItem) candidate).order < 0);
                        LayoutItem firstItem = (LayoutItem) candidate;
                        int index;
                        if (firstItem != null) {
                            index = firstItem.id;
                        } else {
                            // Example: if every item has order -1, candidate ends as null and the
                            // provider's current id is tried instead. If that id is not among the
                            // visible ids, target stays null and nothing is closed.
                            index = category.source.provider.currentId();
                        }
                        if (visibleIds.contains(index)) {
                            target = (ViewModelJob) CollectionsKt.getOrNull(index, jobs);
                        } else {
                            target = null;
                        }
                    } else {
                        target = (ViewModelJob) CollectionsKt.getOrNull(fallbackIndex, jobs);
                    }
                }
                if (target != null) {
                    // Close failures are swallowed, so the effect always completes with Unit.
                    try {
                        ViewModelJob.close(target);
                    } catch (Throwable e) {
                        // failures here are deliberately ignored
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
